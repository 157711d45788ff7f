/*
 * Sets up the QuickSDK game that every test in the JVM shares, and lets tests wait for its
 * results. start runs its setup only while activity is null. It starts the channel server, sets
 * app config, registers recording notifier proxies, builds an activity, and runs application init
 * followed by SDK init, keeping the init event. The proxies append each call to events, which
 * tests clear and read through awaitEvent. idleUntil runs the main looper while polling, because
 * the server's answers are delivered there.
 */
package com.quicksdk.apiadapter.game8u;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import channelserver.ChannelServer;

import com.huosdk.gamesdk.HuoSdkManager;
import com.quicksdk.QuickSDK;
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

import org.robolectric.Robolectric;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Does QuickSDK's part for the tests, once per JVM as the SDK keeps its first activity: starts the
 * channel server, registers the game's notifiers, which record what they receive as
 * "notifier.method args", and runs application and SDK init as QuickSDK does.
 */
public final class GameHost {
    /**
     * A copy-on-write list, so the streams in awaitEvent can iterate while a notifier adds an
     * event.
     */
    public static final List<String> events = new CopyOnWriteArrayList<>();
    public static final AdapterFactory factory = new AdapterFactory();
    public static Activity activity;
    public static ChannelServer server;
    private static String initResult;

    private GameHost() {
    }

    /** Starts the game once and returns what the init notifier heard. */
    public static String start() {
        // activity serves as the started flag and is set only after the notifiers are registered.
        // Once it is set, later calls just return the stored init result.
        if (activity == null) {
            startServer();
            AppConfig.getInstance().setConfigValue("appid", "1001");
            AppConfig.getInstance().setConfigValue("quicksdk_channel_name", "game8u");
            QuickSDK.getInstance().setInitNotifier(recorder(InitNotifier.class, "init"))
                    .setLoginNotifier(recorder(LoginNotifier.class, "login"))
                    .setLogoutNotifier(recorder(LogoutNotifier.class, "logout"))
                    .setSwitchAccountNotifier(recorder(SwitchAccountNotifier.class, "switch"))
                    .setPayNotifier(recorder(PayNotifier.class, "pay"))
                    .setExitNotifier(recorder(ExitNotifier.class, "exit"));
            activity = Robolectric.buildActivity(Activity.class).setup().get();
            // Application init runs before SDK init. Awaiting the init event makes start return
            // only once init has answered.
            factory.adtActivity().onApplicationInit(activity.getApplication());
            factory.adtSdk().init(activity);
            initResult = awaitEvent("init.");
        }
        return initResult;
    }

    public static void startServer() {
        try {
            // Each call makes a new server on the same PORT and replaces server. Tests that stop
            // the server call this again to get a fresh one, which has none of the old logins or
            // orders.
            server = new ChannelServer(ChannelServer.PORT);
            server.start();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The game's login through the Gamedog channel, with the user acting in HuoSdk's screen. */
    public static String huoSdkLogin(String memId, String userToken) {
        // login opens the HuoSdk screen through the main looper. After the looper is idled,
        // userLogin plays the user's part with the given member id and token.
        factory.adtUser().login(activity);
        shadowOf(Looper.getMainLooper()).idle();
        HuoSdkManager.getInstance().userLogin(memId, userToken);
        return awaitEvent("login.");
    }

    public static GameRoleInfo role(String roleId) {
        GameRoleInfo role = new GameRoleInfo();
        role.setServerID("s1");
        role.setServerName("Server 1");
        role.setGameRoleID(roleId);
        role.setGameRoleName("Hero " + roleId);
        role.setGameRoleLevel("12");
        role.setVipLevel("3");
        return role;
    }

    public static OrderInfo order(String cpOrderId, double amount) {
        OrderInfo order = new OrderInfo();
        order.setCpOrderID(cpOrderId);
        order.setAmount(amount);
        order.setCount(1);
        order.setGoodsID("g1");
        order.setGoodsName("元宝");
        order.setExtrasParams("extras");
        return order;
    }

    private static <T> T recorder(Class<T> type, String name) {
        // Each call is recorded as "name.method" followed by its arguments, each after one space,
        // with a UserInfo reduced to its UID. A last argument that prints as empty leaves the
        // trailing space seen in events such as "login.onFailed errMsg=... ".
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            StringBuilder event = new StringBuilder(name + "." + method.getName());
            // args is null for a method with no parameters, such as onSuccess on the init
            // notifier.
            for (Object arg : args == null ? new Object[0] : args) {
                event.append(' ').append(arg instanceof UserInfo ? ((UserInfo) arg).getUID() : arg);
            }
            events.add(event.toString());
            return null;
        }));
    }

    /** Runs the main looper until an event starts with the prefix, and returns the last such. */
    public static String awaitEvent(String prefix) {
        idleUntil(() -> events.stream().anyMatch(e -> e.startsWith(prefix)));
        // The wait ends on any match, old or new, so callers clear events first or use a longer
        // prefix. The reduce keeps the latest match.
        return events.stream().filter(e -> e.startsWith(prefix)).reduce((a, b) -> b).get();
    }

    /** Runs the main looper, as the server's answers arrive on it, until done or 10 s. */
    public static void idleUntil(BooleanSupplier done) {
        // The 10 s deadline is measured on the wall clock. Each pass runs the looper, checks the
        // condition, and then sleeps 10 ms so that server threads can answer.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // fail throws an AssertionError, which ends the test when the condition never holds.
        fail("timed out");
    }
}
