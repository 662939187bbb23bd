package de.teldetec.kleinanzeigen.login.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import common.DispatchRunnable;
import app.view.contract.StatusView;
import app.view.contract.TermsView;
import app.core.AppComponentImpl;
import app.core.ComponentHolder;
import de.teldetec.kleinanzeigen.R;
import app.injection.ApiComponent;
import listeners.BillingAndNavClickListener;
import listeners.ShareAndMyAdsClickListener;
import app.di.ToolbarHelper;
import app.util.LinkTextHelper;

/**
 * Terms confirmation screen. The host activity is the StatusView presenter, and bindings exist
 * only between onCreateView and onDestroyView.
 */
public class TermsFragment extends Fragment implements TermsView {

    public static final int INITIAL_STATE = 0;

    // region view bindings
    @BindView
    Toolbar toolbar;
    @BindView
    View buttonConfirm;
    @BindView
    CheckBox checkboxNewsletter;
    @BindView
    TextView captionTerms;
    // endregion
    // region dependencies
    public StatusView presenter;
    public Unbinder unbinder;
    // endregion

    // region implementation of Fragment
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // user or external interaction mediator (navigation, action, etc.)
        presenter = (StatusView) context;
    }

    @Override
    public void onCreate(
            Bundle savedState) {
        super.onCreate(savedState);
        // dependency injection
        AppComponentImpl component = ComponentHolder.instance.appComponent;
        // getClass() throws NullPointerException when no app component is held.
        component.getClass();
        new ApiComponent(component);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View content = inflater.inflate(R.layout.fragment_register_terms, container, false);
        // view bindings
        unbinder = ButterKnife.bind(this, content);
        // Shows a close icon instead of the default navigation icon.
        ToolbarHelper.setUpWithNavigationIcon(toolbar, R.drawable.ic_close, R.color.d03_toolbar_title);
        toolbar.setNavigationOnClickListener(new BillingAndNavClickListener(1, this));
        // terms and newsletter captions
        LinkTextHelper.applyHtml(getActivity(), captionTerms, getString(R.string.login_register_info_accept_terms_html));
        // Reuses the same HTML resources as the registration screen.
        LinkTextHelper.applyCheckboxHtml(checkboxNewsletter, getActivity(), R.string.newsletter_subscribe_option_html, null);
        // user action listeners
        buttonConfirm.setOnClickListener(new ShareAndMyAdsClickListener(1, this));
        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);
        // Called once the views are bound.
        presenter.showSuccess();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }
    // endregion
    // region API
    public static void submitConfirm(TermsFragment fragment) {
        // Confirmation is reported through showFailure, which takes no arguments.
        StatusView presenter = fragment.presenter;
        fragment.checkboxNewsletter.isChecked();
        presenter.showFailure();
    }

    public static void postDelayedDismiss(TermsFragment fragment) {
        // The toolbar must be attached, because getHandler() is null otherwise. The runnable fires
        // after 100 ms.
        fragment.toolbar.getHandler().postDelayed(new DispatchRunnable(2, fragment), 100);
    }
    // endregion
}
