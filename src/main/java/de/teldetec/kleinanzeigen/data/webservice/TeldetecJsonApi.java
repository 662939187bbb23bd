package de.teldetec.kleinanzeigen.data.webservice;

import app.savedsearch.model.RemSearchesResponse;
import app.savedsearch.model.SavedSearchResponse;
import savedsearch.SaveSearchResponse;
import app.savedsearch.model.SearchSaveResponse;

import account.AuthenticateResponse;
import account.ChangePasswordResponse;
import account.SendPasswordResponse;

import java.util.List;

import app.model.form.FormServiceResult;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.EncodedQuery;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.mime.MultipartTypedOutput;

import app.rx.ApiCall;

import app.core.ApiConfig;

import de.teldetec.kleinanzeigen.ServerConfiguration;

import service.response.AdServiceResponse;

import accountinfo.AccountInfoResponse;
import app.ads3.ServiceAdResponse;
import adinfo.AdInfoResult;
import app.service.basic.ServiceResultHolderAlt;
import appmessage.AppMessageResponse;
import app.attachments.AttachmentUrlResponse;
import autopush.AutoPushResponse;
import blocking.BlockConversationResponse;
import app.category.CategoryEnvelope;
import app.api.contacts.DeleteContactResponse;
import app.api.contacts.GetContactsResponse;
import app.api.contacts.SaveContactResponse;
import conversation.ServiceResponse;
import credit.CreditInfoResponse;
import app.customer.CustomerExistsResponse;
import app.conversation.DeleteConversationResponse;
import device.ServiceResultHolder;
import geo.GeoResponse;
import info.InfoResponse;
import app.login.LoginResponse;
import app.login.token.GetLoginTokenResponse;
import mail.ServiceResultResponse;
import app.maintenance.model.MaintenanceResponse;
import app.inbox.InboxMediaResponse;
import app.messages.model.ConversationResponse;
import messaging.RegisterUserResponse;
import nps.NpsResponse;
import app.ads.DetailResponse;
import app.ads.SearchResponse;
import app.ads.post.PostAdResponse;
import app.model.registration.RegistrationServiceResult;
import reply.ReplyConversationResponse;
import service.searchresult.AdSearchResult;
import app.subscriptions.GetSubscriptionsResponse;
import app.subscriptions.UpdateSubscriptionsResponse;
import suggest.SuggestionResponse;
import webservice.model.ResultResponse;
import app.media.upload.MediaUploadResponse;
import ads.upsell.PushServiceResponse;
import app.api.user.UserResponse;
import api.result.ServiceResultWrapper;

public interface TeldetecJsonApi {

    String apiRoot = ApiConfig.baseUrl;

    String BASE_URL = ServerConfiguration.BASE_URL;

    @GET("/GetAds?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    AdSearchResult getAds(
        @Query("customerno") String customerno,
        @Query("pageno") Integer pageno,
        @Query("dispads") Integer dispads,
        @Query("deviceid") String deviceid,
        @Query("custno") String custno,
        @Query("securitykey") String securitykey);

    @GET("/GetAds?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    AdSearchResult getAds(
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

    @GET("/GetAds?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<AdSearchResult> getAdsAsync(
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

    @GET("/GetCategory?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<CategoryEnvelope> getCategory(
        @Query("catid") String categoryId,
        @Query("listmode") String listmode);

    @GET("/GetCategory?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    CategoryEnvelope getCategories(
        @Query("catid") String categoryId,
        @Query("sublevel") String sublevel,
        @Query("listmode") String listmode);

    @GET("/GetCategoryMatches?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    void getCategoryMatches(
        @Query("search") String searchTerm,
        Callback<CategoryEnvelope> cb);

    @GET("/GetAdDetail?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ServiceAdResponse getAdDetail(@Query("adnumber") String adnumber, @Query("vtlat") String vtlat, @Query("vtlong") String vtlong);

    @GET("/ReadAd?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ServiceAdResponse readAd(
        @Query("adnumber") String adnumber
    );

    @GET("/GetAppMessage?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<AppMessageResponse> getAppMessage(
        @Query("language") String language,
        @Query("version") String version,
        @Query("osversion") String osversion,
        @Query("msgtype") String msgtype
    );

    @GET("/GetInfo?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<InfoResponse> getInfo(
        @Query("info") String info,
        @Query("type") String type);

    @GET("/GetDeviceId?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    void getDeviceId(Callback<ServiceResultHolder> cb);

    @GET("/GetMaintenance?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<MaintenanceResponse> getMaintenance(@Query("modulename") String modulename);

    @GET("/GetGeoInfos?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    GeoResponse getGeoInfos(@Query("search") String searchTerm,
                            @Query("country") String country,
                            @Query("glat") String glat,
                            @Query("glon") String glon,
                            @Query("mode") String mode,
                            @Query("type") String type);

    @GET("/GetGeoInfos?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<GeoResponse> getGeoInfosAsync(
            @Query("search") String searchTerm,
            @Query("country") String country,
            @Query("glat") String glat,
            @Query("glon") String glon,
            @Query("mode") String mode,
            @Query("type") String type);

    @GET("/GallaLinAuthenticate?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<AuthenticateResponse> gallaLinAuthenticate(
        @Query("identifier") String identifier,
        @Query("password") String password,
        @Query("deviceid") String deviceid
    );

    @GET("/GallaLinSaveRegistration?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<RegistrationServiceResult> gallaLinSaveRegistration(
        @Query("email") String email,
        @Query("password") String password,
        @Query("validate") String validate,
        @Query("newsletter") int newsletter,
        @Query("sessionid") String sessionId
    );

    @GET("/GallaLinGetAdList?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<AdServiceResponse> gallaLinGetAdList(
        @Query("elmid") String elmIdToken,
        @Query("securitykey") String securitykey,
        @Query("count") int count,
        @Query("offset") int offset
    );

    @GET("/GallaLinSaveContact?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<SaveContactResponse> gallaLinEditContact(
        @Query("elmid") String elmIdToken,
        @Query("securitykey") String securitykey,
        @Query("id") int contactId,
        @Query("value") String value,
        @Query("country") String countryCode,
        @Query("typid") int contactType
    );

    @GET("/GallaLinSaveContact?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<SaveContactResponse> gallaLinNewContact(
        @Query("elmid") String elmIdToken,
        @Query("securitykey") String securitykey,
        @Query("value") String value,
        @Query("country") String countryCode,
        @Query("typid") int contactType
    );

    @GET("/GetSearchAutocomplete?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    SuggestionResponse getSearchAutocomplete(
        @Query("q") String searchTerm,
        @Query("catid") String categoryId
    );

    @GET("/GallaLinAccountInfo?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<AccountInfoResponse> gallaLinAccountInfoAsync(
        @Query("elmid") String elmIdToken,
        @Query("securitykey") String securitykey
    );

    @GET("/GallaLinAccountInfo?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    AccountInfoResponse gallaLinAccountInfo(
        @Query("elmid") String elmIdToken,
        @Query("securitykey") String securitykey
    );

    @GET("/GallaLinChangePassword?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<ChangePasswordResponse> gallaLinChangePassword(
        @Query("elmid") String elmIdToken,
        @Query("oldpassword") String oldpassword,
        @Query("newpassword") String newpassword,
        @Query("securitykey") String securitykey
    );

    @GET("/InboxGetConversationMessages?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<ServiceResponse> inboxGetConversationMessages(
        @Query("cusno") String cusno,
        @Query("securitykey") String securitykey,
        @Query("conversationid") String conversationId,
        @Query("newerthan") Long newerThan,
        @Query("olderthan") Long olderThan,
        @Query("limit") Integer limit
    );

    @GET("/InboxGetConversationList?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<ConversationResponse> inboxGetConversationList(
        @Query("cusno") String customerNumber,
        @Query("securitykey") String securitykey,
        @Query("newerthan") Long newerThan,
        @Query("olderthan") Long olderThan,
        @Query("limit") Integer limit,
        @Query("thumbsize") Character thumbSize
    );

    @GET("/InboxReplyConversation?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<ReplyConversationResponse> inboxReplyConversation(
        @Query("cusno") String cusno,
        @Query("securitykey") String securitykey,
        @Query("conversationid") String conversationId,
        @Query("message") String message,
        @Query("attachment[]") List<String> attachmentsList,
        @Query("sessionid") String sessionid
    );


    @GET("/CusInfoForInsert?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<UserResponse> cusInfoForInsert(@Query("elmid") String elmidToken);

    @GET("/CusExists?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<CustomerExistsResponse> cusExists(
            @Query("email") String userSearchString
    );

    @FormUrlEncoded
    @POST("/InsertAd?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<PostAdResponse> insertAd(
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

    @GET("/UpdateAd?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<ResultResponse> updateAd(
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

    @GET("/FacebookLogin?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<LoginResponse> facebookLogin(
        @Query("firstname") String firstname,
        @Query("lastname") String lastname,
        @Query("email") String email,
        @Query("facebookid") String facebookid,
        @Query("deviceid") String deviceId
    );

    @GET("/RememberSearchGet?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<RemSearchesResponse> rememberSearchGetAsync(
        @Query("elmid") String elmidToken,
        @Query("securitykey") String securitykey,
        @Query("deviceid") String deviceiId,
        @Query("offset") int offset,
        @Query("count") int count
    );

    @GET("/RememberSearchGetSingle?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<SavedSearchResponse> rememberSearchGetSingle(
        @Query("searchid") long searchId
    );

    @FormUrlEncoded
    @POST("/RememberSearchSave?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    SaveSearchResponse rememberSearchSave(
        @Field("data") String json
    );

    @GET("/RememberSearchDelete?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<SearchSaveResponse> rememberSearchDelete(
        @Query("elmid") String elmidToken,
        @Query("securitykey") String securitykey,
        @Query("deviceid") String deviceid,
        @Query("searchid") long searchId
    );

    @GET("/RememberSearchDelete?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    SearchSaveResponse rememberSearchDeleteSync(
        @Query("elmid") String elmidToken,
        @Query("securitykey") String securitykey,
        @Query("deviceid") String deviceid,
        @Query("searchid") long searchId
    );

    @GET("/MessagingRegisterUser?application=classifieds&userid=YOUR_API_USER_ID&output=json&notificationtype=Android")
    RegisterUserResponse messagingRegisterUser(
        @Query("notificationtoken") String notificationtoken,
        @Query("customerno") String customerno,
        @Query("deviceid") String deviceid
    );

    @GET("/MessagingRegisterUser?application=classifieds&userid=YOUR_API_USER_ID&output=json&notificationtype=Android")
    ApiCall<RegisterUserResponse> messagingRegisterUserAsync(
        @Query("notificationtoken") String notificationtoken,
        @Query("customerno") String customerno,
        @Query("deviceid") String deviceid
    );

    @FormUrlEncoded
    @POST("/UploadMedia?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    MediaUploadResponse uploadMedia(@Query("showhash") String showHash,
                                    @Field("qwsxmlrequest") String mediaString);

    @GET("/SendMail?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<ServiceResultResponse> sendMail(@Query("validate") String validateRandomHashToken,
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

    @GET("/InboxGetAttachmentUrl?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<AttachmentUrlResponse> inboxGetAttachmentUrl(
            @Query("cusno") String cusno,
            @Query("securitykey") String securitykey,
            @Query("messageid") String messageid,
            @Query("attachment[]") List<String> attachmentsList);

    @POST("/InboxUploadMedia?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<InboxMediaResponse> inboxUploadMedia(@Body MultipartTypedOutput mediaData);

    @GET("/GallaLinGetSubscriptions?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<GetSubscriptionsResponse> gallaLinGetSubscriptions(
            @Query("elmid") String idToken,
            @Query("securitykey") String securityKey);

    @FormUrlEncoded
    @POST("/GallaLinUpdateSubscription?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<UpdateSubscriptionsResponse> gallaLinUpdateSubscription(
            @Query("elmid") String idToken,
            @Query("securitykey") String securityKey,
            @Field("sendnewsletter") int sendnewsletter,
            @Field("reminderad") int reminderMyAds,
            @Field("reminderabo") int reminderSubscription);

    @GET("/AutoPushAction?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<AutoPushResponse> autoPushAction(@Query("adnumber") String adNumber,
                                              @Query("elmid") String elmIdToken,
                                              @Query("securitykey") String securityKey,
                                              @Query("frequency") Integer frequency,
                                              @Query("actn") String actn);

    @GET("/CreditInfo?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<CreditInfoResponse> creditInfo(@Query("elmid") String idToken,
                                          @Query("securitykey") String securityKey);

    @GET("/UpsellOptions?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<PushServiceResponse> upsellOptions(@Query("placeid") String placeId,
                                                @Query("elmid") String elmIdToken,
                                                @Query("exclfree") Integer excludeFreeProducts);

    @GET("/StructBlocks?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<FormServiceResult> advertiseGetStructBlocks(@Query("placeid") String placeId);

    @FormUrlEncoded
    @POST("/FacebookFriendNotification?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<Object> facebookFriendNotification(@Query("adnumber") String adNumber,
                                                @Field("facebookname") String facebookName,
                                                @Field("facebookfriends") String ids);

    @GET("/GetObservedAds?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    AdSearchResult getObservedAds(@Query("cusno") String customerNumber,
                                  @Query("securitykey") String securitykey,
                                  @Query("deviceid") String deviceid,
                                  @Query("count") int count,
                                  @Query("offset") int offset);

    @GET("/GetAdNumber?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<AdInfoResult> getAdNumber();

    @GET("/ObserveAd?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<SearchResponse> observeAd(@Query("adno") String adNumber,
                                         @Query("cusno") String customerNumber,
                                         @Query("securitykey") String securitykey,
                                         @Query("deviceid") String deviceId);

    @GET("/UnobserveAd?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<DetailResponse> unObserveAd(@Query("adno") String adNumber,
                                        @Query("cusno") String customerNumber,
                                        @Query("securitykey") String securitykey,
                                        @Query("deviceid") String deviceId);

    @GET("/PaymentInfo?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<Object> paymentInfo(@Query("adnumber") String adNumber,
                                         @Query("elmid") String elmidToken,
                                         @Query("pricevalid[]") List<Long> pricingIds);

    @GET("/PaymentCommit?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<Object> paymentCommit(
            @Query("autopush") Integer autopush,
            @Query("adnumber") String adNumber,
            @Query("adpassword") String adPassword,
            @Query("elmid") String idToken,
            @Query("paymentsystem") String paymentSystem,
            @Query("transactionid") String transactionId,
            @Query("testmode") Integer testmode);

    @GET("/SaveNps?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<NpsResponse> saveNps(@Query("rating") Integer rating,
                                  @Query("comment") String comment,
                                  @Query("cusno") Integer cusno,
                                  @Query("adno") Integer adno,
                                  @Query("credit") Integer credit,
                                  @Query("entrypoint") String entrypoint,
                                  @Query("variant") String variant);

    @GET("/GallaLinGetContacts?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    GetContactsResponse gallaLinGetContacts(@Query("elmid") String idToken,
                                              @Query("securitykey") String securityKey);

    @GET("/GallaLinGetContacts?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<GetContactsResponse> gallaLinGetContactsAsync(@Query("elmid") String idToken,
                                                 @Query("securitykey") String securityKey);

    @GET("/InboxBlockConversation?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<BlockConversationResponse> inboxBlockConversation(@Query("cusno") String customerNumber,
                                         @Query("securitykey") String securityKey,
                                         @Query("conversationid") String conversationId,
                                         @Query("reportuser") Integer reportUser);

    @GET("/AuthenticateToken?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<AuthenticateResponse> authenticateToken(@Query("token") String token);

    @FormUrlEncoded
    @POST("/InboxDeleteConversation?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<DeleteConversationResponse> inboxDeleteConversation(@Query("cusno") String customerNumber,
                                                 @Query("securitykey") String securityKey,
                                                 @Field("conversationid[]") List<String> conversationIds);


    @GET("/PhoneVerificationSendCode?application=classifieds&userid=YOUR_API_USER_ID&output=json&locale=de")
    ApiCall<ServiceResultWrapper> phoneVerificationSendCode(@Query("elmid") String idToken,
                                                             @Query("securitykey") String securityKey,
                                                             @Query("deviceid") String deviceId,
                                                             @Query("countryCode") String countryCode,
                                                             @Query("phoneNumber") String phoneNumber,
                                                             @Query("via") String via,
                                                             @Query("baseUrl") String baseUrl);

    @GET("/PhoneVerificationVerifyCode?application=classifieds&userid=YOUR_API_USER_ID&output=json&locale=de")
    ApiCall<ServiceResultWrapper> phoneVerificationVerifyCode(@Query("elmid") String idToken,
                                                               @Query("securitykey") String securityKey,
                                                               @Query("deviceid") String deviceid,
                                                               @Query("countryCode") String countryCode,
                                                               @Query("phoneNumber") String phoneNumber,
                                                               @Query("via") String via,
                                                               @Query("code") String code,
                                                               @Query("baseUrl") String baseUrl);

    @GET("/GallaLinDeleteContact?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<DeleteContactResponse> gallaLinDeleteContact(@Query("elmid") String elmidToken,
                                                    @Query("securitykey") String securityKey,
                                                    @Query("id") int contactId);

    @GET("/GallaLinSendPassword?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<SendPasswordResponse> gallaLinSendPassword(@Query("identifier") String emailOrLogin);

    @GET("/GallaLinGetLoginToken?application=classifieds&userid=YOUR_API_USER_ID&output=json")
    ApiCall<GetLoginTokenResponse> gallaLinGetLoginToken(@Query("cusno") String customerNumber,
                                                           @Query("securitykey") String securityKey);

    @GET("/ChangeAdStatus?application=classifieds&userid=YOUR_API_USER_ID&output=json&actn=deactivate")
    ApiCall<ServiceResultHolderAlt> deactivateAd(@Query("adno") String adNumber,
                                                 @Query("password") String password);

    @GET("/ChangeAdStatus?application=classifieds&userid=YOUR_API_USER_ID&output=json&actn=activate")
    ApiCall<ServiceResultHolderAlt> activateAd(@Query("adno") String adNumber,
                                            @Query("password") String password);

    @GET("/ChangeAdStatus?application=classifieds&userid=YOUR_API_USER_ID&output=json&actn=delete")
    ApiCall<ServiceResultHolderAlt> deleteAd(@Query("adno") String adNumber,
                                            @Query("password") String password);

    @GET("/ChangeAdStatus?application=classifieds&userid=YOUR_API_USER_ID&output=json&actn=unchangedcontinue")
    ApiCall<ServiceResultHolderAlt> renewAd(@Query("adno") String adNumber,
                                            @Query("password") String password);
}
