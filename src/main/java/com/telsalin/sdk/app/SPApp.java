/*
 * instance is assigned only in onCreate, so getApplicationInstance returns null until the
 * Application has been created.
 */
package com.telsalin.sdk.app;

import android.app.Application;

/** The SDK's Application (named in the manifest): keeps itself for code that has no Context at hand. */
public class SPApp extends Application {

    private static SPApp instance;

    public static SPApp getApplicationInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
