/*
 * Collects the verification code through four symbol fields and reports it to the host through
 * CodeSubmitListener. Typing moves focus and enablement to the next field, pasted text spreads to
 * the right, and a delete on an empty field clears the previous field and steps back to it. After
 * each change the joined code goes to onCodeChanged. The host drives the screen back through the
 * CodeSubmitView methods. Only the first field starts enabled, and moveFocus keeps that pattern by
 * enabling the target and disabling the field it leaves.
 */
package de.teldetec.kleinanzeigen.phoneverification.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import app.util.NoUnderlineSpanVariant;
import app.verification.CodeSubmitEditorListener;
import app.verification.ResendCodeSpan;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.phoneverification.presentation.view.CodeSubmitListener;
import de.teldetec.kleinanzeigen.phoneverification.presentation.view.CodeSubmitView;
import de.teldetec.kleinanzeigen.util.DefaultTextWatcher;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;

public class CodeSubmitFragment extends Fragment implements CodeSubmitView {

    // Views
    @BindView(R.id.phone_verification_code_submit_text)
    TextView submitText;

    @BindView(R.id.phone_verification_code_symbol_01)
    AppCompatEditText codeSymbol01;

    @BindView(R.id.phone_verification_code_symbol_02)
    AppCompatEditText codeSymbol02;

    @BindView(R.id.phone_verification_code_symbol_03)
    AppCompatEditText codeSymbol03;

    @BindView(R.id.phone_verification_code_symbol_04)
    AppCompatEditText codeSymbol04;

    @BindView(R.id.phone_verification_root_layout)
    ViewGroup rootLayout;

    @BindView(R.id.phone_verification_code_text_resend)
    TextView resendText;

    @BindView(R.id.phone_verification_code_text_resend_success)
    View resendSuccessMessage;

    @BindView(R.id.phone_verification_code_error_attempts)
    TextView requestAttemptsErrorMessage;

    @BindView(R.id.phone_verification_code_error_message)
    View emptyCodeErrorMessage;

    @BindView(R.id.phone_verification_code_button_submit)
    View submitButton;

    /**
     * The fields in left-to-right order; getCode joins them in this order, and the index decides
     * which field starts enabled.
     */
    public AppCompatEditText[] codeSymbols;
    /**
     * The index of the only field enabled when the view is created, which is codeSymbol01.
     */
    public static final int defaultFocusIndex = 0;

    // Listener
    public CodeSubmitListener listener;

    // Cache
    public View         disabledView;
    /**
     * Shared by all getCode calls; it is created on the first call and reset each time.
     */
    public StringBuilder codeBuilder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement CodeSubmitListener, or this cast throws
        // ClassCastException.
        listener = (CodeSubmitListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_verification_code_submit, container, false);

        ButterKnife.bind(this, view);

        // Built after ButterKnife.bind because it copies the bound field references. It is built
        // whatever the arguments are, so getCode works even without them.
        codeSymbols    = new AppCompatEditText[] { codeSymbol01, codeSymbol02, codeSymbol03, codeSymbol04 };
        Bundle  arguments = getArguments();

        // Without arguments all the field setup below is skipped, so typing neither moves focus
        // nor reports onCodeChanged.
        if (arguments != null) {

            // verification message
            boolean isMobile = arguments.getBoolean("isTypeMobileKey");
            submitText.setText(isMobile ? R.string.phone_verification_code_message_submit_mobile : R.string.phone_verification_code_message_submit_landline);

            // resend instructions
            int    resendMessageId = isMobile ? R.string.phone_verification_code_action_resend_mobile_html : R.string.phone_verification_code_action_resend_landline_html;
            String resendMessage   = getString(resendMessageId);

            // replace the links of the message with the resend action
            ResendCodeSpan resendSpan = new ResendCodeSpan(this);
            CharSequence resendHtml = Html.fromHtml(resendMessage);
            SpannableStringBuilder builder = new SpannableStringBuilder(resendHtml);
            // A single ResendCodeSpan instance covers every link range. Each URLSpan's start, end
            // and flags are copied onto the new spans before the URLSpan is removed.
            for (URLSpan span : builder.getSpans(0, resendHtml.length(), URLSpan.class)) {
                int spanStart = builder.getSpanStart(span);
                int spanEnd = builder.getSpanEnd(span);
                int spanFlags = builder.getSpanFlags(span);
                builder.setSpan(resendSpan, spanStart, spanEnd, spanFlags);
                builder.setSpan(new NoUnderlineSpanVariant(), spanStart, spanEnd, spanFlags);
                builder.removeSpan(span);
            }
            resendText.setText(builder);
            // Without LinkMovementMethod the clickable spans would not react to taps.
            resendText.setMovementMethod(LinkMovementMethod.getInstance());

            // error message for too many requests
            String requestAttemptsErrorMessageText = getString(R.string.phone_verification_code_message_error_attempts_format_html,
                    arguments.getString("phoneNumberKey"), 10L);

            // The phone number and the value 10 fill the resource's placeholders in that order.
            requestAttemptsErrorMessage.setText(Html.fromHtml(requestAttemptsErrorMessageText));

            // init click event
            submitButton.setOnClickListener(v -> listener.onStartSubmit(getCode()));

            // init symbol fields
            DeleteKeyListener listener = new DeleteKeyListener();
            for (int index = 0; index < codeSymbols.length; index++) {
                AppCompatEditText field = codeSymbols[index];

                // The other fields stay disabled until moveFocus reaches them.
                field.setEnabled(index == defaultFocusIndex);
                // The last field gets a watcher that never moves focus or splits text, so
                // everything typed or passed into it stays there.
                if (field == codeSymbol04) {
                    field.addTextChangedListener(new ImeOptionsTextWatcher(field));
                } else {
                    field.addTextChangedListener(new SymbolTextWatcher(field));
                }

                field.setOnKeyListener(listener);
            }

            // catch "Done" selection for last fields
            codeSymbol04.setOnEditorActionListener(new CodeSubmitEditorListener(this));
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set default focus
        codeSymbol01.requestFocus();
        ((InputMethodManager) codeSymbol01.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Watches one of the first three fields. One character moves focus right. Several characters
     * are split: the first stays, and the rest go to the next field, whose own watcher splits them
     * again. Example: pasting "123" into field 1 leaves "1" there, field 2 receives "23" and keeps
     * "2", and field 3 receives "3" and moves focus on to field 4.
     */
    public final class SymbolTextWatcher extends DefaultTextWatcher {

        public final AppCompatEditText symbolField;
        public       boolean ignoreChange;

        public SymbolTextWatcher(AppCompatEditText symbolField) {
            super();
            this.symbolField = symbolField;
            ignoreChange     = false;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // The flag swallows exactly the one callback caused by setText below. setText fires
            // this method synchronously, so the flag is reset before any user edit arrives, and
            // the swallowed call reports nothing.
            if (ignoreChange) {
                ignoreChange = false;
                return;
            }

            if (s == null) return;

            int characterCount = s.length();

            // A count of 0, when the field is cleared, matches neither branch and only reports the
            // code.
            if (characterCount == 1 ) {
                moveFocus(CodeSubmitFragment.this, symbolField, View.FOCUS_RIGHT);

            } else if (characterCount > 1) {

                // Prevent handling the change caused by the following setText
                ignoreChange = true;

                // Assign first digit
                symbolField.setText(s.subSequence(0,1));
                moveFocus(CodeSubmitFragment.this, symbolField, View.FOCUS_RIGHT);

                // assign other digits to next field (if any)
                View view = symbolField.focusSearch(View.FOCUS_RIGHT);

                // The last field keeps everything it receives: pasting "12345" leaves "45" there,
                // so getCode returns five characters and the presenter rejects the code.
                if (view instanceof AppCompatEditText) {
                    AppCompatEditText nextField = (AppCompatEditText)view;
                    // setText runs the next field's watcher right away, so the whole cascade
                    // finishes before this call reaches onCodeChanged, and each field in the
                    // cascade reports once.
                    nextField.setText(s.subSequence(1, characterCount));
                }
            }

            // notify activity to refresh state; this lets it hide the empty-code error once the user
            // edits.
            listener.onCodeChanged(getCode());
        }
    }

    /**
     * Watches the last field. The keyboard action becomes Done once the field holds text and None
     * when it is empty. The input type is set back to numeric on every change, and the joined code
     * is reported each time.
     */
    public final class ImeOptionsTextWatcher extends DefaultTextWatcher {

        public final AppCompatEditText symbolField;

        public ImeOptionsTextWatcher(AppCompatEditText symbolField) {
            super();
            this.symbolField = symbolField;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            symbolField.setImeOptions(TextUtils.isEmpty(s) ? EditorInfo.IME_ACTION_NONE : EditorInfo.IME_ACTION_DONE);
            symbolField.setInputType(InputType.TYPE_CLASS_NUMBER);
            listener.onCodeChanged(getCode());
        }
    }

    /**
     * Handles only ACTION_DOWN of the delete key. Any other key or action returns false, so the
     * field handles it normally.
     */
    public final class DeleteKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {

            if (!(view instanceof AppCompatEditText)) {
                return false;
            }

            AppCompatEditText field = (AppCompatEditText)view;

            if ((keyCode != KeyEvent.KEYCODE_DEL) || (event.getAction() != KeyEvent.ACTION_DOWN)) {
                return false;
            }

            // One press on an empty field clears the previous field and moves focus back to it.
            // Example: fields hold "7", "3", "" with field 3 focused; delete clears field 2,
            // focuses it and disables field 3. Field 2's own watcher then reports the shorter
            // code.
            if (field.length() == 0) {

                // there is nothing to delete so delete previous

                View previousView = view.focusSearch(View.FOCUS_LEFT);
                if (previousView instanceof AppCompatEditText) {
                    AppCompatEditText previousField = (AppCompatEditText)previousView;
                    previousField.setText("");
                    moveFocus(CodeSubmitFragment.this, field, View.FOCUS_LEFT);
                }

            } else if (field.length() == 1) {

                // remove existing content and refresh
                field.setText("");
                listener.onCodeChanged(getCode());
            }

            // Returning true consumes every delete press this listener handles, so the field's
            // default deletion does not also run.
            return true;
        }
    }

    // Public & Callback ///////////////////////////////////////////////////////////////////////////

    @Override
    public void showSubmitKeyboard(boolean loading) {

        // getFocusedChild returns the root's direct child that has or contains focus. When nothing
        // has focus the call does nothing. The parameter named loading opens the keyboard when
        // true and hides it when false.
        View focusedView = rootLayout.getFocusedChild();

        if (focusedView == null) {
            return;
        }

        if (loading) {
            ((InputMethodManager) focusedView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        } else {
            TeldetecHelper.hideKeyboard(focusedView);
        }
    }

    @Override
    public void showSubmitRequestAttemptsError(boolean show) {
        requestAttemptsErrorMessage.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSubmitRequestResend(boolean enabled) {

        if (enabled) {

            // Alpha is set to 0 before the view is shown, so the 200 ms fade starts from
            // invisible.
            resendText.setAlpha(0);
            resendText.setVisibility(View.VISIBLE);

            // animated
            resendText.animate().alpha(1).setDuration(200).start();
        } else {
            // Hiding happens at once, with no fade.
            resendText.setVisibility(View.GONE);
        }
    }

    @Override
    public void enableSubmitButton(boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    @Override
    public void showSubmitWrongCodeError(boolean checked) {
        // INVISIBLE rather than GONE keeps the message's space in the layout, so showing or hiding
        // it does not shift the fields.
        emptyCodeErrorMessage.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void enableSubmitCode(boolean selected) {

        // Only the view remembered by the last enableSubmitCode(false) is enabled again. If nothing had
        // focus then, nothing is re-enabled.
        if (selected) {
            if (disabledView != null) {
                disabledView.setEnabled(true);
            }
        } else {
            // remember the focused element so it can be enabled again
            disabledView = rootLayout.getFocusedChild();

            if (disabledView != null) {
                disabledView.setEnabled(false);
            }
        }
    }

    @Override
    public void showResendSuccessMessage() {
        resendSuccessMessage.setVisibility(View.VISIBLE);
        resendSuccessMessage.setAlpha(1);
        // The message appears fully opaque and fades out over 200 ms after a 1.5 s delay.
        // Afterwards it stays VISIBLE at alpha 0.
        resendSuccessMessage.animate().alpha(0).setStartDelay(1500).setDuration(200).start();
    }

    public String getCode() {

        // getCode builds a new string on every call by joining the fields' text in order. Empty
        // fields add nothing, so "1", "", "3", "" gives "13".
        if (codeBuilder == null) {
            // The capacity of 4 is only a starting size; the builder grows if a field holds more
            // than one character.
            codeBuilder = new StringBuilder(4);
        }

        // The builder is shared by all calls, so it must be emptied before it is refilled.
        codeBuilder.setLength(0);

        for (AppCompatEditText field : codeSymbols) {
            codeBuilder.append(field.getText());
        }

        return codeBuilder.toString();
    }

    // Helpers /////////////////////////////////////////////////////////////////////////////////////

    public static void moveFocus(CodeSubmitFragment fragment, View currentField, int direction) {

        // Moves focus from currentField in the given direction. When focusSearch finds no view,
        // nothing changes and the current field stays enabled. Otherwise the target is enabled
        // before focus is requested, then the field being left is disabled. The fragment parameter
        // is not read.
        View focusView = currentField.focusSearch(direction);

        if (focusView == null) {
            return;
        }

        focusView.setEnabled(true);
        focusView.requestFocus();

        currentField.setEnabled(false);
    }

}
