package de.teldetec.kleinanzeigen.sendmail.domain.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.activity.SignatureHelper;

import checks.Preconditions;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import app.result.ResultException;

import app.cache.EventBus;

import app.core.AppComponent;
import app.core.ComponentHolder;

import mail.MailService;

import scheduler.android.MainScheduler;

import mapping.ResultMapper;

import app.rx.Observer;
import app.rx.Subscription;

import rx.schedulers.Schedulers;

import app.util.AppUtils;

/**
 * Sends one advertiser contact request per start command and reports the outcome on the event bus
 * as SendSucceededEvent or SendFailedEvent.
 */
public class ContactAdvertiserService extends Service {
    public Subscription sendSubscription;
    public MailService mailService;

    @Override
    public void onCreate() {
        super.onCreate();
        final AppComponent component = ComponentHolder.instance.component;
        final TeldetecJsonApi jsonApi = component.getJsonApi();
        Preconditions.checkNotNull(jsonApi);
        mailService = new MailService(jsonApi);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels a send still in flight when the service is destroyed, so its callbacks do not
        // run afterwards.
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
        final String signature = SignatureHelper.sign("YOUR_API_SECRET", adNumber);
        // The request carries the MD5 hex of the signed ad number, not the signature itself.
        final String md5Hex = AppUtils.md5Hex(signature.getBytes()).toString();
        final String mailFrom = intent.getStringExtra("ContactAdvertiserService.mailFrom");
        final String message = intent.getStringExtra("ContactAdvertiserService.message");
        final String name = intent.getStringExtra("ContactAdvertiserService.name");
        final String price = intent.getStringExtra("ContactAdvertiserService.price");
        final String mivevelSessionId = intent.getStringExtra("ContactAdvertiserService.mivevelSessionId");

        // The request runs on the IO scheduler and its callbacks on the main thread, so both
        // events are posted from the main thread.
        sendSubscription = mailService.api.sendMail(md5Hex, adNumber, mailFrom, null, message, "answerad", null, null,
                name, price, 0, mivevelSessionId)
            .map(new ResultMapper(4))
            .observeOn(MainScheduler.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Observer() {
                @Override public void onCompleted() {
                    final SendSucceededEvent event = new SendSucceededEvent();
                    EventBus.getDefault().post(event);
                    // Stops only for this startId, so the service keeps running while a later
                    // start command is pending.
                    stopSelf(startId);
                }

                @Override public void onError(final Throwable e) {
                    e.getMessage();
                    // Only a ResultException carries a user-facing message; any other failure
                    // posts a null message.
                    final String message = e instanceof ResultException ? ((ResultException) e).userMessage : null;
                    EventBus.getDefault().post(new SendFailedEvent(message));
                    stopSelf(startId);
                }

                @Override public void onNext(final Object o) {}
            });
        // If the process dies before stopSelf, the same intent is delivered again and the mail is
        // sent anew.
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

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

    public static final class SendSucceededEvent {}

    public static final class SendFailedEvent {
        public final String message;

        public SendFailedEvent(final String message) {
            this.message = message;
        }
    }
}
