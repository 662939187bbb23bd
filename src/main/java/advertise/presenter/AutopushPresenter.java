/*
 * Starts autopush for a posted ad and closes the autopush screen once the server accepts the
 * request. startAutopush sends a "start" action with the ad's password, its number and the id from
 * categoryInfo, so categoryInfo must be set first. The response passes through
 * AutopushResultFunction on the io scheduler and reaches the observer on the main thread. On
 * success the view, which must be an AdvertiseAutopushActivity, returns RESULT_OK with the
 * isAutopush extra set to true and finishes.
 */
package advertise.presenter;

import android.app.Activity;
import android.content.Intent;

import app.model.struct.StyleConfig;
import app.resources.AutopushView;
import app.rx.Observer;
import app.rx.Subscription;
import autopush.AutopushRepository;
import pipeline.AutopushResultFunction;

import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseAutopushActivity;

import rx.schedulers.Schedulers;
import scheduler.android.MainScheduler;

public final class AutopushPresenter {
    public final AutopushRepository repository;
    public AutopushView view;
    public Subscription autopushSubscription;
    public StyleConfig categoryInfo;
    public String adNumber;
    public String adPassword;
    public boolean isAutopushed;

    public AutopushPresenter(final AutopushRepository repository) {
        this.repository = repository;
    }

    public final void startAutopush(final String adNumber, final String adPassword) {
        final Integer categoryId = this.categoryInfo.id;
        this.autopushSubscription = this.repository.api.autoPushAction(adPassword, adNumber, null, categoryId, "start")
                .flatMap(new AutopushResultFunction(5, this.repository))
                .observeOn(MainScheduler.getScheduler())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(final Throwable t) {
                        // An error sets no result and leaves the activity open.
                        t.getMessage();
                    }

                    @Override
                    public void onNext(final Object o) {
                        final Activity activity = (AdvertiseAutopushActivity) AutopushPresenter.this.view;
                        final Intent intent = new Intent();
                        intent.putExtra("AutopushActivity.isAutopush", true);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                });
    }
}
