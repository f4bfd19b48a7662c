/*
 * Checks the app's start under Robolectric. The package manager's launch intent must name
 * MainActivity, and the application object must be MApp. The launched activity must then hold the
 * merit tab shown and the get-up tab hidden, found by fragment tag, with both merit counts at "0".
 * A tap on the get-up tab must swap which one is visible.
 */
package com.sytavan.muyu.activity;

import static com.sytavan.muyu.TestEnv.click;
import static com.sytavan.muyu.TestEnv.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import com.sytavan.muyu.MApp;
import com.sytavan.muyu.R;
import com.sytavan.muyu.TestEnv;
import com.sytavan.muyu.fragment.getup.GetUpFragment;
import com.sytavan.muyu.fragment.muyu.MuYuFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: MApp, then the launcher that the manifest names, with its two tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        // Runs once per class; the same server is reused and emptied by startServer.
        TestEnv.startServer();
    }

    @After
    public void tearDown() {
        // Destroys every activity the test started, so none keeps running into the next test.
        TestEnv.destroyAll();
    }

    @Test
    public void theLauncherShowsTheMeritTabAndSwitchesToTheGetUpTab() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.sytavan.muyu");
        // Taken from the manifest through the package manager, so this fails if the launcher entry
        // names another activity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(RuntimeEnvironment.getApplication() instanceof MApp);
        Activity activity = TestEnv.start(MainActivity.class, launch).get();
        // The tags must match the ones MainActivity uses when it adds the tabs, or both lookups
        // give null and the asserts fail.
        Fragment muYu = activity.getFragmentManager().findFragmentByTag("tab_muyu");
        Fragment getUp = activity.getFragmentManager().findFragmentByTag("tab_getup");
        assertTrue(muYu instanceof MuYuFragment && !muYu.isHidden());
        assertTrue(getUp instanceof GetUpFragment && getUp.isHidden());
        assertEquals("0", text(activity, R.id.frag_muyu_tvTodayGongDe));
        assertEquals("0", text(activity, R.id.frag_muyu_tvTotalGongDe));

        // click also idles the main looper, so the tab switch has been applied before the asserts
        // below.
        click(activity.findViewById(R.id.act_main_tab_getup));
        assertTrue(muYu.isHidden());
        // isShown checks every ancestor too, so this proves the hidden fragment's views are really
        // off screen, not just the view's own flag.
        assertTrue(activity.findViewById(R.id.frag_get_up_rlclock).isShown());
        assertFalse(activity.findViewById(R.id.frag_muyu_llClick).isShown());
    }
}
