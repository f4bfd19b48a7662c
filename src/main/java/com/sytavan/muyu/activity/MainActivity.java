package com.sytavan.muyu.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sytavan.muyu.R;
import com.sytavan.muyu.fragment.getup.GetUpFragment;
import com.sytavan.muyu.fragment.muyu.MuYuFragment;

/**
 * Launcher: two tabs ("木鱼" and "起床") over one container. Both fragments are added at start;
 * the selected one is shown and the other hidden, so the base fragment's onHiddenChanged runs
 * the lazy load the first time a tab is shown.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    private static final String TAG_MUYU = "tab_muyu";
    private static final String TAG_GETUP = "tab_getup";

    private TextView tvTabMuYu;
    private TextView tvTabGetUp;
    private Fragment muYuFragment;
    private Fragment getUpFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        tvTabMuYu = findViewById(R.id.act_main_tab_muyu);
        tvTabGetUp = findViewById(R.id.act_main_tab_getup);
        tvTabMuYu.setOnClickListener(this);
        tvTabGetUp.setOnClickListener(this);

        FragmentManager fm = getFragmentManager();
        // After a re-creation the fragment manager already holds both tabs.
        muYuFragment = fm.findFragmentByTag(TAG_MUYU);
        getUpFragment = fm.findFragmentByTag(TAG_GETUP);
        if (muYuFragment == null || getUpFragment == null) {
            muYuFragment = new MuYuFragment();
            getUpFragment = new GetUpFragment();
            fm.beginTransaction()
                    .add(R.id.act_main_fl_container, muYuFragment, TAG_MUYU)
                    .add(R.id.act_main_fl_container, getUpFragment, TAG_GETUP)
                    .hide(getUpFragment)
                    .commit();
            markTab(true);
        } else {
            markTab(!muYuFragment.isHidden());
        }
    }

    @Override
    public void onClick(View v) {
        showTab(v.getId() == R.id.act_main_tab_muyu);
    }

    /**
     * Shows the merit tab (true) or the get-up tab (false) and hides the other.
     */
    private void showTab(boolean muYu) {
        Fragment show = muYu ? muYuFragment : getUpFragment;
        Fragment hide = muYu ? getUpFragment : muYuFragment;
        if (!show.isHidden()) {
            return;
        }
        getFragmentManager().beginTransaction().hide(hide).show(show).commit();
        markTab(muYu);
    }

    private void markTab(boolean muYu) {
        tvTabMuYu.setSelected(muYu);
        tvTabGetUp.setSelected(!muYu);
        tvTabMuYu.setTextColor(muYu ? Color.BLACK : Color.GRAY);
        tvTabGetUp.setTextColor(muYu ? Color.GRAY : Color.BLACK);
    }
}
