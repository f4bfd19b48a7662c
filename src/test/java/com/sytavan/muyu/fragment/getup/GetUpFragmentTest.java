/*
 * Drives the get-up screens under Robolectric against the test server. Each test starts from an
 * empty server and a device clock near 06:30. It signs users in through TestEnv and makes some of
 * them clock in through the app's own wrapper, then opens the launcher's get-up tab or
 * GetUpActivity and checks texts, images, popups, toasts and started activities. Order matters:
 * users that must appear in a ranking clock in before the screen opens, since the screen loads its
 * data on opening and settle only lets those calls answer.
 */
package com.sytavan.muyu.fragment.getup;

import static com.sytavan.muyu.TestEnv.click;
import static com.sytavan.muyu.TestEnv.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sytavan.muyu.R;
import com.sytavan.muyu.TestEnv;
import com.sytavan.muyu.activity.MainActivity;
import com.sytavan.muyu.activity.getup.GetUpActivity;
import com.sytavan.muyu.activity.getup.GetUpClockHistoryActivity;
import com.sytavan.muyu.activity.getup.GetUpRankingActivity;
import com.sytavan.muyu.activity.getup.GetUpRuleActivity;
import com.sytavan.muyu.activity.getup.ShareGetUpActivity;
import com.sytavan.muyu.common.UserDataCacheManager;
import com.sytavan.muyu.entity.UserInfo;
import com.sytavan.muyu.entity.getup.GetUpInfo;
import com.sytavan.muyu.net.EnpcryptionRetrofitWrapper;
import com.sytavan.muyu.widget.dialog.GetUpClockFailuerDialogView;
import com.sytavan.muyu.widget.dialog.GetUpClockSuccessDialogView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

/**
 * The get-up tab from the launcher, GetUpActivity and the screens they open, against the stand-in
 * server, at a device time moved into or out of the clock-in window.
 */
@RunWith(RobolectricTestRunner.class)
public class GetUpFragmentTest {
    /**
     * Set by openTab or directly by a test; openNext reads the next activity started from it.
     */
    private Activity activity;

    @BeforeClass
    public static void server() throws Exception {
        TestEnv.startServer();
    }

    @Before
    public void setUp() {
        // Empties the server before each test, so users and clock-ins from earlier tests in the
        // class never show up.
        TestEnv.server.clear();
        // Hour 6 lies inside the 05:00 to 07:59 clock-in window, so tests are inside it unless
        // they move the clock again.
        TestEnv.deviceTimeAt(6);
    }

    @After
    public void tearDown() {
        TestEnv.destroyAll();
    }

    /** The launcher with the get-up tab chosen, once its first loads have answered. */
    private Activity openTab() {
        // A null intent starts MainActivity directly; MainActivityTest covers the launcher intent.
        activity = TestEnv.start(MainActivity.class, null).get();
        click(activity.findViewById(R.id.act_main_tab_getup));
        // Runs the main looper for about 300 ms, so the tab's first server answers are shown
        // before the test reads the screen.
        TestEnv.settle();
        return activity;
    }

    private static UserInfo clockIn(String nickname) {
        // login creates a new server user and makes it the cached user, so the wrapper call below
        // sends that user's token.
        UserInfo user = TestEnv.login(nickname);
        TestEnv.call(EnpcryptionRetrofitWrapper.getInstance().doClock());
        return user;
    }

    private <T extends Activity> T openNext(Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call uses up one start.
        // Robolectric only records the start, so the activity is then built from that same intent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return TestEnv.start(type, next).get();
    }

    private static int image(View root, int id) {
        // Compares drawables by the resource id they were created from, which is how the tests
        // tell the selected image from the default one.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String rowText(RecyclerView list, int row, int id) {
        // getChildAt counts laid-out children, not adapter positions, so row 0 is the first row on
        // screen. Call TestEnv.layout first or there may be no children.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** A finger drag upward over the refresh layout, its content scrolled to the end. */
    private static void pullUp(Activity activity, SmartRefreshLayout layout) {
        // Without a layout the scroll view has no size, so fullScroll could not reach the end that
        // the pull-up needs.
        TestEnv.layout(activity);
        ((ScrollView) layout.getChildAt(0)).fullScroll(View.FOCUS_DOWN);
        long t = SystemClock.uptimeMillis();
        // A drag from y 600 up to y 300 over 100 ms: 300 px upward, sent as down, move, up.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    @Test
    public void loggedOutTheWeekIsSevenBlankCellsAndTheRankingShows() {
        clockIn("early");
        // Saving null signs out after the clock-in, so the ranking holds one user while the screen
        // is logged out.
        UserDataCacheManager.getInstance().saveUserInfo(null);
        openTab();
        RecyclerView week = activity.findViewById(R.id.frag_get_up_rv_weekRecord);
        // The week row has seven cells even with no user signed in.
        assertEquals(7, week.getAdapter().getItemCount());
        TestEnv.layout(activity);
        // With no user, the first day cell has an empty mark.
        assertEquals("", rowText(week, 0, R.id.item_getup_week_day_tvMark));
        // The ranking still loads while logged out, showing the one clock-in on the first podium
        // place.
        assertEquals("early", text(activity, R.id.act_getup_one_tvName));
    }

    @Test
    public void clockingInAtSixShowsSuccessTheTimeTheDaysAndTheRanking() {
        TestEnv.login("riser");
        openTab();
        click(activity.findViewById(R.id.frag_get_up_rlclock));
        // Waits on the total-day count, so the clock-in answer and the refresh after it have both
        // arrived before the checks below.
        TestEnv.waitFor(() -> "1".equals(text(activity, R.id.frag_get_up_ll_tvTotalDay)));
        assertSame(GetUpClockSuccessDialogView.class, TestEnv.popup(activity).getClass());
        // Any minute of hour 06 passes, since deviceTimeAt only puts the clock near hh:30.
        assertTrue(text(activity, R.id.frag_get_up_tvTime).matches("06:\\d\\d"));
        assertEquals("1", text(activity, R.id.frag_get_up_ll_tvContinueDay));
        assertEquals(R.mipmap.bg_btn_getup_yes, image(activity.getWindow().getDecorView(), R.id.frag_get_up_ivBg));
        TestEnv.layout(activity);
        RecyclerView week = activity.findViewById(R.id.frag_get_up_rv_weekRecord);
        boolean todayMarked = false;
        // Searches every visible cell rather than a fixed one, because which cell is today depends
        // on the weekday.
        for (int i = 0; i < week.getChildCount(); i++) {
            todayMarked |= "已打卡".equals(rowText(week, i, R.id.item_getup_week_day_tvMark));
        }
        assertTrue(todayMarked);

        // After the popup's button is pressed, the podium comes to show riser, so the ranking is
        // reloaded after a clock-in.
        click(TestEnv.popup(activity).findViewById(R.id.dialog_getup_clock_tvSubmit));
        TestEnv.waitFor(() -> "riser".equals(text(activity, R.id.act_getup_one_tvName)));
    }

    @Test
    public void clockingInAtNineShowsFailureAndSendsNothing() {
        // Hour 9 is outside the window, which is why the today tips text is expected to be
        // visible.
        TestEnv.deviceTimeAt(9);
        TestEnv.login("late");
        openTab();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frag_get_up_tv_todayTips).getVisibility());
        click(activity.findViewById(R.id.frag_get_up_rlclock));
        // The server info read next proves the tap sent no clock-in: not clocked in and zero days.
        assertTrue(TestEnv.popup(activity) instanceof GetUpClockFailuerDialogView);
        GetUpInfo info = (GetUpInfo) TestEnv.call(EnpcryptionRetrofitWrapper.getInstance().getUserGetUpInfo());
        assertFalse(info.todayIsGetUp);
        assertEquals(0, info.totalDay);
    }

    @Test
    public void aClockInTheServerRefusesShowsItsMessage() {
        TestEnv.login("twice");
        openTab();
        // Clocked in elsewhere after the tab loaded its info.
        TestEnv.call(EnpcryptionRetrofitWrapper.getInstance().doClock());
        // The tab still holds the info it loaded before that clock-in, so the tap sends a request
        // and the server's refusal text is toasted.
        click(activity.findViewById(R.id.frag_get_up_rlclock));
        TestEnv.waitFor(() -> "今日已打卡".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void twelveClockInsFillThePodiumInOrderAndPullUpLoadsTheRest() {
        // Clocks in u1 to u12 in that order, so rank follows the number. The counts checked below,
        // 7 and then 9, mean the first page has ten records: three on the podium and seven in the
        // list. The next page holds the last two.
        for (int i = 1; i <= 12; i++) {
            clockIn("u" + i);
        }
        TestEnv.login("viewer");
        openTab();
        assertEquals("u1", text(activity, R.id.act_getup_one_tvName));
        assertEquals("u2", text(activity, R.id.act_getup_two_tvName));
        assertEquals("u3", text(activity, R.id.act_getup_three_tvName));
        RecyclerView list = activity.findViewById(R.id.frag_get_up_rv_todayRanking);
        assertEquals(7, list.getAdapter().getItemCount());

        pullUp(activity, activity.findViewById(R.id.frag_get_u_srl_view));
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 9);
        TestEnv.layout(activity);
        // After the second page, row 0 is still u4, the first record after the podium.
        assertEquals("u4", rowText(list, 0, R.id.item_getup_ranking_tvName));
        // Scrolls first, because position 8 may lie below the screen and findViewByPosition only
        // sees laid-out rows.
        list.scrollToPosition(8);
        TestEnv.layout(activity);
        View last = list.getLayoutManager().findViewByPosition(8);
        assertEquals("u12", ((TextView) last.findViewById(R.id.item_getup_ranking_tvName)).getText().toString());
    }

    @Test
    public void likingThePodiumAndAListRowShowsTheLikeAndCountsIt() {
        // me clocks in first and so takes the first podium place. The first like below is
        // therefore on me's own record.
        UserInfo me = clockIn("me");
        for (int i = 2; i <= 4; i++) {
            clockIn("u" + i);
        }
        // Each clockIn replaced the cached user, so me is signed in again before the tab opens.
        UserDataCacheManager.getInstance().saveUserInfo(me);
        openTab();

        click(activity.findViewById(R.id.act_getup_one_llLike));
        TestEnv.waitFor(() -> "1".equals(text(activity, R.id.act_getup_one_tvLikeNumber)));
        assertEquals(R.mipmap.icon_like_select_one, image(activity.getWindow().getDecorView(), R.id.act_getup_one_ivLike));
        // The cached user info's today like count goes from 0 to 1 after the like.
        assertEquals(1, UserDataCacheManager.getInstance().getUserInfo().todayLikeCount);

        RecyclerView list = activity.findViewById(R.id.frag_get_up_rv_todayRanking);
        TestEnv.layout(activity);
        // Before the tap, list row 0 (u4) shows the default image.
        assertEquals(R.mipmap.icon_like_default_one, image(list.getChildAt(0), R.id.item_getup_ranking_ivLike));
        click(list.getChildAt(0).findViewById(R.id.item_getup_ranking_llLike));
        // Lays out on every pass, since the row is only rebound with the new count after the
        // answer arrives.
        TestEnv.waitFor(() -> {
            TestEnv.layout(activity);
            return "1".equals(rowText(list, 0, R.id.item_getup_ranking_tvLikeNumber));
        });
        assertEquals(R.mipmap.icon_like_select_one, image(list.getChildAt(0), R.id.item_getup_ranking_ivLike));
    }

    @Test
    public void aLikeTheServerRefusesShowsItsMessage() {
        // At GMT-11 the clock-in lands on that zone's date. Moving to GMT+13 below shifts local
        // time by 24 hours, so the date is one day later and the user has no clock-in on that day.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-11:00"));
        clockIn("yesterday");
        TestEnv.login("viewer");
        openTab();
        assertEquals("yesterday", text(activity, R.id.act_getup_one_tvName));
        // The ranking was loaded before midnight; the like is sent after it.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+13:00"));
        click(activity.findViewById(R.id.act_getup_one_llLike));
        TestEnv.waitFor(() -> "该用户今日未打卡".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the podium count stays at 0.
        assertEquals("0", text(activity, R.id.act_getup_one_tvLikeNumber));
    }

    @Test
    public void rulesHistoryShareAndMoreRankingOpenWithTheirContent() {
        clockIn("sharer");
        openTab();

        click(activity.findViewById(R.id.frag_get_up_iv_rule));
        // The rule screen text mentions 05:00, the start of the window.
        assertTrue(text(openNext(GetUpRuleActivity.class), R.id.act_getup_rule_tvContent).contains("05:00"));

        click(activity.findViewById(R.id.frag_get_up_ll_historyRecord));
        Activity history = openNext(GetUpClockHistoryActivity.class);
        assertEquals("1", text(history, R.id.act_getup_history_tvTotalDay));
        // The records list is filled after its own server call, so the test waits for its one row.
        TestEnv.waitFor(() -> ((LinearLayout) history.findViewById(R.id.act_getup_history_llRecords)).getChildCount() == 1);

        click(activity.findViewById(R.id.frag_get_up_tvShare));
        Activity share = openNext(ShareGetUpActivity.class);
        click(share.findViewById(R.id.act_share_getup_tvShare));
        // Share opens a chooser; the actual send intent is in the chooser's EXTRA_INTENT, and its
        // text must contain the time the share screen shows.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(text(share, R.id.act_share_getup_tvTime)));

        click(activity.findViewById(R.id.act_getup_tv_todayRankingMore));
        Activity more = openNext(GetUpRankingActivity.class);
        // The more-ranking screen loads on its own and shows sharer in its first podium place.
        TestEnv.waitFor(() -> "sharer".equals(text(more, R.id.frag_getup_ranking_one_tvName)));
    }

    @Test
    public void theMoreRankingScreenPagesAndLikesAListRow() {
        for (int i = 1; i <= 12; i++) {
            clockIn("u" + i);
        }
        TestEnv.login("viewer");
        // Started directly with an explicit intent, without the tab, so this screen's own loading
        // is tested.
        Activity more = TestEnv.start(GetUpRankingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GetUpRankingActivity.class)).get();
        RecyclerView list = more.findViewById(R.id.frag_getup_ranking_rv_todayRanking);
        // The same split as on the tab: u1 to u3 on the podium, seven rows in the list.
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 7);
        assertEquals("u3", text(more, R.id.frag_getup_ranking_three_tvName));
        pullUp(more, more.findViewById(R.id.frag_getup_ranking_list_srl));
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 9);

        TestEnv.layout(more);
        // Row 1 is u5; the like count must turn to 1 on that row.
        click(list.getChildAt(1).findViewById(R.id.item_getup_ranking_llLike));
        TestEnv.waitFor(() -> {
            TestEnv.layout(more);
            return "1".equals(rowText(list, 1, R.id.item_getup_ranking_tvLikeNumber));
        });
    }

    @Test
    public void getUpActivityClocksInLikeTheTab() {
        TestEnv.login("solo");
        Activity launcher = TestEnv.start(MainActivity.class, null).get();
        // Under Robolectric this only records the start on the launcher, so activity is pointed at
        // the launcher for openNext.
        GetUpActivity.startActivity(launcher);
        activity = launcher;
        Activity getUp = openNext(GetUpActivity.class);
        TestEnv.settle();
        click(getUp.findViewById(R.id.act_get_up_rlclock));
        // GetUpActivity uses its own act_get_up ids, but the clock-in must behave as on the tab.
        TestEnv.waitFor(() -> "1".equals(text(getUp, R.id.act_get_up_ll_tvTotalDay)));
        assertSame(GetUpClockSuccessDialogView.class, TestEnv.popup(getUp).getClass());
        assertTrue(text(getUp, R.id.act_get_up_tvTime).matches("06:\\d\\d"));
    }
}
