/*
 * Tests the checks that pay and login pass through, against a live channel server under
 * Robolectric, using the game that GameHost sets up once per JVM. Pay refusals are read from the
 * latest toast after the main looper runs. Refusals from the server, and a stopped server, show up
 * as failure events that are awaited by prefix.
 */
package com.dralevex.sdk;

import static com.quicksdk.apiadapter.game8u.GameHost.activity;
import static com.quicksdk.apiadapter.game8u.GameHost.factory;
import static com.quicksdk.apiadapter.game8u.GameHost.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dralevex.sdk.beans.OrderInfo;
import com.quicksdk.apiadapter.game8u.GameHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules that login and pay rest on, through the packaged Gamedog channel.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkRulesTest {

    @Before
    public void startGame() {
        // start does its setup only on the first call in the JVM. Clearing events afterwards keeps
        // notifier calls from earlier tests out of awaitEvent.
        GameHost.start();
        GameHost.events.clear();
    }

    private static String refusalOf(OrderInfo order) {
        // Refusals are shown as toasts posted to the main thread, so the looper must run before
        // the latest toast is read.
        MultiSdkChannel.getInstance().pay(order, activity);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void payIsRefusedBeforeTheServerInOrder() {
        // With no user set, the order below fails on login rather than on uid.
        MultiSDK.getInstance().setUserInfo(null);
        OrderInfo order = new OrderInfo();
        order.setCpOrderId("cp-r1");
        order.setUid("someone");
        // The assertions follow the order in which the checks run: null order, no user, uid
        // mismatch, then missing money, non-numeric money and money not above zero. Each change to
        // the order moves the refusal on to the next check.
        assertEquals("支付参数不能为空", refusalOf(null));
        assertEquals("用户必须登录才能支付", refusalOf(order));

        GameHost.huoSdkLogin("m-rules", "t");
        assertEquals("uid不正确", refusalOf(order));
        order.setUid(MultiSDK.getInstance().getUserInfo().getUid());
        assertEquals("支付金额不能为空", refusalOf(order));
        order.setMoney("six");
        assertEquals("支付金额必须为数字", refusalOf(order));
        order.setMoney("0.00");
        assertEquals("支付金额必须大于0", refusalOf(order));
        // None of the refused pays reached the server, so it holds no order for cp-r1.
        assertNull(server.order("cp-r1"));
    }

    @Test
    public void orderTheServerRefusesEndsInPayFailure() {
        GameHost.huoSdkLogin("m-forgotten", "t");
        // The restarted server is a new instance that has not seen the login, so it refuses the
        // order with an unknown uid.
        server.stop();
        GameHost.startServer();

        factory.adtPay().pay(activity, "", "", GameHost.order("cp-r2", 6), GameHost.role("r1"));

        assertEquals("pay.onFailed cp-r2 errMsg=unknown uid ", GameHost.awaitEvent("pay."));
    }

    @Test
    public void loginTheServerRefusesEndsInLoginFailure() {
        // With an empty token the server rejects the login request, and its message reaches the
        // login notifier.
        assertEquals("login.onFailed errMsg=username or mem_id and user_token required ",
                GameHost.huoSdkLogin("m-no-token", ""));
    }

    @Test
    public void loginWithNoServerListeningFails() {
        server.stop();
        try {
            assertTrue(GameHost.huoSdkLogin("m-offline", "t").startsWith("login.onFailed errMsg=java.net.ConnectException"));
        } finally {
            // The server is restarted here so that later tests in the same JVM can still reach it.
            GameHost.startServer();
        }
    }
}
