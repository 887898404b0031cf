/*
 * Shared, mutable static strings holding ad-network ids and switches. AdBannerLoader reads them
 * each time it builds an ad, so a value must be set before a card starts loading.
 */
package app.ad.core.common.config;

/**
 * Ad-network ids and settings. All start empty; MyApplication fills them from the "adida" prefs.
 */
public class AdConfig {
    public static String appnextEnabled = "";
    public static String adClickCount = "";
    public static String facebookInterstitialId = "";
    public static String facebookNativeId = "";
    public static String facebookNativeBannerId = "";
    public static String admobInterstitialId = "";
    public static String admobNativeId = "";
    public static String admobBannerId = "";
    public static String appnextAppId = "";
}
