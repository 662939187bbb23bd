/*
 * Holds four mutable static ints shared across the process, plus a small immutable pairing of a
 * string with an int. Nothing shown here assigns the statics.
 */
package app.inbox.style;

public final class InboxStyles {
    public static int first;
    public static int second;
    public static int third;
    public static int fourth;

    public static final class StringIntPair {
        public final String text;
        public final int count;

        public StringIntPair(String str, int i) {
            this.text = str;
            this.count = i;
        }
    }
}
