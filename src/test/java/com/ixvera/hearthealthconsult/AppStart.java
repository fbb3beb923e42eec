package com.ixvera.hearthealthconsult;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The README's start command: starts the stand-in server, launches the manifest's launcher
 * activity, or the screen given with its extras, under Robolectric and prints the texts it shows.
 */
public class AppStart {
    public static void main(String[] args) throws Exception {
        ServerListener.startServer();
        System.setProperty("app.start", String.join("\n", args));
        Result result = JUnitCore.runClasses(AppStartScreen.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
