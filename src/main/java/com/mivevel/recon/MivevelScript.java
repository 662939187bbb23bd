/*
 * Validates a caller's context, hands back any cached device result kept in shared preferences,
 * and otherwise, or as a background refresh, runs data-collection workers and uploads what each
 * one gathers. getInstance returns one shared object whose single-thread executor runs one
 * collection run at a time. Each run starts a ten-thread pool, gives every selected worker its own
 * task, and waits up to ten seconds for each worker's callback. A status callback, when set, gets
 * TIMEOUT from a delayed Handler post and DONE when a run ends, when validation fails or when a
 * cached result is served. The session ID and cookieMap are static, so every caller in the process
 * sees the same values.
 */
package com.mivevel.recon;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class MivevelScript {

    private final String TAG = "MivevelScript";
    private static MivevelScript instance;
    private ExecutorService executor;
    /**
     * Lives for the whole process run; it is null until getSessionId or resetSessionId first
     * assigns it.
     */
    private static String simSessionId = null;
    protected static final String SIM_SESSION_KEY = "_sim_si";
    protected static final String SIM_UUID_KEY = "_sim_uuid";

    /**
     * Read by each run under SIM_SESSION_KEY for the session cookie and as the key when caching
     * worker results; nothing in this class writes to it.
     */
    protected static ConcurrentHashMap<String, String> cookieMap = new ConcurrentHashMap<String, String>();

    protected MivevelScript() {
        executor = Executors.newSingleThreadExecutor();
    }

    public static synchronized MivevelScript getInstance() {
        if (instance == null) {
            instance = new MivevelScript();
        }
        return instance;
    }

    /**
     * This api provides a session ID which can be used if your application does not
     * have the notion of session. It generates a session ID the first time called in an
     * app and stores the same to be used again during the app run. You can call
     * resetSessionId method to reset the session ID.
     *
     * @return : returns a UUID. Use this as parameter for
     * MivevelContext.withSessionId() during MivevelScript initialization.
     */
    public static String getSessionId() {
        // A null or empty value both count as unset, so the first call creates the UUID and later
        // calls return that same one.
        if (TextUtils.isEmpty(simSessionId))
            simSessionId = UUID.randomUUID().toString();
        return simSessionId;
    }

    /**
     * Generates a new session id and returns to caller.
     *
     * @return : returns a UUID. Use this as parameter for
     * MivevelContext.withSessionId() during MivevelScript initialization.
     */
    public static String resetSessionId() {
        simSessionId = UUID.randomUUID().toString();
        return simSessionId;
    }

    /**
     * Returns the device id through the completion handler. A cached response is returned
     * right away when present; a new run is then started in the background unless the cached
     * response belongs to the given session ID and has not expired. This method returns an
     * error if called with invalid parameters - please refer to error param of handler.
     *
     * @param context           : all the required context parameters.
     * @param completionHandler : (ScriptCompletionHandler) callback with the result.
     */
    public void getDeviceId(final MivevelContext context,
                            final ScriptCompletionHandler completionHandler) {
        // When input is invalid, this map carries only the error and error_description entries set
        // by isValidMivevelContext.
        final Map<String, Object> simMap = new HashMap<>();
        // Validation fills simMap with an error entry, so the handler gets an error map instead of
        // a device ID.
        final boolean validContext = isValidMivevelContext(context, simMap);
        if (!validContext) {
            notifyCompletionHandler(completionHandler, simMap);
            return;
        }
        GenericUtil genericUtil = new GenericUtil(context.getApplicationContext(), null);
        // The cache is stored as a JSON object string; each of its top-level keys is copied into
        // simMap so the handler sees the same keys that were cached.
        String simReconString = genericUtil.getStringFromSharedPref("_sim_cr");
        if (!TextUtils.isEmpty(simReconString)) {
            try {
                final JSONObject simRecon = new JSONObject(simReconString);
                final Iterator<?> keys = simRecon.keys();
                while (keys.hasNext()) {
                    final String key = (String) keys.next();
                    simMap.put(key, simRecon.get(key));
                }
            } catch (JSONException ex) {
                // A cache that does not parse is ignored and a full run is started with the
                // caller's handler, so the caller still gets exactly one result.
                execute(context, completionHandler);
                return;
            }
        }

        // A cached device_id is returned at once. The refresh below passes a null handler so the
        // caller is not notified a second time.
        if (TextUtils.isEmpty((String) simMap.get("device_id")) == false) {
            notifyCompletionHandler(completionHandler, simMap);
            context.notifyStatusCallbackHandler("DONE");
            // The cache is kept without a refresh only when it was made for this same session ID
            // and its expiry time has not passed.
            boolean isCacheFresh = isCachedResponseValid(simMap, context.getSessionId());
            if (isCacheFresh) return;
            execute(context, null);
        } else
            execute(context, completionHandler);
    }

    /**
     * Runs the script workers and uploads the collected data to Mivevel's servers.
     * Same as execute(context, null).
     *
     * @param context MivevelContext params
     */
    public void execute(MivevelContext context) {
        execute(context, null);
    }

    /**
     * Runs the script workers and uploads the collected data to Mivevel's servers.
     * The request is discarded if the context is invalid; the error is then reported
     * through the completion handler.
     *
     * @param context           MivevelContext param
     * @param completionHandler after script completes the execution, result is reported using the handler.
     */
    public void execute(final MivevelContext context, final ScriptCompletionHandler completionHandler) {
        // The timeout is posted before validation, so a status callback can get TIMEOUT even when
        // the request is later rejected.
        scheduleStatusCallbackTimeout(context);
        context.startTimestamp = (new Date()).getTime();
        // Every method of this handler is empty, so the debug, start and completion messages sent
        // to it during a run go nowhere.
        WorkerScriptDebugHandler workerScriptDebugHandler = (new WorkerScriptDebugHandler() {
            public void scriptStarted(String msg) {
            }

            public void scriptCompleted(String msg, Boolean success, MivevelScript.Error error) {
            }

            public void scriptDebugMessage(String msg) {

            }

        });
        workerScriptDebugHandler.scriptDebugMessage("MivevelScript " + "execute");
        final Map<String, Object> simMap = new HashMap<>();
        final boolean validContext = isValidMivevelContext(context, simMap);
        if (!validContext) {
            notifyCompletionHandler(completionHandler, simMap);
            context.notifyStatusCallbackHandler("DONE");
            return;
        }
        // Runs go to the single-thread executor, so a second execute waits until the previous run,
        // including its worker waits, has finished.
        executor.execute(new MivevelScriptRunnable(context, completionHandler, workerScriptDebugHandler));
    }

    private void scheduleStatusCallbackTimeout(MivevelContext context) {
        if (context.getStatusCallbackHandler() != null) {
            // new Handler() binds to the calling thread's Looper, so this needs a thread that has
            // one, such as the main thread; the delay comes from statusCallbackTimeoutInMS.
            Handler callbackHandler = new Handler();
            callbackHandler.postDelayed(new StatusCallbackRunnable(context), context.statusCallbackTimeoutInMS);
        }
    }

    /**
     * Does one full collection run on the executor thread: picks the session cookies, builds the
     * worker list, runs the workers in a pool, and reports DONE when it ends.
     */
    private class MivevelScriptRunnable implements Runnable {

        private MivevelContext mivevelContext;
        private ScriptCompletionHandler scriptCompletionHandler;
        private WorkerScriptDebugHandler workerScriptDebugHandler;

        public MivevelScriptRunnable(MivevelContext context, ScriptCompletionHandler completionHandler,
                                      WorkerScriptDebugHandler workerDebugHandler) {
            this.mivevelContext = context;
            this.scriptCompletionHandler = completionHandler;
            this.workerScriptDebugHandler = workerDebugHandler;
        }

        @Override
        public void run() {
            workerScriptDebugHandler.scriptStarted("MivevelScript scriptStarted "
                    + mivevelContext.getSessionId());
            GenericUtil genericUtil = new GenericUtil(mivevelContext.getApplicationContext(), workerScriptDebugHandler);
            final String httpReferer = genericUtil.getHTTPReferer();
            try {
                // Reuses the session cookie already in cookieMap; a new UUID made here is used
                // only for this run and is not stored back into the map.
                String sessionCookie = cookieMap.get(MivevelScript.SIM_SESSION_KEY);
                if (TextUtils.isEmpty(sessionCookie))
                    sessionCookie = UUID.randomUUID().toString();
                mivevelContext.simSessionCookie = sessionCookie;
                // Any exception while reading the cookies is only sent to the debug handler, and
                // the run goes on with whatever fields were set.
                mivevelContext.simCookie = genericUtil.syncUUIDInSharedPref(MivevelScript.SIM_UUID_KEY);
            } catch (Exception e) {
                workerScriptDebugHandler.scriptDebugMessage("MivevelScript read-cached-cookies " + e.getMessage());

            }

            LinkedBlockingQueue<Runnable> workerRunnableQueue = new LinkedBlockingQueue<>();
            // Ten core and ten maximum threads with an unbounded queue, so up to ten workers run
            // at once and any others wait in the queue.
            ThreadPoolExecutor workerExecutor = new ThreadPoolExecutor(10, 10, 1000, TimeUnit.MILLISECONDS, workerRunnableQueue);

            try {
                ArrayList<AsyncWorker> workerInstances = new ArrayList<>();
                AsyncWorker dataWorker0 = new DataWorker0(mivevelContext, workerScriptDebugHandler);
                workerInstances.add(dataWorker0);
                // DataWorker0 always runs; DataWorker1 is added only when the context is not in
                // lite mode.
                if (!mivevelContext.isMivevelLite()) {
                    AsyncWorker dataWorker1 = new DataWorker1(mivevelContext, workerScriptDebugHandler);
                    workerInstances.add(dataWorker1);
                }
                if (mivevelContext.getExtras() != null) {
                    // Each entry adds one worker, so an extra listed twice gets two workers of the
                    // same kind; any value not matched by a case adds nothing.
                    for (MivevelContext.Extras extra : mivevelContext.getExtras()) {
                        switch (extra) {
                            case LOCATION:
                                AsyncWorker locationWorker = new LocationWorker(mivevelContext, workerScriptDebugHandler);
                                workerInstances.add(locationWorker);
                                break;
                            case ACCELEROMETER:
                                AsyncWorker accelWorker = new AccelerometerWorker(mivevelContext, workerScriptDebugHandler);
                                workerInstances.add(accelWorker);
                                break;
                            case GYROSCOPE:
                                AsyncWorker gyroWorker = new GyroscopeWorker(mivevelContext, workerScriptDebugHandler);
                                workerInstances.add(gyroWorker);
                                break;

                        }
                    }
                }
                for (final AsyncWorker worker : workerInstances) {
                    workerExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Blocks this pool thread until the worker reports completion or the wait times out
                            final Semaphore semaphore = new Semaphore(1);
                            try {
                                semaphore.acquire();
                            } catch (InterruptedException e) {
                            }
                            worker.work(new AsyncWorker.WorkerCompletionHandler() {
                                @Override
                                public void workerCompleted(Boolean success, Error error, MivevelDNA mivevelDNA, ConcurrentHashMap<String, Object> nameDomValueGAIDMap) {
                                    workerScriptDebugHandler.scriptDebugMessage(worker.workerIdentifier()
                                            + " " + "workerCompleted");
                                    NetworkHelper network = new NetworkHelper(mivevelContext, scriptCompletionHandler, workerScriptDebugHandler);
                                    // Each worker uploads its own result as soon as it finishes,
                                    // passing the caller's handler to NetworkHelper, instead of
                                    // waiting for the other workers.
                                    network.upload(mivevelDNA, 1, worker.getRequestType(), httpReferer);
                                    GenericUtil genericUtil = new GenericUtil(mivevelContext.getApplicationContext(), workerScriptDebugHandler);
                                    // Caches this worker's result under the session cookie from
                                    // cookieMap and the worker's identifier.
                                    genericUtil.syncCachedDNA(cookieMap.get(SIM_SESSION_KEY), worker.workerIdentifier(), mivevelDNA);
                                    semaphore.release();
                                }
                            });
                            try {
                                // The return value is not checked, so after ten seconds the task
                                // ends even if the worker never called back.
                                semaphore.tryAcquire(10000, TimeUnit.MILLISECONDS);
                            } catch (InterruptedException e2) {
                                workerScriptDebugHandler.scriptDebugMessage(worker.workerIdentifier() + " " +
                                        "worker tryAcquire semaphore " + e2.getMessage());
                            }
                        }
                    });
                }
                // shutdown lets tasks already queued finish but takes no new ones;
                // awaitTermination then waits at most ten seconds in total for all of them.
                workerExecutor.shutdown();

                try {
                    workerExecutor.awaitTermination(10000, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    workerScriptDebugHandler.scriptDebugMessage("MivevelScript workerExecutor awaitTermination "
                            + mivevelContext.getSessionId());
                }
                // Reports success even if awaitTermination timed out or tasks were still running.
                workerScriptDebugHandler.scriptCompleted("MivevelScript scriptCompleted " + mivevelContext.getSessionId(), true, null);
            } catch (Exception e) {
            } finally {
                try {
                    // isTerminating is false both before shutdown and once the pool has
                    // terminated. In the first case, such as an exception while building workers,
                    // shutdownNow interrupts any queued or running tasks.
                    if (!workerExecutor.isTerminating()) workerExecutor.shutdownNow();
                } catch (Exception e) {
                }
                // Sent from finally, so DONE is reported even when the run ended with an
                // exception.
                mivevelContext.notifyStatusCallbackHandler("DONE");
            }
        }

    }

    private void notifyCompletionHandler(ScriptCompletionHandler completionHandler, Map<String, Object> simReconMap) {
        // A null handler, as in background refreshes and execute(context), means the result is
        // dropped.
        if (completionHandler != null) {
            completionHandler.onComplete(simReconMap);
        }
    }

    /**
     * Reads the cached expiry time from e and the session ID from s. Example: e is now + 5000 ms
     * and s equals sessionId, so elapsed is 5000 and the cache is valid; if s differs, it is
     * invalid whatever e is.
     */
    private boolean isCachedResponseValid(Map<String, Object> simReconMap, String sessionId) {
        boolean isValid = false;
        long expiry = (long) simReconMap.get("e");
        String si = (String) simReconMap.get("s");
        if (sessionId.equals(si)) {
            long elapsed = expiry - (new Date()).getTime();
            if (elapsed > 0) isValid = true;
        }
        return isValid;
    }


    /**
     * Checks are done in order and the first one to fail decides the error: null context, empty
     * customer ID, empty session ID, then null application context. It returns true without
     * writing anything to simMap.
     */
    private boolean isValidMivevelContext(MivevelContext context, Map simMap) {
        if (context == null) {
            Log.d(TAG, "MivevelContext can not be null. Discarded Request.");
            // The error value is the enum's toString form, for example {6 : Invalid Param}, not
            // the enum name.
            simMap.put("error", Error.INVALID_PARAM.toString());
            simMap.put("error_description", "MivevelContext can not be null");
            return false;
        }
        if (TextUtils.isEmpty(context.getCustomerId())) {
            Log.d(TAG, "customerId can not be empty. Discarded Request.");
            simMap.put("error", Error.INVALID_CUSTOMER_ID.toString());
            simMap.put("error_description", "customerId can not be empty in MivevelContext");
            return false;
        }
        if (TextUtils.isEmpty(context.getSessionId())) {
            Log.d(TAG, "sessionId can not be empty. Please use "
                    + "MivevelScript.getSessionId() if app doesn't maintain session. " + "Discarded Request.");
            simMap.put("error", Error.INVALID_PARAM.toString());
            simMap.put("error_description", "sessionId can not be empty. " +
                    "Please use MivevelScript.getSessionId() if app doesn't maintain session");
            return false;
        }
        if (context.getApplicationContext() == null) {
            Log.d(TAG, "applicationContext can not be null. Discarded Request.");
            simMap.put("error", Error.INVALID_CONTEXT.toString());
            simMap.put("error_description", "applicationContext can not be null in MivevelContext");
            return false;
        }
        return true;
    }

    /**
     * Each constant has a numeric code and a short text; toString joins them in braces, and that
     * string is what goes into result maps.
     */
    public enum Error {
        INVALID_CONTEXT(0, "Invalid Context"),
        INVALID_CUSTOMER_ID(1, "Invalid Customer ID"),
        REQUEST_TIMEOUT(2, "Request Timeout"),
        RUNTIME_ERROR(3, "Runtime Error"),
        SERVICE_UNAVAILABLE(4, "Service Unavailable"),
        PERMISSION_DENIED(5, "Permission Denied"),
        INVALID_PARAM(6, "Invalid Param");

        private final int errorCode;
        private final String errorDesc;

        private Error(int errorCode, String errorDesc) {
            this.errorCode = errorCode;
            this.errorDesc = errorDesc;
        }

        public String getErrorDescription() {
            return this.errorDesc;
        }

        public int getErrorCode() {
            return this.errorCode;
        }

        @Override
        public String toString() {
            return "{" + getErrorCode() + " : " + getErrorDescription() + "}";
        }
    }

    protected interface WorkerScriptDebugHandler {
        void scriptStarted(String msg);

        void scriptCompleted(String msg, Boolean success, Error error);

        void scriptDebugMessage(String msg);
    }

    /**
     * After script completes the execution, result is reported through this callback
     */
    public interface ScriptCompletionHandler {
        void onComplete(Map<String, Object> mivevelResponse);
    }

    /**
     * Nothing here removes the posted runnable, so it fires after the delay even if DONE was
     * already reported; how the two signals combine depends on notifyStatusCallbackHandler.
     */
    private class StatusCallbackRunnable implements Runnable {

        private MivevelContext mivevelContext;

        StatusCallbackRunnable(MivevelContext context) {
            this.mivevelContext = context;
        }

        @Override
        public void run() {
            mivevelContext.notifyStatusCallbackHandler("TIMEOUT");
        }
    }


}
