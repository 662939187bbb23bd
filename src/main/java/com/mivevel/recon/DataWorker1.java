package com.mivevel.recon;

import android.content.Context;

import org.json.JSONObject;

/**
 * Collects the device's state and settings: connectivity, battery, default apps, input methods
 * and user settings. Skipped in lite mode.
 */
class DataWorker1 extends AsyncWorker {

    private final Context context;
    private final MivevelScript.WorkerScriptDebugHandler scriptDebugHandler;
    private WorkerCompletionHandler workerCompletionHandler;

    protected final int requestType = 1;

    public DataWorker1(MivevelContext context, MivevelScript.WorkerScriptDebugHandler scriptDebugHandler) {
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
            genericUtil.collectConnectivityData(dna);
            genericUtil.collectBatteryData(dna);
            genericUtil.collectRingtonesData(dna, jDna);
            genericUtil.collectInstalledLaunchersMeta(dna, jDna);
            genericUtil.collectInstalledBrowsersMeta(dna, jDna);
            genericUtil.collectInstalledMessagingMeta(dna, jDna);
            genericUtil.collectInstalledCallingMeta(dna, jDna);
            genericUtil.collectInstalledIMEMeta(dna, jDna);
            genericUtil.collectUserSettingsMeta(dna, jDna);
            dna.addEntry("q6", genericUtil.getDefaultFontSizeinPixels(jDna), true);
            dna.addEntry("s2", genericUtil.getInstallerPackageName(jDna), true);
            genericUtil.collectLiveWallpaperMeta(dna, jDna);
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
        return "data-worker-1";
    }

    @Override
    protected int getRequestType() {
        return requestType;
    }
}
