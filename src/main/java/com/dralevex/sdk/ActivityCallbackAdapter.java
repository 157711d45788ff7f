/*
 * Implements the ten activity callbacks shown as empty methods, so a channel can extend it and
 * override only the lifecycle calls it needs. Nothing is stored, and every call returns at once.
 */
package com.dralevex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.dralevex.sdk.interfaces.IActivityListener;

/**
 * An activity listener with empty bodies, for channels that need no lifecycle calls.
 */
public class ActivityCallbackAdapter implements IActivityListener {

    /**
     * The result is dropped; a channel that starts activities for results has to override this to
     * see them.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }
}
