package com.talterel.jiayou.ui.activities.found;

import com.talterel.jiayou.base.BaseToolBarActivity;

/**
 * 输入加油金额，返回 money
 */
public class EditMoneyActivity extends BaseToolBarActivity {
}
