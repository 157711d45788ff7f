package com.quicksdk.apiadapter.game8u;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Does QuickSDK's part for a test: registers the game's notifiers, which record what they receive
 * as "notifier.method args", and starts the adapter as QuickSDK does.
 */
public class GameHost {
    public final List<String> events = new CopyOnWriteArrayList<>();
    public final AdapterFactory factory = new AdapterFactory();
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    public GameHost() {
        QuickSDK.getInstance().setInitNotifier(recorder(InitNotifier.class, "init"))
                .setLoginNotifier(recorder(LoginNotifier.class, "login"))
                .setLogoutNotifier(recorder(LogoutNotifier.class, "logout"))
                .setSwitchAccountNotifier(recorder(SwitchAccountNotifier.class, "switch"))
                .setPayNotifier(recorder(PayNotifier.class, "pay"))
                .setExitNotifier(recorder(ExitNotifier.class, "exit"));
    }

    /** Application and SDK init, as QuickSDK runs them, until the init notifier hears. */
    public GameHost start() {
        factory.adtActivity().onApplicationInit(activity.getApplication());
        factory.adtSdk().init(activity);
        awaitEvent("init.");
        return this;
    }

    private <T> T recorder(Class<T> type, String name) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            StringBuilder event = new StringBuilder(name + "." + method.getName());
            for (Object arg : args == null ? new Object[0] : args) {
                event.append(' ').append(arg instanceof UserInfo ? ((UserInfo) arg).getUID() : arg);
            }
            events.add(event.toString());
            return null;
        }));
    }

    /** The last event that starts with the prefix, after running the main looper until one comes. */
    public String awaitEvent(String prefix) {
        int before = events.size();
        idleUntil(() -> events.stream().skip(before).anyMatch(e -> e.startsWith(prefix)));
        return events.stream().skip(before).filter(e -> e.startsWith(prefix)).reduce((a, b) -> b).get();
    }

    /** Runs the main looper, as the server's answers arrive on it, until done or 10 s. */
    public static void idleUntil(BooleanSupplier done) {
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
        fail("timed out");
    }
}
