/*
 * Drives the debug channel through its login, switch, pay, share, exit and fcm paths, its float
 * menu, its log panel and its checklist. Before each test, ReflectFactory is re-initialised with a
 * context whose assets come from the system resources, which hold no channel config, and then the
 * shared game is started. Buttons and fields are found by id on the latest AlertDialog and
 * clicked. Results are read back as notifier events, toasts, log text, shared preferences or
 * records on the channel server. The float button and log panel tests reuse the static helpers.
 */
package com.dralevex.sdk.debug;

import static com.quicksdk.apiadapter.game8u.GameHost.activity;
import static com.quicksdk.apiadapter.game8u.GameHost.awaitEvent;
import static com.quicksdk.apiadapter.game8u.GameHost.factory;
import static com.quicksdk.apiadapter.game8u.GameHost.idleUntil;
import static com.quicksdk.apiadapter.game8u.GameHost.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Looper;
import android.widget.EditText;

import com.dralevex.sdk.MultiSDK;
import com.dralevex.sdk.MultiSdkChannel;
import com.dralevex.sdk.ReflectFactory;
import com.dralevex.sdk.beans.ShareInfo;
import com.dralevex.sdk.interfaces.IShareCallback;
import com.quicksdk.apiadapter.game8u.GameHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * With no channel config packaged, the SDK runs the debug channel.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugChannelTest {

    @Before
    public void startGame() {
        startWithoutChannel();
    }

    /** Reads the configs as a build with no channel packaged would, then starts the game. */
    static void startWithoutChannel() {
        // Overriding only getAssets leaves the rest of the application context as it is, while the
        // channel config lookup sees an asset manager without that file.
        ReflectFactory.getInstance().init(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        });
        // start returns early after its first call, so tests share one activity and one init
        // result. Clearing events limits each test to its own notifier calls.
        GameHost.start();
        GameHost.events.clear();
    }

    private static void idle() {
        // Runs the work queued on the main thread, such as dialogs posted for display.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in with no saved name: the login dialog asks, and the name is typed and confirmed. */
    static String typedLogin(String name) {
        // Clearing the name saved under debug_userinfo forces the login dialog to appear. When a
        // name is saved, login succeeds without asking, as typedNameLogsIn shows.
        activity.getSharedPreferences("debug_userinfo", 0).edit().clear().commit();
        factory.adtUser().login(activity);
        idle();
        ((EditText) latestDialog().findViewById(1001)).setText(name);
        // Id 1001 is the login dialog's name field. Confirming starts the server login, and its
        // result arrives as a login event.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return awaitEvent("login.");
    }

    private static AlertDialog latestDialog() {
        // This is whichever dialog Robolectric last saw shown, not necessarily one that is still
        // on screen.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** The float button's menu, as a tap on the button opens it. */
    private static void clickMenuItem(int id) {
        // showMenuDialog stands in for a tap on the float button. In these tests, menu ids 101,
        // 102 and 103 are switch account, logout and hide.
        DebugFloatingWindow.getInstance().showMenuDialog();
        DebugFloatingWindow.getInstance().menuDialog.findViewById(id).performClick();
        idle();
    }

    static View floatButton() {
        try {
            // floatButton is private, so it is read by reflection. A missing field fails the test
            // as an AssertionError.
            Field field = DebugFloatingWindow.class.getDeclaredField("floatButton");
            field.setAccessible(true);
            return (View) field.get(DebugFloatingWindow.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String logText() {
        // In the asserted cases, the log view holds "Log:" and a newline followed by the latest
        // message.
        return DebugFloatLog.logTextView.getText().toString();
    }

    @Test
    public void initThroughTheDebugChannelReachesTheInitNotifier() {
        // start returns the stored init result, so this holds even when another test started the
        // game first.
        assertEquals("init.onSuccess", GameHost.start());
        assertTrue(MultiSDK.getInstance().getIsSupportExitDialog());

        TabHost panel = (TabHost) DebugFloatLog.popupWindow.getContentView();
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < panel.getTabWidget().getTabCount(); i++) {
            // The panel's content is a TabHost. Each tab's title is read from the android title
            // view inside its tab view.
            tabs.add(((TextView) panel.getTabWidget().getChildTabViewAt(i).findViewById(android.R.id.title)).getText().toString());
        }
        assertEquals(List.of("最小化", "Log", "Checklist"), tabs);
        assertEquals("Checklist", tabs.get(panel.getCurrentTab()));
    }

    @Test
    public void loginDialogWithoutANameFailsAndItsCancelCancels() {
        activity.getSharedPreferences("debug_userinfo", 0).edit().clear().commit();
        factory.adtUser().login(activity);
        idle();
        // Confirming with no name typed both shows a toast and reports a failed login.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("请输入登录账号", ShadowToast.getTextOfLatestToast());
        assertEquals("login.onFailed errMsg=登录失败error：未输入登录账号 ", awaitEvent("login."));

        // Without this, awaitEvent would match the earlier login failure at once.
        GameHost.events.clear();
        factory.adtUser().login(activity);
        idle();
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("login.onCancel", awaitEvent("login."));
    }

    @Test
    public void switchAccountFromTheMenuTakesANewNameOrCancels() {
        typedLogin("erin");
        GameHost.events.clear();
        clickMenuItem(101);
        // Confirming the switch dialog with no name only shows a toast and sends no event.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("请输入登录账号", ShadowToast.getTextOfLatestToast());
        assertTrue(GameHost.events.isEmpty());

        clickMenuItem(101);
        ((EditText) latestDialog().findViewById(1002)).setText("frank");
        // Id 1002 is the switch dialog's name field. A confirmed name replaces the saved login
        // user.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String event = awaitEvent("switch.");
        String uid = MultiSDK.getInstance().getUserInfo().getUid();
        assertEquals("switch.onSuccess " + uid, event);
        assertEquals("frank", DebugAdapter.getInstance().getLoginUser(activity));
        factory.adtUser().setGameRoleInfo(activity, GameHost.role("r5"), false);
        // The role set after the switch reaches the server under the new uid, so the switch also
        // changed the user that uploads use.
        idleUntil(() -> server.role(uid, "r5") != null);
        assertEquals("3", server.role(uid, "r5").get("datatype"));

        clickMenuItem(101);
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The full prefix is needed because switch.onSuccess is still in events, and the shorter
        // prefix "switch." would match it at once.
        assertEquals("switch.onCancel", awaitEvent("switch.onCancel"));
    }

    @Test
    public void logoutFromTheMenuClearsTheUserAndHidesTheFloatButton() {
        typedLogin("gina");
        idle();
        // The float button shows only once a login has succeeded.
        assertEquals(View.VISIBLE, floatButton().getVisibility());

        clickMenuItem(102);

        // Logout from the menu clears the SDK user and the saved name, and hides the float button.
        assertEquals("logout.onSuccess", awaitEvent("logout."));
        assertNull(MultiSDK.getInstance().getUserInfo());
        assertEquals("", DebugAdapter.getInstance().getLoginUser(activity));
        assertEquals(View.GONE, floatButton().getVisibility());

        GameHost.events.clear();
        clickMenuItem(102);
        // A second logout with no user only writes to the log and sends no event.
        assertEquals("Log:\n用户没有登录", logText());
        assertTrue(GameHost.events.isEmpty());
    }

    @Test
    public void typedNameLogsInThroughTheServerAndIsSavedForTheNextLogin() {
        String event = typedLogin("alice");

        String uid = MultiSDK.getInstance().getUserInfo().getUid();
        assertEquals("login.onSuccess " + uid, event);
        assertEquals("alice", DebugAdapter.getInstance().getLoginUser(activity));

        GameHost.events.clear();
        // This is the dialog that asked for the name. Logging in again with the saved name must
        // not open another dialog.
        AlertDialog asked = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        factory.adtUser().login(activity);
        assertEquals("login.onSuccess " + uid, awaitEvent("login."));
        assertSame(asked, ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void payDialogButtonsReportSuccessCancelAndFailure() {
        typedLogin("hank");
        String[] cpOrderIds = {"cp-s", "cp-c", "cp-f"};
        // Pay dialog buttons 101, 102 and 103 answer success, cancel and failure, matched by index
        // to each cpOrderId and its expected event.
        String[] results = {"pay.onSuccess  cp-s extras", "pay.onCancel cp-c", "pay.onFailed cp-f errMsg=支付失败 "};
        for (int i = 0; i < cpOrderIds.length; i++) {
            AlertDialog before = latestDialog();
            factory.adtPay().pay(activity, "", "", GameHost.order(cpOrderIds[i], 6), GameHost.role("r1"));
            // The pay dialog appears only after the server has made the order, so the loop waits
            // for a new dialog. Its order id must match the server's record.
            idleUntil(() -> latestDialog() != before);
            assertEquals(server.order(cpOrderIds[i]).get("orderId"), DebugAdapter.getInstance().orderInfo.getOrderId());
            latestDialog().findViewById(101 + i).performClick();
            assertEquals(results[i], awaitEvent("pay."));
            assertFalse(latestDialog().isShowing());
        }
        // Only the success button marks the order paid on the server. That update arrives later,
        // hence the wait.
        idleUntil(() -> "true".equals(server.order("cp-s").get("paid")));
        assertEquals("false", server.order("cp-c").get("paid"));
    }

    @Test
    public void payDialogAsksForALoginWhenTheUserLeftWhileTheOrderWasMade() {
        typedLogin("ivy");
        factory.adtPay().pay(activity, "", "", GameHost.order("cp-l", 6), GameHost.role("r1"));
        // A logout from the menu lands while the order request is still pending. When the order
        // returns, the channel shows a toast asking for a login instead of a pay dialog, so the
        // menu remains the latest dialog.
        clickMenuItem(102);

        idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertSame(DebugFloatingWindow.getInstance().menuDialog, latestDialog());
    }

    @Test
    public void roleIsUploadedAndReportedToTheLog() {
        typedLogin("carol");
        String uid = MultiSDK.getInstance().getUserInfo().getUid();

        factory.adtUser().setGameRoleInfo(activity, GameHost.role("r4"), false);

        idleUntil(() -> server.role(uid, "r4") != null);
        assertEquals("3", server.role(uid, "r4").get("datatype"));
        // The role's log text appears later than its upload, so two seconds of looper time are run
        // before the log is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(DebugFloatLog.logTextView.getText().toString().startsWith("Log:\nDescription:登录角色\nroleId =  r4"));
    }

    @Test
    public void fcmAnswersAnAdultWithARealName() {
        typedLogin("jack");
        Object[] answer = new Object[1];

        // Function 105 answers through the callback with a JSON object. Here it describes an adult
        // of 18 with a real name, and the same values are stored on the user info as realName "1"
        // and age "18".
        factory.adtExtend().callFunctionWithParamsCallBack(activity, 105, args -> answer[0] = args[0]);
        idle();

        JSONObject json = (JSONObject) answer[0];
        assertEquals(MultiSDK.getInstance().getUserInfo().getUid(), json.optString("uid"));
        assertEquals(18, json.optInt("age"));
        assertTrue(json.optBoolean("realName"));
        assertEquals("1", factory.adtUser().getUserInfo(activity).getRealName());
        assertEquals("18", factory.adtUser().getUserInfo(activity).getAge());
    }

    @Test
    public void shareDialogReportsSuccessOrFailureAndUserCentreOpens() {
        List<String> shares = new ArrayList<>();
        IShareCallback callback = new IShareCallback() {
            @Override
            public void onSuccess() {
                shares.add("success");
            }

            @Override
            public void onFailed() {
                shares.add("failed");
            }
        };
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitle("title");
        // Extend function 1 opens the share dialog. Button 101 reports success and 102 reports
        // failure; either one closes the dialog, and the failure also logs the share parameters.
        for (int button : new int[] {101, 102}) {
            MultiSdkChannel.getInstance().extendFunction(activity, 1, shareInfo, callback);
            idle();
            latestDialog().findViewById(button).performClick();
            assertFalse(latestDialog().isShowing());
        }
        assertEquals(List.of("success", "failed"), shares);
        assertTrue(logText().startsWith("Log:\n分享失败，分享参数：\n\ntitle=title"));

        // Function 2 opens the user centre, which here only shows a toast and writes to the log.
        MultiSdkChannel.getInstance().extendFunction(activity, 2, null, null);
        idle();
        assertEquals("进入用户中心成功", ShadowToast.getTextOfLatestToast());
        assertEquals("Log:\n进入用户中心成功", logText());
    }

    @Test
    public void exitDialogConfirmReachesTheExitNotifier() {
        factory.adtSdk().exit(activity);
        idle();

        AlertDialog dialog = latestDialog();
        // The debug channel supplies its own exit dialog, which matches getIsSupportExitDialog
        // being true at init.
        assertEquals("Debug退出框", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("exit.onSuccess", awaitEvent("exit."));
    }

    @Test
    public void eachResultTicksItsCaseOnceAndIsSavedUnderTheSdkVersion() {
        // The checklist has one flag per entry in checkItems, in the same order.
        int index = DebugCheckList.checkItems.indexOf("onExitSuccess");
        // View 102 in the panel holds the checklist, and its first child is the summary with the
        // passed and failed counts.
        TextView summary = (TextView) ((android.view.ViewGroup) DebugFloatLog.popupWindow.getContentView().findViewById(102)).getChildAt(0);
        String before = summary.getText().toString();
        // Exiting twice shows that a case which is already ticked is not counted again.
        for (int i = 0; i < 2; i++) {
            factory.adtSdk().exit(activity);
            idle();
            latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        // The passed count is parsed from the summary before the exits. For example, "已通过:4" gives
        // 4, so afterwards it reads 5, and the failed count is the size of checkItems less 5.
        int passed = Integer.parseInt(before.replaceAll("(?s).*已通过:(\\d+).*", "$1"));
        String after = summary.getText().toString();
        assertTrue(after.contains("已通过:" + (passed + 1)));
        assertTrue(after.contains("未通过:" + (DebugCheckList.checkItems.size() - passed - 1)));
        assertTrue(DebugFloatLog.getInstance().checkedFlags[index]);
        SharedPreferences checklist = DebugFloatLog.getInstance().activity.getSharedPreferences("MultiSDK_Checklist", 0);
        // The tick is saved in MultiSDK_Checklist under "falys[" plus the index plus "]", followed
        // by the SDK version, which here is 1.0.0.
        assertTrue(checklist.getBoolean("falys[" + index + "]1.0.0", false));
    }
}
