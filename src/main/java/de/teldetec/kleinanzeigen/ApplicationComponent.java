/*
 * Declares the application-wide dependency graph, built from ApplicationModule and the modules it
 * includes. Provision methods hand shared objects to code that is not itself injected. Each inject
 * method fills the @Inject fields of one declared type. The app injects itself through the first
 * inject method during attachBaseContext.
 */
package de.teldetec.kleinanzeigen;

import android.content.Context;

import dagger.Component;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.flavor.billing.Billing;
import de.teldetec.flavor.ui.adapter.ExploreListAdapter;
import de.teldetec.kleinanzeigen.addetail.presentation.view.activity.AbstractAdDetailActivity;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailPagerFragment;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseEditorActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseFragment;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertisePaymentFragment;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseUpsellFragment;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.persistence.SyncManager;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.task.AsyncRegisterWithGcm;
import de.teldetec.kleinanzeigen.firebase.messages.InternalFirebaseMessagingService;
import de.teldetec.kleinanzeigen.launcher.presentation.view.activity.SplashActivity;
import de.teldetec.kleinanzeigen.libs.Mivevel;
import de.teldetec.kleinanzeigen.libs.facebook.FacebookLoginController;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractSearchResultsFragment;
import de.teldetec.kleinanzeigen.main.presentation.view.FavoritesFragment;
import de.teldetec.kleinanzeigen.main.presentation.view.LocationRequestPromoFragment;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileFragment;
import de.teldetec.kleinanzeigen.search.presentation.view.adapter.SearchTermAdapter;
import de.teldetec.kleinanzeigen.service.BackgroundActionsService;
import de.teldetec.kleinanzeigen.service.LoadFavoritesIntentService;
import de.teldetec.kleinanzeigen.service.LoadListDataService;
import de.teldetec.kleinanzeigen.service.LocateUserService;
import de.teldetec.kleinanzeigen.ui.activity.AboutTeldetecActivity;
import de.teldetec.kleinanzeigen.ui.activity.AbstractPictureViewerActivity;
import de.teldetec.kleinanzeigen.ui.activity.AdLocationActivity;
import de.teldetec.kleinanzeigen.ui.activity.CategoryActivity;
import de.teldetec.kleinanzeigen.ui.activity.ChangePasswordActivity;
import de.teldetec.kleinanzeigen.ui.activity.CommonWebViewActivity;
import de.teldetec.kleinanzeigen.ui.activity.ContactActivity;
import de.teldetec.kleinanzeigen.ui.activity.LoginEmailActivity;
import de.teldetec.kleinanzeigen.ui.activity.LoginRegisterActivity;
import de.teldetec.kleinanzeigen.ui.activity.LoginSelectionActivity;
import de.teldetec.kleinanzeigen.ui.activity.LoginTermsActivity;
import de.teldetec.kleinanzeigen.ui.activity.OpenSourceActivity;
import de.teldetec.kleinanzeigen.ui.activity.PrivacyActivity;
import de.teldetec.kleinanzeigen.ui.activity.ReportActivity;
import de.teldetec.kleinanzeigen.ui.activity.UserDataActivity;
import de.teldetec.kleinanzeigen.ui.adapter.AdDetailsImagesAdapter;
import de.teldetec.kleinanzeigen.ui.adapter.AdViewHolder;
import de.teldetec.kleinanzeigen.ui.adapter.SearchItemClickHandler;
import de.teldetec.kleinanzeigen.ui.dialog.AbstractInsertAdSuccessDialog;
import de.teldetec.kleinanzeigen.ui.dialog.BaseDialogFragment;
import de.teldetec.kleinanzeigen.ui.dialog.InsertAdLimitDialog;
import de.teldetec.kleinanzeigen.ui.dialog.RateChooserDialog;
import de.teldetec.kleinanzeigen.ui.dialog.RateDialog;
import de.teldetec.kleinanzeigen.ui.dialog.UpdateMessageDialog;
import de.teldetec.kleinanzeigen.ui.fragment.BaseFragment;
import de.teldetec.kleinanzeigen.ui.fragment.FavoriteAdsFragment;
import de.teldetec.kleinanzeigen.util.Formatter;
import de.teldetec.kleinanzeigen.util.GcmRegistration;

import javax.inject.Singleton;

@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {
    SyncManager syncManager();
    PreferenceHelper prefHelper();
    TeldetecJsonApi teldetecJsonApi();
    Analytics newAnalytics();
    Mivevel mivevel();
    Billing billing();
    Formatter formatter();
    /**
     * Returns the application object itself, since provideApplicationContext binds Context to it.
     */
    Context appContext();

    /* - Activity's ------------------------------------------ */
    void inject(AbstractTeldetecApp teldetecApp);

    /**
     * Dagger injects only the fields visible from the declared parameter type, so passing a
     * subclass fills the fields of AbstractMainActivity and its superclasses but none declared in
     * the subclass.
     */
    void inject(AbstractMainActivity activity);

    void inject(AbstractAdDetailActivity activity);

    void inject(AdvertiseActivity activity);

    void inject(AdLocationActivity activity);

    void inject(SplashActivity activity);

    void inject(AbstractPictureViewerActivity activity);

    void inject(OpenSourceActivity activity);

    void inject(ReportActivity activity);

    void inject(CategoryActivity activity);

    void inject(AboutTeldetecActivity activity);

    void inject(PrivacyActivity activity);

    void inject(CommonWebViewActivity activity);

    void inject(AdvertiseEditorActivity activity);

    void inject(ChangePasswordActivity activity);

    void inject(LoginSelectionActivity activity);

    void inject(LoginEmailActivity activity);

    void inject(LoginRegisterActivity activity);

    void inject(LoginTermsActivity activity);

    void inject(UserDataActivity activity);

    /**
     * Every activity that needs fields needs a method here for its own type or a supertype; there
     * is no catch-all.
     */
    void inject(ContactActivity activity);

    /* - Fragment's ------------------------------------------ */
    void inject(ProfileFragment fragment);

    void inject(AbstractSearchResultsFragment fragment);

    void inject(FavoritesFragment fragment);

    void inject(LocationRequestPromoFragment fragment);

    void inject(AbstractAdDetailPagerFragment fragment);

    void inject(AbstractAdDetailFragment fragment);

    void inject(AdvertiseFragment fragment);

    void inject(AdvertiseUpsellFragment fragment);

    void inject(AdvertisePaymentFragment fragment);

    /**
     * Fragments passed in typed as BaseFragment get only BaseFragment's fields, letting many
     * subclasses share one method.
     */
    void inject(BaseFragment fragment);
    void inject(FavoriteAdsFragment fragment);

    /* - Service's ------------------------------------------ */
    void inject(LoadListDataService service);

    /**
     * Android creates services itself, so they cannot use constructor injection and are filled
     * through these methods.
     */
    void inject(BackgroundActionsService service);

    void inject(LocateUserService service);

    void inject(LoadFavoritesIntentService service);


    /* - General Classes ------------------------------------- */
    void inject(GcmRegistration gcmRegistration);

    void inject(SearchTermAdapter adapter);

    void inject(FacebookLoginController controller);

    void inject(Mivevel mivevel);

    void inject(AsyncRegisterWithGcm registerWithGcm);

    void inject(AdDetailsImagesAdapter adapter);

    void inject(AdViewHolder holder);

    void inject(SearchItemClickHandler handler);

    void inject(ExploreListAdapter listAdapter);

    /**
     * Like BaseFragment, this covers any dialog passed in typed as BaseDialogFragment.
     */
    void inject(BaseDialogFragment dialogFragment);

    void inject(RateDialog dialog);

    /**
     * A subclass such as InsertAdSuccessDialog gets only the fields declared in
     * AbstractInsertAdSuccessDialog and above through this method.
     */
    void inject(AbstractInsertAdSuccessDialog dialog);

    void inject(RateChooserDialog dialog);

    void inject(InternalFirebaseMessagingService service);

    void inject(UpdateMessageDialog dialog);

    /**
     * A new type needing injection needs its own method here, unless a supertype's method already
     * covers all its fields.
     */
    void inject(InsertAdLimitDialog dialog);
}
