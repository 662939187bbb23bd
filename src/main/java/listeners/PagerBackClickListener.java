/*
 * Makes any button of a dialog trigger back navigation on the pager fragment's host activity. The
 * button index is ignored.
 */
package listeners;

import android.content.DialogInterface;

import androidx.activity.ComponentActivity;

import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailPagerFragment;

public final class PagerBackClickListener implements DialogInterface.OnClickListener {
    public final AbstractAdDetailPagerFragment pagerFragment;

    public PagerBackClickListener(AbstractAdDetailPagerFragment fragment) {
        this.pagerFragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ComponentActivity activity = this.pagerFragment.getActivity();
        // getActivity is null when the fragment is not attached. In that case the click does
        // nothing.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
