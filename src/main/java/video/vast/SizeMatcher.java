package video.vast;

import androidx.annotation.NonNull;

import ad.Measure;

/**
 * Scores how far a creative's measure deviates from a target ratio and size.
 */
public final class SizeMatcher {

    /**
     * Sums the relative differences; lower means a closer match. For example, ratio 1.5 vs 1.0,
     * width 640 vs 320 and height 480 vs 480 give 0.5 + 1.0 + 0 = 1.5.
     */
    public static float computeDeviation(@NonNull Measure measure, float ratio, int width, int height) {
        // A zero target gives Infinity or NaN, not an exception.
        float rd = (measure.ratio - ratio) / ratio;
        float wd = (float) (measure.width - width) / (float) width;
        float hd = (float) (measure.height - height) / (float) height;
        return Math.abs(rd) + Math.abs(wd) + Math.abs(hd);
    }
}
