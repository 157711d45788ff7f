package com.dralevex.sdk.debug;

import static org.junit.Assert.assertEquals;

import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.dralevex.sdk.ReflectFactory;
import com.quicksdk.apiadapter.game8u.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * With no channel config packaged, the SDK runs the debug channel.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugChannelTest {

    /** Reads the configs as a build with no channel packaged would, then starts the SDK. */
    static GameHost startWithoutChannel() {
        ReflectFactory.getInstance().init(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        });
        return new GameHost().start();
    }

    @Test
    public void initThroughTheDebugChannelReachesTheInitNotifier() {
        GameHost host = startWithoutChannel();

        assertEquals("init.onSuccess", host.events.get(0));
    }
}
