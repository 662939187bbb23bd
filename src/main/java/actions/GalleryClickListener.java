/*
 * Shares one click listener among four screens, with kind choosing how target is cast and what
 * happens. Kind 0 forwards an add click to the gallery presenter. Kind 1 closes a web view
 * activity. Kind 2 tracks a "later" choice and closes the startup dialog. Any other kind handles a
 * tap on a selector popup row. Each row's listener holds that row's view holder as target.
 */
package actions;

import android.view.View;

import app.dialog2.StartupMessageDialog;
import app.view.widgets.SelectorPopup;

import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.GalleryActivity;
import de.teldetec.kleinanzeigen.ui.activity.CommonWebViewActivity;

public final class GalleryClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public GalleryClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                GalleryActivity activity = (GalleryActivity) target;
                activity.presenter.onAddClicked();
                break;
            }
            case 1: {
                CommonWebViewActivity activity = (CommonWebViewActivity) target;
                activity.finish();
                break;
            }
            case 2: {
                StartupMessageDialog dialog = (StartupMessageDialog) target;
                dialog.tracker.trackEvent("Customer", "Update App later", "");
                dialog.closeDialog(false, false);
                break;
            }
            default: {
                // A tap on the row that is already selected applies the sort selection. A tap on
                // any other row moves the selection and defers the follow-up by 400 ms.
                SelectorPopup.SelectorAdapter.SelectorViewHolder holder = (SelectorPopup.SelectorAdapter.SelectorViewHolder) target;
                int adapterPosition = holder.getPosition();
                SelectorPopup.SelectorAdapter adapter = holder.adapter;
                if (adapterPosition == adapter.selectedPosition) {
                    SelectorPopup.SelectorAdapter.applySortSelection(adapter);
                } else {
                    // The list is disabled before the selection changes, and the delayed task is
                    // posted after the change.
                    adapter.popup.recyclerView.setEnabled(false);
                    // The old row is refreshed before selectedPosition is overwritten, because
                    // afterwards its index is lost. -1 means no row was selected, so there is
                    // nothing to refresh.
                    if (adapter.selectedPosition != -1) {
                        adapter.updateSelection(adapter.selectedPosition);
                    }
                    adapter.selectedPosition = adapterPosition;
                    if (adapter.selectedPosition != -1) {
                        adapter.updateSelection(adapter.selectedPosition);
                    }
                    // The follow-up task is given the adapter and runs on the handler of the
                    // tapped row's background view.
                    holder.background.getHandler().postDelayed(new androidx.activity.b_2(3, adapter), 400L);
                }
                break;
            }
        }
    }
}
