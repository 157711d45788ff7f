package com.dralevex.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

/**
 * Shows a plain view in the subclass's background colour and calls onSplashStop after a short
 * delay.
 */
public abstract class MultiSplashActivity extends Activity {

    public abstract int getBackgroundColor();

    public abstract void onSplashStop();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        // getBackgroundColor must return a colour value, not a resource id.
        view.setBackgroundColor(getBackgroundColor());
        setContentView(view);
        // Handler() binds to the looper of the thread running onCreate, which is the main thread,
        // so onSplashStop runs there after 1000 ms.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                onSplashStop();
            }
        }, 1000);
    }
}
