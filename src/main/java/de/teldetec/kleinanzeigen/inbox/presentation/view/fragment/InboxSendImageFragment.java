package de.teldetec.kleinanzeigen.inbox.presentation.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxSendReplyService;
import de.teldetec.kleinanzeigen.ui.view.PhotoRibbonView;

import app.gallery.loader.AppComponent;
import app.core.ComponentHolder;

import inject.InboxComponent;

import java.util.ArrayList;

import app.inbox.presenter.InboxSendImagePresenter;

import q8.z0_2;

import de.greenrobot.event.EventBus;

import app.tracking2.AnalyticsTracker;

import util.KeyboardUtils;

import views.InboxSendImageView;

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

    public InboxSendImagePresenter presenter;
    public Unbinder unbinder;
    public AnalyticsTracker imageSource;
    public PhotoRibbonView photoRibbon;

    public Activity getHostActivity() {
        return super.getActivity();
    }

    public void setSendEnabled(boolean enabled) {
        btnSend.setEnabled(enabled);
    }

    public void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Media results go to the photo ribbon. The result code and null data are not checked
            // here.
            case 34001:
                photoRibbon.handleMediaResult(data, resultCode);
                break;
        }
    }

    @OnClick(R.id.btn_cancel)
    public void onClickCancel() {
        // Cancel stops the reply service, hides the keyboard and finishes the host activity.
        Context context = presenter.context;
        context.stopService(new Intent(context, InboxSendReplyService.class));
        KeyboardUtils.hideKeyboard(((InboxSendImageFragment) presenter.fragment).getActivity().getCurrentFocus());
        ((InboxSendImageFragment) presenter.fragment).getActivity().finish();
    }

    @OnClick(R.id.btn_send)
    public void onClickSend() {
        // Each attached photo is sent as its Uri string.
        ArrayList<Uri> uris = photoRibbon.photoAdapter.uris;
        ArrayList<String> filePaths = new ArrayList<>(uris.size());
        for (Uri uri : uris) {
            filePaths.add(uri.toString());
        }
        String message = etMessage.getText().toString();
        String conversationId = getArguments().getString("InboxSendImageFragmentconvId");
        // && binds tighter than ||, so text or at least one image is enough to send. Empty text
        // with no images shows a toast. Progress is shown and send is disabled, and nothing here
        // re-enables them.
        if (message != null && !message.isEmpty() || !filePaths.isEmpty()) {
            ((InboxSendImageFragment) presenter.fragment).setProgressVisible(true);
            ((InboxSendImageFragment) presenter.fragment).setSendEnabled(false);
            Context context = presenter.context;
            Intent intent = new Intent(context, InboxSendReplyService.class);
            intent.putExtra("InboxSendReplyService.message", message);
            intent.putExtra("InboxSendReplyService.filePaths", filePaths);
            intent.putExtra("InboxSendReplyService.conversationId", conversationId);
            intent.putExtra("InboxSendReplyService.compressPics", true);
            // Carries the session id created in onCreate, one per fragment instance.
            intent.putExtra("InboxSendReplyService.mivevelSessionId", presenter.pendingMessage);
            context.startService(intent);
        } else {
            Toast.makeText(((InboxSendImageFragment) presenter.fragment).getActivity(), R.string.add_message_or_img_first, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent component = ComponentHolder.instance.component;
        InboxComponent inboxComponent = new InboxComponent(component);
        presenter = inboxComponent.chatProvider.get();
        AnalyticsTracker tracker = inboxComponent.userComponent.analyticsTracker();
        z0_2.a(tracker);
        imageSource = tracker;
        // A fresh session id is created on every onCreate.
        presenter.pendingMessage = presenter.repository.newSessionId();
        photoRibbon = new PhotoRibbonView(this, imageSource, presenter, 8);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inbox_send_image, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The photo ribbon binds its own views from the same layout, with a separate unbinder
        // released in onDestroyView.
        photoRibbon.unbinder = ButterKnife.bind(photoRibbon, view);
        // The message field is prefilled from the fragment arguments.
        etMessage.setText(getArguments().getString("InboxSendImageFragmentmessage"));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The ribbon's fragment and listener references are cleared before both unbinders run.
        photoRibbon.fragment = null;
        photoRibbon.listener = null;
        photoRibbon.unbinder.unbind();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = ((InboxSendImageFragment) presenter.fragment).getHostActivity();
        presenter.tracker.trackScreen(activity, "Inbox - Conversation - Picture Upload");
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter receives bus events only between onStart and onStop.
        EventBus.getDefault().register(presenter);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(presenter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Click handlers and onResume reach the fragment through presenter.fragment, set here.
        presenter.fragment = this;
        photoRibbon.init();
    }
}
