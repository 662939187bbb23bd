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

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;

import adapters.CreditAdapter;
import app.util.DialogUtils;
import billing.credit.CreditInfoService;
import app.ui.listeners.AutopushPresenterCallback;
import app.ui.listeners.MyCreditsDialogListener;
import checks.NullChecks;
import content.ContentSource;
import app.text.MyCreditsView;
import app.text.TextInput;
import app.text.TextSource;
import app.core.AppComponent;
import app.core.ComponentHolder;
import dialogs.MessageDialogFragment;
import app.ad.parcel.AdParcelDetails;
import app.contacts2.PreferenceStore;
import app.renew.MyCreditsPresenter;
import refresh.RefreshListener;
import util.ExtensionsKt;
import swipe.SwipeRefreshHelper;

/**
 * Screen listing the user's credits. It serves as the MyCreditsView for MyCreditsPresenter, which
 * casts presenter.view back to this class.
 */
public class MyCreditsFragment extends Fragment implements MyCreditsView {

    @BindView
    RecyclerView mListView;
    @BindView
    SwipeRefreshLayout mSwipeRefreshLayout;
    public int pendingId;
    public Unbinder unbinder;
    public MyCreditsPresenter presenter;
    public CreditsListener callbacks;
    public TextSource host;
    public TextInput titleHost;
    public CreditAdapter creditAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent coreComponent = ComponentHolder.instance.component;
        Context context = coreComponent.getContext();
        // Each dependency from the component is checked, so a missing one fails when the fragment
        // is created rather than on first use.
        NullChecks.checkNotNull(context);
        PreferenceStore preferences = coreComponent.getPreferences();
        NullChecks.checkNotNull(preferences);
        ContentSource contentSource = new ContentSource();
        TeldetecJsonApi api = coreComponent.getJsonApi();
        NullChecks.checkNotNull(api);
        CreditInfoService creditInfoService = new CreditInfoService(contentSource, api);
        this.presenter = new MyCreditsPresenter(context, preferences, creditInfoService);
        this.pendingId = -1;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The activity must implement CreditsListener, TextInput and TextSource. Any one missing
        // makes a cast throw on attach.
        this.callbacks = (CreditsListener) context;
        this.titleHost = (TextInput) context;
        this.host = (TextSource) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_credits, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        SwipeRefreshHelper.apply(this.mSwipeRefreshLayout);
        this.mSwipeRefreshLayout.setOnRefreshListener(new RefreshListener(3, this));
        // The adapter receives host.getText2() as it is. Only the title below falls back to
        // credit_names when that text is null or empty.
        this.creditAdapter = new CreditAdapter(this.host.getText2());
        this.creditAdapter.listener = new AutopushPresenterCallback(this);
        this.mListView.setAdapter(this.creditAdapter);
        this.mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        String creditName = this.host.getText2();
        if (TextUtils.isEmpty(creditName)) {
            creditName = getString(R.string.credit_names);
        }
        this.titleHost.setText2(getString(R.string.title_my_credits_format, creditName));
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MyCreditsPresenter presenter = this.presenter;
        presenter.view = this;
        // When logged out, no credits are loaded; LoginActivity is started instead.
        if (presenter.userSession.isLoggedIn()) {
            presenter.loadCredits();
        } else {
            ((MyCreditsFragment) presenter.view).startActivity(LoginActivity.createIntent(((MyCreditsFragment) presenter.view).getContext(), 2, null));
        }
        // Paired with unregisterListener in onDestroy.
        presenter.settings.registerListener(presenter, true);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        MyCreditsPresenter presenter = this.presenter;
        presenter.settings.unregisterListener(presenter);
        // The credits subscription is cancelled only when the fragment itself is destroyed.
        ExtensionsKt.unsubscribeAll(presenter.creditsSubscription);
    }

    public final void hideList() {
        this.mListView.setVisibility(View.INVISIBLE);
    }

    public final void showList() {
        this.mListView.setVisibility(View.VISIBLE);
    }

    public final void setRefreshing(boolean isRefreshing) {
        this.mSwipeRefreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 0 with RESULT_OK is handled. If isUpsold is true, the upsell extra and its
        // description must not be null.
        if (requestCode == 0 && resultCode == -1) {
            boolean upsold = data.getBooleanExtra("UpsellResult.isUpsold", false);
            AdParcelDetails upsell = (AdParcelDetails) data.getParcelableExtra("UpsellResult.upsell");
            MyCreditsPresenter presenter = this.presenter;
            if (upsold) {
                Fragment fragment = (MyCreditsFragment) presenter.view;
                // The title is the upsell description in upper case, followed by the
                // dialog_upsell_active text.
                String title = upsell.description.toUpperCase() + " " + fragment.getString(R.string.dialog_upsell_active);
                String message = fragment.getString(R.string.dialog_upsell_active_message);
                Integer color = R.color.turquoise;
                MessageDialogFragment dialog = new MessageDialogFragment();
                Bundle arguments = new Bundle();
                if (title != null) {
                    arguments.putString(MessageDialogFragment.ARG_TITLE, title);
                }
                if (message != null) {
                    arguments.putString(MessageDialogFragment.ARG_MESSAGE, message);
                }
                if (color != null) {
                    arguments.putInt(MessageDialogFragment.ARG_COLOR, color);
                }
                dialog.setArguments(arguments);
                dialog.W(fragment.getActivity().getSupportFragmentManager(), "h");
                presenter.loadCredits();
            }
        }
    }

    /**
     * Replaces the dialog's positive button with an OK button that passes finishHost to
     * MyCreditsDialogListener.
     */
    public final void showErrorDialog(String message, boolean finishHost) {
        AlertDialog dialog = DialogUtils.createInfoDialog(getActivity(), getString(R.string.login_base_dialog_title_error), message);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.common_button_ok), new MyCreditsDialogListener(this, finishHost));
        dialog.show();
    }

    public interface CreditsListener {
        void onCreditsChanged(int count);
    }
}
