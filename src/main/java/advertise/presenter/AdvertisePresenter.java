/*
 * Drives posting and editing of an ad from the ad form. startUpload sorts the photo Uris into
 * already hosted and local ones and uploads the local ones in a background task. onEventMainThread
 * then records the returned server file names, and submitAd sends the ad to the insert or update
 * endpoint. saveAd takes the identifiers of a saved ad, stores it locally for logged-in users and
 * routes to a paid upsell, the upsell screen or the confirmation, while handleError turns failures
 * into messages. Every use of view casts it to AdvertiseFragment, and the overlay reflects the
 * isSaving and isUploading flags.
 */
package advertise.presenter;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import account2.AccountData;
import app.maintenance.MaintenanceRepository;
import account2.AuthenticateUseCase;
import api.result.ResultHolder;
import api.result.ServiceInfo2;
import app.ad.parcel.BatteryStatusParcel;
import app.ads.AdResult;
import app.contacts2.PreferenceStore;
import app.media.MediaUploadTask;
import app.media.upload.MediaUploadItem;
import app.media.upload.MediaUploadResponse;
import app.media.upload.MediaUploadResultSet;
import app.media.upload.MediaUploadServiceResult;
import app.model.struct.ElvoTecEntry;
import app.model.struct.ElvoTecEntryType;
import app.model.struct.ElvoTecSet;
import app.model.struct.ValueOption;
import app.resources.FragmentHolder;
import app.result.ApiResultException;
import app.rx.ApiCall;
import app.rx.Observer;
import app.rx.Subscription;
import app.search3.AdvertiseDeps;
import app.search3.FavoriteDeps;
import app.search3.GeoDeps;
import app.search3.ListingDeps;
import app.search3.ResponseCheck;
import app.search3.SearchDeps;
import app.tracking2.AnalyticsTracker;
import app.upsell.UpsellRepository;
import device.DeviceInfo;
import dialog.DialogClickAction;
import func.InsertResultFunction;
import func.MapperFunction;
import parcel.strings.StringBundle;
import photo.PhotoStore;
import response.UpdateResultFunction;
import scheduler.android.MainScheduler;
import tracking.id.TrackingIdFactory;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseUpsellActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseFragment;
import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.ui.view.PhotoRibbonView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.schedulers.Schedulers;

/**
 * As a PhotoRibbonListener it only reports photo actions to the tracker; all other work depends on
 * public fields that callers set before use.
 */
public abstract class AdvertisePresenter implements PhotoRibbonView.PhotoRibbonListener {
    /**
     * Joins the device identifier and the media item count in buildUploadKey.
     */
    private static final String UPLOAD_KEY_SEPARATOR = "-";

    public Context context;
    public FragmentHolder view;
    public TrackingIdFactory userStore;
    public TeldetecJsonApi api;
    public PreferenceStore session;
    public AuthenticateUseCase settingsStore;
    public FavoriteDeps cacheRepository;
    public PhotoStore photoStore;

    public ListingDeps insertRepository;
    public SearchDeps updateRepository;
    public GeoDeps deleteRepository;
    public UpsellRepository adService;
    public AdvertiseDeps customerInfoRepository;
    public MaintenanceRepository mediaRepository;
    public AnalyticsTracker tracker;

    public AdResult ad;
    public BatteryStatusParcel upsellOptions;
    /**
     * isSaving and isUploading together decide overlay visibility in updateLoadingState;
     * loadCustomerInfo clears isSaving on both success and error.
     */
    public boolean isSaving;
    /**
     * Set by handleError on result code 411 and passed to the confirmation screen by showResult.
     */
    public boolean needsUpsell;
    /**
     * Selects insert versus update in submitAd, local insert versus update in saveAd, and the
     * insert or update wording of messages.
     */
    public boolean isNewAd;
    public boolean isPublished;
    public boolean isUploading;
    public ElvoTecSet attributes;

    /**
     * Sent with both insert and update requests in submitAd.
     */
    public String customerId;

    /**
     * Source photos in ribbon order; https entries count as already hosted, and any other scheme
     * is uploaded.
     */
    public List<Uri> photoUris;
    /**
     * One MediaItem per entry of photoUris, in the same order, rebuilt on every startUpload; that
     * order sets the order of the names sent by submitAd.
     */
    public ArrayList mediaItems;
    /**
     * Holds the string form of the non-https Uris that startUpload hands to the upload task.
     */
    public ArrayList uploadedUrls;
    /**
     * Applied to a Uri's last path segment, where the last match becomes the file name; it must be
     * set before startUpload runs or an upload result arrives.
     */
    public Pattern filenamePattern;

    /**
     * When non-empty, showResult shows this text in a dialog instead of navigating to the
     * confirmation.
     */
    public String errorMessage;

    public Subscription insertSubscription;

    /**
     * Holds the upsell options request that saveAd starts for charged upsells, not a media upload.
     */
    public Subscription uploadSubscription;

    public Subscription updateSubscription;

    public Subscription customerInfoSubscription;

    public Subscription pendingSubscriptionI;

    public Subscription pendingSubscriptionF;

    public Subscription pendingSubscriptionC;

    public Subscription pendingSubscriptionA;
    public Subscription pendingSubscriptionB;
    /**
     * Sent as 1 or 0 with new ads only; update requests do not carry it.
     */
    public boolean isPremium;


    /**
     * Immutable bundle of an ad, its upsell options and its attribute set.
     */
    public static final class SubmitParams {
        public final AdResult ad;
        public final BatteryStatusParcel upsellOptions;
        public final ElvoTecSet attributes;

        public SubmitParams(final AdResult ad, final BatteryStatusParcel upsellOptions, final ElvoTecSet attributes) {
            this.ad = ad;
            this.upsellOptions = upsellOptions;
            this.attributes = attributes;
        }
    }


    /**
     * Typed result holder handed to MediaUploadTask by startUpload; onEventMainThread accepts this
     * type to finish the upload step.
     */
    public static final class UploadResultEvent extends ResultHolder<MediaUploadResponse> {
    }

    /**
     * Example: an identifier of "abc" with three media items gives "abc-3". mediaItems must
     * already be built by startUpload, or size() throws NullPointerException.
     */
    public static String buildUploadKey(final AdvertisePresenter advertisePresenter) {
        return DeviceInfo.getIdentifier(advertisePresenter.context) + UPLOAD_KEY_SEPARATOR + advertisePresenter.mediaItems.size();
    }


    /**
     * Static helper that takes the presenter explicitly. It marks the ad as no longer a draft and
     * stores the server-assigned number, password, proof-reading flag and link before persisting,
     * so the stored row holds them.
     */
    public static void saveAd(final AdvertisePresenter advertisePresenter, final String adPassword, final String adNumber, final boolean needsCaptchaProofReading, final String hrefUrl, final String customerId) {
        advertisePresenter.ad.setAdPassword(adPassword);
        advertisePresenter.ad.setAdNumber(adNumber);
        advertisePresenter.ad.isDraft = false;
        advertisePresenter.ad.setProofReading(needsCaptchaProofReading);

        advertisePresenter.ad.setHrefUrl(hrefUrl);

        // Price and address come from the attribute set only when it has entries of those types;
        // otherwise the ad keeps its existing values.
        if (advertisePresenter.attributes != null) {
            if (advertisePresenter.attributes.findEntryByType(ElvoTecEntryType.PRICE) != null) {
                final ElvoTecSet attributes = advertisePresenter.attributes;
                final ElvoTecEntry priceEntry = attributes.findEntryByType(ElvoTecEntryType.PRICE);
                // The price is the attribute value keyed by the price entry's blockId; for
                // example, a price entry with blockId 7 and valueMap {7: "120"} sets the price to
                // "120".
                final String price = priceEntry != null ? attributes.valueMap.get(Integer.valueOf(priceEntry.blockId)) : null;
                advertisePresenter.ad.setPrice(price);
            }

            if (advertisePresenter.attributes.findEntryByType(ElvoTecEntryType.LOCATION) != null) {
                advertisePresenter.ad.setAddress(advertisePresenter.attributes.getLocation());
            }
        }

        // Only logged-in users get a local saved-ads row. For a new ad the inserted row id becomes
        // ad.adId; for an existing ad that id selects the row to update.
        if (advertisePresenter.session.isLoggedIn()) {
            if (advertisePresenter.isNewAd) {
                final Uri insertUri = advertisePresenter.context.getContentResolver()
                        .insert(TeldetecProvider.savedAdsUri, advertisePresenter.ad.toContentValues());
                advertisePresenter.ad.adId = ContentUris.parseId(insertUri);
            } else {
                final Uri uri = ContentUris.withAppendedId(TeldetecProvider.savedAdsUri, advertisePresenter.ad.adId);
                advertisePresenter.context.getContentResolver().update(uri, advertisePresenter.ad.toContentValues(), null, null);
            }
        }

        // Upsell handling runs only when there is at least one upsell detail; otherwise the flow
        // goes straight to showResult.
        if (advertisePresenter.upsellOptions != null &&
                (advertisePresenter.upsellOptions.details != null) &&
                (advertisePresenter.upsellOptions.details.size() > 0)) {

            // Charged upsells first load options for the ad's place and the customer, and
            // AutopushCallback opens the autopush screen when they arrive.
            if (advertisePresenter.upsellOptions.isCharged) {
                final String placeId = advertisePresenter.ad.getPlaceId();
                ((AdvertiseFragment) advertisePresenter.view).setOverlayVisible(true);

                advertisePresenter.uploadSubscription = advertisePresenter.adService.loadUpsellOptions(placeId, customerId)
                        .observeOn(MainScheduler.getScheduler())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new AutopushCallback(advertisePresenter, customerId));
            } else {
                // Free upsells open the upsell screen directly with request code 5, using the
                // fragment's own ad and its source-name argument; AutopushCallback uses 6 for the
                // autopush screen. The extra keys must match the strings the upsell activity
                // reads.
                final AdvertiseFragment fragment = (AdvertiseFragment) advertisePresenter.view;
                final FragmentActivity activity = fragment.getActivity();
                final String fragmentAdNumber = fragment.ad.getAdNumber();
                final String fragmentAdPassword = fragment.ad.getAdPassword();
                final String category = fragment.ad.getCategoryName();
                final String sourceName = fragment.getArguments().getString(AdvertiseFragment.ARG_SOURCE_NAME);
                final Intent intent = new Intent(activity, AdvertiseUpsellActivity.class);
                intent.putExtra("AdvertiseUpsellActivityadNumber", fragmentAdNumber);
                intent.putExtra("AdvertiseUpsellActivity.adPassword", fragmentAdPassword);
                intent.putExtra("AdvertiseUpsellActivity.adCategory", category);
                intent.putExtra("AdvertiseUpsellActivity.sourceName", sourceName);
                intent.putExtra("AdvertiseUpsellActivity.enableBackNavigation", false);
                fragment.startActivityForResult(intent, 5);
            }
        } else {
            advertisePresenter.showResult();
        }

        ((AdvertiseFragment) advertisePresenter.view).disableCategoryField();
        ((AdvertiseFragment) advertisePresenter.view).setOverlayVisible(false);
    }

    /**
     * Maps a failure to feedback on the form and hides the overlay in every case. Only
     * ApiResultException carries a service result code; any other throwable gets the generic
     * insert or update error.
     */
    public static void handleError(final AdvertisePresenter advertisePresenter, final Throwable t) {
        if (t instanceof ApiResultException) {
            final ApiResultException ex = (ApiResultException) t;
            final ServiceInfo2 serviceInfo = ex.result.getServiceInfo();
            // Code 411 is treated as accepted but needing an upsell and continues to showResult.
            // Code 210 shows the land-line phone message. Any other code shows the server's user
            // message if one is present, or the generic error otherwise.
            if (serviceInfo != null && serviceInfo.resultCode == 411L) {
                advertisePresenter.needsUpsell = true;
                advertisePresenter.showResult();
            } else if (serviceInfo != null && serviceInfo.resultCode == 210L) {
                final String string = advertisePresenter.context.getString(R.string.advertise_error_land_line_phone);
                Toast.makeText(((AdvertiseFragment) advertisePresenter.view).getActivity(), string, Toast.LENGTH_LONG).show();

            } else {
                final String userMessage = ex.userMessage;
                if (!TextUtils.isEmpty(userMessage)) {
                    Toast.makeText(((AdvertiseFragment) advertisePresenter.view).getActivity(), userMessage, Toast.LENGTH_LONG).show();
                } else {
                    advertisePresenter.showErrorMessage();
                }
            }
        } else {
            advertisePresenter.showErrorMessage();
        }
        ((AdvertiseFragment) advertisePresenter.view).setOverlayVisible(false);
    }

    /**
     * Example: with isSaving false and isUploading true the overlay stays visible; it hides only
     * when both flags are false.
     */
    public static void updateLoadingState(final AdvertisePresenter advertisePresenter) {
        ((AdvertiseFragment) advertisePresenter.view).setOverlayVisible(advertisePresenter.isSaving || advertisePresenter.isUploading);
    }

    /**
     * Rebuilds both lists from photoUris on each call, so repeated calls do not accumulate items.
     * With a null photoUris both lists stay empty and the ad is submitted with no images.
     */
    public static void startUpload(final AdvertisePresenter advertisePresenter) {
        advertisePresenter.uploadedUrls = new ArrayList();
        advertisePresenter.mediaItems = new ArrayList();
        if (advertisePresenter.photoUris != null) {
            for (final Uri uri : advertisePresenter.photoUris) {
                final String url = uri.toString();
                final String scheme = uri.getScheme();
                // Remote photos are already uploaded and only need their file name
                if ("https".equals(scheme)) {
                    String filename = "";
                    // The while loop keeps the last match, so with two matches in the segment the
                    // second one wins; no match leaves an empty name.
                    final Matcher matcher = advertisePresenter.filenamePattern.matcher(uri.getLastPathSegment());
                    while (matcher.find()) {
                        filename = matcher.group(0);
                    }
                    advertisePresenter.mediaItems.add(new MediaItem(url, filename));
                } else {
                    // Local photos get an empty upload name until onEventMainThread fills it from
                    // the upload response.
                    advertisePresenter.uploadedUrls.add(url);
                    advertisePresenter.mediaItems.add(new MediaItem(url));
                }
            }
        }
        // Only local photos trigger the background upload; when every photo is already hosted,
        // submitAd runs at once with the names found above.
        if (advertisePresenter.uploadedUrls.size() > 0) {
            final String[] array = new String[advertisePresenter.uploadedUrls.size()];
            String[] images = (String[]) advertisePresenter.uploadedUrls.toArray(array);
            UploadResultEvent uploadedEvent = new UploadResultEvent();
            MediaUploadTask imageUploaderTask = new MediaUploadTask(advertisePresenter.context, images, uploadedEvent, advertisePresenter.api);
            // Runs on the shared thread pool; the submit continues from onEventMainThread, not
            // from here.
            imageUploaderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            advertisePresenter.submitAd();
        }
    }

    /**
     * Both ribbon callbacks only record analytics events under the "Ads" category, labelled with
     * getAdId.
     */
    @Override
    public final void onPhotosChanged() {
        this.tracker.trackEvent("Ads", "Ad Picture Completion", getAdId());
    }

    @Override
    public final void onAddPhotoRequested() {
        this.tracker.trackEvent("Ads", "Ad Picture Initiation", getAdId());
    }

    // Label for the photo tracking events
    public final String getAdId() {
        // Returns "" instead of null when the ad or its category path is missing, so tracking
        // always gets a non-null label.
        String adId = "";
        if (this.ad != null && this.ad.getCatPathNos() != null) {
            adId = this.ad.getCatPathNos();
        }
        return adId;
    }

    /**
     * Needs an authenticated session, because the request uses the elmId from getAuthInfo. The
     * response passes ResponseCheck and is mapped to a ValueOption; the work runs on the io
     * scheduler and results arrive on the main thread.
     */
    public final void loadCustomerInfo() {
        final AccountData authInfo = this.session.getAuthInfo();
        final AdvertiseDeps repository = this.customerInfoRepository;
        final ApiCall call = repository.api.cusInfoForInsert(authInfo.elmId).flatMap(new ResponseCheck(0));
        AdvertisePresenter.this.customerInfoSubscription = call
                .map(new MapperFunction(3, repository.mapper))
                .observeOn(MainScheduler.getScheduler())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(final Throwable t) {
                        // An error only ends the saving state; the form keeps both optional fields
                        // visible.
                        AdvertisePresenter.this.isSaving = false;
                        updateLoadingState(AdvertisePresenter.this);
                    }

                    @Override
                    public void onNext(final Object o) {
                        final ValueOption valueOption = (ValueOption) o;

                        // A disabled option hides the Uwg label and an unselected one hides the
                        // newsletter option; the two checks are independent.
                        if (!valueOption.enabled) {
                            ((AdvertiseFragment) AdvertisePresenter.this.view).hideUwgLabel();
                        }

                        if (!valueOption.selected) {
                            ((AdvertiseFragment) AdvertisePresenter.this.view).hideNewsletterOption();
                        }

                        AdvertisePresenter.this.isSaving = false;
                        updateLoadingState(AdvertisePresenter.this);
                    }
                });
    }

    /**
     * Either shows errorMessage in a dialog with an OK button, or navigates to the confirmation
     * with needsUpsell, isPublished, isNewAd, the ad and the fragment's source info.
     */
    public final void showResult() {
        if (!TextUtils.isEmpty(this.errorMessage)) {
            final String message = this.errorMessage;
            final Fragment fragment = (AdvertiseFragment) this.view;
            final androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(fragment.getContext());
            builder.a.f = message;
            builder.d(R.string.common_button_ok, new DialogClickAction(0, fragment));
            builder.f();
        } else {
            // The update-success toast appears only for edits; new ads go straight to the
            // confirmation.
            if (!this.isNewAd) {
                ((AdvertiseFragment) this.view).showToast(R.string.advertise_update_success_message);
            }
            final AdvertiseFragment fragment = (AdvertiseFragment) this.view;
            fragment.navigator.showConfirmation(this.needsUpsell, this.isPublished, this.isNewAd, this.ad, fragment.sourceInfo);
        }
    }

    /**
     * Builds the request payload from presenter state and sends it as an insert for new ads or as
     * an update otherwise; both requests run on the io scheduler and report on the main thread.
     */
    public final void submitAd() {
        final String deviceId = this.session.getDeviceId();
        String uploadImages = "";
        // Upload names are joined with ";" in mediaItems order, so "a.jpg", "" and "c.jpg" give
        // "a.jpg;;c.jpg"; a null list sends an empty string.
        if (this.mediaItems != null) {
            final StringBuilder sb = new StringBuilder();
            for (int i = 0; i < this.mediaItems.size(); ++i) {
                sb.append(((MediaItem) this.mediaItems.get(i)).uploadName);
                if (this.mediaItems.size() > i + 1) {
                    sb.append(";");
                }
            }
            uploadImages = sb.toString();
        }
        String payloadStructBlocks;
        if (this.attributes != null) {
            final JSONArray jsonArray = new JSONArray();

            // Each attribute becomes {"type": key, "value": value} in map iteration order, so key
            // 5 with "120" gives [{"type":5,"value":"120"}]; an entry that fails to serialise is
            // printed and skipped.
            for (final Map.Entry<Integer, String> entry : this.attributes.valueMap.entrySet()) {
                try {
                    final JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", entry.getKey());
                    jsonObject.put("value", entry.getValue());
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            payloadStructBlocks = jsonArray.toString();
        } else {
            payloadStructBlocks = "";
        }
        // Captured before the request is built and handed to the observer.
        final long currentTimeMillis = System.currentTimeMillis();
        final AdResult ad = this.ad;
        final String priceType = ad.getPriceType();
        // The fourth price type is sent as "free"
        final String priceTypeValue = !TextUtils.isEmpty(priceType) && priceType.equals(AdResult.PRICE_TYPES.get(3)) ? "free" : priceType;
        // Inserts send no ad password, pass null for two parameters and add the premium flag;
        // updates send the stored ad password instead. formattedText is used over plain text
        // whenever it is non-empty.
        if (this.isNewAd) {
            this.insertSubscription = this.insertRepository.api.insertAd(ad.getCategoryId(), ad.getTitle(),
                            TextUtils.isEmpty(ad.formattedText) ? ad.getText() : ad.formattedText, ad.textFormat, ad.getPrice(),
                            priceTypeValue, ad.getZipCode(), ad.getCity(), ad.getCountry(), ad.getPlaceId(), ad.getPhone(),
                            uploadImages, "", ad.getEmail(), ad.getContactName(), ad.getAdNumber(), deviceId, null, null,
                            payloadStructBlocks, this.customerId, (this.isPremium ? 1 : 0))
                    .flatMap(new InsertResultFunction(
                             2, this.insertRepository))
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainScheduler.getScheduler())
                    .subscribe(new AdPostObserver(this, currentTimeMillis));
        } else {
            this.updateSubscription = this.updateRepository.api.updateAd(ad.getCategoryId(), ad.getTitle(),
                            TextUtils.isEmpty(ad.formattedText) ? ad.getText() : ad.formattedText, ad.textFormat, ad.getPrice(),
                            priceTypeValue, ad.getZipCode(), ad.getCity(), ad.getCountry(), ad.getPlaceId(), ad.getPhone(),
                            uploadImages, "", ad.getEmail(), ad.getContactName(), ad.getAdNumber(), ad.getAdPassword(), deviceId,
                            payloadStructBlocks, this.customerId)
                    .flatMap(new UpdateResultFunction(
                             1, this.updateRepository))
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainScheduler.getScheduler())
                    .subscribe(new AdUpdateObserver(this, currentTimeMillis));
        }
    }

    /**
     * Picks the insert or update wording from isNewAd and shows it as a long toast on the
     * fragment's activity.
     */
    public final void showErrorMessage() {
        String string;
        if (this.isNewAd) {
            string = this.context.getString(R.string.advertise_insert_error_message);
        } else {
            string = this.context.getString(R.string.advertise_update_error_message);
        }
        Toast.makeText(((AdvertiseFragment) this.view).getActivity(), string, Toast.LENGTH_LONG).show();
    }


    // Matches the uploaded media to the local items by file name, then submits the ad
    @SuppressWarnings("unchecked")
    public void onEventMainThread(final UploadResultEvent uploadResultEvent) {
        qd.b_2.b().o(uploadResultEvent);
        // Only a non-empty, successful result fills in names. A failed one shows the upload error
        // toast, yet submitAd still runs afterwards, so local photos keep empty upload names.
        if (!uploadResultEvent.isEmpty2() && uploadResultEvent.result.isSuccessful()) {
            final MediaUploadResponse response = uploadResultEvent.result;
            final MediaUploadServiceResult serviceResult;
            // A successful result that lacks a response or service result throws
            // IllegalArgumentException instead of submitting.
            if (response == null || (serviceResult = response.serviceResult) == null) {
                throw new IllegalArgumentException("entity must be valid to be transformed");
            }
            // A missing result set or media list yields no names; each returned media is copied
            // into a StringBundle as sid, md5 hash, file name and URL.
            final MediaUploadResultSet resultSet = serviceResult.qwsMediaUploadResultSet;
            ArrayList<StringBundle> uploaded;
            if (resultSet != null) {
                final List<MediaUploadItem> medias = resultSet.medias;
                final int count = medias == null ? 0 : medias.size();
                uploaded = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    final MediaUploadItem media = resultSet.medias.get(i);
                    final StringBundle dto = new StringBundle();
                    dto.first = media.sid;
                    dto.second = media.md5Hash;
                    dto.third = media.filename;
                    dto.fourth = media.url;
                    uploaded.add(dto);
                }
            } else {
                uploaded = new ArrayList<>();
            }
            for (final StringBundle dto : uploaded) {
                // Drops the last four characters of the returned file name, so "img_0042.jpg"
                // becomes "img_0042"; the first media item whose URL contains that stem takes the
                // name parsed from the returned URL. A name shorter than four characters throws
                // StringIndexOutOfBoundsException.
                final String substring = dto.third.substring(0, dto.third.length() - 4);
                for (final MediaItem mediaItem : (ArrayList<MediaItem>) this.mediaItems) {
                    if (mediaItem.url.contains(substring)) {
                        final Uri uri = Uri.parse(dto.fourth);
                        String filename = "";
                        final Matcher matcher = this.filenamePattern.matcher(uri.getLastPathSegment());
                        while (matcher.find()) {
                            filename = matcher.group(0);
                        }
                        // The break stops after the first match, so when two local items share a
                        // stem only the first one gets a name.
                        mediaItem.uploadName = filename;
                        break;
                    }
                }
            }
        } else {
            ((AdvertiseFragment) this.view).showToast(R.string.upload_media_error_message);
        }
        this.submitAd();
    }

    /**
     * Pairs a photo's Uri string with its server file name; an empty uploadName means the photo
     * has no server name yet.
     */
    public static final class MediaItem {
        public final String url;
        public String uploadName;

        public MediaItem(final String url, final String uploadName) {
            this.url = url;
            this.uploadName = uploadName;
        }

        /**
         * Used for local photos before their upload.
         */
        public MediaItem(final String url) {
            this.url = url;
            this.uploadName = "";
        }
    }
}
