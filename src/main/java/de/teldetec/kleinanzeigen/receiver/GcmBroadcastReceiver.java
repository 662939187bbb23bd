package de.teldetec.kleinanzeigen.receiver;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import de.teldetec.kleinanzeigen.service.GcmService;

/**
 * Receives GCM push messages and hands them to {@link GcmService}, holding a wake lock until the
 * service calls completeWakefulIntent.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName service = new ComponentName(context.getPackageName(), GcmService.class.getName());
        startWakefulService(context, intent.setComponent(service));
        setResultCode(Activity.RESULT_OK);
    }
}
