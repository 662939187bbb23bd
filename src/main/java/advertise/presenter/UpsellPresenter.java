/*
 * Keeps the upsell screen's view, flags and dependencies, and decides whether back navigation is
 * allowed.
 */
package advertise.presenter;

import android.content.Intent;

import app.contacts2.PreferenceStore;
import app.resources.UpsellView;
import app.upsell.UpsellRepository;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseUpsellActivity;

public final class UpsellPresenter {

    public final qd.b_2 eventBus;

    public final UpsellRepository upsellRepository;

    public vo.g_2 listener;
    public String adId;
    public boolean backEnabled;

    public UpsellView view;

    public final PreferenceStore config;

    public UpsellPresenter(PreferenceStore config, UpsellRepository repository) {
        this.config = config;
        this.upsellRepository = repository;
        this.eventBus = qd.b_2.b();
    }

    /**
     * backEnabled true wins outright. Otherwise the extra
     * AdvertiseUpsellActivity.enableBackNavigation on the activity's intent decides, and it
     * defaults to false when absent. That fallback casts view to AdvertiseUpsellActivity, so view
     * must be one.
     */
    public final boolean canNavigateBack() {
        boolean back = backEnabled;

        if (!back) {
            AdvertiseUpsellActivity activity = (AdvertiseUpsellActivity) view;
            Intent intent = activity.getIntent();
            back = intent.getBooleanExtra("AdvertiseUpsellActivity.enableBackNavigation", false);
        }

        return back;
    }
}
