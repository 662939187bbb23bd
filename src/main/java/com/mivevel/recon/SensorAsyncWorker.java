/*
 * Collects three-axis sensor readings into a JSON array for subclasses. Once a subclass registers
 * a sensor, each callback is thinned to one sample per half second of event time and appended to
 * sensorData as [timestamp, x, y, z]. sensorData is not created here, so subclasses must set it
 * before registering. A single-thread scheduler calls wrapUpWorker(true, null) eight seconds after
 * scheduleWrapUp, and subclasses implement that wrap-up.
 */
package com.mivevel.recon;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

abstract class SensorAsyncWorker extends AsyncWorker implements SensorEventListener {

    private Context context;
    protected SensorManager sensorManager;
    protected JSONArray sensorData;
    protected ScheduledExecutorService wrapUpSchedulerService;
    protected WorkerCompletionHandler workerCompletionHandler;

    /**
     * 500,000,000 ns is 0.5 s of sensor event time.
     */
    protected final long SAMPLING_TIME_NANOSECONDS = 500000000L;

    protected long lastReadingTime;
    protected final int requestType = 1;

    public SensorAsyncWorker(MivevelContext context, MivevelScript.WorkerScriptDebugHandler scriptDebugHandler) {
        super(scriptDebugHandler);
        this.context = context.getApplicationContext();
        this.sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Schedule wrap up to be called after 8 seconds.
     */
    protected void scheduleWrapUp() {
        try {
            wrapUpSchedulerService = Executors.newSingleThreadScheduledExecutor();
            wrapUpSchedulerService.schedule(new Runnable() {
                @Override
                public void run() {
                    wrapUpWorker(true, null);
                }
            }, 8L, TimeUnit.SECONDS);
        } catch (Exception exception) {}

        // shutdown keeps the delayed task that is already scheduled, so wrap-up still fires after
        // 8 s and the thread then exits; no further tasks can be added.
        try {
            if (wrapUpSchedulerService != null) {
                wrapUpSchedulerService.shutdown();
            }
        } catch (Exception exception) {}
    }

    /**
     * Register sensor event listener for sensor.
     *
     * @param sensor
     */
    protected void registerSensorEventListener(Sensor sensor) {
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Unregister from sensor event listener.
     */
    protected void unregisterSensorEventListener() {
        // Removes this listener from every sensor it was registered for.
        sensorManager.unregisterListener(this);
    }

    /**
     * Handles the callback from the sensor event.
     *
     * @param event Sensor event
     */
    @Override
    public void onSensorChanged(SensorEvent event) {

        // check for the sampling time
        if (lastReadingTime == 0 || (lastReadingTime > 0 && (event.timestamp - lastReadingTime) > SAMPLING_TIME_NANOSECONDS)) {
            // The first event (lastReadingTime still 0) is always kept. After that, an event is
            // kept only if it is more than 0.5 s after the last kept one, e.g. after a sample kept
            // at 1,000,000,000 ns, one at 1,400,000,000 is dropped and one at 1,600,000,000 is
            // kept.
            lastReadingTime = event.timestamp;

            try {

                JSONArray jsonArray = new JSONArray();
                jsonArray.put(0, event.timestamp);
                // Only the first three values are stored; any further values the sensor reports
                // are not kept.
                jsonArray.put(1, event.values[0]); // x
                jsonArray.put(2, event.values[1]); // y
                jsonArray.put(3, event.values[2]); // z

                this.sensorData.put(jsonArray);
            } catch (JSONException jsonException) {
                // A failed sample is logged and skipped. lastReadingTime has already moved
                // forward, so the next accepted sample must still be more than 0.5 s later.
                this.logDebugMessage(workerIdentifier() + " onSensorChanged " + jsonException.getMessage());
            }
        }
    }

    /**
     * NO-OP
     *
     * @param sensor
     * @param i
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
        // ignore
    }

    @Override
    protected int getRequestType() {
        return requestType;
    }
}
