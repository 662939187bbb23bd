package com.mivevel.recon;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Base for workers that collect data into a MivevelDNA and report through a
 * WorkerCompletionHandler.
 */
abstract class AsyncWorker {

    // identifier for the client type.
    protected final int clientType = 1;

    // DNA that will hold the output JSON
    protected MivevelDNA dna;

    // callback to be called on completion.
    interface WorkerCompletionHandler {
        /**
         * The map passed here is the worker's own executionErrors, so callers share it rather than
         * receive a snapshot.
         */
        void workerCompleted(Boolean success, MivevelScript.Error error, MivevelDNA dna, ConcurrentHashMap<String, Object> executionErrors);
    }

    private final MivevelScript.WorkerScriptDebugHandler scriptDebugHandler;

    // store the execution errors to dispatch
    protected ConcurrentHashMap<String, Object> executionErrors;

    public AsyncWorker(MivevelScript.WorkerScriptDebugHandler scriptDebugHandler){
        this.scriptDebugHandler = scriptDebugHandler;
        dna = new MivevelDNA(this.scriptDebugHandler);
        // A ConcurrentHashMap because wrap-up can run on the scheduler thread while other code
        // runs on the calling thread. It rejects null keys and values.
        executionErrors = new ConcurrentHashMap<>();
    }

    // to be overridden by sub classes

    /**
     * Return the request type associated with this worker.
     * @return int request type
     */
    abstract int getRequestType();

    /**
     * Unique identifier for logging purposes.
     * @return
     */
    abstract String workerIdentifier();

    /**
     * Main work loop.
     *
     * @param workerCompletionHandler
     */
    abstract void work(WorkerCompletionHandler workerCompletionHandler);

    /**
     * Called on completion.
     * @param timeout
     * @param error
     */
    abstract void wrapUpWorker(Boolean timeout, MivevelScript.Error error);

    // helper methods

    /**
     * Pass on the log message
     * @param message
     */
    void logDebugMessage(String message){
        // The debug handler is optional, so logging is skipped when none was given.
        if(this.scriptDebugHandler != null) {
            this.scriptDebugHandler.scriptDebugMessage(message);
        }
    }

}
