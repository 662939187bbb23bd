/*
 * Runs an Android started service that reads the contact details from intent extras, builds a
 * ContactAdvertiserParameter carrying an MD5 checksum derived from the ad number, and passes it to
 * the injected ContactAdvertiserUseCase. The request is subscribed on the IO scheduler and its
 * callbacks run on the main thread. Completion or failure posts an event on the default EventBus
 * and then calls stopSelf for that start id. Dependencies are injected in onCreate, so they are
 * ready before any start command, and onDestroy cancels the in-flight subscription.
 */
package de.teldetec.kleinanzeigen.sendmail.domain.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.sendmail.domain.usecase.ContactAdvertiserUseCase;
import de.teldetec.kleinanzeigen.sendmail.presentation.ContactAdvertiserParameter;
import de.teldetec.kleinanzeigen.sendmail.presentation.DaggerSendMailComponent;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;

import javax.inject.Inject;

import de.greenrobot.event.EventBus;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends one advertiser contact request per start command and reports the outcome on the event bus
 * as ContactAdvertiserSuccessEvent or ContactAdvertiserFailedEvent.
 */
public class ContactAdvertiserService extends Service {
    /**
     * Each start command overwrites this field, so onDestroy can cancel only the most recent
     * request.
     */
    public Subscription sendSubscription;
    @Inject
    ContactAdvertiserUseCase contactUseCase;

    /**
     * Injection has to happen here, before onStartCommand uses contactUseCase; the component is
     * built on top of the application component.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        DaggerSendMailComponent.builder()
                .applicationComponent(ComponentInstance.getComponent())
                .build()
                .inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unsubscribing keeps the callbacks from posting events or calling stopSelf after the
        // service is gone.
        if (sendSubscription != null && !sendSubscription.isUnsubscribed()) {
            sendSubscription.unsubscribe();
        }
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // Throws before any request is built if mailFrom, message, adNumber or name is missing;
        // price and mivevelSessionId may be absent and are then passed as null.
        checkIntent(intent);

        final String adNumber = intent.getStringExtra("ContactAdvertiserService.adNumber");
        // The checksum is the MD5 of a fixed prefix followed by the ad number, so each ad number
        // gets its own value; it becomes the first field of the parameter.
        final String md5Hex = TeldetecHelper.getMd5Checksum("YOUR_API_SECRET" + adNumber).toString();
        final String mailFrom = intent.getStringExtra("ContactAdvertiserService.mailFrom");
        final String message = intent.getStringExtra("ContactAdvertiserService.message");
        final String name = intent.getStringExtra("ContactAdvertiserService.name");
        final String price = intent.getStringExtra("ContactAdvertiserService.price");
        final String mivevelSessionId = intent.getStringExtra("ContactAdvertiserService.mivevelSessionId");

        // The session id is passed beside the parameter object, not inside it, and the parameter's
        // last argument is always false here.
        sendSubscription = contactUseCase.contactAdvertiser(
                new ContactAdvertiserParameter(md5Hex, adNumber, mailFrom, message, name, price, false), mivevelSessionId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Observer<Void>() {
                // The stream emits Void, so success is signalled only by completion.
                // stopSelf(startId) stops the service only if no newer start command has arrived.
                @Override public void onCompleted() {
                    final ContactAdvertiserSuccessEvent event = new ContactAdvertiserSuccessEvent();
                    EventBus.getDefault().post(event);
                    stopSelf(startId);
                }

                @Override public void onError(final Throwable e) {
                    e.getMessage();
                    // Only an ApiException carries a user-facing message; any other failure
                    // posts a null message.
                    final String message = e instanceof ApiException ? ((ApiException) e).getUserMessage() : null;
                    EventBus.getDefault().post(new ContactAdvertiserFailedEvent(message));
                    stopSelf(startId);
                }

                @Override public void onNext(final Void o) {}
            });
        // If the process is killed before stopSelf(startId), the system redelivers this intent and
        // onStartCommand sends the request again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so callers reach this service only through start
        // commands and bus events.
        return null;
    }

    /**
     * Only the presence of each key is checked, not its value, so an extra that was put with a
     * null value passes.
     */
    private void checkIntent(final Intent intent) {
        if (!intent.hasExtra("ContactAdvertiserService.mailFrom")) {
            throw new IllegalArgumentException("mailFrom is mandatory");
        }
        if (!intent.hasExtra("ContactAdvertiserService.message")) {
            throw new IllegalArgumentException("message is mandatory");
        }
        if (!intent.hasExtra("ContactAdvertiserService.adNumber")) {
            throw new IllegalArgumentException("adNumber is mandatory");
        }
        if (!intent.hasExtra("ContactAdvertiserService.name")) {
            throw new IllegalArgumentException("name is mandatory");
        }
    }

    public static final class ContactAdvertiserSuccessEvent {}

    public static final class ContactAdvertiserFailedEvent {
        /**
         * Null when the failure was not an ApiException.
         */
        public final String errorMessage;

        public ContactAdvertiserFailedEvent(final String errorMessage) {
            this.errorMessage = errorMessage;
        }
    }
}
