/*
 * Lets the user compose a reply from optional text and picked images before sending. Send and
 * cancel clicks go to InboxSendImagePresenter, which calls back through the view methods here to
 * toggle the send button and progress bar, show errors, set the activity result and finish. A
 * PhotoRibbonView made in onCreate manages the images. It is bound to the same layout in
 * onCreateView, initialised in onViewCreated after the presenter has the view, and detached in
 * onDestroyView. Arguments must supply the conversation id and the starting message text under the
 * keys read here.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.inbox.presentation.component.DaggerInboxComponent;
import de.teldetec.kleinanzeigen.inbox.presentation.model.MessageModel;
import de.teldetec.kleinanzeigen.inbox.presentation.presenter.InboxSendImagePresenter;
import de.teldetec.kleinanzeigen.inbox.presentation.view.InboxSendImageView;
import de.teldetec.kleinanzeigen.ui.view.PhotoRibbonView;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Fragment for presenting attached images before sending them
 */

public class InboxSendImageFragment extends Fragment implements InboxSendImageView {
    public static final int UNSET = 0;

    @BindView(R.id.et_message)
    EditText etMessage;

    @BindView(R.id.btn_send)
    Button btnSend;

    @BindView(R.id.btn_cancel)
    Button btnCancel;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @Inject
    InboxSendImagePresenter presenter;
    @Inject
    Analytics analytics;
    public Unbinder unbinder;
    /**
     * Created in onCreate, so it lives longer than any single view of this fragment; its views are
     * bound in onCreateView.
     */
    public PhotoRibbonView photoRibbon;

    @Override
    public void setSendButtonEnabled(boolean enabled) {
        btnSend.setEnabled(enabled);
    }

    @Override
    public void showProgressBar(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideKeyboard() {
        TeldetecHelper.hideKeyboard(etMessage);
    }

    @Override
    public void showNoDataHint() {
        Toast.makeText(getActivity(), R.string.add_message_or_img_first, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSendReplyFailed(String errorMsg) {
        if (TextUtils.isEmpty(errorMsg)) {
            // Null and empty messages both fall back to the generic try-later text.
            errorMsg = getString(R.string.common_error_trylater_message);
        }
        Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_LONG).show();
    }

    /**
     * The conversation screen reads both extras in its onActivityResult.
     */
    @Override
    public void setSendReplyResult(MessageModel messageModel, String text) {
        Intent data = new Intent();
        data.putExtra("InboxSendImageFragmentmessage", messageModel);
        data.putExtra("InboxSendImageFragmenterrorMessage", text);
        // Only sets the result; exit() is what closes the activity.
        getActivity().setResult(Activity.RESULT_OK, data);
    }

    @Override
    public void exit() {
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Only this request code is forwarded to the ribbon, together with its result code;
            // any other result is ignored.
            case 34001:
                photoRibbon.handleMediaResult(data, resultCode);
                break;
        }
    }

    @OnClick(R.id.btn_cancel)
    public void onClickCancel() {
        presenter.onClickCancel();
    }

    @OnClick(R.id.btn_send)
    public void onClickSend() {
        // The URIs are sent as strings, in ribbon order, so the presenter gets plain values.
        ArrayList<Uri> uris = photoRibbon.photoAdapter.photoUris;
        ArrayList<String> filePaths = new ArrayList<>(uris.size());
        for (Uri uri : uris) {
            filePaths.add(uri.toString());
        }
        // Text or at least one image is enough to send. Empty text with no images shows a hint.
        presenter.onClickSend(etMessage.getText().toString(), getArguments().getString("InboxSendImageFragmentconvId"), filePaths);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerInboxComponent.builder()
                .applicationComponent(ComponentInstance.getComponent())
                .build()
                .inject(this);
        // The session id is created on a fresh start and restored after recreation.
        presenter.onCreate(savedInstanceState);
        photoRibbon = new PhotoRibbonView(this, analytics, presenter, 8);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inbox_send_image, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The ribbon keeps its own unbinder, which onDestroyView releases.
        photoRibbon.unbinder = ButterKnife.bind(photoRibbon, view);
        etMessage.setText(getArguments().getString("InboxSendImageFragmentmessage"));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references keeps the ribbon, which outlives the view, from holding the
        // fragment or its listener.
        photoRibbon.fragment = null;
        photoRibbon.listener = null;
        photoRibbon.unbinder.unbind();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter gets the view before the ribbon initialises, so ribbon callbacks can reach
        // a bound presenter.
        presenter.bindView(this);
        photoRibbon.init();
    }
}
