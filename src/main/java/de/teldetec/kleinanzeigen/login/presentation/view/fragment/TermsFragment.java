/*
 * Shows the terms and a newsletter option and reports the user's confirmation. onCreateView fills
 * both captions with linked HTML through TextUtil and wires the confirm button and the close icon.
 * Confirm passes the newsletter checkbox state to onTermsConfirmClick. Close calls
 * onTermsBackClick 100 ms after the tap, on the toolbar's Handler.
 */
package de.teldetec.kleinanzeigen.login.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.login.presentation.view.TermsFragmentStateListener;
import de.teldetec.kleinanzeigen.login.presentation.view.TermsFragmentView;
import de.teldetec.kleinanzeigen.util.TextUtil;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;

/**
 * Terms confirmation screen. The host activity is the TermsFragmentStateListener, and bindings exist
 * only between onCreateView and onDestroyView.
 */
public class TermsFragment extends Fragment implements TermsFragmentView {

    public static final int INITIAL_STATE = 0;

    // region view bindings
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.register_terms_button_confirm)
    View buttonConfirm;
    /**
     * Uses the same id and caption setup as the registration screen's newsletter checkbox.
     */
    @BindView(R.id.register_checkbox_newsletter)
    CheckBox checkboxNewsletter;
    @BindView(R.id.register_caption_terms)
    TextView captionTerms;
    // endregion
    // region dependencies
    public TermsFragmentStateListener presenter;
    public Unbinder unbinder;
    // endregion

    // region implementation of TermsFragmentView
    @Override
    public void setEnabled(boolean enabled) {
        // Only the checkbox and the confirm button are toggled. The close icon stays active.
        checkboxNewsletter.setEnabled(enabled);
        buttonConfirm.setEnabled(enabled);
    }

    @Override
    public void showToast(CharSequence message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }
    // endregion
    // region implementation of Fragment
    @Override
    public void onAttach(Context context) {
        // The cast below throws ClassCastException if the host does not implement
        // TermsFragmentStateListener.
        super.onAttach(context);
        // user or external interaction mediator (navigation, action, etc.)
        presenter = (TermsFragmentStateListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View content = inflater.inflate(R.layout.fragment_register_terms, container, false);
        // view bindings
        unbinder = ButterKnife.bind(this, content);
        // The close icon is tinted with d03_toolbar_title, where the login and registration
        // screens use setNavigationIconD03.
        ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_close, R.color.d03_toolbar_title);
        toolbar.setNavigationOnClickListener(v -> postDelayedDismiss(this));
        // terms and newsletter captions
        TextUtil.addLinksToTermsText(getActivity(), captionTerms, getString(R.string.login_register_info_accept_terms_html));
        // Both captions are filled here so the HTML links are in place before the view is shown.
        TextUtil.setHtmlText(checkboxNewsletter, getActivity(), R.string.newsletter_subscribe_option_html, null);
        // user action listeners
        buttonConfirm.setOnClickListener(v -> submitConfirm(this));
        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);
        // Signals the presenter that the bound views are ready.
        presenter.onTermsCreated();
    }

    @Override
    public void onDestroyView() {
        // Nulls all four bound fields, so later view calls throw NullPointerException.
        unbinder.unbind();
        super.onDestroyView();
    }
    // endregion
    // region API
    public static void submitConfirm(TermsFragment fragment) {
        // Confirming accepts the terms that captionTerms shows; the newsletter is the checkbox.
        TermsFragmentStateListener presenter = fragment.presenter;
        // The checkbox is read at tap time, so the views must still be bound.
        presenter.onTermsConfirmClick(true, fragment.checkboxNewsletter.isChecked());
    }

    public static void postDelayedDismiss(TermsFragment fragment) {
        // getHandler() is non-null only while the toolbar is attached to a window. The back call
        // runs 100 ms after the tap.
        fragment.toolbar.getHandler().postDelayed(fragment.presenter::onTermsBackClick, 100);
    }
    // endregion
}
