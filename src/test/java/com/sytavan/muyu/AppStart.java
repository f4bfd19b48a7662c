package com.sytavan.muyu;

import android.view.View;

import com.sytavan.muyu.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The README's start command (not one of the tests): starts the stand-in server, points the app at
 * it, signs in a demo user, starts MApp and the launcher, taps the fish three times and prints what
 * each tab shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @BeforeClass
    public static void server() throws Exception {
        TestEnv.startServer();
    }

    @Test
    public void start() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
        TestEnv.login("demo");
        MainActivity activity = TestEnv.start(MainActivity.class, null).get();
        View tap = activity.findViewById(R.id.frag_muyu_llClick);
        TestEnv.waitFor(() -> MApp.getInstance().getUserGongDeInfo() != null);
        for (int i = 0; i < 3; i++) {
            TestEnv.click(tap);
        }
        System.out.println("== MuYu tab ==\n" + TestEnv.screen(activity.getWindow().getDecorView()));
        TestEnv.click(activity.findViewById(R.id.act_main_tab_getup));
        TestEnv.settle();
        System.out.println("== GetUp tab ==\n" + TestEnv.screen(activity.getWindow().getDecorView()));
    }
}
