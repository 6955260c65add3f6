/*
 * Shows the paid order's station name, order number, amount paid, discount and payment time from
 * the Serializable extras paymentInfo and orderInfo. It first sets the default-preferences flag
 * isWxPaid to false, so that flag is cleared on entry even before the views are filled.
 */
package com.talterel.jiayou.ui.activities.found;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.OrderInfo;
import com.talterel.jiayou.model.PaymentResponseInfo;
import com.talterel.jiayou.utils.Utils;

/**
 * 支付成功：显示已支付的订单。支付已完成，清掉微信支付中的标记 isWxPaid，支付页面回来时不再查单
 */
public class PayOkActivity extends BaseToolBarActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.found_payok);
        // Cleared before the extras are read, so the flag is reset even if the views below fail.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("isWxPaid", false).apply();
        PaymentResponseInfo paymentInfo = (PaymentResponseInfo) getIntent().getSerializableExtra("paymentInfo");
        // The name is the station name when gasPointId is 0 and the point name otherwise; the
        // discount is getOrginalAmout() minus getAmout(), e.g. 200 and 188.5 give 11.5, formatted
        // with 2 digits.
        OrderInfo orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
        ((TextView) findViewById(R.id.found_payok_gasname)).setText(orderInfo.getGasPointId() == 0
                ? orderInfo.getGasStationName() : orderInfo.getGasPointName());
        ((TextView) findViewById(R.id.found_payok_orderNo)).setText("订单号：" + paymentInfo.getOrderNo());
        ((TextView) findViewById(R.id.found_payok_money)).setText("实付金额：" + Utils.formatDouble(paymentInfo.getAmout(), 2) + "元");
        ((TextView) findViewById(R.id.found_payok_con)).setText("优惠金额：" + Utils.formatDouble(orderInfo.getOrginalAmout() - orderInfo.getAmout(), 2) + "元");
        ((TextView) findViewById(R.id.found_payok_time)).setText("支付时间：" + paymentInfo.getTradeTime());
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("支付成功");
    }
}
