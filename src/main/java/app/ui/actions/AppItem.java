/*
 * A mutable pair of a store package name and a banner count; the BannerClick listeners read
 * packageName to build store links.
 */
package app.ui.actions;

/**
 * A promoted app on ActivityStart.
 */
public class AppItem {
    public String packageName;
    public int bannerCount;
}
