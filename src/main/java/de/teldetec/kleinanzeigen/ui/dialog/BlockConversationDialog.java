/*
 * Confirmation dialog for blocking a conversation, built as an AlertDialog around an inflated
 * content view. When a username argument is present, the block and report labels are formatted
 * with it; otherwise the layout's own texts stay. The positive button hands the fragment to
 * BlockConversationClickListener, and the host activity is taken as the ConfirmListener in
 * onAttach.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.R;

public class BlockConversationDialog extends DialogFragment {

    @BindView(R.id.cb_report)
    CheckBox cbReport;
    @BindView(R.id.tv_block)
    TextView tvBlock;
    @BindView(R.id.tv_report)
    TextView tvReport;

    public ConfirmListener listener;

    @SuppressLint("InflateParams")
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The content is inflated without a parent because AlertDialog supplies one through
        // setView, which is why InflateParams is suppressed.
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View content = inflater.inflate(R.layout.dialog_block_conversation, null);
        ButterKnife.bind(this, content);

        // getArguments() must not be null; an absent or empty username leaves the default labels.
        String titleUsername = getArguments().getString("BlockConversationDialog.username");
        if (!TextUtils.isEmpty(titleUsername)) {
            String blockUserTitle = getString(R.string.block_user_with_name, titleUsername);
            String reportUserTitle = getString(R.string.report_user_with_name, titleUsername);

            tvBlock.setText(blockUserTitle);
            tvReport.setText(reportUserTitle);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(content);
        // The click listener gets this fragment, so it can reach cbReport and listener.
        builder.setPositiveButton(R.string.block, new BlockConversationClickListener(this));
        // A null listener means cancel only dismisses the dialog.
        builder.setNegativeButton(android.R.string.cancel, null);

        Dialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        return alertDialog;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ConfirmListener or attaching throws ClassCastException;
        // a target fragment is not considered.
        listener = (ConfirmListener) context;
    }

    public interface ConfirmListener {
        void onBlockConfirmed(boolean reports);
    }
}
