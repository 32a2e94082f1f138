/*
 * Runs blocking network work off the caller's thread on one shared cached thread pool that is
 * created when the class loads.
 */
package com.eldarix.location;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppExecutors {

    private static final ExecutorService networkIO = Executors.newCachedThreadPool();

    public static void runNetworkIO(Runnable runnable) {
        networkIO.execute(runnable);
    }
}
