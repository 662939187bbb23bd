/*
 * Shows one ad in detail: a swipeable image gallery, an offer table, structured attribute rows,
 * the location, seller info and contact buttons. The arguments carry an ad number or a parcelled
 * ad. onResume either binds a complete parcelled ad at once or starts an Rx load, whose result or
 * error comes back on the main thread through onAdLoaded or onAdLoadFailed. bindAd stores the ad
 * and starts tracking, and populateAdDetails then fills every view from that stored ad, so it must
 * run after ad is set. Favourite, contact and report actions go through use cases, an injected
 * presenter and the login screen; pending flags hold a deferred action until a login event arrives
 * on the event bus. Visibility callbacks from a host pager replay parked errors and reset the
 * scroll position.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.fragment;

import de.greenrobot.event.EventBus;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.button.MaterialButton;
import com.squareup.okhttp.OkHttpClient;
import com.thehayro.infiniteviewpager.view.InfiniteViewPager;

import de.teldetec.flavor.addetail.presentation.view.presenter.AdDetailPresenter;
import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.addetail.domain.usecase.LoadAdDetailUseCase;
import de.teldetec.kleinanzeigen.addetail.domain.usecase.ObserveAdUseCase;
import de.teldetec.kleinanzeigen.addetail.domain.usecase.UnObserveAdUseCase;
import de.teldetec.kleinanzeigen.addetail.presentation.view.AdDetailView;
import de.teldetec.kleinanzeigen.addetail.presentation.view.ViewPagerFragment;
import de.teldetec.kleinanzeigen.addetail.presentation.view.activity.ImmoscoutWebViewActivity;
import de.teldetec.kleinanzeigen.addetail.presentation.view.activity.MoreAdsFromCustomerActivity;
import de.teldetec.kleinanzeigen.addetail.presentation.view.behavior.AdDetailBehavior;
import de.teldetec.kleinanzeigen.addetail.presentation.view.menusheet.PopupMessageDialog;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.persistence.SyncManager;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.ExtendedApiException;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdContact;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdImage;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.ObserveAdResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.StructData;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.addetail.AdDetailResponse;
import de.teldetec.kleinanzeigen.data.webservice.task.GetClickCounterAsyncTask;
import de.teldetec.kleinanzeigen.enums.LoginOverlaySource;
import de.teldetec.kleinanzeigen.event.BookmarkStateEvent;
import de.teldetec.kleinanzeigen.event.UserStateNotStickyEvent;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.ui.activity.AdLocationActivity;
import de.teldetec.kleinanzeigen.ui.activity.ReportActivity;
import de.teldetec.kleinanzeigen.ui.adapter.AdDetailsImagesAdapter;
import de.teldetec.kleinanzeigen.ui.dialog.ErrorDialog;
import de.teldetec.kleinanzeigen.ui.view.LineIndicator;
import de.teldetec.kleinanzeigen.util.Formatter;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;
import de.teldetec.kleinanzeigen.util.ui.ViewHelper;
import de.teldetec.kleinanzeigen.util.ui.WindowState;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import ui.fade.AlphaController;

/**
 * Abstract ad page. Subclasses implement onAdBound, which bindAd calls after the ad is stored and
 * before click counting starts. The class is also the presenter's AdDetailView, listens to gallery
 * page changes, and receives the status bar height when the host does not know it at view
 * creation.
 */
public abstract class AbstractAdDetailFragment extends Fragment implements
        AdDetailView,
        InfiniteViewPager.OnInfinitePageChangeListener,
        ViewPagerFragment,
        WindowState.IReadStatusBarHeight {


    /**
     * Argument key for the ad number to load; onResume reads it only when no ARGS_AD parcel is
     * given.
     */
    public static final String ARGS_ADNUMBER = "AbstractAdDetailFragment.adnumber";

    /**
     * Argument key read in onCreate and again in loadAd. When true, the ad is read with readAd
     * instead of being fetched with a location, call and message are never offered, and the vendor
     * row uses the signed-in account's customer number.
     */
    public static final String ARGS_IS_COMING_FROM_MY_ADS = "AbstractAdDetailFragment.isComingFromMyAds";

    /**
     * Argument key read by isViewPagerItem; a page inside a pager does not press back when an
     * error dialog is closed.
     */
    public static final String ARGS_VIEW_PAGER_ITEM = "AbstractAdDetailFragment.isViewPagerItem";

    /**
     * When true, the more-from-vendor row never shows, and a complete parcelled ad is shown
     * without a further load.
     */
    public static final String ARGS_IS_COMING_FROM_CUSTOMER_ADS = "AbstractAdDetailFragment" +
                                                                  ".isComingFromCustomerAds";

    /**
     * Argument key for a parcelled AdResult; it wins over ARGS_ADNUMBER when both are present.
     */
    public static final String ARGS_AD = "AbstractAdDetailFragment.ad";

    /**
     * Maps structured attribute keys to their row labels. populateAdDetails shows only attributes
     * whose key appears here, so the vpwrt key is read only as the unit suffix of the vpwr row and
     * never gets a row of its own. The map is static and shared by all instances.
     */
    public static final HashMap<String, Integer> structLabelIds = new HashMap<>();
    static {
        structLabelIds.put("model", de.teldetec.kleinanzeigen.R.string.addetail_struct_model);
        structLabelIds.put("vpwr", de.teldetec.kleinanzeigen.R.string.addetail_struct_power);
        structLabelIds.put("vtyp", de.teldetec.kleinanzeigen.R.string.addetail_struct_type);
        structLabelIds.put("vkm", de.teldetec.kleinanzeigen.R.string.addetail_struct_mileage);
        structLabelIds.put("color", de.teldetec.kleinanzeigen.R.string.addetail_struct_color);
        structLabelIds.put("vtra", de.teldetec.kleinanzeigen.R.string.addetail_struct_gearbox);
        structLabelIds.put("vfuel", de.teldetec.kleinanzeigen.R.string.addetail_struct_fuel);
        structLabelIds.put("vrdate", de.teldetec.kleinanzeigen.R.string.addetail_struct_year);
        structLabelIds.put("vprp", de.teldetec.kleinanzeigen.R.string.addetail_struct_info);
    }

    // Content
    @BindView(de.teldetec.kleinanzeigen.R.id.scroll_view)
    protected NestedScrollView scrollView;
    /**
     * Passed to WindowState.setStatusBarHeight when the host has no status bar height yet at view
     * creation.
     */
    @BindView(de.teldetec.kleinanzeigen.R.id.container_main)
    protected ConstraintLayout contentLayout;
    /**
     * Shown while the ad, a favourite change or the first gallery image is loading.
     */
    @BindView(de.teldetec.kleinanzeigen.R.id.loading_indicator)
    View loadingIndicator;

    // detail page behavior
    @BindView(de.teldetec.kleinanzeigen.R.id.layout_bottom_sheet)
    ConstraintLayout layoutBehavior;

    /**
     * Its height is set to the status bar height, either in onCreateView or later in
     * onStatusBarHeight.
     */
    @BindView(de.teldetec.kleinanzeigen.R.id.status_bar_background)
    View statusBarBackground;

    // header
    @BindView(de.teldetec.kleinanzeigen.R.id.button_back)
    ImageButton buttonBackToolbar;
    @BindView(de.teldetec.kleinanzeigen.R.id.button_share)
    ImageButton buttonShareToolbar;
    @BindView(de.teldetec.kleinanzeigen.R.id.button_report)
    MaterialButton buttonReport;

    // gallery page
    @BindView(de.teldetec.kleinanzeigen.R.id.image_placeholder)
    ImageView imagePlaceholder;
    /**
     * Made visible only once the first gallery image is ready.
     */
    @BindView(de.teldetec.kleinanzeigen.R.id.image_scrim_group)
    Group imageScrimGroup;
    @BindView(de.teldetec.kleinanzeigen.R.id.view_pager)
    InfiniteViewPager imagesPager;
    @BindView(de.teldetec.kleinanzeigen.R.id.line_indicator)
    LineIndicator imageIndicator;
    @BindView(de.teldetec.kleinanzeigen.R.id.group_picures_info)
    Group groupPicturesInfo;
    @BindView(de.teldetec.kleinanzeigen.R.id.caption_price)
    TextView priceCaption;
    @BindView(de.teldetec.kleinanzeigen.R.id.caption_pictures_count)
    TextView picturesCountCaption;
    /**
     * Disabled while a favourite change runs; the observe result or the failure handlers enable it
     * again.
     */
    @BindView(de.teldetec.kleinanzeigen.R.id.button_favorite)
    View buttonFavorite;

    // offer info page
    @BindView(de.teldetec.kleinanzeigen.R.id.text_title)
    TextView titleText;
    @BindView(de.teldetec.kleinanzeigen.R.id.caption_description)
    TextView descriptionText;
    /**
     * This group and the picture, map and social groups stay INVISIBLE from onCreateView until
     * populateAdDetails shows them.
     */
    @BindView(de.teldetec.kleinanzeigen.R.id.layout_offer_table)
    Group groupOfferTable;
    @BindView(de.teldetec.kleinanzeigen.R.id.offer_number_content)
    TextView offerNumberContent;
    @BindView(de.teldetec.kleinanzeigen.R.id.offer_number_row)
    View offerNumberRow;
    @BindView(de.teldetec.kleinanzeigen.R.id.offer_date_content)
    TextView offerDateContent;
    @BindView(de.teldetec.kleinanzeigen.R.id.offer_date_row)
    View offerDateRow;
    @BindView(de.teldetec.kleinanzeigen.R.id.offer_price_content)
    TextView offerPriceContent;
    @BindView(de.teldetec.kleinanzeigen.R.id.offer_price_row)
    View offerPriceRow;
    @BindView(de.teldetec.kleinanzeigen.R.id.offer_delivery_content)
    TextView offerDeliveryContent;
    @BindView(de.teldetec.kleinanzeigen.R.id.offer_delivery_row)
    View offerDeliveryRow;
    @BindView(de.teldetec.kleinanzeigen.R.id.offer_clicks_content)
    TextView offerClicksContent;
    @BindView(de.teldetec.kleinanzeigen.R.id.offer_clicks_row)
    View offerClicksRow;
    @BindView(de.teldetec.kleinanzeigen.R.id.offer_customer_type_content)
    TextView offerCustomerTypeContent;
    @BindView(de.teldetec.kleinanzeigen.R.id.offer_customer_type_row)
    View offerCustomerRow;
    @BindView(de.teldetec.kleinanzeigen.R.id.offer_category_content)
    TextView offerCategoryContent;
    @BindView(de.teldetec.kleinanzeigen.R.id.offer_category_row)
    View offerCategoryRow;

    // location page
    @BindView(de.teldetec.kleinanzeigen.R.id.layout_location_table)
    Group groupMap;
    @BindView(de.teldetec.kleinanzeigen.R.id.offer_location_content)
    TextView offerLocationContent;
    @BindView(de.teldetec.kleinanzeigen.R.id.offer_distance_content)
    TextView offerDistanceContent;
    /**
     * Its click listener is set in populateAdDetails, not in onCreateView.
     */
    @BindView(de.teldetec.kleinanzeigen.R.id.button_open_map)
    View buttonOpenMap;

    // social page
    @BindView(de.teldetec.kleinanzeigen.R.id.layout_social)
    Group groupSocial;
    @BindView(de.teldetec.kleinanzeigen.R.id.icon_favorite)
    ImageView iconFavorite;
    @BindView(de.teldetec.kleinanzeigen.R.id.space_panel_contact_bottom)
    View spacePanelContactBottom;
    @BindView(de.teldetec.kleinanzeigen.R.id.layout_panel_contact_bottom)
    View layoutPanelContactBottom;
    @BindView(de.teldetec.kleinanzeigen.R.id.button_call_bottom)
    View buttonCallBottom;
    @BindView(de.teldetec.kleinanzeigen.R.id.button_caption_call_bottom)
    TextView buttonCaptionCallBottom;
    @BindView(de.teldetec.kleinanzeigen.R.id.button_message_bottom)
    View buttonMessageBottom;
    @BindView(de.teldetec.kleinanzeigen.R.id.button_caption_message_bottom)
    TextView buttonCaptionMessageBottom;
    /**
     * Its click listener is set in setOpenUrlButton, each time the contact options are updated.
     */
    @BindView(de.teldetec.kleinanzeigen.R.id.button_open_url_bottom)
    View buttonOpenUrlBottom;
    @BindView(de.teldetec.kleinanzeigen.R.id.icon_open_url_bottom)
    ImageView iconOpenUrlBottom;
    @BindView(de.teldetec.kleinanzeigen.R.id.button_caption_open_url_bottom)
    View buttonCaptionOpenUrlBottom;

    // Ad Details
    @BindView(de.teldetec.kleinanzeigen.R.id.container_details_table)
    ViewGroup containerDetailsTable;
    /**
     * Hidden when no attribute row was added.
     */
    @BindView(de.teldetec.kleinanzeigen.R.id.layout_details_table)
    Group groupDetailsTable;

    // seller info
    @BindView(de.teldetec.kleinanzeigen.R.id.layout_provider_table)
    Group groupProviderTable;
    @BindView(de.teldetec.kleinanzeigen.R.id.button_more_from_vendor)
    View buttonMoreFromVendor;
    @BindView(de.teldetec.kleinanzeigen.R.id.group_verified_phone)
    Group groupVerifiedPhone;
    @BindView(de.teldetec.kleinanzeigen.R.id.group_verified_email)
    Group groupVerifiedEmail;
    @BindView(de.teldetec.kleinanzeigen.R.id.text_registered_date)
    TextView textRegisteredDate;
    @BindView(de.teldetec.kleinanzeigen.R.id.registered_date_row)
    View registeredDateRow;
    /**
     * Shown by setMoreFromVendorVisible; it takes the same background as the customer type row.
     */
    @BindView(de.teldetec.kleinanzeigen.R.id.offer_more_from_vendor_row)
    View offerMoreFromVendorRow;


    /**
     * Created in populateAdDetails only when the ad has images; onDestroyView releases it and sets
     * it back to null.
     */
    public AdDetailsImagesAdapter imagesAdapter;
    /**
     * The attached context, cast in onAttach; onCreateView asks it for the status bar height.
     */
    public WindowState.IStatusBarHeightSource hostListener;

    /**
     * The ad shown; null until bindAd or onAdLoaded sets it. getAdCategory, shareAd and openMap
     * check for null. The field outlives a view recreation.
     */
    public AdResult ad;
    /**
     * True once a result, an error or a complete parcelled ad has been handled; onResume only
     * starts loading while it is false.
     */
    public boolean adLoaded;
    /**
     * Set in onResume to whether an ad was already bound. onAdLoaded then only refreshes the
     * vendor row instead of binding the ad again.
     */
    public boolean adAvailable;

    /**
     * Taken from the arguments in onResume. It filters bookmark events and serves as the id of the
     * message sheet.
     */
    public String adNumber;

    /**
     * Read in onViewCreated and painted on alternate rows of the offer and attribute tables.
     */
    public int tableBackgroundColor;

    /**
     * The click counter task started in bindAd; onDestroy cancels it with interruption allowed.
     */
    public GetClickCounterAsyncTask trackingTask;

    // state
    public boolean isFavorite = false;
    /**
     * Mirrors the last setContactButtonsEnabled call; openMap ignores clicks while it is false.
     */
    public boolean contactButtonsEnabled = true;

    /**
     * A load error that arrived while the page was not visible; onFragmentVisible shows it once
     * and clears it.
     */
    public String pendingErrorMessage;

    /**
     * Set when openMessageSheet could not show the sheet; the next visible onResume shows it.
     * onCreate clears it.
     */
    public boolean pendingPopup;

    /**
     * The four pending fields hold showPopupMessage's arguments in order (id, title, nickname,
     * message), so pendingPopupTitle holds the ad number and pendingPopupText the headline.
     */
    public String pendingPopupTitle;
    public String pendingPopupText;

    public String pendingPopupPositive;

    public String pendingPopupNegative;

    /**
     * Set by setFavorite before a bookmark is added; observeAd and showObserveFailure show a toast
     * only while it is true.
     */
    public boolean showFavoriteFeedback = false;
    /**
     * Each of these flags marks an action that waits for login. The matching login event runs and
     * clears it, and a logout clears all three.
     */
    public boolean pendingFavorite = false;
    public boolean pendingReport = false;
    public boolean pendingContact = false;

    /**
     * Both are read once in onCreate from the arguments, with false when they are missing.
     */
    public boolean comingFromMyAds;
    public boolean comingFromCustomerAds;

    /**
     * The message of the last send click in the message sheet, read by the presenter through
     * getMessageText.
     */
    public String messageText;

    /**
     * Unsubscribed in onStop. A load cut short this way leaves adLoaded false, so the next
     * onResume starts loading again.
     */
    public Subscription loadSubscription;

    /**
     * Holds the latest observe or unobserve call; onStop unsubscribes it.
     */
    public Subscription favoriteSubscription;

    /**
     * Returned by ButterKnife in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;

    /**
     * The injected fields are filled by the component in onCreate, before the presenter is bound.
     */
    @Inject
    OkHttpClient okHttpClient;

    @Inject
    SyncManager mSyncMgr;

    @Inject
    ObserveAdUseCase observeAdUseCase;

    @Inject
    UnObserveAdUseCase unObserveAdUseCase;

    @Inject
    LoadAdDetailUseCase loadAdDetailsUseCase;

    @Inject
    Formatter formatter;

    @Inject
    public Analytics analytics;

    @Inject
    public PreferenceHelper prefHelper;

    @Inject
    AdDetailPresenter presenter;

    /**
     * The default bus, taken in onViewCreated. The fragment registers there as a sticky subscriber
     * and unregisters in onDestroyView.
     */
    public EventBus mEventBus;

    /**
     * Handles a failed load. adLoaded is set first, so onResume does not start another load. A
     * non-empty server message replaces the default text. The error is shown at once only on the
     * page the user sees; otherwise it is parked in pendingErrorMessage and shown by
     * onFragmentVisible. 409/410 mean the ad is gone, so its cached non-favourite copy is removed.
     */
    public static void onAdLoadFailed(final AbstractAdDetailFragment fragment, final Throwable e) {
        fragment.adLoaded = true;
        String errorMessage = fragment.getString(de.teldetec.kleinanzeigen.R.string.common_error_trylater_message) + "\n"
                + fragment.getString(de.teldetec.kleinanzeigen.R.string.ad_maybe_deleted);
        // ExtendedApiException is checked first, and its user message always replaces the text,
        // with the cannot-be-loaded string passed as its fallback. A plain ApiException replaces
        // the text only when its message is non-empty.
        if (e instanceof ExtendedApiException) {
            long code = ((ExtendedApiException) e).getResponse().getResultCode();
            errorMessage = ((ExtendedApiException) e).getUserMessage(fragment.getString(de.teldetec.kleinanzeigen.R.string.ad_cannot_be_loaded));
            // 409/410: remove the cached, non-favourite entry of this ad
            if (409L == code || 410L == code) {
                fragment.mSyncMgr.deleteUserAd(fragment.adNumber);
            }
        } else if (e instanceof ApiException && !TextUtils.isEmpty(((ApiException) e).getUserMessage())) {
            errorMessage = ((ApiException) e).getUserMessage();
        }
        if (fragment.getUserVisibleHint()) {
            fragment.showErrorDialog(errorMessage);
        } else {
            fragment.pendingErrorMessage = errorMessage;
        }
        // The spinner is hidden whichever way the error was shown.
        fragment.setLoadingVisibility(View.GONE);
    }

    /**
     * An ad that was already shown complete from the arguments only refreshes the vendor row;
     * otherwise the loaded ad is bound and every section filled.
     */
    public static void onAdLoaded(final AbstractAdDetailFragment fragment, final AdDetailResponse response) {
        fragment.adLoaded = true;
        // Example: a parcelled ad with text and images was bound in onResume and offered no
        // contact button. This load then ran only to learn getShowOtherCustomerAds for the vendor
        // row.
        if (fragment.adAvailable) {
            fragment.ad = response.getAdResult();
            fragment.setMoreFromVendorVisible(fragment.isMoreFromVendorVisible(fragment.ad));
        } else {
            fragment.bindAd(response.getAdResult());
            fragment.populateAdDetails();
        }
    }

    /**
     * The vendor row and the contact buttons exclude each other. The row shows only when neither
     * call nor message is possible and the page was not opened from an advertiser list, and then
     * only for own ads or ads that allow listing the advertiser's other ads. Example: for an own
     * ad canCall and canMessage are false, so the row shows.
     */
    public final boolean isMoreFromVendorVisible(AdResult ad) {
        return !(comingFromCustomerAds || canMessage(ad) || canCall(ad))
                && (comingFromMyAds || ad.getShowOtherCustomerAds());
    }

    /**
     * Own ads never show a call button; for other ads a non-empty contact phone is enough.
     */
    public final boolean canCall(AdResult ad) {
        return !comingFromMyAds && !TextUtils.isEmpty(ad.getPhoneFromContact());
    }

    /**
     * Own ads never allow messages, and neither do ads marked no-contact or mobile-contact-only.
     */
    public final boolean canMessage(AdResult ad) {
        return !comingFromMyAds && !ad.isNoContact() && !ad.isMobileContactOnly();
    }

    /**
     * The host must implement WindowState.IStatusBarHeightSource; any other context fails the cast
     * here.
     */
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        hostListener = (WindowState.IStatusBarHeightSource) context;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must happen before the presenter is used on the next lines.
        ComponentInstance.getComponent().inject(this);
        pendingPopup = false;
        // The presenter calls back into the fragment through its view. onDestroy unbinds it
        // again.
        presenter.bindView(this);
        presenter.onCreate(false);
        Bundle args = getArguments();
        comingFromMyAds = args != null && args.getBoolean(ARGS_IS_COMING_FROM_MY_ADS, false);
        comingFromCustomerAds = args != null && args.getBoolean(ARGS_IS_COMING_FROM_CUSTOMER_ADS, false);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(de.teldetec.kleinanzeigen.R.layout.fragment_addetail,
                container,
                false);
        // Binds every @BindView field; all the listeners below need these views.
        unbinder = ButterKnife.bind(this, view);

        // The listeners for the map and the partner web page button are set later, once an ad is
        // known.
        buttonFavorite.setOnClickListener(v -> toggleFavorite());

        buttonCallBottom.setOnClickListener(v -> callAdvertiser());
        buttonMessageBottom.setOnClickListener(v -> openMessageSheet());
        buttonMoreFromVendor.setOnClickListener(v -> openMoreFromVendor());

        buttonBackToolbar.setOnClickListener(v -> getActivity().onBackPressed());
        buttonShareToolbar.setOnClickListener(v -> shareAd());
        buttonReport.setOnClickListener(v -> reportAd());

        // A height of 0 means the host does not know the status bar height yet, so the helper is
        // attached and sizing waits for onStatusBarHeight. Otherwise the known height is
        // applied at once.
        if (hostListener.getStatusBarHeight() == 0) {
            WindowState.setStatusBarHeight(contentLayout, this);
        } else {
            int statusBarHeight = hostListener.getStatusBarHeight();
            ConstraintLayout.LayoutParams lp =
                    (ConstraintLayout.LayoutParams) statusBarBackground.getLayoutParams();
            lp.height = statusBarHeight;
            statusBarBackground.setLayoutParams(lp);
        }

        // Inhalte bis zum Laden der Anzeige ausblenden
        groupPicturesInfo.setVisibility(View.INVISIBLE);
        groupOfferTable.setVisibility(View.INVISIBLE);
        groupMap.setVisibility(View.INVISIBLE);
        groupSocial.setVisibility(View.INVISIBLE);

        return view;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mEventBus = EventBus.getDefault();
        adLoaded = false;
        tableBackgroundColor = getResources().getColor(de.teldetec.kleinanzeigen.R.color.addetaild_table_background);
        // Sticky registration delivers the last posted sticky event of each handled type at once.
        // The onEventMainThread handlers below run on the main thread.
        mEventBus.registerSticky(this);
    }

    // Abstract Methods
    public abstract void onAdBound(AdResult ad);

    /**
     * Runs after onDestroyView. The presenter is told of the destroy before it drops its view. The
     * click counter task is cancelled so it does not deliver a result to this fragment later.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // setLoadingVisibility checks for this null; loadAd and observeAd use the field directly.
        loadingIndicator = null;
        presenter.onDestroy();
        presenter.unbindView();
        if (trackingTask != null) {
            trackingTask.cancel(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        /*
         *  Make sure to release memory and images resources.
         */
        AdDetailsImagesAdapter adapter = imagesAdapter;
        if (adapter != null) {
            // Every page's Glide request is cleared, then the pages and URL list are dropped, so
            // the adapter keeps no reference to this fragment's views.
            adapter.cancelImageRequests();
            adapter.onDestroy();
            imagesAdapter = null;
        }
        // The bus subscriber is removed before unbinding, so late
        // events never touch unbound views.
        mEventBus.unregister(this);

        // Unbinding resets the @BindView fields to null. Callbacks that run after this see null
        // views, which is why setFavoriteIcon, the image listener and observeAd's error path check
        // for null.
        unbinder.unbind();
    }

    /**
     * Bookmark changes from any page arrive here, including this page's own observeAd result;
     * events for other ad numbers are ignored.
     */
    public void onEventMainThread(BookmarkStateEvent event) {
        if (!event.getAd().getAdNumber().equals(adNumber)) {
            return;
        }
        isFavorite = event.isBookmarked();
        setFavoriteIcon(isFavorite);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading runs once per view, because onViewCreated resets adLoaded. A parcelled ad is
        // bound directly only when it already has its text and images. A lighter ad only supplies
        // its number and is fetched like ARGS_ADNUMBER.
        if (!adLoaded) {
            Bundle args = getArguments();
            // Example: ARGS_AD with text and images is bound at once. ARGS_AD without images only
            // sets adNumber and leaves ad null, so the branch below loads it.
            if (args != null && (args.containsKey(ARGS_ADNUMBER) || args.containsKey(ARGS_AD))) {
                if (args.containsKey(ARGS_AD)) {
                    AdResult argumentAd = (AdResult) args.getParcelable(ARGS_AD);
                    adNumber = argumentAd.getAdNumber();
                    if (!TextUtils.isEmpty(argumentAd.getText())
                        && argumentAd.getAdImageList() != null
                        && !argumentAd.getAdImageList().isEmpty()) {
                        bindAd(argumentAd);
                    }
                } else {
                    adNumber = args.getString(ARGS_ADNUMBER);
                }

                // adAvailable can also be true from an earlier bind on this instance, because ad
                // survives a view recreation.
                adAvailable = ad != null;
                if (adAvailable) {
                    adLoaded = true;
                    // Only the vendor row needs the server copy, and that row can show only when
                    // no contact button does, so otherwise the load is skipped.
                    boolean contactButtonsVisible = comingFromCustomerAds ||
                                                    canMessage(ad) ||
                                                    canCall(ad);
                    if (!contactButtonsVisible) {
                        loadAd();
                    }
                    // Runs before any load returns and fills the page from the ad already held.
                    populateAdDetails();

                } else {
                    // The buttons stay disabled until populateAdDetails enables them after the
                    // load.
                    setContactButtonsEnabled(false);
                    loadAd();
                }
            } else {
                // Without either key nothing is loaded; a NoAdEvent is posted on the bus instead.
                mEventBus.post(new NoAdEvent());
            }
        }

        // Screen tracking and the parked popup run only for the page the user sees.
        if (getUserVisibleHint()) {
            if (adLoaded) {
                analytics.trackScreenWithCategory(getActivity(), "Ad Detail");
                analytics.trackEvent("Ads", "Ad View", getAdCategory());
            }

            if (pendingPopup) {
                pendingPopup = false;
                showPopupMessage(pendingPopupTitle,
                        pendingPopupText,
                        pendingPopupPositive,
                        pendingPopupNegative);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * A load and a favourite change can both be in flight; after stop neither result reaches the
     * page.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (favoriteSubscription != null) {
            favoriteSubscription.unsubscribe();
        }
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
    }

    /**
     * Called by the host pager when this page becomes current. It does nothing before the fragment
     * is resumed, in which case onResume covers the first showing.
     */
    @Override
    public void onFragmentVisible() {
        if (!isResumed()) {
            return;
        }

        if (pendingErrorMessage != null) {
            showErrorDialog(pendingErrorMessage);
            pendingErrorMessage = null;
        }

        if (adLoaded && ad != null) {
            analytics.setTrackingCategory(ad.getCatPathNos());
            analytics.trackScreenWithCategory(getActivity(), "Ad Detail");
            analytics.trackEvent("Ads", "Ad Swipe", getAdCategory());
            analytics.trackEvent("Ads", "Ad View", getAdCategory());
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
            // Counts ad views in the default shared preferences under
            // billingPromoSessionInitActions, starting from 0; bindAd does the same for a visible
            // page.
            long apiCallCountForPromo = preferences.getLong("billingPromoSessionInitActions", 0L);
            preferences.edit().putLong("billingPromoSessionInitActions", apiCallCountForPromo + 1L).apply();
        }
    }

    /**
     * False when there are no arguments.
     */
    public final boolean isViewPagerItem() {
        Bundle bundle = getArguments();
        return bundle != null && bundle.getBoolean(ARGS_VIEW_PAGER_ITEM, false);
    }

    /**
     * Fills every section from the stored ad and reveals the section groups, so ad must be set
     * first.
     */
    public final void populateAdDetails() {
        // Načíst údaje o reklamě.
        String priceText = TeldetecHelper.getFullPriceText(getResources(), ad, true);
        // The ad entity carries no delivery option, so that row stays hidden.
        String deliveryText = null;
        priceCaption.setText(priceText);

        // The favourite star follows the locally stored bookmark, not a field of the ad.
        isFavorite = mSyncMgr.isAdBookmarked(ad.getAdNumber());
        setFavoriteIcon(isFavorite);

        titleText.setText(ad.getHeadline());
        // Phone numbers in the text become spans, and LinkMovementMethod makes them clickable.
        descriptionText.setText(formatter.spanPhoneNumbers(ad.getText()));
        descriptionText.setMovementMethod(LinkMovementMethod.getInstance());

        // Načtení datové tabulky
        offerNumberContent.setText(ad.getAdNumber());
        offerNumberRow.setBackgroundColor(tableBackgroundColor);

        offerDateContent.setText(TeldetecHelper.getDateTextForDetail(ad.getDate()));

        // rows alternate their background; hidden rows are skipped
        boolean offerTableBackgroundToggle = TextUtils.isEmpty(priceText);

        // The flag says whether the next row gets the color; the number row is always colored and
        // the date row never is. Example with a price: price colored, clicks plain, customer and
        // vendor colored, category plain. Without a price the price row is hidden and the pattern
        // shifts: clicks colored, customer plain, category colored.
        if (offerTableBackgroundToggle) {
            offerPriceRow.setVisibility(View.GONE);
        } else {
            offerPriceRow.setBackgroundColor(tableBackgroundColor);
            offerPriceContent.setText(priceText);
        }

        if (TextUtils.isEmpty(deliveryText)) {
            offerDeliveryRow.setVisibility(View.GONE);
        } else {
            if (offerTableBackgroundToggle) {
                offerDeliveryRow.setBackgroundColor(tableBackgroundColor);
            }
            offerDeliveryContent.setText(deliveryText);
            offerTableBackgroundToggle = !offerTableBackgroundToggle;
        }

        if (offerTableBackgroundToggle) {
            offerClicksRow.setBackgroundColor(tableBackgroundColor);
        }
        offerTableBackgroundToggle = !offerTableBackgroundToggle;

        // Only the exact customer type commercial gives the commercial label; anything else, null
        // included, shows private.
        offerCustomerTypeContent.setText(TextUtils.equals(ad.getCustomerType(), "commercial") ?
                de.teldetec.kleinanzeigen.R.string.addetail_commercial :
                de.teldetec.kleinanzeigen.R.string.addetail_private);
        if (offerTableBackgroundToggle) {
            offerCustomerRow.setBackgroundColor(tableBackgroundColor);
            offerMoreFromVendorRow.setBackgroundColor(tableBackgroundColor);
        }
        offerTableBackgroundToggle = !offerTableBackgroundToggle;

        // The category path name wins, then the plain category name, then an empty string. The
        // result is parsed as HTML, so entities and tags in it are rendered.
        String category = !TextUtils.isEmpty(ad.getCatPathName()) ?
                          ad.getCatPathName() :
                          !TextUtils.isEmpty(ad.getCatName()) ?
                          ad.getCatName() :
                          "";
        offerCategoryContent.setText(Html.fromHtml(category));
        if (offerTableBackgroundToggle) {
            offerCategoryRow.setBackgroundColor(tableBackgroundColor);
        }

        offerLocationContent.setText(TeldetecHelper.getLocationTextForDetail(ad));
        // The map listener is set here, once an ad is known; openMap still checks
        // contactButtonsEnabled and ad.
        buttonOpenMap.setOnClickListener(v -> openMap());
        updateContactOptions(ad);

        // Strukturierte Daten laden
        if (ad.hasStructData()) {
            List<StructData> attributes = ad.getStructDataList();
            int visibleStructRowsCount = 0;
            String value = null;
            for (int i = 0; i < attributes.size(); i++) {
                StructData structData = attributes.get(i);
                // Attributes without a label entry are skipped and take no row, so they do not
                // affect the background alternation.
                Integer headerId = structLabelIds.get(structData.getKey());

                if (headerId == null) {
                    continue;
                }

                String header = getString(headerId);
                String key = structData.getKey();
                // Every labelled key has a case below, so value is set for the current attribute
                // before its row is built.
                switch (key) {
                    case "model":
                    case "vtyp":
                    case "color":
                    case "vtra":
                    case "vfuel":
                    case "vprp":
                        value = structData.getValue();
                        break;
                    case "vkm":
                        // Mileage example: a value of 123456 is read as a BigDecimal and formatted
                        // with a dot every three digits and no decimals, giving 123.456 km. A
                        // non-numeric value makes BigDecimal throw NumberFormatException.
                        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                        symbols.setDecimalSeparator(',');
                        symbols.setGroupingSeparator('.');
                        DecimalFormat kmFormat = new DecimalFormat("#,##0", symbols);
                        kmFormat.setGroupingSize(3);
                        value = kmFormat.format(new BigDecimal(structData.getValue()).doubleValue()) + " km";
                        break;
                    case "vpwr":
                        // The unit comes from a vpwrt attribute anywhere in the list and falls
                        // back to kW. Example: 110 with no vpwrt gives 110 kW.
                        String vpwrt = "kW";
                        for (int j = 0; j < attributes.size(); j++) {
                            StructData pwrtData = attributes.get(j);
                            if (pwrtData.getKey().equals("vpwrt")) {
                                vpwrt = pwrtData.getValue();
                                break;
                            }
                        }
                        value = structData.getValue() + " " + vpwrt;
                        break;
                    case "vrdate":
                        // The value must start with a four-digit year and hold the month at
                        // characters 5 and 6. The month is lowered by one because Calendar months
                        // start at zero, and the text uses the default locale's full month name.
                        int month = Integer.parseInt(structData.getValue().substring(5, 7)) - 1;
                        int year = Integer.parseInt(structData.getValue().substring(0, 4));
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(year, month, 1);
                        value = new SimpleDateFormat("MMMM, yyyy").format(calendar.getTime());
                        break;
                    default:
                        break;
                }

                // The alternation counts only added rows, so rows 0, 2, 4 and so on get the color.
                boolean hasBackground = visibleStructRowsCount % 2 == 0;
                View row = LayoutInflater.from(getActivity())
                        .inflate(de.teldetec.kleinanzeigen.R.layout.row_addetail_struct_data, containerDetailsTable, false);
                ((TextView) row.findViewById(de.teldetec.kleinanzeigen.R.id.row_header)).setText(header);
                ((TextView) row.findViewById(de.teldetec.kleinanzeigen.R.id.row_content)).setText(value);
                if (hasBackground) {
                    row.setBackgroundColor(tableBackgroundColor);
                }
                containerDetailsTable.addView(row);
                visibleStructRowsCount++;
            }

            // The group's visibility changes only when the ad has attribute data at all.
            groupDetailsTable.setVisibility(visibleStructRowsCount == 0 ? View.GONE : View.VISIBLE);
        }

        // The ad is now complete, so the buttons are enabled and the four sections shown.
        setContactButtonsEnabled(true);
        groupPicturesInfo.setVisibility(View.VISIBLE);
        groupOfferTable.setVisibility(View.VISIBLE);
        groupMap.setVisibility(View.VISIBLE);
        groupSocial.setVisibility(View.VISIBLE);

        // Bestimmung der gesamten Anzahl der Bilder
        int pictureCount = 0;
        List<AdImage> imageList = ad.getAdImageList();
        // With no images the pager is hidden, the spinner stops, and the count below shows 0.
        if (imageList == null || imageList.isEmpty()) {
            loadingIndicator.setVisibility(View.GONE);
            imagesPager.setVisibility(View.GONE);
        } else {
            pictureCount = imageList.size();
            ArrayList<String> urls = new ArrayList<>(pictureCount);
            for (AdImage image : imageList) {
                urls.add(image.getUrl());
            }

            // The spinner stays until Glide reports a success or a failure through the listener
            // below.
            setLoadingVisibility(View.VISIBLE);
            imagesAdapter = new AdDetailsImagesAdapter(urls, this, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException failure, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false leaves Glide's own failure handling for the target in place.
                    setLoadingVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable result, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Views may already be unbound when a late image arrives, hence the null
                    // checks. Returning false lets Glide put the image on the target.
                    setLoadingVisibility(View.GONE);
                    if (imagePlaceholder != null) {
                        imagePlaceholder.setVisibility(View.INVISIBLE);
                    }
                    if (imageScrimGroup != null) {
                        imageScrimGroup.setVisibility(View.VISIBLE);
                    }
                    return false;
                }
            });
            imagesAdapter.setCategoryId(ad.getCatPathNos());
            imagesPager.setAdapter(imagesAdapter);
            // Page changes reach this fragment, which tracks them in onPageSelected, and the line
            // indicator.
            imagesPager.addOnInfinitePageChangeListener(this);
            imagesPager.addOnInfinitePageChangeListener(imageIndicator);
        }
        // A count of 0 makes the indicator and caption show no images.
        imageIndicator.setCount(pictureCount);
        picturesCountCaption.setText(String.valueOf(pictureCount));
    }

    @Override
    public final void onPageScrolled(float offset) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(Object object) {
        // Each page change in the gallery counts as one picture swipe for the ad's category.
        analytics.trackEvent("Ads", "Picture Swipe", getAdCategory());
    }

    public final void setDistanceText(String text) {
        offerDistanceContent.setText(text);
    }

    public final void setDistanceKm(int kilometers) {
        // The kilometre value is inserted into a format string resource.
        offerDistanceContent.setText(getString(de.teldetec.kleinanzeigen.R.string.location_km_detail, kilometers));
    }

    @Override
    @SuppressLint("RestrictedApi")
    public final void onFragmentInvisible() {
        // When the page leaves view it is reset: the scroll position, the behavior's scroll offset
        // and the scrim alpha all go back to 0, so the page starts at the top when swiped back.
        // Nothing happens unless the fragment is resumed.
        if (isResumed()) {
            scrollView.scrollTo(0, 0);
            CoordinatorLayout.LayoutParams lp =
                    (CoordinatorLayout.LayoutParams) layoutBehavior.getLayoutParams();
            CoordinatorLayout.Behavior behavior = lp.getBehavior();
            AdDetailBehavior habf =
                    behavior instanceof AdDetailBehavior ? (AdDetailBehavior) behavior : null;
            if (habf != null) {
                habf.scrollOffset = 0;
                AlphaController alphaController = habf.scrim;
                ValueAnimator animator = alphaController.animator;
                // A running scrim animation is cancelled before the alpha is forced to 0, so it is
                // not left running.
                if (animator != null && animator.isRunning()) {
                    alphaController.animator.cancel();
                }
                alphaController.running = false;
                alphaController.alpha = 0.0F;
                alphaController.applyAlpha(0.0F);
            }
        }
    }

    public final void setContactButtonsEnabled(boolean enabled) {
        contactButtonsEnabled = enabled;
        // Two groups follow the same flag: the page actions in the offer area and the contact
        // buttons in the bottom panel.
        ViewHelper.setViewEnabled(enabled,
                buttonFavorite,
                buttonMoreFromVendor,
                buttonOpenMap,
                buttonReport);

        ViewHelper.setViewEnabled(enabled,
                buttonCallBottom,
                buttonMessageBottom,
                buttonOpenUrlBottom);
    }

    public final void setLoadingVisibility(int visibility) {
        View indicator = loadingIndicator;
        if (indicator != null) {
            indicator.setVisibility(visibility);
        }
    }

    public final void setCallButtonVisible(boolean visible) {
        // The caption hides and shows together with the button.
        ViewHelper.setViewVisibility(visible ? View.VISIBLE : View.GONE, buttonCallBottom, buttonCaptionCallBottom);
    }

    public final void setCallIcon(boolean verified) {
        // Only the left drawable is set; the other three sides are cleared.
        buttonCaptionCallBottom.setCompoundDrawablesWithIntrinsicBounds(
                verified ? de.teldetec.kleinanzeigen.R.drawable.ic_d03_clr_call_verify : de.teldetec.kleinanzeigen.R.drawable.ic_d03_call, 0, 0, 0);
    }

    public final void setMessageButtonVisible(boolean visible) {
        ViewHelper.setViewVisibility(visible ? View.VISIBLE : View.GONE,
                buttonMessageBottom,
                buttonCaptionMessageBottom);
    }

    public final void setFavorite(final boolean isFavorite) {
        // toggleFavorite passes the current state, so equal values mean a toggle: a favourite is
        // removed through the unobserve use case, and a non-favourite is added through observeAd
        // with a toast. After login the stored bookmark state is passed; when it already differs
        // from the page, only the star is redrawn. In every case isFavorite ends equal to the
        // argument.
        if (this.isFavorite == isFavorite) {
            if (isFavorite) {
                favoriteSubscription = unObserveAdUseCase.unobserveAd(ad.getAdNumber())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new FavoriteCallback(this));
            } else {
                showFavoriteFeedback = true;
                observeAd();
            }
        } else {
            setFavoriteIcon(isFavorite);
        }

        this.isFavorite = isFavorite;
    }

    public final boolean showPopupMessage(String popupId,
                                          String popupTitle,
                                          String popupNickname,
                                          String popupMessage) {
        // Returns true only when the sheet was handed to the fragment manager. The id passed here
        // comes back in the sheet's send events, which onEventMainThread matches against adNumber.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }

        FragmentManager fm = activity.getSupportFragmentManager();
        // A dialog cannot be shown once the state is saved; the caller parks it instead.
        if (fm.isStateSaved()) {
            return false;
        } else {
            PopupMessageDialog dialog = new PopupMessageDialog();
            Bundle args = new Bundle();
            args.putString(PopupMessageDialog.ARG_ID, popupId);
            args.putString(PopupMessageDialog.ARG_TITLE, popupTitle);
            args.putString(PopupMessageDialog.ARG_NICKNAME, popupNickname);
            args.putString(PopupMessageDialog.ARG_MESSAGE, popupMessage);
            dialog.setArguments(args);
            dialog.show(fm, "PopupMessageDialog");
            return true;
        }
    }

    public final void setMoreFromVendorVisible(boolean visible) {
        offerMoreFromVendorRow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setOpenUrlButton(boolean hasImmoscout,
                                       boolean hasAutoscout) {
        // Either flag shows the button, its caption and its icon. The click opens the web view
        // activity with the whole ad, whichever flag is set; when both flags are set, the first
        // flag's logo wins.
        ViewHelper.setViewVisibility((hasImmoscout || hasAutoscout) ? View.VISIBLE : View.GONE,
                buttonOpenUrlBottom,
                buttonCaptionOpenUrlBottom,
                iconOpenUrlBottom);
        buttonOpenUrlBottom.setOnClickListener(v -> startActivity(new Intent(getActivity(), ImmoscoutWebViewActivity.class)
                .putExtra("ad", ad)));

        if (hasImmoscout) {
            iconOpenUrlBottom.setImageResource(de.teldetec.kleinanzeigen.R.drawable.ic_immoscout_logo);
        } else if (hasAutoscout) {
            iconOpenUrlBottom.setImageResource(de.teldetec.kleinanzeigen.R.drawable.ic_autoscout24_logo);
        }
    }

    public final void setProviderTableVisible(boolean visible) {
        groupProviderTable.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setVerifiedEmailVisible(boolean verified) {
        groupVerifiedEmail.setVisibility(verified ? View.VISIBLE : View.GONE);
    }

    public final void setVerifiedPhoneVisible(boolean verified) {
        groupVerifiedPhone.setVisibility(verified ? View.VISIBLE : View.GONE);
    }

    public final void setRegisteredDate(String date, boolean allowed) {
        // The date goes through the same detail date formatting as the offer date and then into a
        // format string.
        if (allowed) {
            registeredDateRow.setVisibility(View.VISIBLE);
            textRegisteredDate.setText(getString(de.teldetec.kleinanzeigen.R.string.addetail_provider_registered_date_format,
                    TeldetecHelper.getDateTextForDetail(date)));
        } else {
            registeredDateRow.setVisibility(View.GONE);
        }
    }

    public final String getAdCategory() {
        // Returns an empty string before an ad is set, so early tracking calls need no check of
        // their own.
        if (ad == null) {
            return "";
        }
        return ad.getCategory();
    }

    @Override
    public final void onStatusBarHeight(final int statusBarHeight) {
        ConstraintLayout.LayoutParams lp =
                (ConstraintLayout.LayoutParams) statusBarBackground.getLayoutParams();
        lp.height = statusBarHeight;
        statusBarBackground.setLayoutParams(lp);
    }

    /**
     * Finds the sheet by the tag used in showPopupMessage. Returns null when there is no activity,
     * no such fragment, or a fragment of another type under that tag.
     */
    public final PopupMessageDialog findPopupDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return null;
        }

        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment dialog = fm.findFragmentByTag("PopupMessageDialog");
        return dialog instanceof PopupMessageDialog ?
               (PopupMessageDialog) dialog :
               null;
    }

    public final void openReport() {
        // Passes the ad number and category as extras. reportAd calls it directly when the user is
        // logged in, and the login event calls it after login.
        Intent intent = new Intent(getContext(), ReportActivity.class);
        intent.putExtra("ReportActivity.extraAdNumber", adNumber);
        intent.putExtra("ReportActivity.extraAdCategory", getAdCategory());
        startActivity(intent);
    }

    /**
     * A login from this page resumes the action that asked for it: the message sheet for a
     * contact, a deferred favorite change from the stored state, or a deferred report. A logout
     * drops the deferred actions and shows the empty star.
     */
    public void onEventMainThread(UserStateNotStickyEvent event) {
        LoginOverlaySource source = event.getLoginOverlaySource();
        if (event.isLogin()) {
            // Each pending flag is matched with the login source that set it, so a login started
            // from elsewhere does not run this page's action.
            if (source == LoginOverlaySource.AD_CONTACT && pendingContact) {
                pendingContact = false;
                openMessageSheet();
            } else if (source == LoginOverlaySource.AD_REPORT && pendingReport) {
                pendingReport = false;
                openReport();
            } else if (source == LoginOverlaySource.AD_FAVORITE && pendingFavorite) {
                pendingFavorite = false;
                setFavorite(mSyncMgr.isAdBookmarked(ad.getAdNumber()));
            }
        } else {
            pendingContact = false;
            pendingFavorite = false;
            pendingReport = false;
        }
    }

    /**
     * Stores the ad, tracks a view when the page is visible, lets the subclass react, then starts
     * the click counter task, whose result goes to DescriptionCallback. Called from onResume for a
     * complete parcelled ad and from onAdLoaded otherwise.
     */
    public final void bindAd(AdResult ad) {
        this.ad = ad;

        if (getUserVisibleHint()) {
            analytics.setTrackingCategory(this.ad.getCatPathNos());
            analytics.trackScreenWithCategory(getActivity(), "Ad Detail");
            analytics.trackEvent("Ads", "Ad View", getAdCategory());

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
            long apiCallCountForPromo = preferences.getLong("billingPromoSessionInitActions", 0L);
            preferences.edit().putLong("billingPromoSessionInitActions", apiCallCountForPromo + 1L).apply();
        }

        onAdBound(ad);

        Bundle trackData = new Bundle();
        trackData.putString("adno", this.ad.getAdNumber());
        // The category ids are sent as a string made by concatenation.
        trackData.putString("catid", "" + this.ad.getCatPathNos());
        trackData.putString("adsource", this.ad.getAdSource());
        trackData.putString("label[]", "klick");
        trackData.putString("type", "Detail");

        (trackingTask = new GetClickCounterAsyncTask(okHttpClient, trackData, new DescriptionCallback(this))).execute();
    }

    /**
     * Runs the load on the io scheduler and hands onNext or onError to the static handlers on the
     * main thread. Own ads are read with readAd. Any other ad is fetched with the stored location:
     * a missing longitude is sent as 0, and the latitude is sent as stored.
     */
    public final void loadAd() {
        loadingIndicator.setVisibility(View.VISIBLE);
        Bundle args = getArguments();
        // Read again from the same argument key that onCreate used for comingFromMyAds.
        boolean isComingFromMyAds = args != null && args.getBoolean(ARGS_IS_COMING_FROM_MY_ADS, false);
        Observer<AdDetailResponse> callback = new Observer<AdDetailResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                onAdLoadFailed(AbstractAdDetailFragment.this, e);
            }

            @Override
            public void onNext(AdDetailResponse response) {
                onAdLoaded(AbstractAdDetailFragment.this, response);
            }
        };
        if (isComingFromMyAds) {
            loadSubscription = loadAdDetailsUseCase.readAd(adNumber)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(callback);
        } else {
            String latitude = prefHelper.getVtlat();
            String longitude = prefHelper.getVtlong() == null ? "0" : prefHelper.getVtlong();
            loadSubscription = loadAdDetailsUseCase.loadAdDetails(adNumber, latitude, longitude)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(callback);
        }
    }

    /**
     * Returns early when an ErrorDialog is already added, so only one is shown at a time. The
     * message and dismiss handler belong to the dialog instance made by newInstance.
     */
    public final void showErrorDialog(String message) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // Running pending transactions lets a dialog added by an earlier call be found by its tag
        // in the check below.
        fm.executePendingTransactions();
        if (fm.findFragmentByTag(ErrorDialog.TAG) != null) {
            return;
        }

        // Both cancel and dismiss press back on a standalone page; on a pager page, or once the
        // fragment is detached, they do nothing.
        DialogInterface dismissInterface = new DialogInterface() {
            @Override
            public void cancel() {
                FragmentActivity activity = getActivity();
                if (!isViewPagerItem() && activity != null) {
                    activity.onBackPressed();
                }
            }

            @Override
            public void dismiss() {
                FragmentActivity activity = getActivity();
                if (!isViewPagerItem() && activity != null) {
                    activity.onBackPressed();
                }
            }
        };

        ErrorDialog dialog = ErrorDialog.newInstance(message, dismissInterface);
        try {
            dialog.show(fm, ErrorDialog.TAG);
        } catch (Exception ignored) {
            // fail silently if something goes wrong while showing an error
        }
    }

    public final void setFavoriteIcon(final boolean isFavorite) {
        // Returns early once the view is unbound, so results that arrive after onDestroyView can
        // still call it.
        if (iconFavorite == null) {
            return;
        }
        iconFavorite.setImageResource(isFavorite ?
                de.teldetec.kleinanzeigen.R.drawable.ic_star_filled :
                de.teldetec.kleinanzeigen.R.drawable.ic_star_border);
    }

    /**
     * Shows the contact buttons the ad allows: a call button when it carries a phone number, with
     * the verified icon for a verified one, a message button unless the category forbids
     * messages, and the partner web page button for imported ads.
     */
    public final void updateContactOptions(AdResult ad) {
        // Example: an own ad hides call and message and shows the vendor row. An ad with a
        // verified phone contact shows the call button with the verified icon.
        setCallButtonVisible(canCall(ad));
        AdContact phoneContact = ad.getPhoneContact();
        setCallIcon(phoneContact != null && Boolean.TRUE.equals(phoneContact.getVerified()));
        setMessageButtonVisible(canMessage(ad));
        setOpenUrlButton(ad.isImmoscout(), ad.isAutoScout());
        setMoreFromVendorVisible(isMoreFromVendorVisible(ad));
        setRegisteredDate(ad.getCustomerRegistrationDate(), !TextUtils.isEmpty(ad.getCustomerRegistrationDate()));
        // The distance is set only when the ad carries one; otherwise the row keeps its earlier
        // text.
        if (!TextUtils.isEmpty(ad.getDistance())) {
            setDistanceKm(TeldetecHelper.getDistanceInKm(ad.getDistance()));
        }
    }

    /**
     * Removing a bookmark needs no login. Adding one while logged out records pendingFavorite and
     * opens login instead. The button is disabled before either branch; the result enables it
     * again.
     */
    public final void toggleFavorite() {
        buttonFavorite.setEnabled(false);
        if (!prefHelper.isUserLoggedIn() && !isFavorite) {
            pendingFavorite = true;
            // Enabled again at once because no request starts; after login the login event runs
            // setFavorite.
            buttonFavorite.setEnabled(true);
            openLoginPromo(LoginOverlaySource.AD_FAVORITE, getAdCategory());
        } else {
            setFavorite(isFavorite);
        }
    }

    public final void callAdvertiser() {
        analytics.trackEvent("Ad Contact", "Phone Info Click", getAdCategory());
        String telNumber = ad.getPhoneFromContact();
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still starts
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + (telNumber != null ? telNumber.trim() : null)));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Devices without a dialer app end up here with a toast.
            Toast.makeText(getContext(), de.teldetec.kleinanzeigen.R.string.error_not_supported, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Logged out users log in first; the sheet opens once the login event arrives.
     */
    public final void openMessageSheet() {
        analytics.trackEvent("Ad Contact", "Contact Initiation", getAdCategory());
        if (!prefHelper.isUserLoggedIn()) {
            pendingContact = true;
            // getCategory returns the same value as getAdCategory.
            openLoginPromo(LoginOverlaySource.AD_CONTACT, getCategory());
        } else if (!showPopupMessage(adNumber, ad.getHeadline(), prefHelper.getLastNickname(), "")) {
            // the dialog cannot be shown right now, remember it for later
            pendingPopupTitle = adNumber;
            // Stored in argument order for the replay in onResume.
            pendingPopupText = ad.getHeadline();
            pendingPopupPositive = prefHelper.getLastNickname();
            pendingPopupNegative = "";
            pendingPopup = true;
        }
    }

    /**
     * Own ads list the user's ads, any other ad the ads of its advertiser.
     */
    public final void openMoreFromVendor() {
        Intent intent = new Intent(getActivity(), MoreAdsFromCustomerActivity.class);
        intent.putExtra("CustomerAdsActivity.customerNumber",
                comingFromMyAds ? prefHelper.getAccountData().getCustomerNumber() : ad.getCustomerNumber());
        startActivity(intent);
    }

    /**
     * A plain-text ACTION_SEND wrapped in a chooser, so the user picks the target app each time;
     * the ad's link is inserted into the body format string. While no ad is loaded the click is
     * ignored.
     */
    public final void shareAd() {
        if (ad == null) {
            return;
        }
        // The share event is tracked with the ad's link as its label instead of its category.
        analytics.trackEvent("Ads", "Native_Share_Top", ad.getHrefUrl());
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, getString(de.teldetec.kleinanzeigen.R.string.share_ad_email_subject));
        i.putExtra(Intent.EXTRA_TEXT, getString(de.teldetec.kleinanzeigen.R.string.share_ad_email_body_format, ad.getHrefUrl()));
        startActivity(Intent.createChooser(i, getString(de.teldetec.kleinanzeigen.R.string.share_ad_chooser_label)));
    }

    public final void reportAd() {
        analytics.trackEvent("Ads", "Ad Report Initiation", getAdCategory());
        if (!prefHelper.isUserLoggedIn()) {
            // A logged-out user goes to login with pendingReport set; the AD_REPORT login event
            // then opens the report.
            pendingReport = true;
            openLoginPromo(LoginOverlaySource.AD_REPORT, getAdCategory());
        } else {
            openReport();
        }
    }

    /**
     * Map clicks are ignored while contactButtonsEnabled is false or no ad is loaded. A missing
     * latitude means the ad is still loading; an unparsable coordinate opens the map at 0.0.
     */
    public final void openMap() {
        if (!contactButtonsEnabled || ad == null) {
            return;
        }
        if (ad.getCityLatDecimal() == null) {
            Toast.makeText(getActivity(), de.teldetec.kleinanzeigen.R.string.addetail_still_loading, Toast.LENGTH_LONG).show();
            return;
        }
        analytics.trackEvent("Ads", "Detail Map Clicked", getAdCategory());
        double lat = 0.0D;
        double lon = 0.0D;
        try {
            // Latitude is parsed first, so when only the longitude fails, the latitude keeps its
            // parsed value and the longitude stays 0.0. A null longitude also ends in the catch.
            lat = Double.parseDouble(ad.getCityLatDecimal());
            lon = Double.parseDouble(ad.getCityLonDecimal());
        } catch (Exception e) {
            e.getMessage();
        }
        Intent intent = new Intent(getActivity(), AdLocationActivity.class);
        intent.putExtra(AdLocationActivity.EXTRA_LAT, lat);
        intent.putExtra(AdLocationActivity.EXTRA_LNG, lon);
        intent.putExtra(AdLocationActivity.EXTRA_ARTICLE_DESC, ad.getHeadline());
        startActivity(intent);
    }

    /**
     * A send click in this page's message sheet. A nickname typed while none is stored is saved
     * with the send; otherwise the presenter checks login, text and nickname.
     */
    public void onEventMainThread(PopupMessageDialog.SendMessageClickedEvent event) {
        // Sheets on other pages post the same event type; the id check keeps only this page's
        // sheet.
        if (!event.dialogId.equals(adNumber)) {
            return;
        }
        messageText = event.message;
        String nickname = event.nickname.trim();
        // All three conditions must hold. An empty message with a typed nickname still goes to
        // onSendMessage.
        if (TextUtils.isEmpty(prefHelper.getLastNickname()) && !TextUtils.isEmpty(nickname)
                && !TextUtils.isEmpty(getMessageText())) {
            presenter.onSetNickname(nickname);
        } else {
            presenter.onSendMessage();
        }
    }

    @Override
    public final boolean isCategoryDating() {
        return ad.isCategoryDating();
    }

    @Override
    public final String getCategory() {
        return getAdCategory();
    }

    @Override
    public final String getAdNumber() {
        return adNumber;
    }

    /**
     * Contacting an advertiser also keeps the ad among the favorites.
     */
    @Override
    public final void bookmark() {
        // Nothing happens when the ad is already a favourite. The star is filled before the
        // request, and showObserveFailure empties it again on error.
        if (!isFavorite) {
            isFavorite = true;
            setFavoriteIcon(true);
            observeAd();
        }
    }

    @Override
    public final void showToast(final String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void openLoginPromo(final LoginOverlaySource source, final String category) {
        // The source passed here is what onEventMainThread later compares with the login event's
        // source to pick the deferred action.
        startActivity(LoginActivity.createLaunchIntent(getContext(), source, category));
    }

    /**
     * The nickname field of the sheet is shown with a hint to fill it in.
     */
    @Override
    public final void openDialogNickname() {
        PopupMessageDialog dialog = findPopupDialog();
        dialog.setNicknameVisible(true);
        dialog.setNicknameError(getString(de.teldetec.kleinanzeigen.R.string.addetail_dialog_nickname_error_empty));
    }

    @Override
    public final String getMessageText() {
        // The trimmed text of the last sent message; clearMessageField resets the field to null.
        return messageText.trim();
    }

    @Override
    public final void showMessageError(final String error) {
        // The error goes to the open sheet found by its tag.
        findPopupDialog().setMessageError(error);
    }

    @Override
    public final void setButtonsEnabled(final boolean enabled) {
        // The presenter's switch for all page and contact buttons together.
        setContactButtonsEnabled(enabled);
    }

    @Override
    public final void hideMessageKeyboard() {
        TeldetecHelper.hideKeyboard(findPopupDialog().getView());
    }

    /**
     * The message was sent, so the sheet closes without reporting a cancel.
     */
    @Override
    public final void clearMessageField() {
        messageText = null;
        PopupMessageDialog dialog = findPopupDialog();
        if (dialog != null) {
            dialog.messageSent = true;
            // dismissAllowingStateLoss closes the sheet even when the state has already been
            // saved.
            dialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public final void showProgressSendMessage(final boolean visible) {
        PopupMessageDialog dialog = findPopupDialog();
        if (dialog != null) {
            dialog.showProgress(visible);
        }
    }

    /**
     * Empty marker posted by onResume when the arguments name no ad.
     */
    public static final class NoAdEvent {
    }

    /**
     * Stores the ad as a bookmark through the use case on io, with results on the main thread. The
     * spinner shows while the call runs, and both outcomes enable the favourite button again.
     */
    public final void observeAd() {
        loadingIndicator.setVisibility(View.VISIBLE);
        favoriteSubscription = observeAdUseCase.observeAdAndStore(ad)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ObserveAdResponse>() {
                    @Override
                    public final void onCompleted() {

                    }

                    @Override
                    public final void onError(final Throwable e) {
                        // An ApiException carries a user message. Other errors fall back to the
                        // generic text in showObserveFailure.
                        String errorMessage = e instanceof ApiException ?
                                ((ApiException) e).getUserMessage() :
                                null;
                        showObserveFailure(AbstractAdDetailFragment.this, errorMessage);
                        // After onDestroyView the views are unbound, so only the failure message
                        // and the star handling above run.
                        if (buttonFavorite == null) {
                            return;
                        }
                        buttonFavorite.setEnabled(true);
                        setLoadingVisibility(View.GONE);
                    }

                    @Override
                    public final void onNext(final ObserveAdResponse result) {
                        // The use case stores the bookmark and only emits on success.
                        setLoadingVisibility(View.GONE);
                        buttonFavorite.setEnabled(true);
                        if (showFavoriteFeedback) {
                            String message = getString(de.teldetec.kleinanzeigen.R.string.notes_saved_ad_message);
                            String bookmarks = getString(de.teldetec.kleinanzeigen.R.string.title_favorites);
                            Toast.makeText(getActivity(), message + " \"" + bookmarks + "\"", Toast.LENGTH_LONG).show();
                        }
                        ad.setIsBookmarked(true);
                        // Posting the event updates every page that shows this ad, this one
                        // included, through the BookmarkStateEvent handler.
                        mEventBus.post(new BookmarkStateEvent(ad, true));
                    }
                });
    }

    /**
     * Empties the star again. The toast appears only when showFavoriteFeedback is set, with the
     * server message or the generic reason inserted into the not-bookmarked text. Nothing happens
     * without an activity.
     */
    public static void showObserveFailure(final AbstractAdDetailFragment self,
                                          final String message) {
        Context context = self.getActivity();
        if (context != null) {
            if (self.showFavoriteFeedback) {
                String messageText = TextUtils.isEmpty(message) ?
                        context.getString(de.teldetec.kleinanzeigen.R.string.ad_was_not_bookmarked_because,
                                context.getString(de.teldetec.kleinanzeigen.R.string.observe_ad_failed)) :
                        message;
                Toast.makeText(context, messageText, Toast.LENGTH_LONG).show();
            }
            self.setFavoriteIcon(false);
        }
    }

    /**
     * The bookmark stays, so the star is refilled and the button enabled again. The toast always
     * appears, with the server message or a generic text. Does nothing without an activity; the
     * star and button are skipped once the views are unbound.
     */
    public static void showUnobserveFailure(final AbstractAdDetailFragment self, final String message) {
        FragmentActivity activity = self.getActivity();
        if (activity != null) {
            String messageText = TextUtils.isEmpty(message) ?
                    self.getString(de.teldetec.kleinanzeigen.R.string.unobserve_ad_failed) :
                    message;
            Toast.makeText(activity, messageText, Toast.LENGTH_LONG).show();
            if (self.buttonFavorite != null) {
                self.setFavoriteIcon(true);
                self.buttonFavorite.setEnabled(true);
            }
        }
    }
}
