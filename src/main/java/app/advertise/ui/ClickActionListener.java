/*
 * One click listener shared by several screens. The constructor fixes an action code and a target
 * object, and onClick casts the target to the type that code expects and acts on it. Code 0 shows
 * the advertise commercial popup, 1 hands the chosen photos back from the preview, 2 triggers back
 * navigation in the image-send screen, 3 moves the main bottom sheet to state 4, and 4 closes the
 * about screen. Any other code opens a photo preview from the ribbon view.
 */
package app.advertise.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.gallery.loader.PhotosPreviewPresenter;
import ui.callbacks.ResultHost;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseFragment;
import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.PhotosPreviewActivity;
import de.teldetec.kleinanzeigen.inbox.presentation.view.activity.InboxSendImageActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;
import de.teldetec.kleinanzeigen.ui.activity.AboutTeldetecActivity;
import de.teldetec.kleinanzeigen.ui.adapter.PhotoAdapter;
import de.teldetec.kleinanzeigen.ui.view.PhotoRibbonView;

import sheet.BottomSheetBehavior2;

import java.util.ArrayList;

public final class ClickActionListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * Code and target must match: a target of the wrong type for the code makes the cast in
     * onClick throw ClassCastException.
     */
    public ClickActionListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                // The dialog is hosted by the activity of the presenter's view, cast back to
                // AdvertiseFragment. The OK string is passed with a null listener.
                Fragment fragment = (AdvertiseFragment) ((AdvertiseFragment) target).presenter.view;
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                builder.e(R.string.advertise_commercial_popup_title);
                builder.b(R.string.advertise_commercial_popup_text);
                builder.d(R.string.common_button_ok, null);
                builder.f();
                return;
            case 1:
                PhotosPreviewPresenter photosPreviewPresenter = ((PhotosPreviewActivity) target).presenter;
                ResultHost resultHost = photosPreviewPresenter.activity;
                // Action 1 returns the selected paths under "mediaResults.media" with RESULT_OK,
                // then closes the preview.
                ArrayList selectedPaths = photosPreviewPresenter.getSelectedPaths();
                Activity activity = (PhotosPreviewActivity) resultHost;
                // getClass() only forces a null check, so a missing presenter activity fails here
                // with NullPointerException before any intent is built.
                activity.getClass();
                Intent intent = new Intent();
                intent.putStringArrayListExtra("mediaResults.media", selectedPaths);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            case 2:
                InboxSendImageActivity inboxSendImageActivity = (InboxSendImageActivity) target;
                inboxSendImageActivity.onBackPressed();
                return;
            case 3:
                BottomSheetBehavior2 bottomSheetBehavior2 = ((AbstractMainActivity) target).bottomSheet;
                // setState is called only when the sheet is not already in state 4. For example,
                // state 3 becomes 4, and a click in state 4 changes nothing.
                if (bottomSheetBehavior2.state != 4) {
                    bottomSheetBehavior2.setState(4);
                    return;
                }
                return;
            case 4:
                Activity aboutActivity = (AboutTeldetecActivity) target;
                aboutActivity.finish();
                return;
            default:
                ((PhotoRibbonView) (PhotoAdapter.PhotoClickListener) target).openPhotoPreview();
                return;
        }
    }
}
