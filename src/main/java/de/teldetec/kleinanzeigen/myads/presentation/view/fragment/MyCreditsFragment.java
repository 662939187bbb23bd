/*
 * Lists the user's credits and auto-push ad count in a RecyclerView with pull-to-refresh, as the
 * passive view of MyCreditsPresenter. The presenter is injected and bound in onCreate. onAttach
 * takes three roles from the host activity: the credit name, the toolbar title and navigation to
 * auto-push. The presenter drives list content, loading visibility, login and dialogs through the
 * MyCreditsView methods; the adapter's charge button, pull-to-refresh and upsell results go back
 * to the presenter.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.myads.presentation.component.DaggerMyCreditsComponent;
import de.teldetec.kleinanzeigen.myads.presentation.presenter.MyCreditsPresenter;
import de.teldetec.kleinanzeigen.myads.presentation.view.ICreditApiName;
import de.teldetec.kleinanzeigen.myads.presentation.view.MyCreditsView;
import de.teldetec.kleinanzeigen.myads.presentation.view.ToolbarTitleManagement;
import de.teldetec.kleinanzeigen.myads.presentation.view.adapter.MyCreditsAdapter;
import de.teldetec.kleinanzeigen.ui.dialog.SimpleDialog;
import de.teldetec.kleinanzeigen.upsell.presentation.model.UpsellResults;
import de.teldetec.kleinanzeigen.util.ui.SwipeRefreshLayoutHelper;

import javax.inject.Inject;

/**
 * Screen listing the user's credits. It serves as the MyCreditsView for MyCreditsPresenter, which
 * reaches it through bindView.
 */
public class MyCreditsFragment extends Fragment implements MyCreditsView {

    @BindView(R.id.recycler_view)
    RecyclerView mListView;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set in onCreateView and released in onDestroyView; the bound fields are null outside that
     * span.
     */
    public Unbinder unbinder;
    @Inject
    MyCreditsPresenter presenter;
    public CreditsListener callbacks;
    public ICreditApiName host;
    public ToolbarTitleManagement titleHost;
    public MyCreditsAdapter creditAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before bindView and before onCreateView, whose listeners call
        // presenter.
        DaggerMyCreditsComponent.builder()
                .applicationComponent(ComponentInstance.getComponent())
                .build()
                .inject(this);
        presenter.bindView(this);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The activity must implement CreditsListener, ToolbarTitleManagement and ICreditApiName.
        // Any one missing makes a cast throw on attach.
        this.callbacks = (CreditsListener) context;
        this.titleHost = (ToolbarTitleManagement) context;
        this.host = (ICreditApiName) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_credits, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        SwipeRefreshLayoutHelper.setColorScheme(this.mSwipeRefreshLayout);
        this.mSwipeRefreshLayout.setOnRefreshListener(() -> presenter.refreshCredits());
        // The adapter receives the credit api name as it is. Only the title below falls back to
        // credit_names when that text is null or empty.
        this.creditAdapter = new MyCreditsAdapter(this.host.getCreditsApiName());
        this.creditAdapter.setOnChargeButtonClickListener(() -> presenter.onChargeButtonClicked());
        this.mListView.setAdapter(this.creditAdapter);
        this.mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        String creditName = this.host.getCreditsApiName();
        if (TextUtils.isEmpty(creditName)) {
            // For example, a null or "" api name becomes the credit_names string, which is then
            // placed into title_my_credits_format.
            creditName = getString(R.string.credit_names);
        }
        this.titleHost.setToolbarTitle(getString(R.string.title_my_credits_format, creditName));
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The presenter is not told here; it hears only onDestroy.
        this.unbinder.unbind();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When logged out, no credits are loaded; the login is shown instead.
        presenter.onViewCreated();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Here the presenter is released after super.onDestroy, the reverse of MyAdsFragment's
        // order.
        presenter.onDestroy();
    }

    /**
     * Loads the credits again, as after a purchase.
     */
    public final void refresh() {
        presenter.refreshCredits();
    }

    // region MyCreditsView
    @Override
    public final void addCreditsStatus(int credits, int autopushAdCount) {
        creditAdapter.addCreditsStatus(credits, autopushAdCount);
    }

    @Override
    public final void openAutoPush() {
        callbacks.openAutoPush();
    }

    @Override
    public final void onNotLogin() {
        // Logged out while the credits were shown: the screen closes.
        getActivity().finish();
    }

    @Override
    public final void showLogin() {
        // Starts the login screen with a plain startActivity, so no result comes back here.
        startActivity(LoginActivity.createIntent(getContext(), 2, null));
    }

    @Override
    public final void clearList() {
        creditAdapter.clear();
    }

    @Override
    public final void showLoadingState() {
        // INVISIBLE keeps the list's layout space while loading.
        this.mListView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void showLoadingStateFinished() {
        this.mListView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void setPullDownRefreshEnabled(boolean isEnabled) {
        this.mSwipeRefreshLayout.setEnabled(isEnabled);
    }

    @Override
    public final void showPullDownRefreshIndicator(boolean isRefreshing) {
        this.mSwipeRefreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public final void showUpsellSuccessDialog(UpsellModel upsell) {
        // The title is the upsell's description in upper case followed by the active text. A null
        // description throws here.
        String title = upsell.getDescription().toUpperCase() + " " + getString(R.string.dialog_upsell_active);
        new SimpleDialog.Builder(title, getString(R.string.dialog_upsell_active_message))
                .setTitleColor(R.color.turquoise)
                .build()
                .show(getChildFragmentManager(), SimpleDialog.TAG);
    }

    /**
     * Without the list (nothing loaded yet) the OK button also closes the screen.
     */
    @Override
    public final void showError(String message, boolean showList) {
        // When showList is true, OK only closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.login_base_dialog_title_error)
                .setMessage(message)
                .setPositiveButton(R.string.common_button_ok, (d, which) -> {
                    if (!showList) {
                        getActivity().finish();
                    }
                })
                .create();
        dialog.show();
    }
    // endregion

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK is handled; every other result is ignored.
        if (requestCode == 0 && resultCode == -1) {
            // A missing EXTRA_IS_UPSOLD counts as false.
            presenter.onUpsellResult(data.getBooleanExtra(UpsellResults.EXTRA_IS_UPSOLD, false),
                    data.getParcelableExtra(UpsellResults.EXTRA_UPSELL));
        }
    }

    /**
     * Must be implemented by the host activity; onAttach casts the context to it.
     */
    public interface CreditsListener {
        void openAutoPush();
    }
}
