package com.quicksdk.apiadapter.game8u;

import static com.quicksdk.apiadapter.game8u.GameHost.activity;
import static com.quicksdk.apiadapter.game8u.GameHost.factory;
import static com.quicksdk.apiadapter.game8u.GameHost.idleUntil;
import static com.quicksdk.apiadapter.game8u.GameHost.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralevex.sdk.MultiSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The packaged channel config makes the Gamedog channel, over HuoSdk, the SDK's channel.
 */
@RunWith(RobolectricTestRunner.class)
public class GamedogChannelTest {

    @Before
    public void startGame() {
        GameHost.start();
        GameHost.events.clear();
    }

    private static String loggedInUid(String memId) {
        GameHost.huoSdkLogin(memId, "token-" + memId);
        return MultiSDK.getInstance().getUserInfo().getUid();
    }

    @Test
    public void initThroughTheGamedogChannelReachesTheInitNotifier() {
        assertEquals("init.onSuccess", GameHost.start());
        assertTrue(factory.adtSdk().isShowExitDialog());
    }

    @Test
    public void huoSdkLoginGoesThroughTheServerToTheLoginNotifier() {
        String event = GameHost.huoSdkLogin("m1", "t1");

        String uid = MultiSDK.getInstance().getUserInfo().getUid();
        assertEquals("login.onSuccess " + uid, event);
        assertEquals(uid, factory.adtUser().getUserInfo(activity).getUID());
    }

    @Test
    public void payCreatesTheServerOrderThenHuoSdkAnswersUnpaid() {
        String uid = loggedInUid("m2");

        factory.adtPay().pay(activity, "", "", GameHost.order("cp-g2", 6), GameHost.role("r2"));

        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("充值失败：code:-1  ErrorMsg:未支付  预充值的金额：6.0", ShadowToast.getTextOfLatestToast());
        assertEquals(uid, server.order("cp-g2").get("uid"));
        assertEquals("6", server.order("cp-g2").get("money"));
    }

    @Test
    public void roleIsUploadedAndReportedToHuoSdk() {
        String uid = loggedInUid("m3");

        factory.adtUser().setGameRoleInfo(activity, GameHost.role("r3"), false);

        idleUntil(() -> server.role(uid, "r3") != null
                && ShadowLog.getLogsForTag(SdkAdapter.logTag).stream().anyMatch(log -> log.msg.equals("角色上报成功")));
        assertEquals("3", server.role(uid, "r3").get("datatype"));
        assertEquals("Hero r3", server.role(uid, "r3").get("rolename"));
    }
}
