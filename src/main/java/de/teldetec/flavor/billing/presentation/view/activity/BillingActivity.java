/*
 * Shows the user's ad-free billing status and links to the store's subscription page. onCreate
 * builds a presenter from the app component, binds the views, sets up toolbar navigation, then
 * shows the stored subscription product or else the one-time product. presenter.host is set to
 * this activity in onCreate and cleared in onDestroy; back presses and the subscription link act
 * through that host. openSubscriptionSettings starts the store page with request code 200, and
 * onActivityResult answers that code by installing a new purchase listener and reconnecting the
 * billing client.
 */
package de.teldetec.flavor.billing.presentation.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.billingclient.api.SkuDetails;

import app.core.AppComponentImpl;
import app.core.ComponentHolder;

import de.teldetec.flavor.billing.presentation.view.fragment.BillingStatusFragment;
import de.teldetec.kleinanzeigen.R;

import app.gallery.loader.Providers;

import helpers.ProgressHandler;
import helpers.ToolbarHelper;

import de.ContextHost;

import preferences.ClientPreferenceStore;

import presenter.BillingPresenter;
import presenter.BillingPresenterProvider;
import presenter.PurchaseListener;

import product.BillingProduct;

import app.subscription.purchase.AutoRenewCallback;
import purchase.BillingConnection;
import purchase.BillingHelper;
import app.subscription.purchase.BillingUtils;

import supplier.AdDataSupplier;
import supplier.SessionSupplier;
import supplier.UserProfileSupplier;

import app.tracking2.AnalyticsTracker;

public class BillingActivity
extends AppCompatActivity
implements ContextHost, BillingStatusFragment.SubscriptionListener {
    /**
     * Built at the end of onCreate even when finish() was called earlier, so onDestroy can always
     * hide it.
     */
    public ProgressHandler progressOverlay;

    /**
     * The bound fields are package-private so the binding class in this package can assign and
     * clear them.
     */
    @BindView(R.id.full_screen_progress_background) View           progressBackground;
    @BindView(R.id.full_screen_progress_bar) ProgressBar    progressBar;
    @BindView(R.id.toolbar) Toolbar        toolbar;
    public Unbinder unbinder;

    public BillingPresenter presenter;

    @Override
    public final void onCreate( final Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        AppComponentImpl component = ComponentHolder.instance.component;
        AdDataSupplier adDataSupplier = new AdDataSupplier( component );
        UserProfileSupplier profileSupplier = new UserProfileSupplier( component );
        SessionSupplier sessionSupplier = new SessionSupplier( component );

        // The presenter is created anew for each onCreate from the three suppliers wrapping the
        // same component.
        this.presenter = Providers.provide( new BillingPresenterProvider( adDataSupplier,
          profileSupplier, sessionSupplier, 0 ) ).get();

        setContentView( R.layout.activity_fragment_d03_toolbar_white );
        // Binding has to follow setContentView, because the views are looked up in the layout just
        // set.
        this.unbinder = ButterKnife.bind( this );

        // With the promo_view extra the toolbar shows a close icon; without it, or when it is
        // false, the default navigation icon is used.
        if( getIntent().getBooleanExtra( "promo_view", false ) ) {
            ToolbarHelper.setNavigationIcon( this.toolbar, R.drawable.ic_close, R.color.d03_toolbar_title );
        }
        else {
            ToolbarHelper.setDefaultNavigation( this.toolbar );
        }
        // Ordinal 0 makes the navigation click post a BackPressRunnable after 100 ms.
        this.toolbar.setNavigationOnClickListener( new ActivityClickListener( 0, this ) );

        BillingPresenter presenter = this.presenter;
        String source = getIntent().getStringExtra( "source" );
        // Host is set before showStatus and before any click can reach onBackPressed or
        // openSubscriptionSettings, both of which use it.
        presenter.host = this;

        SkuDetails skuDetails = presenter.billing.helper.skuDetails;
        AnalyticsTracker tracker = presenter.tracker;
        // Without SKU details the screen is left at once; finish() does not return early, so the
        // progress overlay below is still created.
        if( skuDetails == null ) {
            tracker.trackEvent( "Billing", "View fail", "Null error" );
            finish();
        }
        else {
            presenter.source = source;
            ClientPreferenceStore preferences = presenter.preferences;

            BillingProduct product = preferences.getBillingProductSubscription();
            long subscriptionTimestamp = product.timestamp;
            // A product is shown only when its status is neither 0 nor 3; the subscription is
            // checked first and wins if both qualify.
            if( product.status != 0 && product.status != 3 ) {
                presenter.product = product;
                // The period is derived from the subscription's timestamp alone.
                presenter.period = BillingUtils.yearPeriod( subscriptionTimestamp );
                tracker.trackEvent( "Billing", "View status", presenter.source );
                presenter.showStatus( presenter.product, presenter.period );
            }
            else {
                // Fallback to the one-time product; its period spans from its own timestamp to the
                // subscription's timestamp read above. If neither product qualifies, nothing is
                // shown.
                product = preferences.getBillingProductOneTime();
                if( product.status != 0 && product.status != 3 ) {
                    presenter.product = product;
                    presenter.period = BillingUtils.periodBetween( product.timestamp, subscriptionTimestamp );
                    tracker.trackEvent( "Billing", "View status", presenter.source );
                    presenter.showStatus( presenter.product, presenter.period );
                }
                //else nothing to do
            }
        }

        this.progressOverlay = new ProgressHandler( this.progressBackground, this.progressBar );
    }

    @Override
    public final void onPostCreate( final Bundle savedInstanceState ) {
        super.onPostCreate( savedInstanceState );
        this.presenter.tracker.trackScreen( this, "Billing - Ad Free" );
    }

    @Override
    public final void onDestroy() {
        // Teardown order: hide the overlay, release bound views, drop the presenter's reference to
        // this activity, then the superclass.
        this.progressOverlay.hide();
        this.unbinder.unbind();
        this.presenter.host = null;
        super.onDestroy();
    }

    @Override
    public final void onActivityResult( final int requestCode, final int resultCode, final Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        // 200 is the request code used by openSubscriptionSettings, so this runs when the user
        // returns from the store page.
        if( requestCode == 200 ) {
            BillingPresenter presenter = this.presenter;
            BillingActivity host = ( BillingActivity )presenter.host;
            PurchaseListener listener = new PurchaseListener( presenter );
            BillingHelper helper = presenter.billing.helper;
            // The new listener is installed before startConnection so results from the renewed
            // connection reach it.
            helper.purchaseListener = listener;
            AutoRenewCallback callback = new AutoRenewCallback( helper );
            ( ( BillingConnection )helper.connection ).startConnection( host, callback );
        }
    }

    @Override
    public final void onBackPressed() {
        // Does not call super; the activity finishes through the presenter's host, and after
        // onDestroy cleared it a back press does nothing.
        ContextHost host = this.presenter.host;
        if( host != null ) {
            host.finish();
        }
    }

    @Override
    public final void openSubscriptionSettings() {
        BillingPresenter presenter = this.presenter;
        // Builds the store's subscription page URL with the fixed sku and this app's package as
        // query parameters.
        Uri uri = new Uri.Builder()
          .scheme( "https" )
          .authority( "play.google.com" )
          .appendEncodedPath( "store/account/subscriptions" )
          .appendQueryParameter( "sku", "a_yearly_subscription_0.99" )
          .appendQueryParameter( "package", presenter.host.getPackageName() )
          .build();
        BillingActivity activity = ( BillingActivity )presenter.host;
        Intent intent = new Intent( Intent.ACTION_VIEW, uri );
        // Limits the view intent to the com.android.vending package.
        intent.setPackage( "com.android.vending" );
        intent.setFlags( Intent.FLAG_ACTIVITY_NO_ANIMATION );
        activity.startActivityForResult( intent, 200 );
    }
}
