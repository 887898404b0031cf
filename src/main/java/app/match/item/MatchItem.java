/*
 * An immutable list row built by position from a string array: indexes 0 to 9 map to id, the two
 * names, two icons, date, a1, a2, views and time.
 */
package app.match.item;

/**
 * One row of the match lists. An ad row has name1 "ad". The values are copied, because the
 * response listeners reuse one array for every row.
 */
public class MatchItem {
    public final String id;
    public final String name1;
    public final String name2;
    public final String icon1;
    public final String icon2;
    public final String date;
    public final String a1;
    public final String a2;
    public final String views;
    public final String time;

    /**
     * row must hold at least ten entries, or indexing throws ArrayIndexOutOfBoundsException; extra
     * entries are ignored.
     */
    public MatchItem(String[] row) {
        id = row[0];
        name1 = row[1];
        name2 = row[2];
        icon1 = row[3];
        icon2 = row[4];
        date = row[5];
        a1 = row[6];
        a2 = row[7];
        views = row[8];
        time = row[9];
    }
}
