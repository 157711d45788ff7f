/*
 * Drives one full game session against the plug-in inside a Robolectric test. A local
 * ChannelServer is started, the QuickSDK notifiers are registered, and the AdapterFactory's
 * adapters are called in the order a game would call them. Every notifier callback and the extend
 * callback feed the shared heard list, and awaitNotifier uses the list's growth to tell when an
 * asynchronous step has finished. Server-side effects, such as the stored role and the created
 * order, are checked by reading the ChannelServer directly.
 */
package host;

import static com.quicksdk.apiadapter.game8u.GameHost.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import channelserver.ChannelServer;

import com.huosdk.gamesdk.HuoSdkManager;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.game8u.AdapterFactory;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.quicksdk.utility.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the plug-in as QuickSDK does, with Robolectric as the Android host and the channel server
 * from stubs/: registers the game's notifiers, loads AdapterFactory and runs application init, SDK
 * init, login, role, pay, anti-addiction and exit through the five adapters, printing what each
 * notifier receives. The packaged channel is Gamedog, so the player's part in HuoSdk's screens is
 * played through the HuoSdk stand-in.
 * <p>
 * Run: mvn -B test -Dtest=QuickSdkHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class QuickSdkHostExample {
    /**
     * Grows by one line per callback, in arrival order; only its size is used to detect that a
     * step has finished.
     */
    private final List<String> heard = new ArrayList<>();

    /**
     * Both records and prints, so the console shows the same sequence the list holds.
     */
    private void hear(String line) {
        heard.add(line);
        System.out.println("[game] " + line);
    }

    /** Runs the main looper until a notifier hears something more. */
    private void awaitNotifier(Runnable call) {
        // The size is taken before the call, so a notifier fired synchronously inside the call
        // still counts; a count taken afterwards would miss that growth.
        int before = heard.size();
        call.run();
        idleUntil(() -> heard.size() > before);
    }

    @Test
    public void run() throws IOException {
        // Started before anything else so the role upload and order creation have a server to
        // reach; the finally block stops it even when a step throws.
        ChannelServer server = new ChannelServer(ChannelServer.PORT);
        server.start();
        try {
            play(server);
        } finally {
            server.stop();
        }
    }

    private void play(ChannelServer server) {
        // These values are placed in AppConfig before any adapter is built or called.
        AppConfig.getInstance().setConfigValue("appid", "1001");
        AppConfig.getInstance().setConfigValue("quicksdk_channel_name", "game8u");
        registerNotifiers();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdapterFactory factory = new AdapterFactory();

        // Application init comes first, then the activity's onCreate, then SDK init, which is the
        // order an Android game starts in; init is awaited until InitNotifier reports either way.
        factory.adtActivity().onApplicationInit(activity.getApplication());
        factory.adtActivity().onCreate(activity);
        awaitNotifier(() -> factory.adtSdk().init(activity));

        // Login only opens the channel's flow. Idling the looper lets the work it posted run
        // before the player's login with player1/token1 is fed through HuoSdkManager, and
        // LoginNotifier ends the wait.
        awaitNotifier(() -> {
            factory.adtUser().login(activity);
            shadowOf(Looper.getMainLooper()).idle();
            HuoSdkManager.getInstance().userLogin("player1", "token1");
        });

        GameRoleInfo role = new GameRoleInfo();
        role.setServerID("1");
        role.setServerName("S1");
        role.setGameRoleID("role1");
        role.setGameRoleName("Hero");
        role.setGameRoleLevel("1");
        // No notifier reports the role, so the wait below polls the server instead, until it holds
        // role1 for the logged-in uid.
        factory.adtUser().setGameRoleInfo(activity, role, true);
        // The uid comes from the login just finished; the server keys stored roles by uid and role
        // id.
        String uid = factory.adtUser().getUserInfo(activity).getUID();
        idleUntil(() -> server.role(uid, "role1") != null);
        System.out.println("[server] role1 stored, datatype " + server.role(uid, "role1").get("datatype"));

        // Amount 6 and count 60 are sent as given; cp-1 is the key used below to read the created
        // order back from the server.
        OrderInfo order = new OrderInfo();
        order.setCpOrderID("cp-1");
        order.setAmount(6);
        order.setCount(60);
        order.setGoodsID("gem");
        order.setGoodsName("元宝");
        // Empty strings fill the two string arguments. The step ends on the first toast rather
        // than on a PayNotifier call, and then reads the order the server created.
        factory.adtPay().pay(activity, "", "", order, role);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        System.out.println("[server] order " + server.order("cp-1").get("orderId") + " created");
        System.out.println("[HuoSdk] " + ShadowToast.getTextOfLatestToast());

        // Code 105 is passed through unchanged; the lambda routes the BaseCallBack result into
        // hear so that awaitNotifier sees it like any notifier.
        awaitNotifier(() -> factory.adtExtend().callFunctionWithParamsCallBack(activity, 105,
                args -> hear("BaseCallBack.onSuccess " + args[0])));

        // Exit shows a dialog once the looper runs; clicking its positive button is expected to
        // lead to ExitNotifier, which ends the wait.
        awaitNotifier(() -> {
            factory.adtSdk().exit(activity);
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog exitDialog = ShadowAlertDialog.getLatestAlertDialog();
            exitDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        });
    }

    /**
     * Every callback, whether success, cancel or failure, goes through hear, so any outcome ends
     * the current wait and shows in the output; the setters are chained on the QuickSDK instance.
     */
    private void registerNotifiers() {
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                hear("InitNotifier.onSuccess");
            }

            @Override
            public void onFailed(String message, String trace) {
                hear("InitNotifier.onFailed " + message);
            }
        }).setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                hear("LoginNotifier.onSuccess uid=" + userInfo.getUID());
            }

            @Override
            public void onCancel() {
                hear("LoginNotifier.onCancel");
            }

            @Override
            public void onFailed(String message, String trace) {
                hear("LoginNotifier.onFailed " + message);
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                hear("LogoutNotifier.onSuccess");
            }

            @Override
            public void onFailed(String message, String trace) {
                hear("LogoutNotifier.onFailed " + message);
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                hear("SwitchAccountNotifier.onSuccess uid=" + userInfo.getUID());
            }

            @Override
            public void onCancel() {
                hear("SwitchAccountNotifier.onCancel");
            }

            @Override
            public void onFailed(String message, String trace) {
                hear("SwitchAccountNotifier.onFailed " + message);
            }
        }).setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                hear("PayNotifier.onSuccess " + cpOrderID);
            }

            @Override
            public void onCancel(String cpOrderID) {
                hear("PayNotifier.onCancel " + cpOrderID);
            }

            @Override
            public void onFailed(String cpOrderID, String message, String trace) {
                hear("PayNotifier.onFailed " + cpOrderID + " " + message);
            }
        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                hear("ExitNotifier.onSuccess");
            }

            @Override
            public void onFailed(String message, String trace) {
                hear("ExitNotifier.onFailed " + message);
            }
        });
    }
}
