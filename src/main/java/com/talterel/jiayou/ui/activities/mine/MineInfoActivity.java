package com.talterel.jiayou.ui.activities.mine;

import com.talterel.jiayou.base.BaseToolBarActivity;

/**
 * 个人信息
 */
public class MineInfoActivity extends BaseToolBarActivity {
}
