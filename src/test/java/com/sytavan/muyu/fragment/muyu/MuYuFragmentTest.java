/*
 * Drives the wooden-fish tab of MainActivity through Robolectric against the test server that
 * TestEnv starts once per class, checking what the tab shows and what it stores in
 * UserDataCacheManager and on the server. Each test clears the server, may seed the cache or log a
 * user in, and only then calls start, so the fragment reads that state when it is created.
 * Lifecycle changes go through the kept ActivityController, and tearDown destroys every activity
 * so the next start builds a fresh tab. Server records are read and written directly through
 * EnpcryptionRetrofitWrapper, not through the screen.
 */
package com.sytavan.muyu.fragment.muyu;

import static com.sytavan.muyu.TestEnv.click;
import static com.sytavan.muyu.TestEnv.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.sytavan.muyu.MApp;
import com.sytavan.muyu.R;
import com.sytavan.muyu.TestEnv;
import com.sytavan.muyu.activity.MainActivity;
import com.sytavan.muyu.activity.muyu.MuYuRankingActivity;
import com.sytavan.muyu.common.UserDataCacheManager;
import com.sytavan.muyu.entity.UserInfo;
import com.sytavan.muyu.entity.muyu.UserGongDeInfo;
import com.sytavan.muyu.net.EnpcryptionRetrofitWrapper;
import com.sytavan.muyu.net.req.UpdateUserGongDeRequest;
import com.sytavan.muyu.widget.dialog.MuYuSettingControllerDialogView;
import com.sytavan.muyu.widget.dialog.NianZhuSettingControllerDialogView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

/**
 * The wooden-fish tab, from the launcher: taps, auto mode, skins, ranking, settings and the merit
 * sync with the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MuYuFragmentTest {
    /**
     * Kept so a test can pause and resume the launcher, and so start can run again after
     * destroyAll.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @BeforeClass
    public static void server() throws Exception {
        TestEnv.startServer();
    }

    @Before
    public void setUp() {
        TestEnv.server.clear();
        // Robolectric's MediaPlayer shadow needs media info for each data source it is given; this
        // answers every source with a 200 ms track and no preparation delay, so any sound the tab
        // plays can be set up without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    @After
    public void tearDown() {
        // Destroys every activity started through TestEnv, including a launcher started again
        // after a restart and the ranking screen.
        TestEnv.destroyAll();
    }

    private void start() {
        // A null intent leaves building the launch intent to TestEnv.
        controller = TestEnv.start(MainActivity.class, null);
        activity = controller.get();
    }

    private int fishImage() {
        ImageView fish = activity.findViewById(R.id.frag_muyu_ivClick);
        // The Robolectric shadow records which resource id the drawable was created from, so a
        // test can compare it with an R.mipmap constant.
        return shadowOf(fish.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tapsRaiseTodayAndTotalAndSurviveARestart() {
        start();
        for (int i = 0; i < 10; i++) {
            // Each tap adds one to both today's count and the total, giving 10 and 10 after the
            // loop.
            click(activity.findViewById(R.id.frag_muyu_llClick));
        }
        assertEquals("10", text(activity, R.id.frag_muyu_tvTodayGongDe));
        assertEquals("10", text(activity, R.id.frag_muyu_tvTotalGongDe));

        // Destroying and starting again makes a new fragment, which must read both counts back
        // from the cache.
        TestEnv.destroyAll();
        start();
        assertEquals("10", text(activity, R.id.frag_muyu_tvTodayGongDe));
        assertEquals("10", text(activity, R.id.frag_muyu_tvTotalGongDe));
    }

    @Test
    public void todaysCountStartsAgainOnANewDayAndTheTotalStays() {
        // The counts are saved while the zone is GMT-11 and read under GMT+13, 24 hours ahead, so
        // the same instant falls on the next calendar day; the stored today count of 5 no longer
        // belongs to the current date and shows as 0, while the total of 9 carries over.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-11:00"));
        UserDataCacheManager.getInstance().setTodayGongde(5);
        UserDataCacheManager.getInstance().setTotalGongde(9);
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+13:00"));
        start();
        assertEquals("0", text(activity, R.id.frag_muyu_tvTodayGongDe));
        assertEquals("9", text(activity, R.id.frag_muyu_tvTotalGongDe));
    }

    @Test
    public void autoModeCountsEachSecondIgnoresTapsAndWaitsWhilePaused() throws Exception {
        UserDataCacheManager.getInstance().setMuYuAutoSwitch(true);
        start();
        // Auto mode is read from the cache at start; waiting for two counts shows the timer ticks
        // more than once.
        TestEnv.waitFor(() -> UserDataCacheManager.getInstance().getTodayGongDe() >= 2);

        // While paused the timer must not add counts, and the tap made here is expected to add
        // nothing either.
        controller.pause();
        int count = UserDataCacheManager.getInstance().getTodayGongDe();
        click(activity.findViewById(R.id.frag_muyu_llClick));
        // Sleeping longer than one auto-mode second gives any tick scheduled during the pause time
        // to come due before the count is compared.
        Thread.sleep(1500);
        TestEnv.waitFor(() -> true);
        assertEquals(count, UserDataCacheManager.getInstance().getTodayGongDe());

        // After resuming the count must grow again, and the label must show the cached value.
        controller.resume();
        TestEnv.waitFor(() -> UserDataCacheManager.getInstance().getTodayGongDe() > count);
        assertEquals(String.valueOf(UserDataCacheManager.getInstance().getTodayGongDe()),
                text(activity, R.id.frag_muyu_tvTodayGongDe));
    }

    @Test
    public void aSkinPickedInSettingsShowsOnTheFishAndStaysChosen() {
        start();
        assertEquals(R.mipmap.icon_mu_yu2, fishImage());
        click(activity.findViewById(R.id.frag_muyu_iv_setting));
        // RecyclerView creates its item views only on layout, so the popup is laid out before its
        // children are counted.
        TestEnv.layout(activity);
        RecyclerView grid = TestEnv.popup(activity).findViewById(R.id.dialog_muyu_setting_rvPifu);
        // Four skins are offered; index 2 is the third.
        assertEquals(4, grid.getChildCount());
        click(grid.getChildAt(2));
        // The fish image changes as soon as a skin is picked, before finish is pressed.
        TestEnv.waitFor(() -> fishImage() == R.mipmap.icon_muyu_two2);
        click(TestEnv.popup(activity).findViewById(R.id.dialog_muyu_setting_finish));

        // Reopening after finish checks that the choice survives closing the dialog.
        click(activity.findViewById(R.id.frag_muyu_iv_setting));
        TestEnv.layout(activity);
        grid = TestEnv.popup(activity).findViewById(R.id.dialog_muyu_setting_rvPifu);
        assertTrue(grid.getChildAt(2).isSelected());
        assertFalse(grid.getChildAt(0).isSelected());
    }

    @Test
    public void theAutoSwitchInSettingsTurnsAutoModeOn() {
        start();
        click(activity.findViewById(R.id.frag_muyu_iv_setting));
        Switch auto = TestEnv.popup(activity).findViewById(R.id.dialog_muyu_setting_auto);
        // performClick turns the switch from off to on, which stores the flag and starts counting.
        auto.performClick();
        assertTrue(UserDataCacheManager.getInstance().getMuYuAutoSwitch());
        TestEnv.waitFor(() -> UserDataCacheManager.getInstance().getTodayGongDe() >= 1);
    }

    @Test
    public void eachControllerSwitchStoresItsOwnSetting() {
        start();
        // The controller dialog is shown directly, not from the tab, to check its switch on its
        // own.
        new XPopup.Builder(activity).asCustom(new MuYuSettingControllerDialogView(activity)).show();
        ((Switch) TestEnv.popup(activity).findViewById(R.id.dialog_muyu_controller_audio)).performClick();
        assertTrue(UserDataCacheManager.getInstance().getMuYuAutoSwitch());
        assertFalse(UserDataCacheManager.getInstance().getNianZhuAutoSwitch());
        click(TestEnv.popup(activity).findViewById(R.id.dialog_muyu_controller_finish));

        new XPopup.Builder(activity).asCustom(new NianZhuSettingControllerDialogView(activity)).show();
        Switch nianZhu = TestEnv.popup(activity).findViewById(R.id.dialog_nianzhu_controller_audio);
        // The NianZhu dialog starts unchecked, so it reads its own flag rather than the MuYu one
        // just set.
        assertFalse(nianZhu.isChecked());
        nianZhu.performClick();
        assertTrue(UserDataCacheManager.getInstance().getNianZhuAutoSwitch());
    }

    @Test
    public void theRankingButtonOpensTodaysMeritRankingHighestFirst() {
        // Each login call runs before pushMerit, so each count goes to the server under that user.
        pushMerit(TestEnv.login("low"), 5);
        pushMerit(TestEnv.login("high"), 80);
        TestEnv.login("viewer");
        start();
        click(activity.findViewById(R.id.frag_muyu_iv_ranking));
        // Robolectric records the intent the button fired but does not launch it, so the ranking
        // screen is started from that intent by hand.
        ActivityController<MuYuRankingActivity> ranking = TestEnv.start(MuYuRankingActivity.class,
                shadowOf(activity).getNextStartedActivity());
        RecyclerView list = ranking.get().findViewById(R.id.act_muyu_ranking_rv);
        // The list fills after a server reply; three entries are expected, the two pushed users
        // and the signed-in viewer.
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 3);
        TestEnv.layout(ranking.get());
        // Row 0 is the user with 80 and row 1 the user with 5: the list is ordered by today's
        // count, highest first.
        assertEquals("high", ((TextView) list.getChildAt(0).findViewById(R.id.item_muyu_ranking_tvName)).getText().toString());
        assertEquals("80", ((TextView) list.getChildAt(0).findViewById(R.id.item_muyu_ranking_tvCount)).getText().toString());
        assertEquals("low", ((TextView) list.getChildAt(1).findViewById(R.id.item_muyu_ranking_tvName)).getText().toString());
    }

    @Test
    public void aSignedInUserLoadsTheServerRecordAndPushesOnceSixtyApart() {
        UserInfo user = TestEnv.login("pusher");
        // 58 is seeded before start so two taps reach 60, the point at which the test expects a
        // push.
        UserDataCacheManager.getInstance().setTodayGongde(58);
        start();
        // The server record arrives asynchronously; once MApp holds it, the head image is expected
        // visible for a signed-in user.
        TestEnv.waitFor(() -> MApp.getInstance().getUserGongDeInfo() != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frag_muyu_iv_headImg).getVisibility());

        // At 59 nothing has been pushed, so the server still holds today 0.
        click(activity.findViewById(R.id.frag_muyu_llClick));
        TestEnv.waitFor(() -> true);
        assertEquals(0, serverRecord().todayGongde);
        click(activity.findViewById(R.id.frag_muyu_llClick));
        // The second tap brings today to 60 and the push follows; the total is 2 because only
        // today was seeded and the two taps are all that was added to the total.
        TestEnv.waitFor(() -> MApp.getInstance().getUserGongDeInfo().todayGongde == 60);
        assertEquals(60, serverRecord().todayGongde);
        assertEquals(2, serverRecord().totalGongde);
    }

    @Test
    public void aServerErrorShowsItsMessageAsAToast() {
        // A token the test server does not know makes the request fail, and the server's error
        // message is expected as a toast.
        UserInfo stranger = new UserInfo();
        stranger.token = "unknown";
        UserDataCacheManager.getInstance().saveUserInfo(stranger);
        start();
        TestEnv.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sends today and total as the same count under whichever session is current when it runs.
     */
    private static void pushMerit(UserInfo user, int today) {
        UpdateUserGongDeRequest request = new UpdateUserGongDeRequest();
        request.todayGongde = today;
        request.totalGongde = today;
        TestEnv.call(EnpcryptionRetrofitWrapper.getInstance().updateUserGongDeInfo(request));
    }

    private static UserGongDeInfo serverRecord() {
        // Fetches the current user's record straight from the server, to compare with what the
        // screen pushed.
        return (UserGongDeInfo) TestEnv.call(EnpcryptionRetrofitWrapper.getInstance().getUserGongDeInfo());
    }
}
