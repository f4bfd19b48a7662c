package com.sytavan.muyu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.sytavan.muyu.common.UserDataCacheManager;
import com.sytavan.muyu.entity.UserInfo;

import com.lxj.xpopup.core.BasePopupView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import stubserver.AppServer;

/**
 * Test helpers: one stand-in server per test JVM sandbox, with the app's server setting pointed at
 * it; the device clock moved to a given hour; a signed-in user; waiting for main-thread results.
 */
public final class TestEnv {
    public static AppServer server;
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private TestEnv() {
    }

    /** Starts an activity (created, started, resumed) and keeps it for {@link #destroyAll()}. */
    public static <T extends Activity> ActivityController<T> start(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        STARTED.add(controller);
        return controller;
    }

    /** Call from @After: destroys what the test started, so no screen of it keeps ticking. */
    public static void destroyAll() {
        for (ActivityController<?> controller : STARTED) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        STARTED.clear();
    }

    /** Call from @BeforeClass: the setting must be in place before MApp starts. */
    public static synchronized AppServer startServer() throws java.io.IOException {
        if (server == null) {
            server = AppServer.start(0);
            System.setProperty("muyu.server.url", server.baseUrl());
        }
        server.clear();
        return server;
    }

    /** Moves the device's (and the in-process server's) local time to about hh:30 today. */
    public static void deviceTimeAt(int hour) {
        long now = System.currentTimeMillis();
        int utcMinutes = (int) ((now / 60000) % (24 * 60));
        int offset = Math.floorMod(hour * 60 + 30 - utcMinutes + 720, 24 * 60) - 720;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d",
                offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
    }

    /** A new server user, cached as the signed-in user (sign-in itself is an outside service). */
    public static UserInfo login(String nickname) {
        AppServer.User user = server.addUser(nickname, "");
        UserInfo info = new UserInfo();
        info.id = user.id;
        info.nickname = user.nickname;
        info.avatarUrl = user.avatarUrl;
        info.token = user.token;
        UserDataCacheManager.getInstance().saveUserInfo(info);
        return info;
    }

    /** Runs the main looper until the condition holds, failing after five seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the main thread run for a moment, so calls already sent can answer. */
    public static void settle() {
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Taps the view, then lets the main thread run (ButterKnife re-enables clicks by a post). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the activity's window out at phone size, so lists create their rows. */
    public static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
    }

    /** The popup shown last over the activity, or null. */
    public static BasePopupView popup(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof BasePopupView ? (BasePopupView) last : null;
    }

    /** Runs a server call through the app's wrapper, as the cached user, and returns its answer or error. */
    public static Object call(Observable<?> observable) {
        Object[] result = new Object[1];
        observable.subscribe(value -> result[0] = value, error -> result[0] = error);
        waitFor(() -> result[0] != null);
        return result[0];
    }

    /** The text of the view with this id, looked up from the activity's window. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.getWindow().getDecorView().findViewById(id)).getText().toString();
    }

    /** Every shown text under the view, one per line. */
    public static String screen(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }
}
