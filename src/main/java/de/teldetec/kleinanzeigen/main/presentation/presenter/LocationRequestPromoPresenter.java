/*
 * Presenter for the location request promo screen. onCreate obtains the default event bus.
 * onViewCreated announces the view's tag in a FragmentVisibleEvent, which lets the main presenter
 * enable its UI and choose the decoration. The back and start clicks only forward to the view,
 * which closes itself or requests the location.
 */
package de.teldetec.kleinanzeigen.main.presentation.presenter;

import android.app.Activity;

import de.greenrobot.event.EventBus;
import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.event.FragmentVisibleEvent;
import de.teldetec.kleinanzeigen.main.presentation.view.LocationRequestPromoView;

import javax.inject.Inject;

public class LocationRequestPromoPresenter {

    protected LocationRequestPromoView view;

    private EventBus eventBus;

    protected Analytics analytics;

    @Inject
    public LocationRequestPromoPresenter(Analytics analytics) {
        this.analytics = analytics;
    }

    public void bindView(LocationRequestPromoView view) {
        this.view = view;
    }

    /**
     * Must run before onViewCreated and onDestroy, which both use eventBus.
     */
    public void onCreate() {
        eventBus = EventBus.getDefault();
    }

    public void onViewCreated() {
        // AbstractMainPresenter matches this tag against its known screen tags.
        eventBus.post(new FragmentVisibleEvent(view.getTag()));
    }

    public void onDisplay(Activity activity) {
        // Records the screen under a fixed name for the given activity.
        analytics.trackScreen(activity, "Location Request Promo");
    }

    public void onDestroy() {
        eventBus.unregister(this);
    }

    public void onClickBack() {
        view.closeFragment();
    }

    public void onClickStart() {
        view.requestLocation();
    }
}
