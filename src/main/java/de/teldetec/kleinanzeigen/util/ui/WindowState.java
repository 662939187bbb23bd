package de.teldetec.kleinanzeigen.util.ui;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;

public class WindowState {
    private WindowState() {
    }

    /**
     * Makes the status bar transparent
     */
    public static void setStatusBarTransparent(final Window window) {
        // On Lollipop and later, layout flags let content draw behind the status bar, and the
        // translucent flag is cleared so the bar can be transparent. On KitKat only the
        // translucent flag is available. Older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            // On KitKat a translucent status bar is set via a window flag
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Reports the height of the status bar once window insets are applied
     */
    public static void setStatusBarHeight(final View toolbar, final IReadStatusBarHeight statusBarHeight) {
        // Below Oreo no listener is installed, so the callback never fires.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (view, insets) -> {
            int topMargin = insets.getSystemWindowInsetTop();
            statusBarHeight.onStatusBarHeight(topMargin);
            // Insets go on to the view's default handling and are returned unconsumed, so children
            // still receive them.
            ViewCompat.onApplyWindowInsets(view, insets);
            return insets;
        });
    }

    /**
     * Whether or not the status bar icons should be light or dark
     */
    public static void setStatusBarLight(final Window window, final boolean isLight) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        // Replaces all system UI flags rather than adding to them. Both branches keep the
        // fullscreen layout flags so content stays behind the status bar.
        final int flags = isLight ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

        window.getDecorView().setSystemUiVisibility(flags);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

    }

    public interface IReadStatusBarHeight {
        /**
         * Read status bar height
         */
        void onStatusBarHeight(int insetTop);
    }

    public interface IStatusBarHeightSource {
        /**
         * Returns status bar height
         */
        int getStatusBarHeight();
    }
}
