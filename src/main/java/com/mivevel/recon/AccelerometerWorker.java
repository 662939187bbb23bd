package com.mivevel.recon;

import android.hardware.Sensor;

import org.json.JSONArray;

/**
 * Records accelerometer readings for 8 seconds (SensorAsyncWorker keeps one every half second).
 */
class AccelerometerWorker extends SensorAsyncWorker {

    public AccelerometerWorker(MivevelContext context, MivevelScript.WorkerScriptDebugHandler scriptDebugHandler) {
        super(context, scriptDebugHandler);
    }

    @Override
    void work(WorkerCompletionHandler workerCompletionHandler) {
        this.workerCompletionHandler = workerCompletionHandler;
        sensorData = new JSONArray();
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Without the sensor the worker ends at once.
        if (sensor == null) {
            wrapUpWorker(false, MivevelScript.Error.SERVICE_UNAVAILABLE);
            return;
        }
        registerSensorEventListener(sensor);
        scheduleWrapUp();
    }

    @Override
    void wrapUpWorker(Boolean timeout, MivevelScript.Error error) {
        if (sensorManager != null) {
            unregisterSensorEventListener();
        }
        dna.addEntry("h1", sensorData, false);
        workerCompletionHandler.workerCompleted(timeout, error, dna, executionErrors);
    }

    @Override
    String workerIdentifier() {
        return "accelerometer-worker";
    }
}
