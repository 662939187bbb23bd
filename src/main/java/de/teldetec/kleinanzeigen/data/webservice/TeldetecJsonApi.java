/*
 * Describes the remote JSON service as a Retrofit 1 interface: each method stands for one server
 * endpoint, and the RestAdapter builds the implementation from the annotations at runtime. Every
 * relative path already carries fixed application, userid and output parameters, and annotated
 * arguments are appended as further query pairs or form fields. The return type chooses how a call
 * runs: a plain response type blocks the calling thread, an rx Observable waits until
 * subscription, and a void method with a trailing Callback runs in the background and reports
 * through it. Authenticated calls repeat one pattern: an identity (elmid token or customer number)
 * plus a security key, often with a device id.
 */
package de.teldetec.kleinanzeigen.data.webservice;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.EncodedQuery;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.mime.MultipartTypedOutput;

import rx.Observable;

import app.core.ApiConfig;

import de.teldetec.kleinanzeigen.ServerConfiguration;

import app.legal.ServiceResponse;
import app.login.token.GetLoginTokenResponse;
import app.subscriptions.GetSubscriptionsResponse;
import app.subscriptions.UpdateSubscriptionsResponse;

import de.teldetec.kleinanzeigen.advertise.data.entity.adnumber.GetAdNumberResponse;
import de.teldetec.kleinanzeigen.advertise.data.entity.cusinfoforinsert.CusInfoForInsertResponse;
import de.teldetec.kleinanzeigen.advertise.data.entity.facebook.FacebookFriendNotificationResponse;
import de.teldetec.kleinanzeigen.advertise.data.entity.insert.InsertAdResponse;
import de.teldetec.kleinanzeigen.advertise.data.entity.media.MediaUploadResponse;
import de.teldetec.kleinanzeigen.advertise.data.entity.paymentinfo.GetPaymentInfoResponse;
import de.teldetec.kleinanzeigen.advertise.data.entity.structblocks.StructBlocksResponse;
import de.teldetec.kleinanzeigen.credits.data.entity.CreditInfoResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.BasicResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.ObserveAdResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.UnobserveAdResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.addetail.AdDetailResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.adlist.AdListResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.appmessage.GetAppMessageResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.authentication.deviceid.DeviceIdResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.category.CategoryResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.messaging.MessagingRegisterUserResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.paymentcommit.PaymentCommitResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.search.DeleteSavedSearchesResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.search.SaveSearchResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.search.SavedSearchSingleResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.search.SavedSearchesResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.upselloptions.GetUpsellOptionsResponse;
import de.teldetec.kleinanzeigen.gallalin.data.entity.accountinfo.AccountInfoResponse;
import de.teldetec.kleinanzeigen.gallalin.data.entity.authenticate.AuthenticateResponse;
import de.teldetec.kleinanzeigen.gallalin.data.entity.authenticate.ChangePasswordResponse;
import de.teldetec.kleinanzeigen.gallalin.data.entity.authenticate.SendPasswordResponse;
import de.teldetec.kleinanzeigen.gallalin.data.entity.contacts.DeleteContactResponse;
import de.teldetec.kleinanzeigen.gallalin.data.entity.contacts.GetContactsResponse;
import de.teldetec.kleinanzeigen.gallalin.data.entity.contacts.SaveContactResponse;
import de.teldetec.kleinanzeigen.gallalin.data.entity.customerexists.CustomerExistsResponse;
import de.teldetec.kleinanzeigen.gallalin.data.entity.facebooklogin.FacebookLoginResponse;
import de.teldetec.kleinanzeigen.gallalin.data.entity.registration.SaveRegistrationResponse;
import de.teldetec.kleinanzeigen.inbox.data.entity.attachmenturl.InboxGetAttachmentUrlResponse;
import de.teldetec.kleinanzeigen.inbox.data.entity.blockconversation.InboxBlockConversationResponse;
import de.teldetec.kleinanzeigen.inbox.data.entity.conversationlist.GetConversationsResponse;
import de.teldetec.kleinanzeigen.inbox.data.entity.conversationmessages.ConversationMessagesResponse;
import de.teldetec.kleinanzeigen.inbox.data.entity.deleteconversation.DeleteConversationResponse;
import de.teldetec.kleinanzeigen.inbox.data.entity.getconversationid.InboxGetConversationIdResponse;
import de.teldetec.kleinanzeigen.inbox.data.entity.mediaupload.InboxUploadMediaResponse;
import de.teldetec.kleinanzeigen.inbox.data.entity.replyconversation.InboxReplyResponse;
import de.teldetec.kleinanzeigen.location.data.entity.GeoInformationResponse;
import de.teldetec.kleinanzeigen.maintenance.data.entity.MaintenanceResponse;
import de.teldetec.kleinanzeigen.myads.data.entity.SaveNpsResponse;
import de.teldetec.kleinanzeigen.myads.data.entity.adlist.GetAdsResponse;
import de.teldetec.kleinanzeigen.myads.data.entity.autopushaction.AutoPushActionResponse;
import de.teldetec.kleinanzeigen.search.data.webservice.entity.autocomplete.SearchSuggestionResponse;
import de.teldetec.kleinanzeigen.sendmail.data.entity.SendMailResponse;

/**
 * Methods here are implicitly public and abstract, and none has a body. Retrofit 1 ignores Java
 * parameter names and only reads the annotation strings, so renaming a parameter changes nothing
 * on the wire, but changing an annotation value does.
 */
public interface TeldetecJsonApi {

    /**
     * Interface fields are implicitly public static final, so this is a shared constant holding
     * ApiConfig.baseUrl, read once when the interface is initialized; the endpoint paths below are
     * relative and do not embed it.
     */
    String apiRoot = ApiConfig.baseUrl;

    /**
     * Also an implicit public static final constant, copied from ServerConfiguration.BASE_URL when
     * the interface is initialized, next to apiRoot.
     */
    String BASE_URL = ServerConfiguration.BASE_URL;

    @GET("/GetAds?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    AdListResponse getAds(
        @Query("customerno") String customerno,
        @Query("pageno") Integer pageno,
        @Query("dispads") Integer dispads,
        @Query("deviceid") String deviceid,
        @Query("custno") String custno,
        @Query("securitykey") String securitykey);

    @GET("/GetAds?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    AdListResponse getAds(
        @Query("search") String searchTerm,
        @Query("price") String price,
        @Query("pricemin") String pricemin,
        @Query("pricemax") String pricemax,
        @Query("classtype") String type,
        @Query("sorting") String sortKey,
        @Query("catid") String categoryId,
        @Query("vtlat") String viewportLeftTopLatitude,
        @Query("vtlong") String viewportLeftTopLongitude,
        @Query("glat") String filterPoiLatitude,
        @Query("glong") String filterPoiLongitude,
        @EncodedQuery("only") String only,
        @Query("radius") Integer radius,
        @Query("pageno") Integer pageNo,
        @Query("datebegin") String dateBegin,
        @Query("dispads") Integer resultsPerPage,
        @Query("deviceid") String deviceid,
        @Query("custno") String custno,
        @Query("securitykey") String securitykey);

    /**
     * Same request as the blocking search overload, but nothing is sent until the Observable is
     * subscribed, and each new subscription sends the request again. Failures arrive in onError
     * rather than being thrown at the call site.
     */
    @GET("/GetAds?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<AdListResponse> getAdsAsync(
        @Query("search") String searchTerm,
        @Query("price") String price,
        @Query("pricemin") String pricemin,
        @Query("pricemax") String pricemax,
        @Query("classtype") String type,
        @Query("sorting") String sortKey,
        @Query("catid") String categoryId,
        @Query("vtlat") String viewportLeftTopLatitude,
        @Query("vtlong") String viewportLeftTopLongitude,
        @Query("glat") String filterPoiLatitude,
        @Query("glong") String filterPoiLongitude,
        @EncodedQuery("only") String only,
        @Query("radius") Integer radius,
        @Query("pageno") Integer pageNo,
        @Query("datebegin") String dateBegin,
        @Query("dispads") Integer resultsPerPage,
        @Query("deviceid") String deviceid,
        @Query("custno") String custno,
        @Query("securitykey") String securitykey);

    /**
     * Same endpoint as getCategories, but without sublevel and deferred until subscription; a null
     * listmode is simply left out of the query.
     */
    @GET("/GetCategory?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<CategoryResponse> getCategory(
        @Query("catid") String categoryId,
        @Query("listmode") String listmode);

    /**
     * Blocking variant of the GetCategory request that also sends sublevel, so callers on a
     * background thread get the parsed CategoryResponse directly.
     */
    @GET("/GetCategory?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    CategoryResponse getCategories(
        @Query("catid") String categoryId,
        @Query("sublevel") String sublevel,
        @Query("listmode") String listmode);

    /**
     * Retrofit 1 requires the Callback to be the last parameter and not annotated; the method
     * returns at once, and cb later receives either success with the parsed body or failure with a
     * RetrofitError, on the adapter's callback executor, which on Android defaults to the main
     * thread.
     */
    @GET("/GetCategoryMatches?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    void getCategoryMatches(
        @Query("search") String searchTerm,
        Callback<CategoryResponse> cb);

    /**
     * Blocking detail lookup by ad number; vtlat and vtlong use the same viewport parameter names
     * as the search calls, and either may be null to leave it out.
     */
    @GET("/GetAdDetail?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    AdDetailResponse getAdDetail(@Query("adnumber") String adnumber, @Query("vtlat") String vtlat, @Query("vtlong") String vtlong);

    /**
     * Uses the ReadAd endpoint rather than GetAdDetail but parses into the same AdDetailResponse,
     * so one set of handling code serves both.
     */
    @GET("/ReadAd?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    AdDetailResponse readAd(
        @Query("adnumber") String adnumber
    );

    /**
     * All four arguments are Strings, so any null one is dropped from the URL rather than sent
     * empty.
     */
    @GET("/GetAppMessage?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<GetAppMessageResponse> getAppMessage(
        @Query("language") String language,
        @Query("version") String version,
        @Query("osversion") String osversion,
        @Query("msgtype") String msgtype
    );

    /**
     * Returns the ServiceResponse type from the app.legal package; the kind of content is chosen
     * purely by the info and type strings.
     */
    @GET("/GetInfo?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<ServiceResponse> getInfo(
        @Query("info") String info,
        @Query("type") String type);

    /**
     * Needs no dynamic parameters at all; the result comes back through cb, and the method itself
     * returns nothing.
     */
    @GET("/GetDeviceId?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    void getDeviceId(Callback<DeviceIdResponse> cb);

    /**
     * Deferred lookup filtered by modulename; a null name drops the parameter, so the server sees
     * a request without it.
     */
    @GET("/GetMaintenance?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<MaintenanceResponse> getMaintenance(@Query("modulename") String modulename);

    /**
     * Blocking geo lookup. Note the longitude parameter is named glon here, while the ad search
     * calls use glong; copying a parameter list between the two endpoints must keep each server's
     * own name.
     */
    @GET("/GetGeoInfos?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    GeoInformationResponse getGeoInfos(@Query("search") String searchTerm,
                            @Query("country") String country,
                            @Query("glat") String glat,
                            @Query("glon") String glon,
                            @Query("mode") String mode,
                            @Query("type") String type);

    /**
     * Observable twin of getGeoInfos with the identical parameter list, for callers that compose
     * the lookup into an Rx chain instead of blocking.
     */
    @GET("/GetGeoInfos?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<GeoInformationResponse> getGeoInfosAsync(
            @Query("search") String searchTerm,
            @Query("country") String country,
            @Query("glat") String glat,
            @Query("glon") String glon,
            @Query("mode") String mode,
            @Query("type") String type);

    /**
     * Login by identifier and password plus device id; it yields the same AuthenticateResponse
     * type as authenticateToken, so both login paths can share one result handler.
     */
    @GET("/GallaLinAuthenticate?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<AuthenticateResponse> gallaLinAuthenticate(
        @Query("identifier") String identifier,
        @Query("password") String password,
        @Query("deviceid") String deviceid
    );

    /**
     * newsletter is a primitive int, so it is always sent, even as 0, while a null sessionId is
     * omitted from the URL.
     */
    @GET("/GallaLinSaveRegistration?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<SaveRegistrationResponse> gallaLinSaveRegistration(
        @Query("email") String email,
        @Query("password") String password,
        @Query("validate") String validate,
        @Query("newsletter") int newsletter,
        @Query("sessionid") String sessionId
    );

    /**
     * count and offset are primitive ints and therefore always present in the query; there is no
     * way to leave them to server defaults from this method.
     */
    @GET("/GallaLinGetAdList?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<GetAdsResponse> gallaLinGetAdList(
        @Query("elmid") String elmIdToken,
        @Query("securitykey") String securitykey,
        @Query("count") int count,
        @Query("offset") int offset
    );

    /**
     * Shares the GallaLinSaveContact endpoint with gallaLinNewContact; the presence of the id pair
     * is the only thing that makes this an edit. Because id is a primitive int it cannot be
     * dropped, so creating a contact has to go through the other method.
     */
    @GET("/GallaLinSaveContact?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<SaveContactResponse> gallaLinEditContact(
        @Query("elmid") String elmIdToken,
        @Query("securitykey") String securitykey,
        @Query("id") int contactId,
        @Query("value") String value,
        @Query("country") String countryCode,
        @Query("typid") int contactType
    );

    /**
     * Same request as gallaLinEditContact without the id pair; typid is a primitive int and always
     * sent.
     */
    @GET("/GallaLinSaveContact?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<SaveContactResponse> gallaLinNewContact(
        @Query("elmid") String elmIdToken,
        @Query("securitykey") String securitykey,
        @Query("value") String value,
        @Query("country") String countryCode,
        @Query("typid") int contactType
    );

    /**
     * Blocking suggestion lookup that sends the search text as q, unlike the other search calls
     * that use search; a null categoryId drops the catid filter.
     */
    @GET("/GetSearchAutocomplete?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    SearchSuggestionResponse getSearchAutocomplete(
        @Query("q") String searchTerm,
        @Query("catid") String categoryId
    );

    /**
     * Deferred variant of the account lookup; shares endpoint and parameters with
     * gallaLinAccountInfo below.
     */
    @GET("/GallaLinAccountInfo?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<AccountInfoResponse> gallaLinAccountInfoAsync(
        @Query("elmid") String elmIdToken,
        @Query("securitykey") String securitykey
    );

    /**
     * Blocking variant of the same account lookup, for callers already on a worker thread that
     * need the result inline.
     */
    @GET("/GallaLinAccountInfo?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    AccountInfoResponse gallaLinAccountInfo(
        @Query("elmid") String elmIdToken,
        @Query("securitykey") String securitykey
    );

    /**
     * Sends both old and new password with the usual elmid and securitykey pair; the parameter
     * order here differs from most calls, with securitykey last.
     */
    @GET("/GallaLinChangePassword?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<ChangePasswordResponse> gallaLinChangePassword(
        @Query("elmid") String elmIdToken,
        @Query("oldpassword") String oldpassword,
        @Query("newpassword") String newpassword,
        @Query("securitykey") String securitykey
    );

    /**
     * newerThan, olderThan and limit are wrappers, so passing null for any of them removes that
     * pair from the query instead of sending 0.
     */
    @GET("/InboxGetConversationMessages?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<ConversationMessagesResponse> inboxGetConversationMessages(
        @Query("cusno") String cusno,
        @Query("securitykey") String securitykey,
        @Query("conversationid") String conversationId,
        @Query("newerthan") Long newerThan,
        @Query("olderthan") Long olderThan,
        @Query("limit") Integer limit
    );

    /**
     * thumbSize is a Character and is sent as its one-character string form; null leaves thumbsize
     * out, as with the Long bounds and the Integer limit.
     */
    @GET("/InboxGetConversationList?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<GetConversationsResponse> inboxGetConversationList(
        @Query("cusno") String customerNumber,
        @Query("securitykey") String securitykey,
        @Query("newerthan") Long newerThan,
        @Query("olderthan") Long olderThan,
        @Query("limit") Integer limit,
        @Query("thumbsize") Character thumbSize
    );

    /**
     * Looks up the conversation belonging to one ad for the given customer; the ad is passed as
     * adno, not adnumber as in the ad endpoints.
     */
    @GET("/InboxGetConversationId?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<InboxGetConversationIdResponse> inboxGetConversationId(
        @Query("cusno") String cusno,
        @Query("securitykey") String securitykey,
        @Query("adno") String adId
    );

    /**
     * The attachment[] list is sent as one repeated query pair per element; an empty list adds no
     * pairs and null omits them. The message text itself travels in the URL, so its length
     * directly lengthens the request line.
     */
    @GET("/InboxReplyConversation?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<InboxReplyResponse> inboxReplyConversation(
        @Query("cusno") String cusno,
        @Query("securitykey") String securitykey,
        @Query("conversationid") String conversationId,
        @Query("message") String message,
        @Query("attachment[]") List<String> attachmentsList,
        @Query("sessionid") String sessionid
    );


    /**
     * Only the elmid token is sent; no security key or device id is part of this request.
     */
    @GET("/CusInfoForInsert?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<CusInfoForInsertResponse> cusInfoForInsert(@Query("elmid") String elmidToken);

    /**
     * Despite the parameter name, the value goes out as the email query pair.
     */
    @GET("/CusExists?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<CustomerExistsResponse> cusExists(
            @Query("email") String userSearchString
    );

    @FormUrlEncoded
    @POST("/InsertAd?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<InsertAdResponse> insertAd(
        @Query("headline") String title,
        @Query("text") String text,
        @Query("mail") String emailContact,
        @Query("phone") String phoneContact,
        @Query("price") String priceInEurocents,
        @Query("pricetype") String priceType,
        @Query("suburbid") String suburbId,
        @Query("zipcode") String zipcode,
        @Query("zipcodeid") String zipcodeId,
        @Query("placeid") String placeId,
        @Query("cityid") String cityId,
        @Query("pic") String pic,
        @Query("md5") String md5,
        @Query("adtype") String adtype,
        @Query("customertype") String customertype,
        @Query("adnumber") String adNumberForUpdate,
        @Query("deviceid") String deviceId,
        @Field("facebookname") String facebookName,
        @Field("facebookfriends") String facebookFriends,
        @Query("structdata") String structdata,
        @Query("sessionid") String sessionid,
        @Query("newsletter") Integer sendmailflag
    );

    /**
     * The return type is fully qualified because a second class named UpdateAdResponse, in the
     * myads package, is used by the ChangeAdStatus methods; importing both would clash. Unlike
     * insertAd this is a plain GET that also sends adpassword and has no Facebook or newsletter
     * arguments.
     */
    @GET("/UpdateAd?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<de.teldetec.kleinanzeigen.advertise.data.entity.update.UpdateAdResponse> updateAd(
        @Query("headline") String title,
        @Query("text") String text,
        @Query("mail") String emailContact,
        @Query("phone") String phoneContact,
        @Query("price") String priceInEurocents,
        @Query("pricetype") String priceType,
        @Query("suburbid") String suburbId,
        @Query("zipcode") String zipcode,
        @Query("zipcodeid") String zipcodeId,
        @Query("placeid") String placeId,
        @Query("cityid") String cityId,
        @Query("pic") String pics,
        @Query("md5") String md5,
        @Query("adtype") String adtype,
        @Query("customertype") String customertype,
        @Query("adnumber") String adNumber,
        @Query("adpassword") String adPassword,
        @Query("deviceid") String deviceId,
        @Query("structdata") String structdata,
        @Query("sessionid") String sessionid
    );

    /**
     * Passes the profile fields and facebookid together with the device id; each null String
     * simply drops its pair.
     */
    @GET("/FacebookLogin?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<FacebookLoginResponse> facebookLogin(
        @Query("firstname") String firstname,
        @Query("lastname") String lastname,
        @Query("email") String email,
        @Query("facebookid") String facebookid,
        @Query("deviceid") String deviceId
    );

    /**
     * Parameter order is offset then count, the reverse of gallaLinGetAdList and getObservedAds;
     * both are ints, so swapping them at a call site compiles silently and asks for the wrong
     * page.
     */
    @GET("/RememberSearchGet?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<SavedSearchesResponse> rememberSearchGetAsync(
        @Query("elmid") String elmidToken,
        @Query("securitykey") String securitykey,
        @Query("deviceid") String deviceiId,
        @Query("offset") int offset,
        @Query("count") int count
    );

    /**
     * Blocking lookup of one saved search by its primitive long id; no identity or security key is
     * sent with it.
     */
    @GET("/RememberSearchGetSingle?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    SavedSearchSingleResponse rememberSearchGetSingle(
        @Query("searchid") long searchId
    );

    /**
     * The whole saved search is sent as a single form field named data holding a JSON string that
     * the caller must build; this call blocks until the server answers.
     */
    @FormUrlEncoded
    @POST("/RememberSearchSave?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    SaveSearchResponse rememberSearchSave(
        @Field("data") String json
    );

    /**
     * First of three bindings to RememberSearchDelete with the same four query pairs. Java cannot
     * overload on return type alone, which is why the Callback form takes an extra parameter and
     * the blocking form has its own name.
     */
    @GET("/RememberSearchDelete?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<DeleteSavedSearchesResponse> rememberSearchDelete(
        @Query("elmid") String elmidToken,
        @Query("securitykey") String securitykey,
        @Query("deviceid") String deviceid,
        @Query("searchid") long searchId
    );

    /**
     * Callback form of the delete: returns immediately, and cb gets success or failure later on
     * the adapter's callback executor.
     */
    @GET("/RememberSearchDelete?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    void rememberSearchDelete(
        @Query("elmid") String elmidToken,
        @Query("securitykey") String securitykey,
        @Query("deviceid") String deviceid,
        @Query("searchid") long searchId,
        Callback<DeleteSavedSearchesResponse> cb
    );

    /**
     * Blocking form of the delete; a failure is thrown as RetrofitError rather than delivered to a
     * callback.
     */
    @GET("/RememberSearchDelete?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    DeleteSavedSearchesResponse rememberSearchDeleteSync(
        @Query("elmid") String elmidToken,
        @Query("securitykey") String securitykey,
        @Query("deviceid") String deviceid,
        @Query("searchid") long searchId
    );

    /**
     * notificationtype is fixed to Android in the path, so only the push token, customer number
     * and device id vary per call; this one blocks.
     */
    @GET("/MessagingRegisterUser?application=classifieds&userid=YOUR_API_USER_ID&output=json&notificationtype=Android")
    MessagingRegisterUserResponse messagingRegisterUser(
        @Query("notificationtoken") String notificationtoken,
        @Query("customerno") String customerno,
        @Query("deviceid") String deviceid
    );

    /**
     * Deferred twin of messagingRegisterUser with identical parameters, useful when registration
     * is part of an Rx chain.
     */
    @GET("/MessagingRegisterUser?application=classifieds&userid=YOUR_API_USER_ID&output=json&notificationtype=Android")
    Observable<MessagingRegisterUserResponse> messagingRegisterUserAsync(
        @Query("notificationtoken") String notificationtoken,
        @Query("customerno") String customerno,
        @Query("deviceid") String deviceid
    );

    /**
     * The media payload is one form field, qwsxmlrequest, in the POST body, while showhash rides
     * in the URL; the call blocks until the upload completes.
     */
    @FormUrlEncoded
    @POST("/UploadMedia?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    MediaUploadResponse uploadMedia(@Query("showhash") String showHash,
                                    @Field("qwsxmlrequest") String mediaString);

    /**
     * testmode is an Integer, so null leaves it out entirely, while every String such as
     * inquiryprice is dropped when null; subject carries the ad headline.
     */
    @GET("/SendMail?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<SendMailResponse> sendMail(@Query("validate") String validateRandomHashToken,
                                            @Query("adnumber") String adNumber,
                                            @Query("mailfrom") String senderEmail,
                                            @Query("mailto") String recipientEmail,
                                            @Query("message") String message,
                                            @Query("mailtype") String mailtype,
                                            @Query("subject") String adHeadline,
                                            @Query("inquiryphone") String callerPhoneNumber,
                                            @Query("inquiryname") String callerName,
                                            @Query("inquiryprice") String inquiryprice,
                                            @Query("testmode") Integer testmode,
                                            @Query("sessionid") String sessionid);

    /**
     * As in the reply call, each element of attachmentsList becomes its own attachment[] query
     * pair next to messageid.
     */
    @GET("/InboxGetAttachmentUrl?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<InboxGetAttachmentUrlResponse> inboxGetAttachmentUrl(
            @Query("cusno") String cusno,
            @Query("securitykey") String securitykey,
            @Query("messageid") String messageid,
            @Query("attachment[]") List<String> attachmentsList);

    @POST("/InboxUploadMedia?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<InboxUploadMediaResponse> inboxUploadMedia(@Body MultipartTypedOutput mediaData);

    /**
     * Reads the newsletter and reminder flags that gallaLinUpdateSubscription writes back.
     */
    @GET("/GallaLinGetSubscriptions?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<GetSubscriptionsResponse> gallaLinGetSubscriptions(
            @Query("elmid") String idToken,
            @Query("securitykey") String securityKey);

    /**
     * The identity goes in the URL and the three flags go in the form body; as primitive ints they
     * are always sent, so each update must carry all three current values, not only the changed
     * one.
     */
    @FormUrlEncoded
    @POST("/GallaLinUpdateSubscription?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<UpdateSubscriptionsResponse> gallaLinUpdateSubscription(
            @Query("elmid") String idToken,
            @Query("securitykey") String securityKey,
            @Field("sendnewsletter") int sendnewsletter,
            @Field("reminderad") int reminderMyAds,
            @Field("reminderabo") int reminderSubscription);

    /**
     * Unlike the ChangeAdStatus methods, the action here is a runtime argument (actn), and
     * frequency may be null to omit it.
     */
    @GET("/AutoPushAction?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<AutoPushActionResponse> autoPushAction(@Query("adnumber") String adNumber,
                                              @Query("elmid") String elmIdToken,
                                              @Query("securitykey") String securityKey,
                                              @Query("frequency") Integer frequency,
                                              @Query("actn") String actn);

    /**
     * Fetches credit information using only elmid and securitykey.
     */
    @GET("/CreditInfo?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<CreditInfoResponse> creditInfo(@Query("elmid") String idToken,
                                          @Query("securitykey") String securityKey);

    /**
     * excludeFreeProducts is an Integer; passing null drops exclfree, so the server applies
     * whatever it does by default.
     */
    @GET("/UpsellOptions?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<GetUpsellOptionsResponse> upsellOptions(@Query("placeid") String placeId,
                                                @Query("elmid") String elmIdToken,
                                                @Query("exclfree") Integer excludeFreeProducts);

    /**
     * Loads the structured form blocks for a place id; its result feeds the structdata value that
     * insertAd and updateAd accept as a String.
     */
    @GET("/StructBlocks?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<StructBlocksResponse> advertiseGetStructBlocks(@Query("placeid") String placeId);

    /**
     * Form POST where the ad number is in the URL and the Facebook name and friend ids are in the
     * body, mirroring the two fields insertAd posts.
     */
    @FormUrlEncoded
    @POST("/FacebookFriendNotification?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<FacebookFriendNotificationResponse> facebookFriendNotification(@Query("adnumber") String adNumber,
                                                @Field("facebookname") String facebookName,
                                                @Field("facebookfriends") String ids);

    /**
     * Blocking list of observed ads; count precedes offset and both are primitives that are always
     * sent.
     */
    @GET("/GetObservedAds?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    AdListResponse getObservedAds(@Query("cusno") String customerNumber,
                                  @Query("securitykey") String securitykey,
                                  @Query("deviceid") String deviceid,
                                  @Query("count") int count,
                                  @Query("offset") int offset);

    /**
     * No dynamic parameters; every request asks the server for a fresh ad number.
     */
    @GET("/GetAdNumber?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<GetAdNumberResponse> getAdNumber();

    /**
     * Mirrors unObserveAd parameter for parameter; only the endpoint path differs, so the two can
     * be driven by the same argument set.
     */
    @GET("/ObserveAd?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<ObserveAdResponse> observeAd(@Query("adno") String adNumber,
                                         @Query("cusno") String customerNumber,
                                         @Query("securitykey") String securitykey,
                                         @Query("deviceid") String deviceId);

    /**
     * Counterpart of observeAd with the same four query pairs in the same order.
     */
    @GET("/UnobserveAd?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<UnobserveAdResponse> unObserveAd(@Query("adno") String adNumber,
                                        @Query("cusno") String customerNumber,
                                        @Query("securitykey") String securitykey,
                                        @Query("deviceid") String deviceId);

    /**
     * Each Long in pricingIds becomes a separate pricevalid[] query pair; an empty list sends none
     * of them.
     */
    @GET("/PaymentInfo?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<GetPaymentInfoResponse> paymentInfo(@Query("adnumber") String adNumber,
                                         @Query("elmid") String elmidToken,
                                         @Query("pricevalid[]") List<Long> pricingIds);

    /**
     * autopush and testmode are Integers, so either may be null to omit it; the payment system
     * name and transaction id come from the payment step that precedes this commit.
     */
    @GET("/PaymentCommit?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<PaymentCommitResponse> paymentCommit(
            @Query("autopush") Integer autopush,
            @Query("adnumber") String adNumber,
            @Query("adpassword") String adPassword,
            @Query("elmid") String idToken,
            @Query("paymentsystem") String paymentSystem,
            @Query("transactionid") String transactionId,
            @Query("testmode") Integer testmode);

    /**
     * cusno and adno are typed Integer here, while the other endpoints take customer and ad
     * numbers as Strings, so callers have to convert; null for any argument drops its pair.
     */
    @GET("/SaveNps?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<SaveNpsResponse> saveNps(@Query("rating") Integer rating,
                                  @Query("comment") String comment,
                                  @Query("cusno") Integer cusno,
                                  @Query("adno") Integer adno,
                                  @Query("credit") Integer credit,
                                  @Query("entrypoint") String entrypoint,
                                  @Query("variant") String variant);

    /**
     * Blocking contact list fetch; shares endpoint and arguments with gallaLinGetContactsAsync.
     */
    @GET("/GallaLinGetContacts?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    GetContactsResponse gallaLinGetContacts(@Query("elmid") String idToken,
                                              @Query("securitykey") String securityKey);

    /**
     * Observable variant of the same contact list request.
     */
    @GET("/GallaLinGetContacts?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<GetContactsResponse> gallaLinGetContactsAsync(@Query("elmid") String idToken,
                                                 @Query("securitykey") String securityKey);

    /**
     * reportUser is an Integer flag; null leaves reportuser out, so the block is sent without that
     * flag.
     */
    @GET("/InboxBlockConversation?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<InboxBlockConversationResponse> inboxBlockConversation(@Query("cusno") String customerNumber,
                                         @Query("securitykey") String securityKey,
                                         @Query("conversationid") String conversationId,
                                         @Query("reportuser") Integer reportUser);

    /**
     * Logs in with a single token and returns the same AuthenticateResponse type as
     * gallaLinAuthenticate.
     */
    @GET("/AuthenticateToken?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<AuthenticateResponse> authenticateToken(@Query("token") String token);

    /**
     * Conversation ids go in the form body, one conversationid[] field per element; an empty list
     * produces no fields, and the customer number and key stay in the URL.
     */
    @FormUrlEncoded
    @POST("/InboxDeleteConversation?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<DeleteConversationResponse> inboxDeleteConversation(@Query("cusno") String customerNumber,
                                                 @Query("securitykey") String securityKey,
                                                 @Field("conversationid[]") List<String> conversationIds);


    /**
     * locale is fixed to de in the path. These parameter names are camelCase (countryCode,
     * phoneNumber, baseUrl), unlike the lowercase names elsewhere, and must be kept exactly as
     * written.
     */
    @GET("/PhoneVerificationSendCode?application=classifieds&userid=YOUR_API_USER_ID&output=json&locale=de")
    Observable<BasicResponse> phoneVerificationSendCode(@Query("elmid") String idToken,
                                                             @Query("securitykey") String securityKey,
                                                             @Query("deviceid") String deviceId,
                                                             @Query("countryCode") String countryCode,
                                                             @Query("phoneNumber") String phoneNumber,
                                                             @Query("via") String via,
                                                             @Query("baseUrl") String baseUrl);

    /**
     * Same fixed locale and parameters as phoneVerificationSendCode plus the received code, so
     * both steps must send the same number and channel in via.
     */
    @GET("/PhoneVerificationVerifyCode?application=classifieds&userid=YOUR_API_USER_ID&output=json&locale=de")
    Observable<BasicResponse> phoneVerificationVerifyCode(@Query("elmid") String idToken,
                                                               @Query("securitykey") String securityKey,
                                                               @Query("deviceid") String deviceid,
                                                               @Query("countryCode") String countryCode,
                                                               @Query("phoneNumber") String phoneNumber,
                                                               @Query("via") String via,
                                                               @Query("code") String code,
                                                               @Query("baseUrl") String baseUrl);

    /**
     * Deletes the contact whose primitive int id is always sent, together with elmid and
     * securitykey.
     */
    @GET("/GallaLinDeleteContact?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<DeleteContactResponse> gallaLinDeleteContact(@Query("elmid") String elmidToken,
                                                    @Query("securitykey") String securityKey,
                                                    @Query("id") int contactId);

    /**
     * Needs no token: the identifier alone, e-mail or login name, selects the account.
     */
    @GET("/GallaLinSendPassword?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<SendPasswordResponse> gallaLinSendPassword(@Query("identifier") String emailOrLogin);

    /**
     * Exchanges a customer number and security key for a login token, the inverse direction of
     * authenticateToken.
     */
    @GET("/GallaLinGetLoginToken?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    Observable<GetLoginTokenResponse> gallaLinGetLoginToken(@Query("cusno") String customerNumber,
                                                           @Query("securitykey") String securityKey);

    /**
     * ChangeAdStatus takes its action as a fixed actn pair in the path, so each action is its own
     * method. All four use the myads UpdateAdResponse, spelled out in full to avoid clashing with
     * the advertise class of the same name.
     */
    @GET("/ChangeAdStatus?application=classifieds&userid=YOUR_API_USER_ID&output=json&actn=deactivate")
    Observable<de.teldetec.kleinanzeigen.myads.data.entity.deletead.UpdateAdResponse> deactivateAd(@Query("adno") String adNumber,
                                                 @Query("password") String password);

    /**
     * Same request as deactivateAd with actn set to activate; adno and password are the only
     * dynamic pairs.
     */
    @GET("/ChangeAdStatus?application=classifieds&userid=YOUR_API_USER_ID&output=json&actn=activate")
    Observable<de.teldetec.kleinanzeigen.myads.data.entity.deletead.UpdateAdResponse> activateAd(@Query("adno") String adNumber,
                                            @Query("password") String password);

    /**
     * Same request shape with actn set to delete; the password parameter is sent as password here,
     * not adpassword as in updateAd.
     */
    @GET("/ChangeAdStatus?application=classifieds&userid=YOUR_API_USER_ID&output=json&actn=delete")
    Observable<de.teldetec.kleinanzeigen.myads.data.entity.deletead.UpdateAdResponse> deleteAd(@Query("adno") String adNumber,
                                            @Query("password") String password);

    /**
     * Renewal is expressed as actn=unchangedcontinue; like the other three, only adno and password
     * vary per call.
     */
    @GET("/ChangeAdStatus?application=classifieds&userid=YOUR_API_USER_ID&output=json&actn=unchangedcontinue")
    Observable<de.teldetec.kleinanzeigen.myads.data.entity.deletead.UpdateAdResponse> renewAd(@Query("adno") String adNumber,
                                            @Query("password") String password);
}
