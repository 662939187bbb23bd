/*
 * Fades a full-screen background view in and out together with a progress bar. show and hide each
 * start from a fixed alpha, so a fade that is cut short restarts from a known state. After
 * onDestroy cancels the animation and drops both views, show and hide do nothing.
 */
package de.teldetec.kleinanzeigen.util.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ProgressBar;

public class FullScreenProgressHelper {

    private View progressBackground;
    private ProgressBar progressBar;

    public FullScreenProgressHelper(View progressBackground, ProgressBar progressBar) {
        this.progressBackground = progressBackground;
        this.progressBar = progressBar;
    }

    public void show() {
        if (progressBar != null && progressBackground != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBackground.setAlpha(0f);
            progressBackground.setVisibility(View.VISIBLE);
            progressBackground.animate()
                    .setDuration(200L)
                    .setListener(null)
                    .alpha(1f)
                    .start();
        }
    }

    public void hide() {
        if (progressBar != null && progressBackground != null) {
            progressBar.setVisibility(View.GONE);
            progressBackground.setAlpha(1f);
            // Made visible before fading out, so hide also works on a background that was never
            // shown.
            progressBackground.setVisibility(View.VISIBLE);
            progressBackground.animate()
                    .setDuration(150)
                    .alpha(0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // The field may already have been nulled by onDestroy when the end
                            // callback runs.
                            if (progressBackground != null) {
                                progressBackground.setVisibility(View.GONE);
                            }
                        }
                    })
                    .start();
        }
    }

    public void onDestroy() {
        // Both views must be non-null for anything to be cancelled or released.
        if (progressBar != null && progressBackground != null) {
            progressBackground.animate().cancel();
            progressBackground = null;
            progressBar = null;
        }
    }
}
