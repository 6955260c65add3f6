package com.talterel.jiayou.ui.activities.mine;

import com.talterel.jiayou.base.BaseToolBarActivity;

/**
 * 发票抬头
 */
public class MineInvoiceActivity extends BaseToolBarActivity {
}
