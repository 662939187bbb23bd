/*
 * Shows the signed-in user's ads in a RecyclerView, together with pull-to-refresh, a status
 * caption, a login prompt and a pen button, and acts as the passive view of MyAdsPresenter. Dagger
 * injects the presenter in onCreate, and the presenter binds this fragment as its view there. The
 * lifecycle callbacks are forwarded to the presenter, which calls back the MyAdsView methods to
 * fill the adapter's shared item list with headers, ad rows, empty sections and a footer. Each
 * direct edit of adapter.items here is followed by a matching notify call, so the RecyclerView
 * stays in step with the list. Ad taps lead out to the upsell, renew, editor and detail screens;
 * upsell and renew results return through onActivityResult and go back to the presenter.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.greenrobot.event.EventBus;
import de.teldetec.flavor.addetail.presentation.view.activity.AdDetailActivity;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.model.AutopushFrequencyModel;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseUpsellActivity;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.myads.presentation.component.DaggerMyAdsComponent;
import de.teldetec.kleinanzeigen.myads.presentation.model.AutoPushActionResultModel;
import de.teldetec.kleinanzeigen.myads.presentation.presenter.MyAdsPresenter;
import de.teldetec.kleinanzeigen.myads.presentation.view.AutoPushFrequencyAdapterProvider;
import de.teldetec.kleinanzeigen.myads.presentation.view.MyAdsView;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.RenewActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.adapter.AutoPushFrequencyAdapter;
import de.teldetec.kleinanzeigen.myads.presentation.view.adapter.MyAdsAdapter;
import de.teldetec.kleinanzeigen.ui.dialog.SimpleDialog;
import de.teldetec.kleinanzeigen.upsell.presentation.model.UpsellResults;
import de.teldetec.kleinanzeigen.util.ui.SwipeRefreshLayoutHelper;
import de.teldetec.kleinanzeigen.util.ui.recyclerview.RecyclerViewItemDecorationVerticalPadding;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Screen listing the signed-in user's ads. It serves as the MyAdsView for MyAdsPresenter, which
 * reaches it through bindView.
 */
public class MyAdsFragment extends Fragment implements MyAdsView, AutoPushFrequencyAdapterProvider {

    public static final String TAG = MyAdsFragment.class.getSimpleName();

    @BindView(R.id.btn_pen)
    FloatingActionButton mBtnPen;
    @BindView(R.id.fl_disable_clicks_overlay)
    FrameLayout flDisableClicksOverlay;
    @BindView(R.id.centered_text)
    TextView statusCaption;
    @BindView(R.id.list_view)
    RecyclerView mListView;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.login_button)
    Button loginButton;
    @BindView(R.id.login_state)
    View loginLayout;
    @BindView(R.id.full_screen_progress_background)
    View fullScreenLayout;
    @BindView(R.id.full_screen_progress_bar)
    View fullScreenProgressBar;

    public Unbinder unbinder;
    /**
     * Set in onAttach, so it is available before onCreateView sets the title. It receives the
     * title, the subtitle and the login-chooser request.
     */
    public MyAdsListener host;
    @Inject
    MyAdsPresenter presenter;
    /**
     * A new adapter is created on each onCreateView. Its items list mixes section headers, AdItem
     * rows and empty sections, and this fragment edits that list directly.
     */
    public MyAdsAdapter adapter;
    /**
     * Stays null until the presenter calls setAutoPushFrequencies. Each call replaces it, and
     * getFrequencyAdapter hands out the current one.
     */
    public AutoPushFrequencyAdapter frequencyAdapter;

    public static MyAdsFragment newInstance() {
        return new MyAdsFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The attaching activity must implement MyAdsListener, or this cast throws
        // ClassCastException on attach.
        this.host = (MyAdsListener) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(
                R.layout.fragment_myads,
                container,
                false
        );
        // Binding has to come before every use of the @BindView fields below, since they are null
        // until then.
        this.unbinder = ButterKnife.bind(this, view);
        this.host.setTitle(getString(R.string.title_my_ads));
        SwipeRefreshLayoutHelper.setColorScheme(this.mSwipeRefreshLayout);
        // Pull-to-refresh passes true to refreshRemoteAds, while refresh() passes false. The
        // presenter decides what that flag changes.
        this.mSwipeRefreshLayout.setOnRefreshListener(() -> presenter.refreshRemoteAds(true));
        this.mBtnPen.setOnClickListener(v -> presenter.onPenClicked());
        this.loginButton.setOnClickListener(v -> host.openLoginChooser());
        this.adapter = new MyAdsAdapter(getActivity());
        this.adapter.listener = this;
        this.mListView.setAdapter(this.adapter);
        this.mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.mListView.addOnScrollListener(new ScrollListener());
        this.mListView.addItemDecoration(
                new RecyclerViewItemDecorationVerticalPadding(0,
                        getResources().getDimensionPixelOffset(R.dimen.myads_list_padding_bottom)
                )
        );
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releasing the view cancels all presenter subscriptions: ad list, upsell options,
        // auto-push, delete and activate.
        presenter.onStop();
        // The presenter is stopped while the bound views still exist; unbind then sets them all to
        // null.
        this.unbinder.unbind();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paging state is reset for a new view, or restored from savedInstanceState. When logged
        // out, nothing is loaded: the login prompt is shown and pull-to-refresh is disabled.
        presenter.onViewCreated(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        presenter.onResume(getActivity());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before bindView and before onCreateView, whose listeners call into
        // presenter.
        DaggerMyAdsComponent.builder()
                .applicationComponent(ComponentInstance.getComponent())
                .build()
                .inject(this);
        presenter.bindView(this);
        setHasOptionsMenu(true);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter writes its state into the same bundle that later reaches onViewCreated as
        // savedInstanceState.
        presenter.onSaveInstanceState(outState);
    }

    @Override
    public final void onStop() {
        // Presenter work is stopped in onDestroyView rather than here, so nothing extra happens on
        // stop.
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        // The presenter is released before the fragment's own teardown.
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Reloads the list from the first page, as after an insert.
     */
    public final void refresh() {
        presenter.refreshRemoteAds(false);
    }

    // region MyAdsView
    @Override
    public final void showLogin(boolean showReloginInfos) {
        // The flag only controls whether the login layout is visible: true shows it, false hides
        // it.
        setLoginVisible(showReloginInfos);
    }

    @Override
    public final void updateAdList(List<AdResult> adList) {
        // Appends after any rows already in the list rather than replacing them. The presenter's
        // list is copied first.
        addAds(new ArrayList<>(adList));
    }

    @Override
    public final void clearAdList() {
        // Removes headers, ad rows and empty sections alike. The hasFooter flag is left as it is,
        // so a visible footer stays.
        adapter.items.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void showListProgressBar(boolean show) {
        // true adds the progress footer row after all items and false removes it (see
        // setSelectionMode).
        setSelectionMode(show);
    }

    @Override
    public final void addEmptyState(MyAdsAdapter.Type type) {
        // The empty-state row always goes at the end. For example, with 3 items it is inserted and
        // notified at position 3.
        adapter.insertEmptySection(adapter.items.size(), section(type));
        adapter.notifyItemInserted(adapter.items.size() - 1);
    }

    @Override
    public final void addHeader(String headerTitle, MyAdsAdapter.Type adapterType, int adCount) {
        // The header stores adCount; removeAd later lowers that count through
        // updateSectionHeaderCount.
        adapter.items.add(new MyAdsAdapter.SectionHeader(headerTitle, section(adapterType), adCount));
        adapter.notifyItemInserted(adapter.items.size() - 1);
    }

    private static int section(MyAdsAdapter.Type type) {
        // Any type other than ACTIVE, null included, maps to the inactive section.
        return type == MyAdsAdapter.Type.ACTIVE ? MyAdsAdapter.SECTION_ACTIVE : MyAdsAdapter.SECTION_INACTIVE;
    }

    @Override
    public final void showListView(boolean showListView) {
        // INVISIBLE hides the list but keeps its layout space, unlike GONE.
        this.mListView.setVisibility(showListView ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void showError(String errorMessage) {
        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void clearProgress() {
        adapter.clearProgress();
    }

    @Override
    public final void enablePrimaryButtonsInList(boolean enable) {
        // Changes one adapter-wide flag, so every row is redrawn.
        adapter.autoPushActive = enable;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final int getDisplayedAdsCount() {
        // Counts only AdItem rows and skips headers and empty sections. For example, header, 3
        // ads, header, empty section gives 3.
        int count = 0;
        for (Object item : adapter.items) {
            if (item instanceof MyAdsAdapter.AdItem) {
                count++;
            }
        }
        return count;
    }

    @Override
    public final void showNoItems() {
        // The subtitle is left as it is; only the list and the caption change.
        hideList();
        showEmptyState();
    }

    @Override
    public final void showLoadingAdsFinished(int adCount) {
        showList(adCount);
    }

    @Override
    public final void showAdCount(int adCount) {
        updateSubtitle(adCount);
    }

    @Override
    public final void openUpsellOptions(AdResult adResult, List<UpsellModel> upsells) {
        // The upsell list is copied into an ArrayList because putParcelableArrayListExtra requires
        // that type.
        Intent intent = new Intent(getActivity(), AdvertiseUpsellActivity.class);
        intent.putParcelableArrayListExtra("AdvertiseUpsellActivity.upsells", new ArrayList<>(upsells));
        intent.putExtra("AdvertiseUpsellActivity.sourceName", "My Ads");
        intent.putExtra("AdvertiseUpsellActivityadNumber", adResult.getAdNumber());
        intent.putExtra("AdvertiseUpsellActivity.adPassword", adResult.getAdPassword());
        // The result comes back to onActivityResult with request code 0.
        startActivityForResult(intent, 0);
    }

    @Override
    public final void openAdvertise(String adNumber) {
        // Without the editAd and adNumber extras the editor starts a new ad.
        Intent intent = new Intent(getActivity(), AdvertiseActivity.class);
        // Without an ad number the editor starts a new ad; with one it edits that ad.
        if (adNumber != null) {
            intent.putExtra("AdvertiseActivity.editAd", true);
            intent.putExtra("AdvertiseActivity.adNumber", adNumber);
        }
        startActivity(intent);
    }

    @Override
    public final void openRenew(String adNumber, String adPassword, long adCreatedDate, String placeId) {
        // adCreatedDate is passed under the key "RenewActivity.timestamp".
        Intent intent = new Intent(getActivity(), RenewActivity.class);
        intent.putExtra("RenewActivity.adNumber", adNumber);
        intent.putExtra("RenewActivity.adPassword", adPassword);
        intent.putExtra("RenewActivity.timestamp", adCreatedDate);
        intent.putExtra("RenewActivity.placeId", placeId);
        // The result comes back to onActivityResult with request code 100.
        startActivityForResult(intent, 100);
    }

    @Override
    public final void showAdDetail(AdResult adResult) {
        Intent intent = new Intent(getActivity(), AdDetailActivity.class);
        intent.putExtra("AdDetailActivity.adnumber", adResult.getAdNumber());
        intent.putExtra("AdDetailActivity.isComingFromMyAds", true);
        startActivity(intent);
    }

    @Override
    public final void removeAd(AdResult adResult) {
        // indexOfAd returns -1 for an ad that isn't listed. In that case nothing is removed and no
        // header count changes.
        int index = adapter.indexOfAd(adResult);
        if (index != -1) {
            adapter.items.remove(index);
            // Lowers by one the header count of the section given by the ad's isActive flag.
            adapter.updateSectionHeaderCount(-1, adResult.isActive() ? MyAdsAdapter.SECTION_ACTIVE : MyAdsAdapter.SECTION_INACTIVE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void showProgress(AdResult adResult) {
        setAdChecked(adResult);
    }

    @Override
    public final void deactivateAd(AdResult adResult) {
        // The adapter moves the row into the inactive section and updates positions.
        adapter.moveAd(adResult, MyAdsAdapter.SECTION_INACTIVE);
    }

    @Override
    public final void activateAd(AdResult adResult) {
        adapter.moveAd(adResult, MyAdsAdapter.SECTION_ACTIVE);
    }

    /**
     * Copies the new auto-push state onto the ad with this number and redraws the list.
     */
    @Override
    public final void updateAd(String adNumber, AutoPushActionResultModel result) {
        // Every AdItem with a matching number is updated, not just the first one. adNumber must be
        // non-null because equals is called on it.
        for (Object item : adapter.items) {
            if (item instanceof MyAdsAdapter.AdItem && adNumber.equals(((MyAdsAdapter.AdItem) item).ad.getAdNumber())) {
                MyAdsAdapter.AdItem adItem = (MyAdsAdapter.AdItem) item;
                adItem.ad.setAutoPushActive(result.isAutoPushActive());
                adItem.ad.setAutoPushFrequency(result.getAutoPushFrequency());
                adItem.ad.setAutoPushHeader(result.getAutoPushHeader());
                adItem.ad.setAutoPushHeaderColour(result.getAutoPushHeaderColour());
                adItem.ad.setAutoPushDescription(result.getAutoPushDescription());
                adItem.frequency = null;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void showRenewSuccess() {
        Toast.makeText(getContext(), R.string.renew_success_message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void showAdInReviewDialog() {
        new SimpleDialog.Builder(getString(R.string.in_check), getString(R.string.dialog_insert_ad_success_bullet_online))
                .build()
                .show(getChildFragmentManager(), SimpleDialog.TAG);
    }

    @Override
    public final void showDeleteAdDialog() {
        // Confirming posts DeleteAdConfirmedEvent on the default EventBus instead of calling the
        // presenter. Cancel only closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_myad_delete_title)
                .setMessage(R.string.dialog_myad_delete_msg)
                .setPositiveButton(R.string.common_button_delete, (dialog, which) -> EventBus.getDefault().post(new DeleteAdConfirmedEvent()))
                .setNegativeButton(R.string.common_button_cancel, null)
                .show();
    }

    @Override
    public final void showMessageAutopushSuccess() {
        Toast.makeText(getContext(), R.string.autopush_success_message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void showUpsellSuccessDialog(UpsellModel upsell) {
        // The title is built from fixed strings only: the extra-headline text in upper case, a
        // space, then the upsell-active text.
        String message =
                getString(R.string.upsell_option_extra_headline)
                        .toUpperCase() + " " + getString(R.string.dialog_upsell_active);

        new SimpleDialog.Builder(message, getString(R.string.dialog_upsell_active_message))
                .setTitleColor(R.color.turquoise)
                .build()
                .show(getChildFragmentManager(), SimpleDialog.TAG);
    }

    @Override
    public final void showPullDownRefreshIndicator(boolean visible) {
        setRefreshing(visible);
    }

    @Override
    public final void setListViewEnabled(boolean isEnabled) {
        // false shows the click-blocking overlay and disables the pen button; true reverses both.
        setActionsEnabled(isEnabled);
    }

    @Override
    public final void setPullDownRefreshEnabled(boolean isEnabled) {
        setRefreshEnabled(isEnabled);
    }

    @Override
    public final void setAutoPushFrequencies(List<AutopushFrequencyModel> frequencies) {
        // Each call builds a new adapter from the given frequencies, replacing any earlier one.
        frequencyAdapter = new AutoPushFrequencyAdapter(getContext(), frequencies);
    }

    @Override
    public final AutoPushFrequencyAdapter getFrequencyAdapter() {
        return frequencyAdapter;
    }
    // endregion

    public final void hideList() {
        this.mListView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void showLoadingAds() {
        // Hides the list and clears the toolbar subtitle while the loading caption shows.
        this.mListView.setVisibility(View.INVISIBLE);
        this.statusCaption.setVisibility(View.VISIBLE);
        this.statusCaption.setText(R.string.list_my_ads_loading);
        this.host.setSubtitle(null);
    }

    public final void showList(int itemCount) {
        this.mListView.setVisibility(View.VISIBLE);
        // Also stops any pull-to-refresh indicator before the count is written into the subtitle.
        this.mSwipeRefreshLayout.setRefreshing(false);
        this.statusCaption.setVisibility(View.GONE);
        updateSubtitle(itemCount);
    }

    public final void showEmptyState() {
        this.statusCaption.setVisibility(View.VISIBLE);
        this.statusCaption.setText(R.string.list_empty_my_ads);
    }

    /**
     * The footer sits at position items.size(), after every item. A notify runs only when the flag
     * actually changes, so repeating the same value does nothing. For example, with 10 items,
     * enabling inserts the footer at 10 and disabling removes it at 10.
     */
    public final void setSelectionMode(boolean enable) {
        MyAdsAdapter adapter = this.adapter;
        if (adapter.hasFooter != enable) {
            adapter.hasFooter = enable;
            int lastItemPosition = adapter.items.size();
            if (enable) {
                adapter.notifyItemInserted(lastItemPosition);
            } else {
                adapter.notifyItemRemoved(lastItemPosition);
            }
        }
    }

    /**
     * Finds the first AdItem whose ad equals checkedAd under AdResult.equals and turns on its
     * progress indicator. If nothing matches, nothing changes.
     */
    public final void setAdChecked(AdResult checkedAd) {
        MyAdsAdapter adapter = this.adapter;
        int i;
        MyAdsAdapter.AdItem adItem = null;
        for (i = 0; i < adapter.items.size(); i++) {
            MyAdsAdapter.AdItem adItem2;
            if ((adapter.items.get(i) instanceof MyAdsAdapter.AdItem)) {
                adItem2 = (MyAdsAdapter.AdItem) adapter.items.get(i);
                if (adItem2.ad.equals(checkedAd)) {
                    adItem = adItem2;
                    break;
                }
            }
        }
        if (adItem != null) {
            adItem.progressVisible = true;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The raw list is cast element by element, so a non-AdResult element throws
     * ClassCastException. For example, 4 items plus 3 results adds rows 4 to 6 and notifies the
     * range (4, 3). An empty list sends no notify.
     */
    public final void addAds(ArrayList adResults) {
        MyAdsAdapter adapter = this.adapter;
        if (adResults.size() != 0) {
            int startIndex = adapter.items.size();
            for (int i = 0; i < adResults.size(); i++) {
                adapter.items.add(new MyAdsAdapter.AdItem((AdResult) adResults.get(i)));
            }
            adapter.notifyItemRangeInserted(startIndex, adResults.size());
        }
    }

    public final void setActionsEnabled(boolean actionsEnabled) {
        // The overlay is shown only while actions are disabled.
        this.flDisableClicksOverlay.setVisibility(actionsEnabled ? View.GONE : View.VISIBLE);
        this.mBtnPen.setEnabled(actionsEnabled);
    }

    public final void setRefreshEnabled(boolean hasItems) {
        // Despite the parameter name, this only turns the swipe gesture on or off.
        this.mSwipeRefreshLayout.setEnabled(hasItems);
    }

    public final void setRefreshing(boolean isRefreshing) {
        this.mSwipeRefreshLayout.setRefreshing(isRefreshing);
    }

    public final void setLoginVisible(boolean visible) {
        this.loginLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void updateSubtitle(int itemCount) {
        // The plural form is chosen by itemCount, so 1 and 5 can use different wording, with the
        // number filled in.
        this.host.setSubtitle(getResources().getQuantityString(R.plurals.myads_subtitle_format, itemCount, Integer.valueOf(itemCount)));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 comes from openUpsellOptions, and every result code is handled.
        if (requestCode == 0) {
            showUpsellResult(resultCode, data);
        } else if (requestCode == 100 && resultCode == -1) {
            // An upsell bought during renewal is handled like a direct upsell result with
            // RESULT_OK.
            if (data.getBooleanExtra(UpsellResults.EXTRA_IS_UPSOLD, false)) {
                showUpsellResult(resultCode, data);
            } else {
                // The renewal is confirmed and the list is reloaded.
                presenter.onRenewResult();
            }
        }
    }

    /**
     * -1 (RESULT_OK) shows the upsell-active dialog and reloads the list. 10 or 11 show a generic
     * error dialog. Any other code only reloads the list.
     */
    public final void showUpsellResult(int resultCode, Intent data) {
        // These two codes return early, so the presenter is not told.
        if (resultCode == 10 || resultCode == 11) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.login_base_dialog_title_error)
                    .setMessage(R.string.common_error_trylater_message)
                    .setPositiveButton(R.string.common_button_ok, null)
                    .show();
            return;
        }
        // data can be null, for example when the upsell screen was closed without a result, and
        // upsell is then passed as null.
        UpsellModel upsell = data == null ? null : data.getParcelableExtra(UpsellResults.EXTRA_UPSELL);
        presenter.onUpsellResult(resultCode == -1, upsell);
    }

    /**
     * Posted when the user confirms the delete dialog; MyAdsPresenter then deletes the ad it
     * remembered from the DeleteEvent.
     */
    public static final class DeleteAdConfirmedEvent {
    }

    public static final class Marker {
    }

    public final class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            MyAdsFragment fragment = MyAdsFragment.this;
            // For example, with 20 adapter items, a last visible position of 16 gives 4, which is
            // below 5, so more are requested; position 15 gives 5 and is not.
            int visibleThreshold = 5;
            int lastVisibleItem = ((LinearLayoutManager) fragment.mListView.getLayoutManager()).findLastVisibleItemPosition();
            // Load the next page once the end of the list comes close
            if (fragment.adapter.getItemCount() - lastVisibleItem < visibleThreshold) {
                MyAdsPresenter presenter = fragment.presenter;
                // This check runs on every scroll event near the end, so canLoadMore alone decides
                // whether another page request goes out.
                if (presenter.canLoadMore()) {
                    presenter.loadMoreAds();
                }
            }
        }
    }

    /**
     * The attaching activity must implement this interface; onAttach casts the context to it.
     */
    public interface MyAdsListener {
        void openLoginChooser();

        void setTitle(String title);

        void setSubtitle(String subtitle);
    }
}
