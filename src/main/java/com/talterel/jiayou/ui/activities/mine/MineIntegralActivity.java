package com.talterel.jiayou.ui.activities.mine;

import com.talterel.jiayou.base.BaseToolBarActivity;

/**
 * 积分明细
 */
public class MineIntegralActivity extends BaseToolBarActivity {
}
