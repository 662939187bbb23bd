/*
 * View click listener whose kind picks the action on target. Kind 1 opens CommonWebViewActivity
 * with the imprint extra from a ProfileFragment, and 0 opens it with the terms extra from a
 * MainActivity. Any other kind cancels through an InsertAdLimitDialog's callback and then calls
 * N(false, false) on it.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileFragment;
import de.teldetec.kleinanzeigen.ui.activity.CommonWebViewActivity;
import de.teldetec.kleinanzeigen.ui.dialog.InsertAdLimitDialog;

public final class WebViewClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public WebViewClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        int kind = this.kind;
        switch (kind) {
            default: {
                InsertAdLimitDialog insertAdLimitDialog = (InsertAdLimitDialog)target;
                // The callback is told about the cancel before N runs on the dialog.
                insertAdLimitDialog.callback.onCancel();
                insertAdLimitDialog.N(false, false);
                break;
            }
            case 1: {
                Activity activity = ((ProfileFragment)target).getActivity();
                Intent intent = new Intent((Context)activity, CommonWebViewActivity.class);
                // Kinds 0 and 1 build the same activity intent and differ only in which boolean
                // extra key they set.
                intent.putExtra("CommonWebViewActivity.imprint", true);
                activity.startActivity(intent);
                break;
            }
            case 0: {
                AbstractMainActivity mainActivity = (MainActivity)target;
                // The intent is started from behavior.activity, which is not necessarily the same
                // object as the MainActivity that was clicked.
                Context context = (MainActivity)mainActivity.behavior.activity;
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                intent.putExtra("CommonWebViewActivity.terms", true);
                context.startActivity(intent);
            }
        }
    }
}
