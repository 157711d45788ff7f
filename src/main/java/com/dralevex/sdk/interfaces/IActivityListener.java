/*
 * Most methods receive the Activity, but onConfigurationChanged and onNewIntent get only the new
 * configuration or intent. An implementer that needs the activity in those two must keep it from
 * an earlier call.
 */
package com.dralevex.sdk.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * The game activity's lifecycle, as MultiSDK forwards it to the channel.
 */
public interface IActivityListener {

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onConfigurationChanged(Configuration newConfig);

    void onCreate(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Intent intent);

    void onPause(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);
}
