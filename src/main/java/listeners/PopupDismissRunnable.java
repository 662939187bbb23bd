/*
 * Closes the popup message dialog of an ad detail screen. It follows the fragment's presenter to
 * its view, then to that view's popup dialog, stopping at the first null link. If it gets there,
 * it sets messageSent and cancels the dialog held in the popup's C field.
 */
package listeners;

import android.app.Dialog;

import adview.AdDetailView;

import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment;
import de.teldetec.kleinanzeigen.addetail.presentation.view.menusheet.PopupMessageDialog;

import presenter.AdDetailPresenter;

public final class PopupDismissRunnable implements Runnable {
    public final AbstractAdDetailFragment fragment;

    public PopupDismissRunnable(AbstractAdDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        AdDetailPresenter presenter = this.fragment.adDetailPresenter;
        if (presenter != null) {
            AdDetailView view = presenter.view;
            if (view != null) {
                // The presenter's view must be an AbstractAdDetailFragment, or this cast throws
                // ClassCastException.
                PopupMessageDialog popup = ((AbstractAdDetailFragment) view).findPopupDialog();
                if (popup != null) {
                    // messageSent is set before the cancel, and it is set even when C is null and
                    // nothing gets cancelled.
                    popup.messageSent = true;
                    Dialog dialog = popup.C;
                    if (dialog != null) {
                        dialog.cancel();
                    }
                }
            }
        }
    }
}
