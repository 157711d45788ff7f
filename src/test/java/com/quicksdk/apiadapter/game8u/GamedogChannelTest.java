/*
 * Drives the Gamedog channel's QuickSDK adapters, reached through GameHost's factory, on
 * Robolectric's main looper. Calls to the HuoSdkManager stub's user* methods play the user's part
 * in HuoSdk's screens, and GameHost's server holds the orders and role uploads the adapters send.
 * Outcomes are checked where they land: the notifier events GameHost records as strings, toasts,
 * log lines, PayAdapter's state and the server's maps. Work the adapters finish later only shows
 * up after idle or idleUntil, so each assertion follows the matching wait.
 */
package com.quicksdk.apiadapter.game8u;

import static com.quicksdk.apiadapter.game8u.GameHost.activity;
import static com.quicksdk.apiadapter.game8u.GameHost.factory;
import static com.quicksdk.apiadapter.game8u.GameHost.idleUntil;
import static com.quicksdk.apiadapter.game8u.GameHost.server;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.dralevex.sdk.MultiSDK;
import com.dralevex.sdk.MultiSdkChannel;
import com.dralevex.sdk.interfaces.IActivityListener;
import com.huosdk.gamesdk.HuoSdkManager;
import com.quicksdk.QuickSdkSplashActivity;
import com.quicksdk.entity.OrderInfo;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The packaged channel config makes the Gamedog channel, over HuoSdk, the SDK's channel.
 */
@RunWith(RobolectricTestRunner.class)
public class GamedogChannelTest {

    /**
     * Runs before every test: starts the game through GameHost, then clears the recorded events so
     * an init event from this or an earlier start can't match a later awaitEvent or list
     * comparison.
     */
    @Before
    public void startGame() {
        GameHost.start();
        GameHost.events.clear();
    }

    /**
     * Logs in as HuoSdk user memId, with a token built from it, and returns the uid MultiSDK then
     * holds; ChannelServer keys Gamedog logins by mem_id, so each memId maps to one uid on a given
     * server.
     */
    private static String loggedInUid(String memId) {
        GameHost.huoSdkLogin(memId, "token-" + memId);
        return MultiSDK.getInstance().getUserInfo().getUid();
    }

    @Test
    public void initThroughTheGamedogChannelReachesTheInitNotifier() {
        // A second start still answers init.onSuccess, so starting again after the start in the
        // @Before method is accepted.
        assertEquals("init.onSuccess", GameHost.start());
        assertTrue(factory.adtSdk().isShowExitDialog());
    }

    @Test
    public void huoSdkLoginGoesThroughTheServerToTheLoginNotifier() {
        String event = GameHost.huoSdkLogin("m1", "t1");

        // The uid in the login event, MultiSDK's user and the user adapter's UID must all be the
        // one value the server assigned.
        String uid = MultiSDK.getInstance().getUserInfo().getUid();
        assertEquals("login.onSuccess " + uid, event);
        assertEquals(uid, factory.adtUser().getUserInfo(activity).getUID());
    }

    @Test
    public void huoSdkLoginErrorReachesTheLoginNotifier() {
        factory.adtUser().login(activity);
        // Drains the main looper so whatever login queued has run before the failure is reported.
        shadowOf(Looper.getMainLooper()).idle();
        HuoSdkManager.getInstance().userLoginFailed(-1, "密码错误");

        // The failure text is the HuoSdk msg after errMsg=, with a trailing space kept in the
        // event.
        assertEquals("login.onFailed errMsg=密码错误 ", GameHost.awaitEvent("login."));
    }

    @Test
    public void payCreatesTheServerOrderThenHuoSdkAnswersUnpaid() {
        String uid = loggedInUid("m2");

        // Passes an empty QuickSDK order id and extra; the order is cp-g2 for 6.
        factory.adtPay().pay(activity, "", "", GameHost.order("cp-g2", 6), GameHost.role("r2"));

        // The payment ends in a toast only after the server order is created, so the test idles
        // until a toast exists.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The stub answers unpaid with code -1 unless setPaymentSucceeds(true) was called; the
        // amount prints as 6.0 because the price travels as a float and then a double.
        assertEquals("充值失败：code:-1  ErrorMsg:未支付  预充值的金额：6.0", ShadowToast.getTextOfLatestToast());
        // The server keyed the order by cp order id and stored the logged-in uid and the money as
        // the string 6.
        assertEquals(uid, server.order("cp-g2").get("uid"));
        assertEquals("6", server.order("cp-g2").get("money"));
    }

    @Test
    public void roleIsUploadedAndReportedToHuoSdk() {
        String uid = loggedInUid("m3");

        factory.adtUser().setGameRoleInfo(activity, GameHost.role("r3"), false);

        // Waits for both the server's copy of the role and the adapter's log line for HuoSdk's
        // submit success.
        idleUntil(() -> server.role(uid, "r3") != null
                && ShadowLog.getLogsForTag(SdkAdapter.logTag).stream().anyMatch(log -> log.msg.equals("角色上报成功")));
        // A non-create report right after login goes out with datatype 3, and the role name lands
        // in the server's rolename field.
        assertEquals("3", server.role(uid, "r3").get("datatype"));
        assertEquals("Hero r3", server.role(uid, "r3").get("rolename"));
    }

    @Test
    public void roleReportTypeIsCreateThenFirstAfterLoginThenLater() {
        String uid = loggedInUid("m4");
        String[] types = new String[3];
        boolean[] creates = {true, false, false};
        // Reports three roles in order: a create, then the first non-create, then a second
        // non-create.
        for (int i = 0; i < types.length; i++) {
            String roleId = "r4-" + i;
            factory.adtUser().setGameRoleInfo(activity, GameHost.role(roleId), creates[i]);
            // Each upload is awaited before the next, so the server's records follow the report
            // order.
            idleUntil(() -> server.role(uid, roleId) != null);
            types[i] = server.role(uid, roleId).get("datatype");
        }
        // Trace: the create gives 2, the first report after login gives 3, the later one gives 4.
        assertArrayEquals(new String[] {"2", "3", "4"}, types);
    }

    @Test
    public void payAdapterFailsWithoutAUserAndOnResumeEndsThePayment() {
        // A logout from HuoSdk's side leaves no user; awaiting the logout event makes sure the
        // adapter has handled it before paying.
        HuoSdkManager.getInstance().userLogout(1, true);
        GameHost.awaitEvent("logout.");
        OrderInfo fiveGems = GameHost.order("cp-p1", 6);
        // The count of 5 is what puts the 5 in front of 元宝 in the goods description checked below.
        fiveGems.setCount(5);

        factory.adtPay().pay(activity, "", "", fiveGems, GameHost.role("r1"));

        // With no user the pay adapter fails at once, naming the cp order id, and leaves isAtPay
        // false.
        assertTrue(GameHost.awaitEvent("pay.").startsWith("pay.onFailed cp-p1 "));
        assertFalse(PayAdapter.getInstance().isAtPay());
        assertEquals("5元宝", PayAdapter.getInstance().getGoodsDes());
        // With an empty QuickSDK order id, getOrderId falls back to the cp order id; the second
        // pay passes q-2, which then takes its place.
        assertEquals("cp-p1", PayAdapter.getInstance().getOrderId());

        // Logging in again lets the second pay reach HuoSdk.
        loggedInUid("m5");
        factory.adtPay().pay(activity, "q-2", "", GameHost.order("cp-p2", 6), GameHost.role("r1"));
        // isAtPay is true right after pay returns, and this order's description has no number in
        // front of 元宝.
        assertTrue(PayAdapter.getInstance().isAtPay());
        assertEquals("元宝", PayAdapter.getInstance().getGoodsDes());
        assertEquals("q-2", PayAdapter.getInstance().getOrderId());
        // onResume on the activity clears isAtPay, ending the payment state.
        factory.adtActivity().onResume(activity);
        assertFalse(PayAdapter.getInstance().isAtPay());
    }

    @Test
    public void antiAddictionAnswersWithTheGamedogChannelsFixedAnswer() {
        String uid = loggedInUid("m6");
        Object[] answer = new Object[1];

        // Function 105 answers through the callback, with one JSONObject as its first argument.
        factory.adtExtend().callFunctionWithParamsCallBack(activity, 105, args -> answer[0] = args[0]);
        // The answer arrives only once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject json = (JSONObject) answer[0];
        assertEquals(uid, json.optString("uid"));
        // The channel's answer is fixed: age 0, not real-named, resumeGame true; the user info's
        // real name mirrors it as 0.
        assertEquals(0, json.optInt("age"));
        assertFalse(json.optBoolean("realName"));
        assertTrue(json.optBoolean("resumeGame"));
        assertEquals("0", factory.adtUser().getUserInfo(activity).getRealName());
        // Functions 105 and 120 report supported, 1 does not.
        assertTrue(factory.adtExtend().isFunctionSupported(105));
        assertTrue(factory.adtExtend().isFunctionSupported(120));
        assertFalse(factory.adtExtend().isFunctionSupported(1));
    }

    @Test
    public void channelSplashRunsThenContinuesQuickSdksSplash() {
        QuickSdkSplashActivity quickSplash = Robolectric.buildActivity(QuickSdkSplashActivity.class).setup().get();

        // Function 120 on QuickSDK's splash starts the channel's SplashActivity instead of going
        // on at once.
        factory.adtExtend().callFunction(quickSplash, 120);

        Intent started = shadowOf(quickSplash).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, started).setup().get();
        // One second of main-looper time lets the channel splash run its timed work; after it,
        // startSplash has been logged and the splash is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowLog.getLogsForTag("QuickSDK").stream().anyMatch(log -> log.msg.equals("startSplash")));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void exitDialogConfirmReachesTheExitNotifierBeforeTheProcessEnds() {
        factory.adtSdk().exit(activity);
        // The exit dialog is shown through the main looper, so it exists only after idle.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("退出", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming notifies exit.onSuccess first, and only then is the process killed;
        // ShadowProcess records the kill instead of ending the test run.
        assertEquals("exit.onSuccess", GameHost.awaitEvent("exit."));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void lifecycleReachesTheChannelsActivityListener() {
        List<String> calls = new ArrayList<>();
        // A proxy listener records the name of each method called on it, in call order.
        MultiSDK.getInstance().setActivityListener((IActivityListener) Proxy.newProxyInstance(
                IActivityListener.class.getClassLoader(), new Class<?>[] {IActivityListener.class},
                (proxy, method, args) -> calls.add(method.getName())));

        factory.adtActivity().onActivityResult(activity, 1, 2, null);
        factory.adtActivity().onCreate(activity);
        factory.adtActivity().onStart(activity);
        factory.adtActivity().onResume(activity);
        factory.adtActivity().onNewIntent(new Intent());
        factory.adtActivity().onPause(activity);
        factory.adtActivity().onStop(activity);
        factory.adtActivity().onRestart(activity);
        factory.adtActivity().onDestroy(activity);
        // All calls but onActivityResult reach the listener synchronously, in the order made.
        assertEquals(List.of("onCreate", "onStart", "onResume", "onNewIntent", "onPause", "onStop", "onRestart", "onDestroy"), calls);

        shadowOf(Looper.getMainLooper()).idle();
        // onActivityResult is delivered through the main looper, so after idle it is the last call
        // recorded.
        assertEquals("onActivityResult", calls.get(calls.size() - 1));

        // onCreate on a fresh activity must not throw, and an unknown resource name gives id 0.
        factory.adtActivity().onCreate(Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals(0, ActivityAdapter.getResId("absent", "string"));
    }

    @Test
    public void logoutFromHuoSdksSideReachesTheNotifiersAndExtensionsAreRefused() {
        // A successful logout of each type 1 to 3 (logged out, switched account, login expired)
        // reaches the notifiers as logout.onSuccess.
        for (int type = 1; type <= 3; type++) {
            GameHost.events.clear();
            HuoSdkManager.getInstance().userLogout(type, true);
            assertEquals("logout.onSuccess", GameHost.awaitEvent("logout."));
        }
        GameHost.events.clear();
        for (int type = 1; type <= 3; type++) {
            // Failed logouts: type 2 is reported as a failed login, types 1 and 3 as failed
            // logouts, in call order.
            HuoSdkManager.getInstance().userLogout(type, false);
        }
        // The failure events appear only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("logout.onFailed errMsg=logout failed ", "login.onFailed errMsg=logout failed ",
                "logout.onFailed errMsg=logout failed "), GameHost.events);

        // An extension call with function 1 made on the channel itself is refused with a toast
        // once the main looper runs.
        MultiSdkChannel.getInstance().extendFunction(activity, 1, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("不支持该功能", ShadowToast.getTextOfLatestToast());
    }
}
