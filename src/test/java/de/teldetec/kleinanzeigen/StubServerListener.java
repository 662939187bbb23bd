/*
 * A JUnit RunListener that brackets the whole run. testRunStarted starts a server only when no URL
 * property is set, and testRunFinished stops only a server that this listener started.
 */
package de.teldetec.kleinanzeigen;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import stubserver.StubServer;

/**
 * Starts the stub web service (stubs/server) on a free port of 127.0.0.1 before the first test and
 * points the app at it through the setting {@code kleinanzeigen.api.url}, unless that setting is
 * given already (a server started by hand).
 */
public class StubServerListener extends RunListener {

    /**
     * Stays null when the URL was given already; that null tells testRunFinished to leave the
     * server alone.
     */
    private StubServer server;

    @Override
    public void testRunStarted(Description description) throws Exception {
        if (System.getProperty("kleinanzeigen.api.url") == null) {
            server = StubServer.start(0);
            // Set before any test runs, so every app started in this run reads the same address.
            System.setProperty("kleinanzeigen.api.url", server.url());
        }
    }

    @Override
    public void testRunFinished(org.junit.runner.Result result) {
        if (server != null) {
            server.stop();
        }
    }
}
