package com.talterel.jiayou.ui.activities.found;

import com.talterel.jiayou.base.BaseToolBarActivity;

/**
 * 选择省份，再由 ChooseCityActivity 选城市，返回 city
 */
public class ChooseProvinceActivity extends BaseToolBarActivity {
}
