package com.quicksdk.apiadapter.game8u;

import com.quicksdk.QuickSdkSplashActivity;

class ExtendAdapter$1 implements SplashActivity.SplashFinishListener {
    /**
     * The splash activity that continues the QuickSDK flow once the channel splash is done.
     */
    private final QuickSdkSplashActivity splashActivity;

    ExtendAdapter$1(QuickSdkSplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void splashFinish() {
        // Resumes the QuickSDK splash sequence after the channel splash finishes.
        this.splashActivity.startSplash();
    }
}
