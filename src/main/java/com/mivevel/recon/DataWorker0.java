package com.mivevel.recon;

import android.content.Context;

import org.json.JSONObject;

/**
 * Collects the device's stable signals. Its upload is the device request (type 0), the one whose
 * answer goes to the completion handler.
 */
class DataWorker0 extends AsyncWorker {

    private final Context context;
    private final MivevelScript.WorkerScriptDebugHandler scriptDebugHandler;
    private WorkerCompletionHandler workerCompletionHandler;

    protected final int requestType = 0;

    public DataWorker0(MivevelContext context, MivevelScript.WorkerScriptDebugHandler scriptDebugHandler) {
        super(scriptDebugHandler);
        this.context = context.getApplicationContext();
        this.scriptDebugHandler = scriptDebugHandler;
    }

    @Override
    void work(WorkerCompletionHandler workerCompletionHandler) {
        this.workerCompletionHandler = workerCompletionHandler;
        try {
            GenericUtil genericUtil = new GenericUtil(context, scriptDebugHandler);
            // The values cached by an earlier run of this worker (syncCachedDNA) are reused.
            JSONObject jDna = genericUtil.readCachedDNA(MivevelScript.cookieMap.get(MivevelScript.SIM_SESSION_KEY), workerIdentifier());
            dna.addEntry("b1", genericUtil.isDeviceEmulator(jDna), true);
            dna.addEntry("b3", genericUtil.getGSFId(jDna), true);
            dna.addEntry("f8", genericUtil.getConfiguredAccounts(jDna), true);
            dna.addEntry("q5", genericUtil.getTimeZoneOffset(jDna), true);
            dna.addEntry("s4", genericUtil.getFbAttributionId(jDna), true);
            genericUtil.collectTelephonyData(dna);
            genericUtil.collectWifiData(dna, jDna);
            genericUtil.collectDisplayData(dna);
            genericUtil.collectSpecsData(dna, jDna);
            genericUtil.collectBluetoothData(dna);
            wrapUpWorker(true, null);
        } catch (Exception | LinkageError e) {
            // A probe the platform can't serve (a missing class) ends the collection, not the run.
            logDebugMessage(workerIdentifier() + " work " + e.getMessage());
            wrapUpWorker(false, MivevelScript.Error.RUNTIME_ERROR);
        }
    }

    @Override
    void wrapUpWorker(Boolean timeout, MivevelScript.Error error) {
        workerCompletionHandler.workerCompleted(timeout, error, dna, executionErrors);
    }

    @Override
    String workerIdentifier() {
        return "data-worker-0";
    }

    @Override
    protected int getRequestType() {
        return requestType;
    }
}
