/*
 * Shows LogoutAdDialogView and PermissionDialogView with XPopup over a freshly started launcher,
 * clicks their buttons and records which listener ran in a shared list. Each click is expected to
 * dismiss the popup, so TestEnv.popup then finds none, and the listener names are checked in the
 * order the clicks happened.
 */
package com.sytavan.muyu.widget.dialog;

import static com.sytavan.muyu.TestEnv.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.sytavan.muyu.R;
import com.sytavan.muyu.TestEnv;
import com.sytavan.muyu.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The logout-ad and permission popups, shown over the launcher as the app shows popups.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private Activity activity;
    /**
     * Listener names in the order they fire; JUnit makes a new test instance per test, so it
     * starts empty.
     */
    private final List<String> calls = new ArrayList<>();

    @BeforeClass
    public static void server() throws Exception {
        TestEnv.startServer();
    }

    @Before
    public void setUp() {
        // Each test gets its own launcher as host for the popups; tearDown destroys it.
        activity = TestEnv.start(MainActivity.class, null).get();
    }

    @After
    public void tearDown() {
        TestEnv.destroyAll();
    }

    /**
     * Wires both listeners to record their names, so a test can tell which button reached which
     * listener.
     */
    private LogoutAdDialogView showLogoutAd(TextView ad) {
        LogoutAdDialogView dialog = new LogoutAdDialogView(activity, ad);
        dialog.setOnClickDismissListener(() -> calls.add("dismiss"));
        dialog.setOnClickFinishListener(() -> calls.add("finish"));
        new XPopup.Builder(activity).asCustom(dialog).show();
        return dialog;
    }

    @Test
    public void theLogoutAdHostsTheAdAndEachButtonCallsItsListener() {
        TextView ad = new TextView(activity);
        LogoutAdDialogView dialog = showLogoutAd(ad);
        FrameLayout flAd = dialog.findViewById(R.id.layout_logout_ad_dialog_flAd);
        // The dialog puts the ad view it was given into its flAd container.
        assertSame(flAd, ad.getParent());
        click(dialog.findViewById(R.id.layout_logout_ad_dialog_ivClose));
        // Close detaches the ad, dismisses the dialog and counts as a dismiss.
        assertNull(ad.getParent());
        assertNull(TestEnv.popup(activity));

        dialog = showLogoutAd(new TextView(activity));
        click(dialog.findViewById(R.id.layout_logout_ad_dialog_tv_commit));
        dialog = showLogoutAd(new TextView(activity));
        click(dialog.findViewById(R.id.layout_logout_ad_dialog_tv_cancel));
        // Close, commit and cancel in that order give dismiss, dismiss, finish: commit also
        // reaches the dismiss listener and only cancel calls finish.
        assertEquals(List.of("dismiss", "dismiss", "finish"), calls);
    }

    @Test
    public void thePermissionTipCancelAndSubmitReachTheirListener() {
        for (int id : new int[]{R.id.layout_high_praise_tip_dialog_cancel, R.id.layout_high_praise_tip_dialog_commit}) {
            // A fresh dialog per button, since each click dismisses the one shown.
            PermissionDialogView dialog = new PermissionDialogView(activity);
            dialog.setOnClickSubmitListener(new PermissionDialogView.SubmitListener() {
                @Override
                public void onClickCancel() {
                    calls.add("cancel");
                }

                @Override
                public void onClickSubmit() {
                    calls.add("submit");
                }
            });
            new XPopup.Builder(activity).asCustom(dialog).show();
            click(dialog.findViewById(id));
            assertNull(TestEnv.popup(activity));
        }
        // Cancel then commit give cancel then submit.
        assertEquals(List.of("cancel", "submit"), calls);
    }
}
