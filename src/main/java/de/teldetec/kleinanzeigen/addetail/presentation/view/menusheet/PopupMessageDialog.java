/*
 * Shows a bottom sheet where the user enters a nickname and a message, and reports what happens
 * only through the default EventBus. onCreateView inflates and binds the layout, fills the title,
 * nickname and message from the argument bundle, and posts MessageDialogOpenedEvent. The send
 * button posts SendMessageClickedEvent with the current texts, and cancelling posts
 * SendMessageCancelledEvent unless messageSent is true. The receiver of these events then drives
 * the sheet through showProgress, showSuccess and the error setters. Arguments must be set before
 * the view is created, because getArguments() is read without a null check.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.menusheet;

import de.greenrobot.event.EventBus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseBottomSheetFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.R;

import app.dialog.BottomSheetShowListener;

import de.teldetec.kleinanzeigen.util.TeldetecHelper;
import de.teldetec.kleinanzeigen.util.ui.ViewHelper;

public class PopupMessageDialog extends BaseBottomSheetFragment {
    /**
     * Bundle keys made of the class name plus a suffix; for example, ARG_ID is
     * "PopupMessageDialog.id". Each event carries the ARG_ID value so receivers can tell which
     * dialog sent it.
     */
    public static final String ARG_ID = "PopupMessageDialog".concat(".id");
    public static final String ARG_TITLE = "PopupMessageDialog".concat(".title");
    public static final String ARG_NICKNAME = "PopupMessageDialog".concat(".nickname");
    public static final String ARG_MESSAGE = "PopupMessageDialog".concat(".message");

    @BindView(R.id.menu_sheet_addetail_input_message)
    TextInputEditText messageEditText;
    @BindView(R.id.menu_sheet_addetail_input_layout_message)
    TextInputLayout messageInputLayout;
    @BindView(R.id.menu_sheet_addetail_input_nickname)
    TextInputEditText nicknameEditText;
    @BindView(R.id.menu_sheet_addetail_input_layout_nickname)
    TextInputLayout nicknameInputLayout;
    @BindView(R.id.menu_sheet_addetail_progress_background)
    View progressBackground;
    @BindView(R.id.menu_sheet_addetail_progress_bar)
    View progressBar;
    @BindView(R.id.menu_sheet_addetail_progress_done)
    ImageView progressIconDone;
    @BindView(R.id.menu_sheet_addetail_progress_message)
    TextView progressMessage;
    @BindView(R.id.menu_sheet_addetail_button_send_message)
    View sendMessageButton;
    @BindView(R.id.menu_sheet_addetail_title)
    TextView title;

    /**
     * Only onCancel reads this flag, and while it is true a cancel posts nothing. This class only
     * ever sets it to false, once per onCreateView, so anything that should suppress the cancel
     * event must set it through the public field.
     */
    public boolean messageSent;

    /**
     * The one-space call turns error display on if it was off, and the empty string then hides the
     * text. The field therefore ends with error mode enabled but no visible message.
     */
    public final void clearMessageError() {
        this.messageInputLayout.setError(" ");
        this.messageInputLayout.setError("");
    }

    /**
     * Same two-step clearing as for the message field, applied to the nickname layout.
     */
    public final void clearNicknameError() {
        this.nicknameInputLayout.setError(" ");
        this.nicknameInputLayout.setError("");
    }

    @Override
    public final int getDialogStyle() {
        return R.style.D03_InputBottomMenuDialog;
    }

    public final void showMessageKeyboard() {
        TeldetecHelper.showKeyboard(messageEditText);
    }

    /**
     * An empty or null string hides the error text, and any other value shows it under the message
     * field.
     */
    public final void setMessageError(String str) {
        this.messageInputLayout.setError(str);
    }

    public final void setNicknameError(String str) {
        this.nicknameInputLayout.setError(str);
    }

    public final void setNicknameVisible(boolean visible) {
        // A hidden nickname field also gives up its space.
        this.nicknameInputLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Keeps the base dialog unchanged and adds only a listener that runs when it is shown,
        // built with this fragment.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetShowListener(this));
        return dialog;
    }

    /**
     * When showing, the overlay starts fully transparent and fades to 0.847 alpha over 200 ms
     * while both inputs are disabled. When hiding, it starts at 0.847 and fades out over 150 ms,
     * then becomes GONE. setListener(null) on the show path clears a hide listener that would
     * otherwise still be attached and set the background GONE at the end of the fade-in.
     */
    public final void showProgress(boolean show) {
        if (show) {
            this.progressMessage.setText(R.string.addetail_menu_sheet_send_message);
            this.progressBackground.setAlpha(0.0f);
            ViewHelper.setViewEnabled(false, this.nicknameInputLayout, this.messageInputLayout);
            // The 0 is View.VISIBLE and makes the background, bar and message visible together.
            ViewHelper.setViewVisibility(0, this.progressBackground, this.progressBar, this.progressMessage);
            this.progressBackground.animate().setDuration(200).setListener(null).alpha(0.847f).start();
            return;
        }
        ViewHelper.setViewEnabled(true, this.nicknameInputLayout, this.messageInputLayout);
        // The 8 is View.GONE. The background is not included here because it must stay visible
        // until its fade-out ends.
        ViewHelper.setViewVisibility(8, this.progressBar, this.progressMessage);
        this.progressBackground.setAlpha(0.847f);
        this.progressBackground.setVisibility(View.VISIBLE);
        this.progressBackground.animate().setDuration(150).alpha(0.0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                // Read when the animation ends, not when it starts: once the bindings are cleared
                // the field is null and the visibility change is skipped.
                View progressBackground = PopupMessageDialog.this.progressBackground;
                if (progressBackground != null) {
                    progressBackground.setVisibility(View.GONE);
                }
            }
        }).start();
    }

    /**
     * Does not make the background or the progress message visible, so it relies on
     * showProgress(true) having run first. The background goes to full opacity in 30 ms. The cast
     * to Animatable needs the done drawable to be an animated drawable, or it throws
     * ClassCastException.
     */
    public final void showSuccess() {
        this.progressMessage.setText(R.string.addetail_menu_sheet_success_message);
        this.progressBar.setVisibility(View.GONE);
        this.progressIconDone.setVisibility(View.VISIBLE);
        this.progressBackground.animate().setDuration(30).setListener(null).alpha(1.0f).start();
        this.progressIconDone.setImageResource(R.drawable.ic_anim_d03_done);
        ((Animatable) this.progressIconDone.getDrawable()).start();
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (!this.messageSent) {
            // An edit field with no Editable gives a null string, while an empty field gives "".
            String nickname = this.nicknameEditText.getText() == null ? null : this.nicknameEditText.getText().toString();
            String message = null;
            if (this.messageEditText.getText() != null) {
                message = this.messageEditText.getText().toString();
            }
            // Carries the nickname and message as they are at cancel time, so the receiver gets
            // the unsent text.
            EventBus.getDefault().post(new SendMessageCancelledEvent(getArguments().getString(ARG_ID), nickname, message));
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every call resets messageSent and reloads all texts from the arguments, so text typed
        // before the view was recreated is replaced by the argument values.
        View inflate = inflater.inflate(R.layout.menu_sheet_addetail_popup_message, container, false);
        ButterKnife.bind(this, inflate);
        this.messageSent = false;
        // The hint is removed from each TextInputLayout and set directly on its edit field
        // instead.
        this.messageInputLayout.setHint((CharSequence) null);
        this.messageEditText.setHint(getString(R.string.fragment_addetail_text_edit_hint));
        this.nicknameInputLayout.setHint((CharSequence) null);
        this.nicknameEditText.setHint(getString(R.string.addetail_menu_sheet_nickname_hint));
        this.sendMessageButton.setOnClickListener(v -> postSendMessage(this));
        // A new listener per view creation, so its touch state never carries over from an earlier
        // view.
        this.messageEditText.setOnTouchListener(new InterceptTouchListener());
        this.title.setText(getArguments().getString(ARG_TITLE));
        this.nicknameEditText.setText(getArguments().getString(ARG_NICKNAME));
        this.messageEditText.setText(getArguments().getString(ARG_MESSAGE));
        // Posted on every view creation, including recreation, so a receiver may see the same id
        // more than once.
        EventBus.getDefault().post(new MessageDialogOpenedEvent(getArguments().getString(ARG_ID)));
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Does no validation and does not set messageSent; it only posts the current texts, with ""
     * for an empty field and null where there is no Editable.
     */
    public static void postSendMessage(PopupMessageDialog dialog) {
        String message = null;
        String nickname = dialog.nicknameEditText.getText() == null ? null : dialog.nicknameEditText.getText().toString();
        if (dialog.messageEditText.getText() != null) {
            message = dialog.messageEditText.getText().toString();
        }
        EventBus.getDefault().post(new SendMessageClickedEvent(dialog.getArguments().getString(ARG_ID), nickname, message));
    }

    // Keeps the parent from stealing the touch once the finger has moved vertically past a small threshold.
    public static final class InterceptTouchListener implements View.OnTouchListener {
        /**
         * Y of the last ACTION_DOWN, in pixels relative to the view.
         */
        public float touchStartY;
        /**
         * Once set during a gesture it stays true until the next ACTION_DOWN resets it.
         */
        public boolean intercepting;

        @Override
        @SuppressLint({"ClickableViewAccessibility"})
        public final boolean onTouch(View v, MotionEvent event) {
            // 0 is ACTION_DOWN and 2 is ACTION_MOVE. For example, a down at y=100 stores 100; a
            // move to 120 (distance 20) leaves the flag false; a move to 130 (distance 30 > 24)
            // sets it. The threshold is 24 raw pixels, not dp.
            int action = event.getAction();
            if (action != 0) {
                if (action == 2 && !this.intercepting) {
                    this.intercepting = Math.abs(this.touchStartY - event.getY()) > 24.0f;
                }
            } else {
                this.touchStartY = event.getY();
                this.intercepting = false;
            }
            // Sent on every event, including ACTION_UP, with the current flag. Returning false
            // lets the edit field still handle the event itself.
            v.getParent().requestDisallowInterceptTouchEvent(this.intercepting);
            return false;
        }
    }

    /**
     * Posted when the send button is clicked. Note that the constructor takes nickname before
     * message.
     */
    public static final class SendMessageClickedEvent {
        public final String dialogId;
        public final String message;
        public final String nickname;

        public SendMessageClickedEvent(String dialogId, String nickname, String message) {
            this.dialogId = dialogId;
            this.nickname = nickname;
            this.message = message;
        }
    }

    /**
     * Posted from onCancel while messageSent is false, with the texts as they were at cancel time.
     */
    public static final class SendMessageCancelledEvent {
        public final String dialogId;
        public final String message;
        public final String nickname;

        public SendMessageCancelledEvent(String dialogId, String nickname, String message) {
            this.dialogId = dialogId;
            this.nickname = nickname;
            this.message = message;
        }
    }

    /**
     * Posted from onCreateView with only the dialog's id.
     */
    public static final class MessageDialogOpenedEvent {
        public final String dialogId;

        public MessageDialogOpenedEvent(String dialogId) {
            this.dialogId = dialogId;
        }
    }
}
