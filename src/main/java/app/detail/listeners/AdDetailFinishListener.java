/*
 * Dialog click listener that finishes the given ad detail activity whichever button was pressed.
 * It holds a strong reference to that activity for as long as the listener lives.
 */
package app.detail.listeners;

import android.content.DialogInterface;

import de.teldetec.kleinanzeigen.addetail.presentation.view.activity.AbstractAdDetailActivity;

public final class AdDetailFinishListener implements DialogInterface.OnClickListener {
    public final AbstractAdDetailActivity mActivity;

    public AdDetailFinishListener(AbstractAdDetailActivity activity) {
        mActivity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        mActivity.finish();
    }
}
