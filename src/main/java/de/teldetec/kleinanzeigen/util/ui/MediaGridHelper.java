/*
 * Works out how many square cells fit across the screen and how large each one is once the gaps
 * are taken off.
 */
package de.teldetec.kleinanzeigen.util.ui;

import android.util.DisplayMetrics;

public class MediaGridHelper {

    private MediaGridHelper() {
    }

    public static SpanInfo countSpan(DisplayMetrics metrics, int scaleFactor, int spacingDp) {
        final int width = metrics.widthPixels;

        // Round to the nearest int value
        int count = Math.round((float) width / scaleFactor);

        // A narrow screen or a large scaleFactor can round down to 0, so at least one column is
        // kept.
        if (count == 0) {
            count = 1;
        }

        final int countLeftRightOffset = count + 1;
        final int spacingSpaceSummed = spacingDp * countLeftRightOffset;
        // Gaps sit before, between and after the cells, so count + 1 gaps are subtracted. Example:
        // 1080 px, 4 columns, spacing 8 gives (1080 − 40) / 4 = 260. The spacing is subtracted as
        // given, without converting from dp.
        final int size = (width - spacingSpaceSummed) / count;

        return new SpanInfo(count, size, spacingDp);
    }

    public static class SpanInfo {
        private final int count;
        private final int size;
        private final int spacing;

        SpanInfo(int count, int size, int spacing) {
            this.count = count;
            this.size = size;
            this.spacing = spacing;
        }

        public int getCount() {
            return count;
        }

        public int getSize() {
            return size;
        }

        public int getSpacing() {
            return spacing;
        }
    }
}
