/*
 * Hosts two tabs, a station fragment and a driver fragment, switched by two radio buttons. Each
 * switch replaces the content container and sets a new toolbar title. initView checks the driver
 * button, so the driver tab opens first. Activity results are forwarded to UMShareAPI so it
 * receives the results of share flows.
 */
package com.talterel.jiayou.ui.activities.event;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.umeng.socialize.UMShareAPI;

public class RecommendActivity extends BaseToolBarActivity implements View.OnClickListener {

    private static final String TAG = "RecommendActivity";
    private RadioButton station;
    private RadioButton driver;
    private FragmentManager fm;

    /**
     * Both fragments are created once and reused, so each switch puts back the same instance
     * instead of a new one.
     */
    private StationFragment stationFragment = new StationFragment();
    private DriverFragment driverFragment = new DriverFragment();
    private TextView title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommend);
        fm = getSupportFragmentManager();
        initView();
    }

    private void initView() {
        station = (RadioButton) findViewById(R.id.recommend_radio_left);
        station.setOnCheckedChangeListener(new OnCheckedChangeListenerImpl());
        driver = (RadioButton) findViewById(R.id.recommend_radio_right);
        driver.setOnCheckedChangeListener(new OnCheckedChangeListenerImpl());
        // Checking this button fires the listener, which commits the driver fragment as the
        // initial content.
        driver.setChecked(true);
    }

    private class OnCheckedChangeListenerImpl implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Both buttons also fire when they become unchecked; the isChecked test keeps only the
            // newly checked one, so each switch commits exactly one replace.
            if (buttonView.getId() == R.id.recommend_radio_left && isChecked){
                title.setText("推荐加油站");
                fm.beginTransaction().replace(R.id.recommend_content, stationFragment).commit();

            }else if (buttonView.getId() == R.id.recommend_radio_right && isChecked){
                title.setText("推荐司机");
                fm.beginTransaction().replace(R.id.recommend_content, driverFragment).commit();
            }
        }
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        // Matches the driver tab, which initView selects by default.
        title.setText("推荐司机");

    }

    @Override
    public void onClick(View v) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI gets the result after the superclass has handled it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }
}
