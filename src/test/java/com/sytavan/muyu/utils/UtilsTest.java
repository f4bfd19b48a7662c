/*
 * Exercises helper classes one at a time, outside any screen, with the Robolectric application as
 * context. The simulator test depends on the configure items MApp fetches from the test server
 * started once for the class, and edits that list to steer the result. The other tests call static
 * helpers or build a view directly, measuring it or feeding it events by hand.
 */
package com.sytavan.muyu.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.sytavan.muyu.MApp;
import com.sytavan.muyu.TestEnv;
import com.sytavan.muyu.entity.AudioItem;
import com.sytavan.muyu.entity.ConfigureItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The utilities, each from its own start: OAID, simulator checks, preferences, the tap throttle,
 * the music helpers, the request signature and the full-height grid.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    /**
     * Shared context for preferences, sensors, the OAID helper and the grid view.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        TestEnv.startServer();
    }

    @Test
    public void oaidHelperHandsTheDeviceIdToTheUpdater() {
        List<String> ids = new ArrayList<>();
        // The updater is a method reference that collects ids; one call is expected to deliver
        // exactly one non-empty id.
        new OaidHelper(ids::add).getDeviceIds(app);
        assertEquals(1, ids.size());
        assertFalse(ids.get(0).isEmpty());
    }

    @Test
    public void simulatorFollowsTheServersConfigureItems() {
        ArrayList<ConfigureItem> items = MApp.getInstance().getConfigureItems();
        // The list is filled asynchronously from the server; the checks below rely on edits to
        // this list reaching the helpers.
        TestEnv.waitFor(() -> !items.isEmpty());
        assertTrue(SUtils.isCanAd());
        assertFalse(SimulatorUtil.isSimulator(app));

        for (ConfigureItem item : items) {
            // Setting android true on every item except the adinit one flips both answers: ads
            // become disallowed and the device counts as a simulator.
            item.android = !"adinit".equals(item.settingMark);
        }
        assertFalse(SUtils.isCanAd());
        assertTrue(SimulatorUtil.isSimulator(app));

        // Turning one item into an oppo entry with version code 11 and android false still leaves
        // the device judged a simulator.
        items.get(0).settingMark = "oppo";
        items.get(0).android = false;
        items.get(0).androidVersionCode = 11;
        assertTrue(SimulatorUtil.isSimulator(app));

        // An empty list also answers simulator.
        items.clear();
        assertTrue(SimulatorUtil.isSimulator(app));
    }

    @Test
    public void aMissingLightSensorIsReported() {
        assertTrue(SimulatorUtil.hasLightSensor(app));
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        assertFalse(SimulatorUtil.hasLightSensor(app));
    }

    @Test
    public void preferencesKeepEachSupportedTypeAndAnswerNullForOthers() {
        PreferencesUtil.saveValue(app, "count", 7);
        PreferencesUtil.saveValue(app, "name", "muyu");
        PreferencesUtil.saveValue(app, "auto", true);
        PreferencesUtil.saveValue(app, "ratio", 1.5f);
        PreferencesUtil.saveValue(app, "time", 9L);
        // A double is not one of the types saveValue keeps.
        PreferencesUtil.saveValue(app, "skipped", 2.0);
        assertEquals(7, PreferencesUtil.getValue(app, "count", 0));
        assertEquals("muyu", PreferencesUtil.getValue(app, "name", ""));
        assertEquals(true, PreferencesUtil.getValue(app, "auto", false));
        assertEquals(1.5f, PreferencesUtil.getValue(app, "ratio", 0f));
        assertEquals(9L, PreferencesUtil.getValue(app, "time", 0L));
        // Reading the unsaved double key with a float default gives back the default 3.0f, while a
        // double default makes getValue answer null.
        assertEquals(3.0f, PreferencesUtil.getValue(app, "skipped", 3.0f));
        assertNull(PreferencesUtil.getValue(app, "skipped", 2.0));
    }

    @Test
    public void aSecondTapWithinASecondIsFast() throws Exception {
        // Waiting over a second puts any earlier recorded tap outside the window, so the first
        // call reads as not fast and the immediate second call as fast.
        Thread.sleep(1100);
        assertFalse(NoFastClickUtils.isFastClick());
        assertTrue(NoFastClickUtils.isFastClick());
    }

    @Test
    public void secondsAreShownAsClockTimeOrDaysAndTheTrackListIsFixed() {
        // 59 stays minutes and seconds; 3661 = 3600 + 60 + 1 adds an hour field; 90061 = 86400 +
        // 3600 + 60 + 1 reaches a day and switches to counts followed by unit characters.
        assertEquals("00:59", MusicUtils.secondToTime(59));
        assertEquals("01:01:01", MusicUtils.secondToTime(3661));
        assertEquals("1天1小时1分1秒", MusicUtils.secondToTime(90061));
        List<AudioItem> tracks = MusicUtils.getMusicData();
        // The bundled track list has 17 entries; the last, at index 16, has id 17.
        assertEquals(17, tracks.size());
        assertEquals(17, tracks.get(16).id);
    }

    @Test
    public void theSignatureLeavesEmptyValuesOutAndDependsOnTheRest() {
        HashMap<String, String> withEmpty = new HashMap<>();
        withEmpty.put("b", "2");
        withEmpty.put("a", "1");
        withEmpty.put("c", "");
        // plain is the same map without the empty c entry, so equal signatures show empty values
        // are skipped.
        HashMap<String, String> plain = new HashMap<>(withEmpty);
        plain.remove("c");
        String sign = SignParamUtil.getSign(withEmpty);
        // The signature is 32 lowercase hex characters.
        assertTrue(sign.matches("[0-9a-f]{32}"));
        assertEquals(sign, SignParamUtil.getSign(plain));
        // Changing a kept value changes the signature.
        plain.put("a", "3");
        assertNotEquals(sign, SignParamUtil.getSign(plain));
    }

    @Test
    public void theGridTakesTheHeightOfAllRowsAndDoesNotScroll() {
        OutoGridView grid = new OutoGridView(app);
        grid.setNumColumns(2);
        grid.setAdapter(new ArrayAdapter<>(app, android.R.layout.simple_list_item_1,
                Collections.nCopies(10, "row")));
        // Ten items in two columns make five rows; the AT_MOST limit of 100 is expected to give
        // way so all five rows fit.
        grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        View cell = grid.getAdapter().getView(0, null, grid);
        // One cell is measured at the column width, 400 / 2 = 200, to get a row height to compare
        // with.
        cell.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertTrue(grid.getMeasuredHeight() >= 5 * cell.getMeasuredHeight());
        // dispatchTouchEvent returning true for a move shows the grid consumes it.
        assertTrue(grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0)));
    }
}
