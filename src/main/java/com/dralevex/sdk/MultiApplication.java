package com.dralevex.sdk;

import android.app.Application;

/**
 * Reads the packaged channel config and plugin config at start-up, before any channel is built.
 */
public class MultiApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, so the configs are read before any activity or channel is
        // created.
        ReflectFactory.getInstance().init(this);
    }
}
