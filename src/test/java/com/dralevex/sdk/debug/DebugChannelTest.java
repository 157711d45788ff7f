package com.dralevex.sdk.debug;

import static com.quicksdk.apiadapter.game8u.GameHost.activity;
import static com.quicksdk.apiadapter.game8u.GameHost.awaitEvent;
import static com.quicksdk.apiadapter.game8u.GameHost.factory;
import static com.quicksdk.apiadapter.game8u.GameHost.idleUntil;
import static com.quicksdk.apiadapter.game8u.GameHost.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Looper;
import android.widget.EditText;

import com.dralevex.sdk.MultiSDK;
import com.dralevex.sdk.ReflectFactory;
import com.quicksdk.apiadapter.game8u.GameHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * With no channel config packaged, the SDK runs the debug channel.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugChannelTest {

    /** Reads the configs as a build with no channel packaged would, then starts the game. */
    @Before
    public void startWithoutChannel() {
        ReflectFactory.getInstance().init(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        });
        GameHost.start();
        GameHost.events.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in with no saved name: the login dialog asks, and the name is typed and confirmed. */
    static String typedLogin(String name) {
        activity.getSharedPreferences("debug_userinfo", 0).edit().clear().commit();
        factory.adtUser().login(activity);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(1001)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return awaitEvent("login.");
    }

    @Test
    public void initThroughTheDebugChannelReachesTheInitNotifier() {
        assertEquals("init.onSuccess", GameHost.start());
    }

    @Test
    public void typedNameLogsInThroughTheServerAndIsSavedForTheNextLogin() {
        String event = typedLogin("alice");

        String uid = MultiSDK.getInstance().getUserInfo().getUid();
        assertEquals("login.onSuccess " + uid, event);
        assertEquals("alice", DebugAdapter.getInstance().getLoginUser(activity));

        GameHost.events.clear();
        AlertDialog asked = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        factory.adtUser().login(activity);
        assertEquals("login.onSuccess " + uid, awaitEvent("login."));
        assertSame(asked, ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void payOpensThePayDialogOnceTheServerHasTheOrder() {
        typedLogin("bob");
        AlertDialog before = (AlertDialog) ShadowAlertDialog.getLatestDialog();

        factory.adtPay().pay(activity, "", "", GameHost.order("cp-d1", 6), GameHost.role("r1"));

        idleUntil(() -> ShadowAlertDialog.getLatestDialog() != before);
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        assertEquals(server.order("cp-d1").get("orderId"), DebugAdapter.getInstance().orderInfo.getOrderId());
    }

    @Test
    public void roleIsUploadedAndReportedToTheLog() {
        typedLogin("carol");
        String uid = MultiSDK.getInstance().getUserInfo().getUid();

        factory.adtUser().setGameRoleInfo(activity, GameHost.role("r4"), false);

        idleUntil(() -> server.role(uid, "r4") != null);
        assertEquals("3", server.role(uid, "r4").get("datatype"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(DebugFloatLog.logTextView.getText().toString().startsWith("Log:\nDescription:登录角色\nroleId =  r4"));
    }
}
