package com.talterel.jiayou.ui.activities.found;

import com.talterel.jiayou.base.BaseToolBarActivity;

/**
 * 支付成功
 */
public class PayOkActivity extends BaseToolBarActivity {
}
