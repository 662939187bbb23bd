/*
 * Dispatches a click to one of six actions by the branch number, casting the host to the type each
 * action reads. The inbox branch opens the ad detail screen for the conversation's ad id and marks
 * it as coming from the inbox. The others forward the click to a folder listener or the my-ads
 * settings callback, apply search filters, act on a billing expiry dialog, or close the location
 * screen.
 */
package ui.clicks.misc;

import android.content.Intent;
import android.view.View;

import de.teldetec.flavor.addetail.presentation.view.activity.AdDetailActivity;
import de.teldetec.flavor.billing.presentation.view.dialog.BillingExpireDialog;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxConversationFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.adapter.MyAdsAdapter;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.AbstractSearchFilterFragment;
import de.teldetec.kleinanzeigen.ui.activity.BaseAdLocationActivity;

import app.inbox.presenter.ConversationPresenter;
import gallery.FolderViewHolder;

public final class MiscClickListener implements View.OnClickListener {

    // branch selects the click action, host is the object that action works on
    public final int branch;
    public final Object host;

    public MiscClickListener(int branch, Object host) {
        this.branch = branch;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {

        switch (branch) {
            case 0: {

                BillingExpireDialog dialog = (BillingExpireDialog) host;
                dialog.N(false, false);
                break;
            }

            case 1: {

                FolderViewHolder folderViewHolder = (FolderViewHolder) host;
                // The holder forwards the click to its listener with no arguments.
                folderViewHolder.listener.onFolderClicked();
                break;
            }

            case 2: {

                InboxConversationFragment fragment = (InboxConversationFragment) host;
                final ConversationPresenter presenter = fragment.presenter;
                long adId = fragment.adId;

                InboxConversationFragment frag = (InboxConversationFragment) presenter.view;
                Intent viewIntent = new Intent(frag.getActivity(), AdDetailActivity.class);
                // The ad id is sent as a decimal string, e.g. 12345L becomes "12345", together
                // with a flag marking the visit as coming from the inbox.
                viewIntent.putExtra("AdDetailActivity.adnumber", Long.toString(adId));
                viewIntent.putExtra("AdDetailActivity.isComingFromInbox", true);
                // The screen is started from the activity of the presenter's view fragment, not
                // from the host directly.
                frag.getActivity().startActivity(viewIntent);
                break;
            }

            case 3: {

                MyAdsAdapter.AdViewHolder holder = (MyAdsAdapter.AdViewHolder) host;
                // Each click wraps the holder's ad in a new ArchivedAd before it goes to the
                // settings callback.
                MyAdsAdapter.ArchivedAd model = new MyAdsAdapter.ArchivedAd(holder.item.ad);
                holder.settings.onItemClick(model);
                break;
            }

            case 4: {

                AbstractSearchFilterFragment fragment = (AbstractSearchFilterFragment) host;
                // Applies the filters through the presenter, passing false.
                fragment.presenter.apply(false);
                break;
            }

            default: {

                BaseAdLocationActivity activity = (BaseAdLocationActivity) host;
                // Closes the location screen.
                activity.finish();
            }
        }
    }
}
