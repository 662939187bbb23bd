/*
 * Runs one of two actions chosen by kind. Kind 0 asks the gallery presenter for its tabs, the same
 * call GalleryTabRunnable makes. Any other kind performs a back press on a ReportActivity. The
 * activity must match its kind, or the cast throws ClassCastException.
 */
package actions;

import androidx.appcompat.app.AppCompatActivity;

import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.GalleryActivity;
import de.teldetec.kleinanzeigen.ui.activity.ReportActivity;

public final class ReportBackRunnable implements Runnable {
    public final int kind;
    public final AppCompatActivity target;

    public ReportBackRunnable(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                GalleryActivity galleryActivity = (GalleryActivity) target;
                galleryActivity.presenter.onTabsRequested();
                break;
            }
            default: {
                ReportActivity reportActivity = (ReportActivity) target;
                reportActivity.onBackPressed();
                break;
            }
        }
    }
}
