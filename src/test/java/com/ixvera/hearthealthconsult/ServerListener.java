package com.ixvera.hearthealthconsult;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import stubserver.StubServer;

/**
 * Starts the stand-in server on a free port of this machine before any test, and points the
 * app's server setting at it.
 */
public class ServerListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        startServer();
    }

    static void startServer() throws Exception {
        if (System.getProperty("app.server.url") == null) {
            System.setProperty("app.server.url", StubServer.start(0));
        }
    }
}
