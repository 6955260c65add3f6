package com.talterel.jiayou.ui.activities.event;

import com.talterel.jiayou.base.BaseActivity;

/**
 * 在地图上选一个地点，返回 lng、lat、address
 */
public class MapActivity extends BaseActivity {
}
