package com.talterel.jiayou.ui.activities.mine;

import com.talterel.jiayou.base.BaseToolBarActivity;

/**
 * 实名认证信息
 */
public class MineRealNameActivity extends BaseToolBarActivity {
}
