/*
 * Drives the ad-posting screen: it validates the form, then chains a maintenance check, an
 * ad-number fetch for new ads, picture upload and the insert or update call, and finally stores
 * the result locally and shows upsell options or closes the screen. Every network call is an Rx
 * subscription kept in a field so onStop can cancel it all; results arrive on the main thread and
 * are passed to the bound AdvertiseView. Picture uploads run as a separate task whose result comes
 * back through EventBus, so the presenter must be registered between onStart and onStop to receive
 * it. Calls must follow bindView, then onCreate (which compiles the number pattern used for
 * picture numbers), before any click handler runs.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.presenter;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;
import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ServerConfiguration;
import de.teldetec.kleinanzeigen.addetail.domain.usecase.LoadAdDetailUseCase;
import de.teldetec.kleinanzeigen.advertise.data.entity.media.MediaUploadResponse;
import de.teldetec.kleinanzeigen.advertise.domain.usecase.CusInfoForInsertUseCase;
import de.teldetec.kleinanzeigen.advertise.domain.usecase.FacebookFriendNotificationUseCase;
import de.teldetec.kleinanzeigen.advertise.domain.usecase.GetAdNumberUseCase;
import de.teldetec.kleinanzeigen.advertise.domain.usecase.GetStructBlocksUseCase;
import de.teldetec.kleinanzeigen.advertise.domain.usecase.InsertAdUseCase;
import de.teldetec.kleinanzeigen.advertise.domain.usecase.MediaUploadTransformer;
import de.teldetec.kleinanzeigen.advertise.domain.usecase.UpdateAdUseCase;
import de.teldetec.kleinanzeigen.advertise.presentation.model.AdNumberModel;
import de.teldetec.kleinanzeigen.advertise.presentation.model.CusInfoForInsertModel;
import de.teldetec.kleinanzeigen.advertise.presentation.model.InsertAdModel;
import de.teldetec.kleinanzeigen.advertise.presentation.model.StructBlocksModel;
import de.teldetec.kleinanzeigen.advertise.presentation.model.UpdateAdModel;
import de.teldetec.kleinanzeigen.advertise.presentation.model.media.QwsMediaModel;
import de.teldetec.kleinanzeigen.advertise.presentation.view.AdvertiseView;
import de.teldetec.kleinanzeigen.gallalin.domain.AccountData;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;
import de.teldetec.kleinanzeigen.data.webservice.ExtendedApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponseEvent;
import de.teldetec.kleinanzeigen.data.webservice.entity.ServiceInfoEntity;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellOptionsModel;
import de.teldetec.kleinanzeigen.domain.upselloptions.GetUpsellOptionsUseCase;
import de.teldetec.kleinanzeigen.libs.Mivevel;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.maintenance.domain.usecase.GetMaintenanceUseCase;
import de.teldetec.kleinanzeigen.maintenance.presentation.model.MaintenanceModel;
import de.teldetec.kleinanzeigen.ui.view.PhotoRibbonView;
import de.teldetec.kleinanzeigen.util.Connectivity;
import de.teldetec.kleinanzeigen.util.Formatter;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;
import de.teldetec.kleinanzeigen.util.SubscriptionUtil;
import de.teldetec.kleinanzeigen.util.TextUtil;
import de.teldetec.kleinanzeigen.util.imagehandling.UploadMediaTask;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Implements the photo-ribbon listener only to send analytics events when a picture is chosen and
 * when it is added.
 */
@SuppressWarnings("unused")
public abstract class AbstractAdvertisePresenter implements PhotoRibbonView.PhotoAddListener {

    /**
     * Survives activity recreation through Icepick; a fresh id comes from sendDeviceRecon only
     * when onCreate gets no saved state, and it is sent with every insert and update.
     */
    @State String mivevelSessionId;
    @State boolean shareOnFacebook;
    /**
     * Chosen in the maintenance callback from whether the ad already had a number, and later
     * decides insert vs. update, which error text is shown and whether the local copy is inserted
     * or updated.
     */
    @State boolean isNewAd;
    /**
     * Filled only when the server answers with result code "10"; when set, goToMyAds shows it in a
     * dialog instead of finishing.
     */
    @State String resultMessageUser;

    @Inject protected Context appContext;
    @Inject TeldetecJsonApi api;
    @Inject protected PreferenceHelper prefHelper;
    @Inject Mivevel mivevel;
    @Inject UpdateAdUseCase updateAdUseCase;
    @Inject InsertAdUseCase insertAdUseCase;
    @Inject Analytics analytics;
    @Inject GetUpsellOptionsUseCase getUpsellOptionsUseCase;
    @Inject GetStructBlocksUseCase getStructBlocksUseCase;
    @Inject GetAdNumberUseCase getAdNumberUseCase;
    @Inject CusInfoForInsertUseCase getCustomerInfoForInsertUseCase;
    @Inject LoadAdDetailUseCase loadAdDetailUseCase;
    @Inject GetMaintenanceUseCase getMaintenanceUseCase;
    @Inject FacebookFriendNotificationUseCase facebookFriendNotificationUseCase;
    @Inject Formatter formatter;

    protected AdResult ad;
    /**
     * Picture URIs in the order the view gave them; picNumbers is built in the same order, so the
     * piccodes string follows that order.
     */
    private List<Uri> adImages;
    private boolean isLimitError;
    private List<String> uploadItems;
    /**
     * One entry per picture, holding its URL and its server number; the number is "" until known.
     */
    private List<UrlNumbersWrapper> picNumbers;
    private UpsellOptionsModel upsellOptionsModel;
    private Pattern numberPattern;
    private StructBlocksModel structBlocksModel;
    private boolean isNewUser;
    private boolean registerForNewsletter;
    /**
     * Two separate flags so the progress bar stays visible until both initView and loadAd have
     * finished, whichever ends last.
     */
    private boolean isProcessInitView;
    private boolean isProcessLoadAd;

    private Subscription updateAdSubscription;
    private Subscription insertAdSubscription;
    private Subscription getUpsellOptionsSubscription;
    private Subscription getStructBlocksSubscription;
    private Subscription loadAdDetailSubscription;
    private Subscription getAdNumberSubscription;
    private Subscription getCustomerInfoForInsertSubscription;
    private Subscription getMaintenanceSubscription;

    private AdvertiseView view;

    public void bindView(AdvertiseView view) {
        this.view = view;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            mivevelSessionId = mivevel.sendDeviceRecon();
        } else {
            // Restores the @State fields, so the session id, new-ad flag and result message
            // outlive the recreation instead of being reset.
            Icepick.restoreInstanceState(this, savedInstanceState);
        }
        // Compiled here because getNumber needs it; calling any upload path before onCreate would
        // fail on a null pattern.
        numberPattern = Pattern.compile("\\d+"); //$NON-NLS-1$
        isProcessLoadAd = false;
        isProcessInitView = false;
    }

    public void onStart() {
        // Sticky registration also delivers an upload result that was posted while the presenter
        // was stopped.
        EventBus.getDefault().registerSticky(this);
    }

    public void onStop() {
        EventBus.getDefault().unregister(this);
        // Cancels every pending request so no callback touches the view after the screen stops.
        SubscriptionUtil.unsubscribe(loadAdDetailSubscription, getAdNumberSubscription,
                getMaintenanceSubscription, insertAdSubscription, updateAdSubscription,
                getStructBlocksSubscription, getUpsellOptionsSubscription,
                getCustomerInfoForInsertSubscription);
    }

    public void onSaveInstanceState(Bundle outState) {
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onPhotoSelected() {
        analytics.trackEvent("Ads", "Ad Picture Initiation", getCategory());
    }

    @Override
    public void onPhotoAdded() {
        analytics.trackEvent("Ads", "Ad Picture Completion", getCategory());
    }

    public void onDialogClosed() {
        // Reached after the result-message dialog from goToMyAds closes, so the screen finishes
        // only once the user has read it.
        setResultAndFinish();
    }

    public void onClickCommercialInfo() {
        view.showCommercialInfoPopup();
    }

    /**
     * Stores every argument in fields before validating, because the later asynchronous steps read
     * them from the fields rather than from parameters.
     */
    public void onClickSend(AdResult ad, List<Uri> images, boolean freeOfCharge, int priceType, String priceAmount, StructBlocksModel structBlocksModel, UpsellOptionsModel upsellOptionsModel, boolean isRegisterForNewsletter) {
        this.ad = ad;
        adImages = images;
        this.structBlocksModel = structBlocksModel;
        this.upsellOptionsModel = upsellOptionsModel;
        registerForNewsletter = isRegisterForNewsletter;

        if (!isInputValid(freeOfCharge, priceType, priceAmount, structBlocksModel)) return;

        // Needs ad.getPriceType() to be non-null, as it is upper-cased for the analytics label.
        trackStartAdEvents(ad.getPriceType());
        view.showProgressBar(true);
        // First step of the publish chain: a maintenance check for "insert"; any error here ends
        // the chain with the generic insert or update message.
        getMaintenanceSubscription = getMaintenanceUseCase.getMaintenance("insert")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<MaintenanceModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showProgressBar(false);
                        Timber.e("Get maintenance api error: %s", e.getMessage() );
                        showTemporaryError();
                    }

                    @Override
                    public void onNext(MaintenanceModel maintenanceModel) {
                        if (maintenanceModel.isMaintenance()) {
                            view.showProgressBar(false);
                            view.showMaintenanceAlert(maintenanceModel.getLocalizedEndDateTime());
                        } else {
                            // An ad without a number has never been posted, so it takes the insert
                            // path and first needs a fresh number; an existing number goes
                            // straight to the picture upload and later to the update call.
                            if (ad.getAdNumber() == null) {
                                isNewAd = true;
                                getAdNumber();
                            } else {
                                isNewAd = false;
                                uploadImages();
                            }
                        }
                    }
                });
    }

    private void trackStartAdEvents(String priceType) {
        // Runs before any number is fetched, so the "New" or "Update" label reflects the ad as the
        // user submitted it.
        analytics.trackEvent("Ads", ad.getAdNumber() == null ? "New Ad Initiation" : "Update Ad Initiation", getCategory());
        analytics.trackEvent("Ads", "Price Option Choosen", priceType.toUpperCase());
        analytics.trackEvent("Ads", "Ad Posting Connection Type", Connectivity.getNetworkClass(appContext));
    }

    private void getAdNumber() {
        getAdNumberSubscription = getAdNumberUseCase.getAdNumber()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<AdNumberModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showProgressBar(false);
                        Timber.e("Get ad number api error: %s", e.getMessage());
                        showTemporaryError();
                    }

                    @Override
                    public void onNext(AdNumberModel adNumberModel) {
                        // The new number is written onto the ad itself; the insert error handler
                        // clears it again so a retry is still treated as new.
                        ad.setAdNumber(adNumberModel.adnumber);
                        uploadImages();
                    }
                });
    }


    /**
     * Returns the last run of digits in the final path segment, or "" when it has none. Example: a
     * segment "img_12_345.jpg" matches "12" then "345", and the loop keeps "345".
     */
    private String getNumber(Uri imageUri) {
        String lastPathSegment = imageUri.getLastPathSegment();
        String number = ""; //$NON-NLS-1$
        Matcher m = numberPattern.matcher(lastPathSegment);
        while (m.find()) {
            number = m.group(0);
        }
        return number;
    }

    /**
     * https images, and images from the configured server, are already on the server. Their number is read from the URL and they are not
     * uploaded again. Every other image is uploaded, and its number stays "" until the upload
     * response fills it in. With no images at all, publishing starts right away with empty
     * piccodes.
     */
    private void uploadImages() {
        uploadItems = new ArrayList<>();
        picNumbers = new ArrayList<>();
        if (adImages != null) {
            for (Uri imageUri : adImages) {
                String imageUrl = imageUri.toString();
                // Images on the configured server are also already online, whatever its scheme.
                if ("https".equals(imageUri.getScheme()) || ServerConfiguration.HOSTNAME.equals(imageUri.getHost())) { //$NON-NLS-1$
                    picNumbers.add(new UrlNumbersWrapper(imageUrl, getNumber(imageUri)));
                } else {
                    uploadItems.add(imageUrl);
                    picNumbers.add(new UrlNumbersWrapper(imageUrl));
                }
            }
        }

        if (uploadItems.size() > 0) {
            // Only pictures not yet online are uploaded; publishing then waits for the upload
            // event instead of running here.
            startUploadMediaItems(uploadItems.toArray(new String[uploadItems.size()]));
        } else {
            this.publishAd(null, null);
        }
    }

    private void startUploadMediaItems(String[] uploads) {
        UploadMediaResponseEvent responseEvent = new UploadMediaResponseEvent();

        // A new event object per upload; the task runs on the shared thread pool and reports back
        // through EventBus to onEventMainThread.
        UploadMediaTask uploadMediaTask = new UploadMediaTask(appContext, uploads, responseEvent, api, 600, 600, 320);
        uploadMediaTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(UploadMediaResponseEvent event) {
        // Removing the sticky copy keeps the same result from being delivered again on the next
        // registerSticky in onStart.
        EventBus.getDefault().removeStickyEvent(event);

        // On failure only a message is shown; publishing still goes ahead below, and pictures
        // whose upload gave no number keep their "" entry in piccodes.
        if (event.isUnknownError() || !event.getResponse().isResultCodeOk()) {
            view.showInfo(R.string.upload_media_error_message);
        } else {
            List<QwsMediaModel> medias = new MediaUploadTransformer().transform(event.getResponse()).getMedias();
            for (QwsMediaModel qwsMediaModel : medias) {
                // Drops the last four characters (a three-letter extension and its dot) so the
                // bare name can be found inside the local URL, e.g. "abc123.jpg" becomes "abc123".
                String fileName = qwsMediaModel.getFileName().substring(0, qwsMediaModel.getFileName().length() - 4);
                for (UrlNumbersWrapper wrapper : picNumbers) {
                    // The first wrapper whose URL contains the name takes the number parsed from
                    // the returned media URL; later wrappers are not checked.
                    if (wrapper.url.contains(fileName)) {
                        wrapper.number = getNumber(Uri.parse(qwsMediaModel.getUrl()));
                        break;
                    }
                }
            }
        }

        // go ahead with publish
        publishAd(null, null);
    }

    /**
     * If key 155 holds "Nein" it is set to "Ja" in the map returned by getValues and the user is
     * told about the change; any other value is left as it is.
     */
    public void validateFinInterest(StructBlocksModel model) {
        HashMap<Integer, String> keyValues = model.getValues();
        if (keyValues.containsKey(155) && "Nein".equals(keyValues.get(155))) {
            keyValues.put(155, "Ja");

            view.showInfo(R.string.advertise_warning_change_fin_interest);
        }
    }


    /**
     * Three outcomes: a server message shows a dialog and finishing waits for onDialogClosed;
     * otherwise updates get a success toast and new ads none, and the screen finishes.
     */
    public void goToMyAds () {
        if (!TextUtils.isEmpty(resultMessageUser)) {
            view.showDialog(resultMessageUser);
        } else {
            if (!isNewAd) {
                view.showInfo(R.string.advertise_update_success_message);
            }
            setResultAndFinish();
        }
    }

    /**
     * True only for a non-null model with at least one upsell entry; otherwise publishing ends
     * directly in goToMyAds.
     */
    private boolean hasUpsellOptions() {
        return upsellOptionsModel != null && upsellOptionsModel.getUpsellList() != null && upsellOptionsModel.getUpsellList().size() > 0;
    }

    /**
     * Builds the request from shared state: piccodes from picNumbers, form fields as JSON when a
     * struct-block model exists, and the device id; the start time is captured so the analytics
     * event can report how long the call took.
     */
    private void publishAd(List<String> facebookFriends, List<String> mediaIds) {
        String deviceId = prefHelper.getDeviceId();
        String piccodes = createSemicolonSeparatedList(picNumbers);
        String mediaIdList = TeldetecHelper.createSemicolonSeparatedList(mediaIds);

        String formFields = "";
        if (structBlocksModel != null) {
            formFields = structBlocksModel.getValuesAsJson();
        }

        long startUploadTime = System.currentTimeMillis();

        // When a friend list is given it is joined into a semicolon list and the author name comes
        // from getFacebookName; otherwise both stay null.
        if (isNewAd) {
            String friendIds = null;
            String authorPlus = null;
            if (facebookFriends != null) {
               friendIds = TeldetecHelper.createSemicolonSeparatedList(facebookFriends);
               authorPlus = getFacebookName();
            }

            insertAdSubscription = insertAdUseCase.insert(ad, piccodes, mediaIdList, deviceId, authorPlus, friendIds, formFields, mivevelSessionId, registerForNewsletter).
                    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<InsertAdModel>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Clearing the number makes the next onClickSend see a new ad again
                            // and fetch a new number instead of trying an update.
                            ad.setAdNumber(null); // reset adnumber
                            onPublishError(e);
                        }

                        @Override
                        public void onNext(InsertAdModel insertAdModel) {
                            analytics.trackEvent("Ads", "New Ad Picture Upload Complete", createUploadAnalyticLabel(), System.currentTimeMillis() - startUploadTime);
                            analytics.trackEvent("Ads", "New Ad Posted", getCategory());

                            if (!TextUtils.isEmpty(ad.getPhone())) {
                                // A phone number in the ad asks for a contact sync, via the
                                // preference flag.
                                prefHelper.setForceSyncContacts(true);
                            }
                            if ("10".equals(insertAdModel.resultCode)) {
                                resultMessageUser = insertAdModel.resultMessageUser;
                            }
                            // Kept for setResultAndFinish so the view learns whether the server
                            // created a customer account during the insert.
                            isNewUser = insertAdModel.customercreated;

                            // Hook for subclasses, called after the insert is accepted and before
                            // the local store and upsell handling; update responses do not call
                            // it.
                            onAdInsert();

                            onAdPublished(insertAdModel.password, insertAdModel.adnumber, insertAdModel.proofreading,
                                    insertAdModel.url, insertAdModel.customerid);
                        }
                    });
        } else {
            updateAdSubscription =
                    updateAdUseCase.update(ad, piccodes, mediaIdList, deviceId, formFields, mivevelSessionId).
                            subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<UpdateAdModel>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    onPublishError(e);
                                }

                                @Override
                                public void onNext(UpdateAdModel updateAdModel) {
                                    analytics.trackEvent("Ads", "Update Ad Picture Upload Complete", createUploadAnalyticLabel(), System.currentTimeMillis() - startUploadTime);
                                    analytics.trackEvent("Ads", "Update Ad Posted", getCategory());

                                    if (!TextUtils.isEmpty(ad.getPhone())) {
                                        prefHelper.setForceSyncContacts(true);
                                    }
                                    if ("10".equals(updateAdModel.resultCode)) {
                                        resultMessageUser = updateAdModel.resultMessageUser;
                                    }

                                    onAdPublished(updateAdModel.password, updateAdModel.adnumber, updateAdModel.proofreading,
                                            updateAdModel.url, updateAdModel.customerid);
                                }

                            });
        }
    }

    protected void onAdInsert() {
        //override if needed
    }

    /**
     * Maps server failures to messages: code 411 sets the limit flag and goes on as if finished,
     * 210 shows the landline-phone error, otherwise the server's user message, or the generic text
     * when that is empty or the error is not an ExtendedApiException. The progress bar is hidden
     * in every case.
     */
    private void onPublishError(Throwable e) {
        if (e instanceof ExtendedApiException) {
            ExtendedApiException apiException = (ExtendedApiException) e;
            ServiceInfoEntity serviceInfo = apiException.getResponse().getServiceInfo();
            if (serviceInfo != null && serviceInfo.resultCode == 411) {
                isLimitError = true;
                goToMyAds();
            } else if (serviceInfo != null && serviceInfo.resultCode == 210) {
                view.showInfo(appContext.getString(R.string.advertise_error_land_line_phone));
            } else {
                String feedback = apiException.getUserMessage();
                if (!TextUtils.isEmpty(feedback)) {
                    view.showInfo(feedback);
                } else {
                    showTemporaryError();
                }
            }
        } else {
            showTemporaryError();
        }
        view.showProgressBar(false);
    }

    /**
     * Final step of a successful publish: the ad is updated and stored first, so the upsell
     * screens and the finish result see the server's number, password and URL.
     */
    private void onAdPublished(String password, String adNumber, boolean proofreading, String url, String userId) {
        updateAdLocally(password, adNumber, proofreading, url);

        if (hasUpsellOptions()) {
            // Autopush options need the customer id from the publish response, so they are fetched
            // now rather than taken from the model the form already had.
            if (upsellOptionsModel.isAutoPush()) {
                fetchAndShowAutopushOptions(ad.getPlaceId(), userId);
            } else {
                view.showUpsellingOptions(upsellOptionsModel.getUpsellList());
            }
        } else {
            goToMyAds();
        }

        // Locks the category once the ad exists on the server.
        view.setCategoryEnabled(false);
        view.showProgressBar(false);
    }

    private void showTemporaryError() {
        String feedback = isNewAd ? appContext.getString(R.string.advertise_insert_error_message) :
                appContext.getString(R.string.advertise_update_error_message);
        view.showInfo(feedback);
    }

    /**
     * Copies the server's answer onto the ad and marks it as no longer a draft; price and location
     * from struct blocks replace the plain fields when the model has them.
     */
    private void updateAdLocally(String adPassword, String adNumber, boolean proofReading, String hrefUrl) {
        ad.setAdPassword(adPassword);
        ad.setAdNumber(adNumber);
        ad.setDraft(false);
        ad.setProofReading(proofReading);
        ad.setHrefUrl(hrefUrl);
        if (structBlocksModel != null) {
            if (structBlocksModel.containsPriceField()) {
                String price = structBlocksModel.getPrice();
                ad.setPrice(price);
            }
            if (structBlocksModel.containsLocationField()) {
                GeoInformationItemModel location = structBlocksModel.getLocation();
                ad.setLocationData(location);
            }
        }
        // Only logged-in users keep a local copy: a new ad is inserted and gets the row id parsed
        // from the returned URI, an existing one is updated by its stored id.
        if (prefHelper.isUserLoggedIn()) {
            if (isNewAd) {
                Uri contentUri = appContext.getContentResolver().insert(TeldetecProvider.CONTENT_URI_SAVED_ADS, ad.asContentValues());

                long id = ContentUris.parseId(contentUri);
                ad.setId(id);
            } else {
                Uri updateUri = ContentUris.withAppendedId(TeldetecProvider.CONTENT_URI_SAVED_ADS, ad.getId());
                appContext.getContentResolver().update(updateUri, ad.asContentValues(), null, null);
            }
        }
    }

    private void setResultAndFinish() {
        view.setResultAndFinish(isLimitError, isNewUser, isNewAd, ad);
    }

    /**
     * Checks every field before returning so all field errors show together; ad type and customer
     * type are checked only after the rest pass, each returning alone. Needs a non-null ad and
     * priceAmount.
     */
    private boolean isInputValid(boolean freeOfCharge, int priceTypePosition, String priceAmount, StructBlocksModel strucBlockModel) {
        boolean success = true;
        if (!TextUtil.isLengthWithinRange(ad.getHeadline(), 3, 100)) {
            view.showHeadlineError(appContext.getString(R.string.advertise_error_title_length,
                    3, 100));
            success = false;
        }

        if (ad.getPlaceId() == null || ad.getPlaceId().trim().isEmpty()) {
            view.showCategoryError(true);
            success = false;
        }

        // An invalid struct-block model marks the description with an empty message; the length
        // check below may then replace it with the length message.
        if (strucBlockModel != null && !strucBlockModel.isValid()) {
            view.showDescriptionError("");
            success = false;
        }

        if (!TextUtil.isLengthWithinRange(ad.getText(), 15, 5000)) {
            view.showDescriptionError(appContext.getString(R.string.advertise_error_description_length,
                    15, 5000));
            success = false;
        }

        // Positions 2 and 3 count as a price choice on their own. Example: position 0, not free of
        // charge, amount "  " and no struct price field gives the price error.
        boolean wantStartPricePrice = priceTypePosition == 2;
        boolean wantNegotiatePrice = priceTypePosition == 3;
        boolean priceAmountFilled = !priceAmount.trim().isEmpty();
        if ((strucBlockModel == null || !strucBlockModel.containsPriceField()) &&
                !freeOfCharge && !wantStartPricePrice && !wantNegotiatePrice && !priceAmountFilled) {
            view.showPriceError(true);
            success = false;
        }

        // A location in the struct blocks takes over this check; otherwise the ad's own location
        // data must be valid.
        if ((strucBlockModel == null || !strucBlockModel.containsLocationField()) && !isLocationValid()) {
            view.showLocationError(true);
            success = false;
        }

        if (!success) {
            view.showInfo(R.string.advertise_missing_data);
            return false;
        }

        if (ad.getAdType() == null) {
            view.showInfo(R.string.advertise_error_adtype);
            return false;
        }

        if (ad.getCustomerType() == null) {
            view.showInfo(R.string.advertise_error_customertype);
            return false;
        }

        return true;
    }

    private boolean isLocationValid() {
        // Requires getLocationData() to be non-null whenever ad is set.
        return ad != null && ad.getLocationData().isValid();
    }

    public void onClickCategory() {
        view.openCategoryChooser();
    }

    public void onClickDescription() {
        view.openEditor();
    }

    public void onClickContact() {
        view.openContactChooser();
    }

    /**
     * Runs only for logged-in users; the customer info can hide the UWG notice and the newsletter
     * box, and on error both simply stay visible.
     */
    public void initView() {
        if(prefHelper.isUserLoggedIn()){
            view.showProgressBar(true);
            AccountData account = prefHelper.getSavedSearchAuthData();
            isProcessInitView = true;
            getCustomerInfoForInsertSubscription = getCustomerInfoForInsertUseCase.getCustomerInfoForInsert(account.getElmId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<CusInfoForInsertModel>() {
                    @Override
                        public void onCompleted() {
                            
                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.e(e, "getCustomerInfoForInsert");
                            isProcessInitView = false;
                            processInitProgressBar();
                        }

                        @Override
                        public void onNext(CusInfoForInsertModel model) {
                            if(!model.showUwgNotification()){
                                view.hideUwgNotification();
                            }

                            if(!model.showNewsletterRegistration()){
                                view.hideNewsletterRegistration();
                            }

                            isProcessInitView = false;
                            processInitProgressBar();
                        }
                    });
        }
    }

    /**
     * Loads an existing ad for editing; the UI stays hidden until the whole chain completes, and
     * any error closes the screen.
     */
    public void loadAd(String adId) {
        view.showProgressBar(true);
        view.hideUi(true);
        isProcessLoadAd = true;

        loadAdDetailSubscription = loadAdDetailUseCase.readAd(adId).flatMap(response -> {
            AdResult adResult = response.getAdResult();
            final boolean hasStructBlocks = adResult.hasStructData();

            boolean autopushInactive;

            // Autopush counts as inactive when the first upsell entry is inactive or, without
            // upsells, when the flag is missing or false; only then are upsell options fetched.
            if (adResult.hasAdUpsells()) {
                autopushInactive = !adResult.getAdUpsellList().get(0).isActive();
            } else {
                autopushInactive = adResult.getAutoPushActive() == null || !adResult.getAutoPushActive();
            }
            // Copies the contact phone into the ad's own phone field before the form is filled.
            adResult.setPhone(adResult.getPhoneFromContact());

            Observable<UpsellOptionsModel> getUpsellOptions = getUpsellOptionsUseCase.getUpsellOptions(adResult.getPlaceId());
            Observable<StructBlocksModel> getStructBlocks = getStructBlocksUseCase.getStructBlocks(adResult.getPlaceId());

            // Picks the requests to run. Example: struct data present and autopush active, so only
            // struct blocks are fetched and wrapped with null options, which later shows the
            // publish button; with neither, the plain AdResult is emitted.
            if (hasStructBlocks && autopushInactive) {
                return Observable.zip(getUpsellOptions, getStructBlocks, (options, structBlocks) -> new ResultWrapper(adResult, options, structBlocks));
            } else if (hasStructBlocks) {
                final Observable<AdResult> justAdDetail = Observable.just(adResult);
                return Observable.zip(getStructBlocks, justAdDetail, (structBlocks, detail) -> new ResultWrapper(detail, null, structBlocks));
            } else if (autopushInactive) {
                return Observable.zip(getUpsellOptions, Observable.just(adResult), (options, detail) -> new ResultWrapper(detail, options, null));
            } else {
                return Observable.just(adResult);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        isProcessLoadAd = false;
                        processInitProgressBar();
                        view.hideUi(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showInfo(R.string.ad_cannot_be_loaded);
                        view.finish();
                    }

                    @Override
                    public void onNext(Object result) {
                        if (result instanceof ResultWrapper) {
                            ResultWrapper resultWrapper = (ResultWrapper) result;
                            StructBlocksModel structBlocksModel = resultWrapper.structBlocksModel;
                            UpsellOptionsModel upsellOptionsModel = resultWrapper.upsellOptionsModel;
                            AdResult adResult = resultWrapper.ad;
                            adResult.initLocation();
                            // Upsell options present means the user continues to the upsell step;
                            // without them the form publishes directly.
                            if (upsellOptionsModel != null) {
                                view.setUpsellOptions(upsellOptionsModel);
                                view.showContinueButton();
                            } else {
                                view.showPublishButton();
                            }

                            if (structBlocksModel != null && adResult.hasStructData()) {
                                // Struct blocks are filled from the ad's saved values, not from
                                // defaults as in fetchStructBlocks.
                                structBlocksModel.initWithValues(adResult.getStructDataList());
                                view.setStructBlocks(structBlocksModel);
                            }
                            view.setAd(adResult);
                        } else if (result instanceof AdResult) {
                            AdResult adResult = (AdResult) result;
                            adResult.initLocation();
                            view.setAd(adResult);
                            view.showPublishButton();
                        }
                    }
                });
    }

    /**
     * Used when a category is picked for a form: the fetched blocks start with default values
     * before the view gets them.
     */
    public void fetchStructBlocks(String placeId) {
        view.showProgressBar(true);
        getStructBlocksSubscription = getStructBlocksUseCase.getStructBlocks(placeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<StructBlocksModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("get struct blocks: %s", e.getMessage());
                        view.showProgressBar(false);
                    }

                    @Override
                    public void onNext(StructBlocksModel structBlocksModel) {
                        structBlocksModel.initValuesWithDefaults();
                        view.setStructBlocks(structBlocksModel);
                        view.showProgressBar(false);
                    }
                });
    }

    private String getCategory() {
        // Empty string when there is no ad or no category path, so analytics calls never get null.
        return ad != null && ad.getCatPathNos() != null ? ad.getCatPathNos() : "";
    }

    private void fetchAndShowAutopushOptions(String placeId, String userId) {
        view.showProgressBar(true);
        getUpsellOptionsSubscription = getUpsellOptionsUseCase.getUpsellOptions(placeId, userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<UpsellOptionsModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("fetching upsell options error: %s", e.getMessage());
                        view.showProgressBar(false);
                    }

                    @Override
                    public void onNext(UpsellOptionsModel upsellOptionsModel) {
                        view.showProgressBar(false);
                        view.showAutopushOptions(upsellOptionsModel, userId);
                    }
                });
    }

    public void fetchUpsellOptions(String placeId) {
        // Logged-out users fetch upsell options with a null user id.
        String userId = prefHelper.isUserLoggedIn() ? prefHelper.getAuthenticateResult().getElmId() : null;
        view.showProgressBar(true);
        getUpsellOptionsSubscription = getUpsellOptionsUseCase.getUpsellOptions(placeId, userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<UpsellOptionsModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("fetching upsell options error: %s", e.getMessage());
                        view.showProgressBar(false);
                    }

                    @Override
                    public void onNext(UpsellOptionsModel upsellOptionsModel) {
                        view.showProgressBar(false);
                        view.setUpsellOptions(upsellOptionsModel);
                        if (upsellOptionsModel.hasUpsells()) {
                            view.showContinueButton();
                        } else {
                            view.showPublishButton();
                        }
                    }
                });
    }


    /**
     * First name plus the last name's initial, e.g. first "A" and last "Bcd" give "A B."; with an
     * empty last name only the first name is returned.
     */
    private String getFacebookName() {
        String first = prefHelper.getFacebookFirstName();
        String last = prefHelper.getFacebookLastName();
        if (!TextUtils.isEmpty(last)) {
            return first + " " + last.charAt(0)  + "."; //$NON-NLS-1$ //$NON-NLS-2$
        }

        return first;
    }

    private void processInitProgressBar() {
        // Hidden only when neither initView nor loadAd is still running.
        view.showProgressBar(isProcessInitView || isProcessLoadAd);
    }

    private String createUploadAnalyticLabel() {
        // Network class, a dash and the count of all pictures, uploaded or already online; three
        // pictures give "<class>-3".
        return Connectivity.getNetworkClass(appContext) + "-" + picNumbers.size();
    }

    /**
     * Joins the numbers in list order, keeping empty ones: "12", "" and "34" give "12;;34". A null
     * or empty list gives "".
     */
    private String createSemicolonSeparatedList(List<UrlNumbersWrapper> wrapper) {
        if (wrapper == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < wrapper.size(); i++) {
            sb.append(wrapper.get(i).number);
            if (wrapper.size() > i + 1) {
                sb.append(";"); //$NON-NLS-1$
            }
        }
        return sb.toString();
    }

    /**
     * A private event type so only this presenter's handler matches the upload result posted
     * through EventBus.
     */
    private static class UploadMediaResponseEvent extends AbstractJsonApiResponseEvent<MediaUploadResponse> {

    }

    /**
     * Pairs a picture's URL with its server number; the one-argument constructor leaves the number
     * "" until the upload result fills it in.
     */
    private static class UrlNumbersWrapper {
        String url;
        String number;

        public UrlNumbersWrapper(String url, String number) {
            this.url = url;
            this.number = number;
        }

        public UrlNumbersWrapper(String url) {
            this.url = url;
            this.number = "";
        }
    }

    /**
     * Carries the loaded ad with whatever was fetched alongside it; a null field means that
     * request was not made.
     */
    private static class ResultWrapper {
        public StructBlocksModel structBlocksModel;
        public UpsellOptionsModel upsellOptionsModel;
        public AdResult ad;

        ResultWrapper(AdResult ad, UpsellOptionsModel model, StructBlocksModel structBlocksModel) {
            this.ad = ad;
            this.upsellOptionsModel = model;
            this.structBlocksModel = structBlocksModel;
        }
    }
}
