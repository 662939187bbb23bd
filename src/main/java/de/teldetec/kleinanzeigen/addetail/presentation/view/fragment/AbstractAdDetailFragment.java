package de.teldetec.kleinanzeigen.addetail.presentation.view.fragment;

import de.greenrobot.event.EventBus;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.button.MaterialButton;
import com.thehayro.infiniteviewpager.view.InfiniteViewPager;

import de.teldetec.kleinanzeigen.addetail.presentation.view.behavior.AdDetailBehavior;
import de.teldetec.kleinanzeigen.addetail.presentation.view.menusheet.PopupMessageDialog;
import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;
import de.teldetec.kleinanzeigen.ui.activity.ReportActivity;
import de.teldetec.kleinanzeigen.ui.view.LineIndicator;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.schedulers.Schedulers;

import adcount.AdCountTask;
import detailview.AdDetailView;
import detailview.BackgroundWorker;
import app.core.AppComponentImpl;
import app.core.ComponentHolder;
import app.dialog2.MessageDialog;
import enums.EnumUtil;
import app.result.ResultException;
import model.holder.AdStateHolder;
import model.holder.StateCounter;
import ui.fade.AlphaController;
import favorites.FavoriteRequestFunc;
import gallery.AdapterGallery;
import listeners.AdDetailCallback;
import listeners.AdDetailClickListener;
import listeners.AdNotFoundCallback;
import listeners.BillingAndNavClickListener;
import listeners.CustomerAdsClickListener;
import listeners.LoginAndSettingsClickListener;
import listeners.MapAndLogoutClickListener;
import listeners.ReportAndCreditsClickListener;
import listeners.ShareAndMyAdsClickListener;
import listeners.ViewClickHandler;
import loaders.AdDetailLoader;
import loaders.AdListLoader;
import loaders.FavoriteLoader;
import loaders.FavoriteResultFunc;
import loaders.LoadAdOnSubscribe;
import loaders.LoadMyAdOnSubscribe;
import loaders.ObserveAdRequestFunc;
import app.ads.AdAttribute;
import app.ads.AdImage;
import app.ads.AdResult;
import app.ads.SearchResponse;
import network.Repository;
import observe.ObserveAdResultFunc;
import pages.PageHolder;
import app.contacts2.PreferenceStore;
import presenter.AdDetailPresenter;
import responses.AdDetailResponse;
import rxutil.RxUtils;
import statusbar.StatusBarHelper;
import app.storage2.AdRepository;
import app.tracking2.AnalyticsTracker;
import app.util.AppUtils;
import app.util.PhoneLinkifier;
import views.ViewUtils;

/**
 * Base fragment for one ad's detail page. It loads the ad from arguments or the network and fills
 * the gallery, offer, location, struct-data and seller sections. It mirrors favorite state
 * received over the event bus, and subclasses supply onAdBound.
 */
public abstract class AbstractAdDetailFragment extends Fragment implements
        AdDetailView,
        InfiniteViewPager.a_2,
        BackgroundWorker,
        StatusBarHelper.Listener {

    /**
     * Argument keys. When both are present, ARGS_AD takes precedence over ARGS_ADNUMBER in
     * onResume.
     */
    public static final String ARGS_ADNUMBER = "AbstractAdDetailFragment.adnumber";

    public static final String ARGS_IS_COMING_FROM_MY_ADS = "AbstractAdDetailFragment.isComingFromMyAds";

    /**
     * When true, dismissing the error dialog does not press back on the activity.
     */
    public static final String ARGS_VIEW_PAGER_ITEM = "AbstractAdDetailFragment.isViewPagerItem";

    public static final String ARGS_IS_COMING_FROM_CUSTOMER_ADS = "AbstractAdDetailFragment" +
                                                                  ".isComingFromCustomerAds";

    public static final String ARGS_AD = "AbstractAdDetailFragment.ad";

    /**
     * Maps struct-data keys to their row label strings. Attributes whose key is missing here get
     * no row. "vpwrt" is absent, so it never gets its own row and is only read as the unit for
     * "vpwr".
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
    @BindView(de.teldetec.kleinanzeigen.R.id.container_main)
    protected ConstraintLayout contentLayout;
    @BindView(de.teldetec.kleinanzeigen.R.id.loading_indicator)
    View loadingIndicator;

    // detail page behavior
    @BindView(de.teldetec.kleinanzeigen.R.id.layout_bottom_sheet)
    ConstraintLayout layoutBehavior;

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
    @BindView(de.teldetec.kleinanzeigen.R.id.button_favorite)
    View buttonFavorite;

    // offer info page
    @BindView(de.teldetec.kleinanzeigen.R.id.text_title)
    TextView titleText;
    @BindView(de.teldetec.kleinanzeigen.R.id.caption_description)
    TextView descriptionText;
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
    @BindView(de.teldetec.kleinanzeigen.R.id.button_open_url_bottom)
    View buttonOpenUrlBottom;
    @BindView(de.teldetec.kleinanzeigen.R.id.icon_open_url_bottom)
    ImageView iconOpenUrlBottom;
    @BindView(de.teldetec.kleinanzeigen.R.id.button_caption_open_url_bottom)
    View buttonCaptionOpenUrlBottom;

    // Ad Details
    @BindView(de.teldetec.kleinanzeigen.R.id.container_details_table)
    ViewGroup containerDetailsTable;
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
    @BindView(de.teldetec.kleinanzeigen.R.id.offer_more_from_vendor_row)
    View offerMoreFromVendorRow;

    public AdapterGallery imagesAdapter;
    public StatusBarHelper.Host hostListener;

    public AdResult ad;
    public boolean adLoaded;
    public boolean adAvailable;

    public String adNumber;

    public int tableBackgroundColor;

    public AdCountTask trackingTask;

    // state
    public boolean isFavorite = false;
    public boolean contactButtonsEnabled = true;

    public String pendingErrorMessage;

    public boolean pendingPopup;

    public String pendingPopupTitle;
    public String pendingPopupText;

    public String pendingPopupPositive;

    public String pendingPopupNegative;

    public boolean showFavoriteFeedback = false;
    public boolean pendingFavorite = false;
    public boolean pendingReport = false;

    public vo.g_2 loadSubscription;

    public vo.g_2 favoriteSubscription;

    public AdDetailPresenter adDetailPresenter;

    public Unbinder unbinder;

    public Repository networkClient;

    public AdRepository favoritesRepository;

    public PhoneLinkifier textFormatter;

    public AnalyticsTracker analytics;

    public PreferenceStore settings;

    public AdDetailLoader adDetailLoader;

    public FavoriteLoader favoriteLoader;

    public AdListLoader adListLoader;

    public EventBus mEventBus;

    /**
     * Handles a load result. adLoaded is set first, so onResume does not start another load even
     * after a failure. A non-empty server message replaces the default text. The error is shown at
     * once only on the page the user sees; otherwise it is parked in pendingErrorMessage and shown
     * by onBecomeActive.
     */
    public static void onAdLoaded(final AbstractAdDetailFragment fragment, final AdDetailResponse response) {
        fragment.adLoaded = true;
        if (!response.isSuccess()) {
            String errorMessage = fragment.getString(de.teldetec.kleinanzeigen.R.string.common_error_trylater_message) + "\n"
                    + fragment.getString(de.teldetec.kleinanzeigen.R.string.ad_maybe_deleted);
            String serverMessage = response.getMessage();
            if (!TextUtils.isEmpty(serverMessage)) {
                errorMessage = serverMessage;
            }
            if (fragment.getUserVisibleHint()) {
                fragment.showErrorDialog(errorMessage);
            } else {
                fragment.pendingErrorMessage = errorMessage;
            }
            fragment.setLoadingVisibility(View.GONE);
        } else if (!response.isSuccess()) {
            long code = response.getCode();
            String errorMessage = fragment.getString(de.teldetec.kleinanzeigen.R.string.ad_cannot_be_loaded);
            String serverMessage = response.getMessage();
            if (!TextUtils.isEmpty(serverMessage)) {
                errorMessage = serverMessage;
            }
            // 409/410: remove the cached, non-favourite entry of this ad
            if (409L == code || 410L == code) {
                AdRepository repository = fragment.favoritesRepository;
                String where = "adnumber = ? AND favourite = 0";
                repository.contentResolver.delete(TeldetecProvider.ADS_URI, where, new String[] {fragment.adNumber});
            }
            if (fragment.getUserVisibleHint()) {
                fragment.showErrorDialog(errorMessage);
            } else {
                fragment.pendingErrorMessage = errorMessage;
            }
            fragment.setLoadingVisibility(View.GONE);
        } else if (fragment.adAvailable) {
            AdResult loadedAd = response.getAd();
            fragment.ad = loadedAd;
            AdDetailPresenter presenter = fragment.adDetailPresenter;
            // The vendor row shows only when no contact action is offered (not from customer ads,
            // no message, no call) and there is something to list: own ads, or a seller with more
            // ads.
            boolean moreFromVendorVisible = !(presenter.comingFromCustomerAds
                    || presenter.canMessage(loadedAd)
                    || presenter.canCall(loadedAd))
                    && (presenter.comingFromMyAds || loadedAd.hasMoreAds());
            ((AbstractAdDetailFragment) presenter.host).setMoreFromVendorVisible(moreFromVendorVisible);
        } else {
            fragment.bindAd(response.getAd());
            fragment.adDetailPresenter.update(fragment.ad);
            AdDetailPresenter presenter = fragment.adDetailPresenter;
            AdResult boundAd = fragment.ad;
            boolean moreFromVendorVisible = !(presenter.comingFromCustomerAds
                    || presenter.canMessage(boundAd)
                    || presenter.canCall(boundAd))
                    && (presenter.comingFromMyAds || boundAd.hasMoreAds());
            ((AbstractAdDetailFragment) presenter.host).setMoreFromVendorVisible(moreFromVendorVisible);
            fragment.populateAdDetails();
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        hostListener = (StatusBarHelper.Host) context;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponentImpl component = ComponentHolder.INSTANCE.component;
        networkClient = component.repositoryProvider.get();
        favoritesRepository = component.adRepositoryProvider.get();
        adDetailLoader = new AdDetailLoader(component.requestFactoryProvider.get(),
                component.createRequestHelper(),
                component.adRepositoryProvider.get());
        favoriteLoader = new FavoriteLoader(component.requestFactoryProvider.get(),
                component.createRequestHelper(),
                component.adRepositoryProvider.get());
        adListLoader = new AdListLoader(component.requestFactoryProvider.get());
        textFormatter = component.phoneLinkifierProvider.get();
        analytics = component.analyticsProvider.get();
        settings = component.preferenceStoreProvider.get();
        AdDetailPresenter presenter = new AdDetailPresenter(component.contextProvider.get(),
                component.preferenceStoreProvider.get(),
                component.analyticsProvider.get(),
                component.requestFactoryProvider.get(),
                component.rateReviewProvider.get());
        adDetailPresenter = presenter;
        pendingPopup = false;
        // The presenter calls back into the fragment through host. onDestroyView sets it to null
        // again.
        presenter.host = this;
        Bundle args = getArguments();
        boolean isComingFromMyAds = args != null && args.getBoolean(ARGS_IS_COMING_FROM_MY_ADS, false);
        Bundle customerArgs = getArguments();
        boolean isComingFromCustomerAds = customerArgs != null
                && customerArgs.getBoolean(ARGS_IS_COMING_FROM_CUSTOMER_ADS, false);
        (presenter.eventBus = EventBus.getDefault()).l(presenter, false);
        presenter.contactPending = false;
        presenter.comingFromMyAds = isComingFromMyAds;
        presenter.comingFromCustomerAds = isComingFromCustomerAds;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(de.teldetec.kleinanzeigen.R.layout.fragment_addetail,
                container,
                false);
        // Binding must come before any access to the @BindView fields; unbinder releases it in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        buttonFavorite.setOnClickListener(new ActionClickListener(0, this));

        buttonCallBottom.setOnClickListener(new AdDetailClickListener(0, this));
        buttonMessageBottom.setOnClickListener(new LoginAndSettingsClickListener(0, this));
        buttonMoreFromVendor.setOnClickListener(new CustomerAdsClickListener(0, this));

        buttonBackToolbar.setOnClickListener(new BillingAndNavClickListener(0, this));
        buttonShareToolbar.setOnClickListener(new ShareAndMyAdsClickListener(0, this));
        buttonReport.setOnClickListener(new ReportAndCreditsClickListener(0, this));

        // A height of 0 means the host does not know the status bar height yet, so the helper is
        // attached and sizing waits for onStatusBarHeightChanged. Otherwise the known height is
        // applied at once.
        if (hostListener.getStatusBarHeight() == 0) {
            StatusBarHelper.apply(contentLayout, this);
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

        // Subscribes this fragment to the onEventMainThread handlers, matched by the unregister in
        // onDestroyView. Resetting adLoaded makes onResume load again for each new view.
        mEventBus = EventBus.getDefault();
        adLoaded = false;
        tableBackgroundColor = getResources().getColor(de.teldetec.kleinanzeigen.R.color.addetaild_table_background);
        mEventBus.registerSticky(this);
    }

    // Abstract Methods
    public abstract void onAdBound(AdResult ad);

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // setLoadingVisibility checks for this null.
        loadingIndicator = null;
        if (trackingTask != null) {
            // Cancels a click count still in flight, so its callback does not reach a destroyed
            // fragment.
            trackingTask.cancel(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        /*
         *  Make sure to release memory and images resources.
         */
        AdapterGallery adapter = imagesAdapter;
        if (adapter != null) {
            // The adapter is marked released under its own monitor. Each of its three page holders
            // has the Glide target on every child, stored under the image_target tag, cleared and
            // untagged.
            synchronized (adapter) {
                adapter.released = true;
                for (int i = 0; i < 3; i++) {
                    PageHolder page = adapter.pageHolders[i];
                    ViewGroup pageContainer;
                    if (page == null) {
                        pageContainer = null;
                    } else {
                        pageContainer = page.container;
                    }
                    if (pageContainer != null) {
                        for (int j = 0; j < pageContainer.getChildCount(); j++) {
                            View child = pageContainer.getChildAt(j);
                            if (child != null) {
                                Object tag = child.getTag(de.teldetec.kleinanzeigen.R.id.image_target);
                                if (tag != null) {
                                    Glide.with(child).clear((Target<?>) tag);
                                    child.setTag(de.teldetec.kleinanzeigen.R.id.image_target, null);
                                }
                            }
                        }
                    }
                }
            }
            // After the targets are cleared, the pages, URL list and load listener are dropped, so
            // the adapter keeps no reference to this fragment's views.
            AdapterGallery galleryAdapter = imagesAdapter;
            galleryAdapter.clearPages();
            ArrayList<String> imageUrls = galleryAdapter.imageUrls;
            if (imageUrls != null) {
                imageUrls.clear();
                galleryAdapter.imageUrls = null;
            }
            galleryAdapter.loadListener = null;
        }
        // Both bus subscribers are removed and the presenter detached before unbinding, so late
        // events never touch unbound views.
        adDetailPresenter.eventBus.unregister(adDetailPresenter);
        adDetailPresenter.host = null;
        mEventBus.unregister(this);

        unbinder.unbind();
    }

    public void onEventMainThread(AdStateHolder event) {
        // Every open detail page receives this event; only the one for the same ad number reacts.
        if (!event.item.getAdNumber().equals(adNumber)) {
            return;
        }
        isFavorite = event.flag;
        setFavoriteIcon(isFavorite);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading runs once per view, because onViewCreated resets adLoaded. A parcelled ad is
        // bound directly only when it already has details and images. A lighter ad only supplies
        // its number and is fetched like ARGS_ADNUMBER.
        if (!adLoaded) {
            Bundle args = getArguments();
            if (args != null && (args.containsKey(ARGS_ADNUMBER) || args.containsKey(ARGS_AD))) {
                if (args.containsKey(ARGS_AD)) {
                    // ARGS_AD must hold a non-null AdResult; the next line dereferences it.
                    AdResult argumentAd = (AdResult) args.getParcelable(ARGS_AD);
                    adNumber = argumentAd.getAdNumber();
                    if (argumentAd.getDetails() != null
                        && !argumentAd.getDetails().isEmpty()
                        && argumentAd.getAdImageList() != null
                        && !argumentAd.getAdImageList().isEmpty()) {
                        bindAd(argumentAd);
                    }
                } else {
                    adNumber = args.getString(ARGS_ADNUMBER);
                }

                // adAvailable records that the ad came complete from the arguments; onAdLoaded
                // reads it to skip rebinding. If none of the contact conditions hold, the ad is
                // fetched again even though it is already shown, and that result only refreshes ad
                // and the vendor row.
                adAvailable = ad != null;
                if (adAvailable) {
                    adLoaded = true;
                    AdDetailPresenter presenter = adDetailPresenter;
                    boolean contactButtonsVisible = presenter.comingFromCustomerAds ||
                                                    presenter.canMessage(ad) ||
                                                    presenter.canCall(ad);
                    if (!contactButtonsVisible) {
                        ((AbstractAdDetailFragment) presenter.host).loadAd();
                    }
                    adDetailPresenter.update(ad);
                    populateAdDetails();

                } else {
                    setContactButtonsEnabled(false);
                    loadAd();
                }
            } else {
                // With neither argument present nothing is loaded; NoAdEvent is posted on the bus
                // instead.
                mEventBus.post(new NoAdEvent());
            }
        }

        // Tracking and deferred popups run only for the page the user sees. Pages that are resumed
        // but not visible skip them.
        if (getUserVisibleHint()) {
            if (adLoaded) {
                analytics.trackScreenWithCategory(getActivity(), "Ad Detail");
                analytics.trackEvent("Ads", "Ad View", getAdCategory());
            }

            // The flag is cleared before showing, so a later resume cannot show the same popup
            // twice.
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

    @Override
    public final void onStop() {
        super.onStop();
        // Both running requests are dropped on stop. A load cut off this way leaves adLoaded
        // false, so onResume starts it again.
        RxUtils.unsubscribe(favoriteSubscription, loadSubscription);
    }

    @Override
    public void onBecomeActive() {
        // Does nothing unless the page is resumed. A load error parked while the page was hidden
        // is shown first.
        if (!isResumed()) {
            return;
        }

        if (pendingErrorMessage != null) {
            showErrorDialog(pendingErrorMessage);
            pendingErrorMessage = null;
        }

        if (adLoaded) {
            analytics.trackCategory(ad.getCatPathNos());
            analytics.trackScreenWithCategory(getActivity(), "Ad Detail");
            analytics.trackEvent("Ads", "Ad Swipe", getAdCategory());
            analytics.trackEvent("Ads", "Ad View", getAdCategory());
            SharedPreferences preferences = settings.getPreferences();
            // Adds one to the stored per-session counter, starting from 0 when absent. bindAd
            // counts the same way.
            long apiCallCountForPromo = preferences.getLong("billingPromoSessionInitActions", 0L);
            preferences.edit().putLong("billingPromoSessionInitActions", apiCallCountForPromo + 1L).apply();
        }
    }

    public final boolean isViewPagerItem() {
        Bundle bundle = getArguments();
        return bundle != null && bundle.getBoolean(ARGS_VIEW_PAGER_ITEM, false);
    }

    /**
     * Fills every section from ad, which must be non-null. Struct rows are appended to
     * containerDetailsTable without clearing it, so each call adds another set of rows.
     */
    public final void populateAdDetails() {
        // Načíst údaje o reklamě.
        String priceText = AppUtils.getPriceText(getResources(), ad, true);
        String deliveryText = AppUtils.getDeliveryText(getResources(), ad);
        priceCaption.setText(priceText);

        isFavorite = favoritesRepository.isSavedAd(ad.getAdNumber());
        setFavoriteIcon(isFavorite);

        titleText.setText(ad.getHeadline());
        descriptionText.setText(textFormatter.linkify(ad.getText()));
        descriptionText.setMovementMethod(LinkMovementMethod.getInstance());

        // Načtení datové tabulky
        offerNumberContent.setText(ad.getAdNumber());
        offerNumberRow.setBackgroundColor(tableBackgroundColor);

        // An unparsable date leaves the field empty instead of failing.
        Date offerDate = null;
        try {
            offerDate = AppUtils.DATE_FORMAT.parse(ad.getDate());
        } catch (ParseException ignored) {
        }
        offerDateContent.setText(offerDate == null ? "" : AppUtils.formatRelativeDate(offerDate));

        // rows alternate their background; hidden rows are skipped
        boolean offerTableBackgroundToggle = TextUtils.isEmpty(priceText);

        // The toggle says whether the next visible row gets the shaded background. The number row
        // is always shaded and the date row always plain, so the price row, when shown, is shaded,
        // and the toggle starts true only when price is hidden. Example with price and delivery:
        // number shaded, date plain, price shaded, delivery plain, clicks shaded, customer type
        // plain, category shaded. Without a price, every row after date shifts by one, so the
        // stripes still alternate.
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
        // The clicks row is always visible, so the toggle flips here unconditionally. Hidden rows
        // above it do not flip it.
        offerTableBackgroundToggle = !offerTableBackgroundToggle;

        offerCustomerTypeContent.setText(TextUtils.equals(ad.getCustomerType(), "commercial") ?
                de.teldetec.kleinanzeigen.R.string.addetail_commercial :
                de.teldetec.kleinanzeigen.R.string.addetail_private);
        // The "more from vendor" row takes the same shade as the customer type row.
        if (offerTableBackgroundToggle) {
            offerCustomerRow.setBackgroundColor(tableBackgroundColor);
            offerMoreFromVendorRow.setBackgroundColor(tableBackgroundColor);
        }
        offerTableBackgroundToggle = !offerTableBackgroundToggle;

        // Prefers the category path, then the plain name, then an empty string. The text is read
        // as HTML.
        String category = !TextUtils.isEmpty(ad.getCatPathName()) ?
                          ad.getCatPathName() :
                          !TextUtils.isEmpty(ad.getCatName()) ?
                          ad.getCatName() :
                          "";
        offerCategoryContent.setText(Html.fromHtml(category));
        if (offerTableBackgroundToggle) {
            offerCategoryRow.setBackgroundColor(tableBackgroundColor);
        }

        // String concatenation prints absent parts as "null". For example "DE", "12345", "Town"
        // gives "DE-12345 Town".
        offerLocationContent.setText(ad.getCountry() + "-" + ad.getCityZip() + " " + ad.getCity());
        buttonOpenMap.setOnClickListener(new MapAndLogoutClickListener(0, this));

        // Strukturierte Daten laden
        if (ad.hasStructData()) {
            List<AdAttribute> attributes = ad.getStructDataList();
            int visibleStructRowsCount = 0;
            // value lives outside the loop. Every key added to structLabelIds needs a case below,
            // or its row shows the previous row's value.
            String value = null;
            for (int i = 0; i < attributes.size(); i++) {
                AdAttribute structData = attributes.get(i);
                // Keys without a label are skipped and not counted, so struct-row shading
                // alternates only over rows that are shown.
                Integer headerId = structLabelIds.get(structData.getKey());

                if (headerId == null) {
                    continue;
                }

                String header = getString(headerId);
                String key = structData.getKey();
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
                        // Mileage is shown with '.' grouping and no decimals. For example "123456"
                        // becomes "123.456 km", and "12345.6" rounds to "12.346 km". A non-numeric
                        // value throws NumberFormatException from BigDecimal.
                        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                        symbols.setDecimalSeparator(',');
                        symbols.setGroupingSeparator('.');
                        DecimalFormat kmFormat = new DecimalFormat("#,##0", symbols);
                        kmFormat.setGroupingSize(3);
                        value = kmFormat.format(new BigDecimal(structData.getValue()).doubleValue()) + " km";
                        break;
                    case "vpwr":
                        // The unit is read from a sibling "vpwrt" attribute, first match wins, and
                        // defaults to kW. For example "110" with no vpwrt gives "110 kW".
                        String vpwrt = "kW";
                        for (int j = 0; j < attributes.size(); j++) {
                            AdAttribute pwrtData = attributes.get(j);
                            if (pwrtData.getKey().equals("vpwrt")) {
                                vpwrt = pwrtData.getValue();
                                break;
                            }
                        }
                        value = structData.getValue() + " " + vpwrt;
                        break;
                    case "vrdate":
                        int month = Integer.parseInt(structData.getValue().substring(5, 6));
                        int year = Integer.parseInt(structData.getValue().substring(0, 4));
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(year, month, 1);
                        value = new SimpleDateFormat("MMMM, yyyy").format(calendar.getTime());
                        break;
                    default:
                        break;
                }

                // Even counts are shaded, so the first shown struct row is shaded.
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

            // The section is hidden when no attribute had a known key. When hasStructData is
            // false, the group keeps its layout visibility.
            groupDetailsTable.setVisibility(visibleStructRowsCount == 0 ? View.GONE : View.VISIBLE);
        }

        // Sections are revealed and actions enabled only after every view is filled, undoing the
        // hiding done in onCreateView.
        setContactButtonsEnabled(true);
        groupPicturesInfo.setVisibility(View.VISIBLE);
        groupOfferTable.setVisibility(View.VISIBLE);
        groupMap.setVisibility(View.VISIBLE);
        groupSocial.setVisibility(View.VISIBLE);

        // Bestimmung der gesamten Anzahl der Bilder
        int pictureCount = 0;
        List<AdImage> imageList = ad.getAdImageList();
        // Without images the spinner and pager are hidden, and the count shows 0.
        if (imageList == null || imageList.isEmpty()) {
            loadingIndicator.setVisibility(View.GONE);
            imagesPager.setVisibility(View.GONE);
        } else {
            pictureCount = imageList.size();
            ArrayList<String> urls = new ArrayList<>(pictureCount);
            for (AdImage image : imageList) {
                urls.add(image.getUrl());
            }

            setLoadingVisibility(View.VISIBLE);
            // The spinner hides on the first image success or failure. On success the placeholder
            // gives way to the scrim. Both views are null-checked because the callback can arrive
            // after the views are unbound.
            imagesAdapter = new AdapterGallery(urls, this, new s3.g_2<Drawable>() {
                @Override
                public void a(d3.t_2 failure) {
                    setLoadingVisibility(View.GONE);
                }

                @Override
                public void c(Object result) {
                    setLoadingVisibility(View.GONE);
                    if (imagePlaceholder != null) {
                        imagePlaceholder.setVisibility(View.INVISIBLE);
                    }
                    if (imageScrimGroup != null) {
                        imageScrimGroup.setVisibility(View.VISIBLE);
                    }
                }
            });
            imagesAdapter.categoryId = ad.getCatPathNos();
            imagesPager.setAdapter(imagesAdapter);
            // Page changes reach this fragment, which tracks them in J, and the line indicator.
            imagesPager.w(this);
            imagesPager.w(imageIndicator);
        }
        imageIndicator.setCount(pictureCount);
        picturesCountCaption.setText(String.valueOf(pictureCount));
    }

    @Override
    public final void V(float offset) {
    }

    @Override
    public final void b(int state) {
    }

    @Override
    public final void J(Object object) {
        analytics.trackEvent("Ads", "Picture Swipe", getAdCategory());
    }

    public final void setDistanceText(String text) {
        offerDistanceContent.setText(text);
    }

    public final void setDistanceKm(int kilometers) {
        offerDistanceContent.setText(getString(de.teldetec.kleinanzeigen.R.string.location_km_detail, kilometers));
    }

    @Override
    @SuppressLint("RestrictedApi")
    public final void resetBehavior() {
        // Only a resumed page is reset: scrolled to top, overlap set to 0, any running fade
        // cancelled and alpha set to 0.
        if (isResumed()) {
            scrollView.scrollTo(0, 0);
            CoordinatorLayout.LayoutParams lp =
                    (CoordinatorLayout.LayoutParams) layoutBehavior.getLayoutParams();
            CoordinatorLayout.Behavior behavior = lp.getBehavior();
            AdDetailBehavior habf =
                    behavior instanceof AdDetailBehavior ? (AdDetailBehavior) behavior : null;
            if (habf != null) {
                habf.overlapTop = 0;
                AlphaController alphaController = habf.alphaController;
                ValueAnimator animator = alphaController.animator;
                if (animator != null && animator.isRunning()) {
                    alphaController.animator.cancel();
                }
                alphaController.animating = false;
                alphaController.alpha = 0.0F;
                alphaController.applyAlpha(0.0F);
            }
        }
    }

    /**
     * Covers the page actions and the bottom contact panel; contactButtonsEnabled keeps the latest
     * value.
     */
    public final void setContactButtonsEnabled(boolean enabled) {
        contactButtonsEnabled = enabled;
        ViewUtils.setEnabled(enabled,
                buttonFavorite,
                buttonMoreFromVendor,
                buttonOpenMap,
                buttonReport);

        ViewUtils.setEnabled(enabled,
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
        ViewUtils.setVisibility(visible ? View.VISIBLE : View.GONE, buttonCallBottom, buttonCaptionCallBottom);
    }

    public final void setCallIcon(boolean verified) {
        buttonCaptionCallBottom.setCompoundDrawablesWithIntrinsicBounds(
                verified ? de.teldetec.kleinanzeigen.R.drawable.ic_d03_clr_call_verify : de.teldetec.kleinanzeigen.R.drawable.ic_d03_call, 0, 0, 0);
    }

    public final void setMessageButtonVisible(boolean visible) {
        ViewUtils.setVisibility(visible ? View.VISIBLE : View.GONE,
                buttonMessageBottom,
                buttonCaptionMessageBottom);
    }

    public final void setFavorite(final boolean isFavorite) {
        if (this.isFavorite == isFavorite) {
            if (isFavorite) {
                FavoriteLoader loader = favoriteLoader;
                String favoriteAdNumber = ad.getAdNumber();
                favoriteSubscription = loader.requestFactory.createSession()
                        .c(new FavoriteRequestFunc(loader, favoriteAdNumber))
                        .c(new FavoriteResultFunc(loader, favoriteAdNumber))
                        .f(yo.a_2.a())
                        .j(Schedulers.io())
                        .h(new FavoriteCallback(this));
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
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }

        FragmentManager fm = activity.getSupportFragmentManager();
        if (app.util.M()) {
            return false;
        } else {
            PopupMessageDialog dialog = new PopupMessageDialog();
            Bundle args = new Bundle();
            args.putString(PopupMessageDialog.ARG_ID, popupId);
            args.putString(PopupMessageDialog.ARG_TITLE, popupTitle);
            args.putString(PopupMessageDialog.ARG_NICKNAME, popupNickname);
            args.putString(PopupMessageDialog.ARG_MESSAGE, popupMessage);
            dialog.setArguments(args);
            // findPopupDialog looks up the same tag.
            dialog.W(fm, "PopupMessageDialog");
            return true;
        }
    }

    public final void setMoreFromVendorVisible(boolean visible) {
        offerMoreFromVendorRow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shown when either flag is set. When both are set, the first flag's logo wins. The click
     * listener is attached whether or not the button is visible.
     */
    public final void setOpenUrlButton(boolean hasImmoscout,
                                       boolean hasAutoscout) {
        ViewUtils.setVisibility((hasImmoscout || hasAutoscout) ? View.VISIBLE : View.GONE,
                buttonOpenUrlBottom,
                buttonCaptionOpenUrlBottom,
                iconOpenUrlBottom);
        buttonOpenUrlBottom.setOnClickListener(new ViewClickHandler(0, this));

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

    /**
     * The row is hidden unless allowed. An unparsable date fills the format with an empty string.
     */
    public final void setRegisteredDate(String date, boolean allowed) {
        if (allowed) {
            registeredDateRow.setVisibility(View.VISIBLE);
            Date registeredDate = null;
            try {
                registeredDate = AppUtils.DATE_FORMAT.parse(date);
            } catch (ParseException ignored) {
            }
            textRegisteredDate.setText(getString(de.teldetec.kleinanzeigen.R.string.addetail_provider_registered_date_format,
                    registeredDate == null ? "" : AppUtils.formatRelativeDate(registeredDate)));
        } else {
            registeredDateRow.setVisibility(View.GONE);
        }
    }

    /**
     * Returns an empty string before an ad is bound, so tracking calls can run before loading
     * finishes.
     */
    public final String getAdCategory() {
        if (ad == null) {
            return "";
        }
        return ad.getCategoryDisplayName();
    }

    /**
     * Applies the same sizing onCreateView uses when the host already knows the height.
     */
    @Override
    public final void onStatusBarHeightChanged(final int statusBarHeight) {
        ConstraintLayout.LayoutParams lp =
                (ConstraintLayout.LayoutParams) statusBarBackground.getLayoutParams();
        lp.height = statusBarHeight;
        statusBarBackground.setLayoutParams(lp);
    }

    /**
     * Returns null when detached or when the tag holds a fragment of another type.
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
        Intent intent = new Intent(getContext(), ReportActivity.class);
        intent.putExtra("ReportActivity.extraAdNumber", adNumber);
        intent.putExtra("ReportActivity.extraAdCategory", getAdCategory());
        startActivity(intent);
    }

    /**
     * Clears the presenter's pending flag on every event; on success with ordinal 4 it first
     * resumes the pending action. A successful ordinal 5 completes a deferred favorite change from
     * the repository's saved state, and ordinal 6 opens a deferred report. A failure drops both
     * deferred actions and shows the empty star.
     */
    public void onEventMainThread(StateCounter event) {
        AdDetailPresenter presenter = adDetailPresenter;
        if (event.isSuccess() && EnumUtil.ordinal(event.state) == 4 && presenter.actionPending) {
            presenter.resumePendingAction();
        }
        presenter.actionPending = false;
        if (event.isSuccess()) {
            int state = EnumUtil.ordinal(event.state);
            if (state != 5) {
                if (state == 6 && pendingReport) {
                    pendingReport = false;
                    openReport();
                }
            } else if (pendingFavorite) {
                pendingFavorite = false;
                setFavorite(favoritesRepository.isSavedAd(ad.getAdNumber()));
            }
        } else {
            pendingFavorite = false;
            pendingReport = false;
            setFavoriteIcon(false);
        }
    }

    /**
     * The ad is set before onAdBound, so subclasses see it. The view is tracked only when the page
     * is visible. The click count request is kept in trackingTask so onDestroy can cancel it.
     */
    public final void bindAd(AdResult ad) {
        this.ad = ad;

        if (getUserVisibleHint()) {
            analytics.trackCategory(this.ad.getCatPathNos());
            analytics.trackScreenWithCategory(getActivity(), "Ad Detail");
            analytics.trackEvent("Ads", "Ad View", getAdCategory());

            SharedPreferences preferences = settings.getPreferences();
            long apiCallCountForPromo = preferences.getLong("billingPromoSessionInitActions", 0L);
            preferences.edit().putLong("billingPromoSessionInitActions", apiCallCountForPromo + 1L).apply();
        }

        onAdBound(ad);

        Bundle trackData = new Bundle();
        trackData.putString("adno", this.ad.getAdNumber());
        trackData.putString("catid", "" + this.ad.getCatPathNos());
        trackData.putString("adsource", this.ad.getAdSource());
        trackData.putString("label[]", "klick");
        trackData.putString("type", "Detail");

        (trackingTask = new AdCountTask(networkClient, trackData, new DescriptionCallback(this))).execute();
    }

    /**
     * Own ads are loaded through the my-ads path. Other ads send the stored search coordinates,
     * with longitude defaulting to "0" when unset. Each path has its own result handler. The
     * spinner is shown without a null check, so this needs a live view.
     */
    public final void loadAd() {
        loadingIndicator.setVisibility(View.VISIBLE);
        Bundle args = getArguments();
        boolean isComingFromMyAds = args != null && args.getBoolean(ARGS_IS_COMING_FROM_MY_ADS, false);
        if (isComingFromMyAds) {
            loadSubscription = vo.b_2.a(new LoadMyAdOnSubscribe(0, adListLoader, adNumber))
                    .f(yo.a_2.a())
                    .j(Schedulers.io())
                    .h(new AdDetailCallback(this));
        } else {
            String latitude = settings.getSearchVtLat();
            String longitude = settings.getPreferences().getString("searchVtlong", "0");
            loadSubscription = vo.b_2.a(new LoadAdOnSubscribe(adListLoader, adNumber, latitude, longitude))
                    .f(yo.a_2.a())
                    .j(Schedulers.io())
                    .h(new AdNotFoundCallback(this));
        }
    }

    /**
     * Returns early when an ErrorDialog is already added, so only one is shown at a time. The
     * message and dismiss handler are passed through static fields of MessageDialog, so they must
     * be set before the dialog is shown.
     */
    public final void showErrorDialog(String message) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        fm.w(true);
        app.util.C();
        if (fm.findFragmentByTag("ErrorDialog") != null) {
            return;
        }

        DialogInterface dismissInterface = new DialogInterface() {
            @Override
            public void cancel() {
                ComponentActivity activity = getActivity();
                // A standalone page closes its activity when the error is dismissed or cancelled.
                // Inside a pager the page stays open.
                if (!isViewPagerItem() && activity != null) {
                    activity.onBackPressed();
                }
            }

            @Override
            public void dismiss() {
                ComponentActivity activity = getActivity();
                if (!isViewPagerItem() && activity != null) {
                    activity.onBackPressed();
                }
            }
        };

        DialogFragment dialog = new MessageDialog();
        MessageDialog.pendingMessage = message;
        MessageDialog.pendingDismissInterface = dismissInterface;
        try {
            dialog.W(fm, "ErrorDialog");
        } catch (Exception ignored) {
            // fail silently if something goes wrong while showing an error
        }
    }

    public final void setFavoriteIcon(final boolean isFavorite) {
        if (iconFavorite == null) {
            return;
        }
        iconFavorite.setImageResource(isFavorite ?
                de.teldetec.kleinanzeigen.R.drawable.ic_star_filled :
                de.teldetec.kleinanzeigen.R.drawable.ic_star_border);
    }

    /**
     * Posted from onResume when the arguments carry neither an ad nor an ad number.
     */
    public static final class NoAdEvent {
    }

    /**
     * Marks the ad as a favorite on the server, with the spinner shown until the result arrives.
     * It shares favoriteSubscription, so onStop cancels it too. On success the ad is flagged
     * bookmarked and AdStateHolder is broadcast, so every page showing this ad updates its star,
     * this one included.
     */
    public final void observeAd() {
        loadingIndicator.setVisibility(View.VISIBLE);
        AdDetailLoader loader = adDetailLoader;
        AdResult observedAd = ad;
        favoriteSubscription = loader.requestFactory.createSession()
                .c(new ObserveAdRequestFunc(loader, observedAd))
                .c(new ObserveAdResultFunc(loader, observedAd))
                .f(yo.a_2.a())
                .j(Schedulers.io())
                .h(new vo.c_2() {
                    @Override
                    public final void a() {

                    }

                    @Override
                    public final void onError(final Throwable e) {
                        // A ResultException carries a user message. Other errors fall back to the
                        // generic text in showObserveFailure.
                        String errorMessage = e instanceof ResultException ?
                                ((ResultException) e).userMessage :
                                null;
                        showObserveFailure(AbstractAdDetailFragment.this, errorMessage);
                        // The view may already be unbound when the error arrives.
                        if (buttonFavorite == null) {
                            return;
                        }
                        buttonFavorite.setEnabled(true);
                        setLoadingVisibility(View.GONE);
                    }

                    @Override
                    public final void b(final Object result) {
                        SearchResponse searchResponse = (SearchResponse) result;
                        setLoadingVisibility(View.GONE);
                        buttonFavorite.setEnabled(true);
                        if (searchResponse.isSuccess()) {
                            if (showFavoriteFeedback) {
                                String message = getString(de.teldetec.kleinanzeigen.R.string.notes_saved_ad_message);
                                String bookmarks = getString(de.teldetec.kleinanzeigen.R.string.title_favorites);
                                Toast.makeText(getActivity(), message + " \"" + bookmarks + "\"", Toast.LENGTH_LONG).show();
                            }
                            ad.setBookmarked(true);
                            mEventBus.post(new AdStateHolder(ad, true));
                        } else {
                            showObserveFailure(AbstractAdDetailFragment.this, null);
                        }
                    }
                });
    }

    /**
     * The toast appears only when showFavoriteFeedback is set. The star is reset to empty whenever
     * the fragment is attached.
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
     * Unobserving failed, so the filled star is restored and the ad stays a favorite.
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
