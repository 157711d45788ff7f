package com.quicksdk.apiadapter.game8u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The packaged channel config makes the Gamedog channel, over HuoSdk, the SDK's channel.
 */
@RunWith(RobolectricTestRunner.class)
public class GamedogChannelTest {

    @Test
    public void initThroughTheGamedogChannelReachesTheInitNotifier() {
        GameHost host = new GameHost().start();

        assertEquals("init.onSuccess", host.events.get(0));
        assertTrue(host.factory.adtSdk().isShowExitDialog());
    }
}
