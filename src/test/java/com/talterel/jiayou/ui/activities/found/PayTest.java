/*
 * Drives the pay flow against the in-process ApiServer: filling and pricing the pay-details form,
 * paying an order by card through an SMS code and the trade-password sheet, the no-card and WeChat
 * branches, and the older order screen. Orders for the pay screens are made by posting CreateOrder
 * straight to the server with the saved login token. Outcomes are checked both on screen and in
 * the driver records on the server, read under its lock. CheckPayActivity's delayed query is run
 * by advancing the main looper's clock.
 */
package com.talterel.jiayou.ui.activities.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talterel.jiayou.JobTest;
import com.talterel.jiayou.R;
import com.talterel.jiayou.model.GasInfo;
import com.talterel.jiayou.model.GasType;
import com.talterel.jiayou.model.OrderInfo;
import com.talterel.jiayou.model.OrderStatus;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.share.ShareTokenCache;
import com.talterel.jiayou.ui.activities.mine.EditInvoiceActivity;
import com.talterel.jiayou.ui.activities.mine.MineCardsActivity;
import com.talterel.jiayou.ui.checksms.CheckSmsActivity;
import com.talterel.jiayou.ui.pay.PayOrderActivity;
import com.talterel.jiayou.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PayTest extends JobTest {
    /** 李娜: no pay card, no invoice title, no car. */
    private static final String OTHER = "13900139001";

    /** CreateOrder as PayDetailsActivity sends it: 200 yuan at station 1's gun 12 (95#, 7.88 at the pump, 7.55 here). */
    private static OrderInfo createOrder(String carId) throws Exception {
        // Field names are kept exactly as the screen sends them, spelling included, so the server
        // prices this order like one from the app.
        FormBody.Builder form = new FormBody.Builder().add("GasStationId", "1").add("GasGunId", "12")
                .add("OrginalAmout", "200.0").add("NeedInvoice", "false");
        // CarId is left out when null, as for a driver with no car.
        if (carId != null)
            form.add("CarId", carId);
        // This reads the token that loggedIn or loggedInAs saved, so one of them must run first.
        String token = new ShareTokenCache(RuntimeEnvironment.getApplication()).get().getToken();
        Request request = new Request.Builder().url(server.baseUrl() + "CreateOrder").header("token", token).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The anonymous TypeToken keeps the generic ResponseModel<OrderInfo> type for Gson,
            // which a plain class literal would erase; try-with-resources closes the response
            // after its body is read.
            ResponseModel<OrderInfo> answer = new Gson().fromJson(response.body().string(), new TypeToken<ResponseModel<OrderInfo>>() {
            }.getType());
            return answer.getData();
        }
    }

    private static Intent payOrderIntent(OrderInfo order) {
        // The order travels as a Serializable extra under orderInfo, together with the gas type.
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderInfo", order);
        return new Intent().putExtras(bundle).putExtra("gasType", GasType.GasStation.getType());
    }

    private static OrderStatus status(String phone, OrderInfo order) {
        // Reads the order's status from the driver's record on the server, under its lock through
        // read().
        return read(phone, driver -> driver.order(order.getId()).getStatus());
    }

    private static double totalLiter() {
        return read(PHONE, driver -> driver.Profile.getTotalLiter());
    }

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Waits out CheckPayActivity's first query, 2 s after it opens. */
    private static void checkPay(Intent intent) {
        open(CheckPayActivity.class, intent);
        // idleFor advances the looper's clock by 2 s and runs whatever falls due, so the delayed
        // query and its answer run without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void driverOrdersAtAStation() {
        loggedIn();
        GasInfo gas = new GasInfo();
        gas.setId(1);
        gas.setType(GasType.GasStation.getType());
        gas.setName("中国石化北京东单加油站");
        Bundle bundle = new Bundle();
        bundle.putSerializable("gasInfo", gas);
        // The controller is kept so the pay screen can be paused, stopped and restarted around the
        // amount screen.
        ActivityController<PayDetailsActivity> controller = controller(PayDetailsActivity.class, new Intent().putExtras(bundle));
        PayDetailsActivity pay = controller.get();
        // The plate arrives with the screen's first answers, and the wait ends when it shows.
        waitFor(() -> text(pay, R.id.found_paydetails_platenum).equals("京A12345"));
        assertEquals("中国石化北京东单加油站 13800138000", text(pay, R.id.found_paydetails_gasname) + " " + text(pay, R.id.found_paydetails_phone));
        // With nothing picked, creating fails on the gun first, and the amount row refuses to open
        // until a gun is chosen.
        click(pay, R.id.found_paydetails_create);
        assertEquals("油枪不能为空", ShadowToast.getTextOfLatestToast());
        click(pay, R.id.found_paydetails_yingfulayout);
        assertEquals("请先选择油枪", ShadowToast.getTextOfLatestToast());

        // Item 1 on each wheel is the second choice: gun 2 with 95# fuel, and the second car's
        // plate.
        pick(pay, R.id.found_paydetails_oilgunlayout, 1);
        pick(pay, R.id.found_paydetails_platenumlayout, 1);
        assertEquals("2号 95#汽油 京N8K562", text(pay, R.id.found_paydetails_oilgun) + " "
                + text(pay, R.id.found_paydetails_fuel) + " " + text(pay, R.id.found_paydetails_platenum));
        click(pay, R.id.found_paydetails_create);
        assertEquals("应付金额不能为空", ShadowToast.getTextOfLatestToast());

        click(pay, R.id.found_paydetails_yingfulayout);
        Intent toMoney = started(EditMoneyActivity.class);
        // The pay screen is paused and stopped while the amount screen is in front, as it would be
        // on a device.
        controller.pause().stop();
        EditMoneyActivity money = open(EditMoneyActivity.class, toMoney);
        click(money, R.id.toobar_ok);
        assertEquals("应付金额不能为空", ShadowToast.getTextOfLatestToast());
        // 0 is refused as an amount; 200 is accepted and finishes the screen with it as the
        // result.
        type(money, R.id.found_editmoney_money, "0");
        click(money, R.id.toobar_ok);
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        type(money, R.id.found_editmoney_money, "200");
        click(money, R.id.toobar_ok);
        assertTrue(money.isFinishing());
        // The result is handed over after restart and before resume, where Android calls
        // onActivityResult ahead of onResume.
        controller.restart();
        shadowOf(pay).receiveResult(toMoney, shadowOf(money).getResultCode(), shadowOf(money).getResultIntent());
        controller.resume();
        // 200 / 7.88 = 25.38 litres at 7.55 = 191.62.
        waitFor(() -> text(pay, R.id.found_paydetails_shifu).equals("191.62元"));
        // The discount is the difference: 200.00 − 191.62 = 8.38.
        assertEquals("200.00元 25.38(升) 8.38元", text(pay, R.id.found_paydetails_yingfu) + " "
                + text(pay, R.id.found_paydetails_fuelcapacity) + " " + text(pay, R.id.found_paydetails_con));
        // a new amount whose pricing fails leaves the priced one, which the order takes
        click(pay, R.id.found_paydetails_yingfulayout);
        Intent again = started(EditMoneyActivity.class);
        assertEquals("服务器异常，请稍后重试", failing(() -> {
            // The amount screen is skipped: its result, 300.0 as a double extra, is delivered
            // directly while the API is out of reach.
            shadowOf(pay).receiveResult(again, Activity.RESULT_OK, new Intent().putExtra("money", 300.0));
            settle();
            return ShadowToast.getTextOfLatestToast();
        }));
        // The amount and price stay at 200.00 and 191.62, the last ones the server priced.
        assertEquals("200.00元 191.62元", text(pay, R.id.found_paydetails_yingfu) + " " + text(pay, R.id.found_paydetails_shifu));

        // Ticking the invoice box shows the title row with the first saved title, picking item 1
        // takes the second, and unticking hides the row.
        click(pay, R.id.found_order_isInvoice);
        assertTrue(pay.findViewById(R.id.found_order_invoice_title).isShown());
        assertEquals("北京顺达物流有限公司", text(pay, R.id.found_order_invoice_title));
        pick(pay, R.id.found_order_invoice_title, 1);
        assertEquals("张伟", text(pay, R.id.found_order_invoice_title));
        click(pay, R.id.found_order_isInvoice);
        assertFalse(pay.findViewById(R.id.found_order_invoice_title).isShown());

        click(pay, R.id.found_paydetails_create);
        // The plate picked before the amount goes out with the order.
        Intent toPay = started(PayOrderActivity.class);
        OrderInfo order = (OrderInfo) toPay.getSerializableExtra("orderInfo");
        assertEquals(GasType.GasStation.getType(), toPay.getIntExtra("gasType", 0));
        // The order carries 191.62, the priced amount rather than the 200 typed, and the card
        // number comes masked, keeping its first and last four digits.
        assertEquals("京N8K562 191.62 true 6225 **** **** 6789", order.getPlateNumber() + " " + order.getAmout() + " "
                + order.isHasPaymentCard() + " " + order.getCardNo());
        // Creating the order only records it on the server as unpaid.
        assertEquals(OrderStatus.Unpaid, status(PHONE, order));
    }

    @Test
    public void withNoTitleTheDriverAddsOne() {
        // OTHER has no invoice title, so the title row shows its add-invoice prompt.
        loggedInAs(OTHER);
        GasInfo gas = new GasInfo();
        gas.setId(5);
        // A gas-point type changes the gun row's labels, which are checked after picking the first
        // gun.
        gas.setType(GasType.GasPoint.getType());
        Bundle bundle = new Bundle();
        bundle.putSerializable("gasInfo", gas);
        ActivityController<PayDetailsActivity> controller = controller(PayDetailsActivity.class, new Intent().putExtras(bundle));
        PayDetailsActivity pay = controller.get();
        waitFor(() -> text(pay, R.id.found_order_invoice_title).equals("点击添加发票"));
        pick(pay, R.id.found_paydetails_oilgunlayout, 0);
        assertEquals("气枪 气号 气量", text(pay, R.id.tv_gun_no) + " " + text(pay, R.id.tv_gun_num) + " " + text(pay, R.id.tv_amount));
        click(pay, R.id.found_paydetails_yingfulayout);
        // The amount result, 100.0, is handed back at once without opening the amount screen.
        shadowOf(pay).receiveResult(started(EditMoneyActivity.class), Activity.RESULT_OK, new Intent().putExtra("money", 100.0));
        click(pay, R.id.found_order_isInvoice);
        click(pay, R.id.found_paydetails_create);
        // With the invoice box ticked and no title, creating the order is refused.
        assertEquals("发票信息不能为空", ShadowToast.getTextOfLatestToast());
        click(pay, R.id.found_order_invoice_title);
        Intent toInvoice = started(EditInvoiceActivity.class);
        assertEquals("add_order", toInvoice.getStringExtra("type"));
        controller.pause().stop();
        EditInvoiceActivity invoice = open(EditInvoiceActivity.class, toInvoice);
        type(invoice, R.id.mine_editinvoice_edittext, "李娜");
        click(invoice, R.id.toobar_ok);
        waitFor(invoice::isFinishing);
        // No result is handed back here: after restart and resume, the pay screen shows the new
        // title on its own.
        controller.restart().resume();
        waitFor(() -> text(pay, R.id.found_order_invoice_title).equals("李娜"));
    }

    @Test
    public void driverPaysByCard() throws Exception {
        loggedIn();
        // What OkHttp logs; this build is not debuggable, as a release is not.
        StringBuilder logged = new StringBuilder();
        // The handler collects every message logged on OkHttpClient's logger, for the final check
        // that the token never shows up there.
        Logger.getLogger(OkHttpClient.class.getName()).addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.append(record.getMessage()).append('\n');
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        // The flag is set beforehand, so the end of the test can show that a card payment clears
        // it.
        preferences().edit().putBoolean("isWxPaid", true).apply();
        // Litres before paying, so the test can check that the driver's total grows by this
        // order's 25.38.
        double litres = totalLiter();
        // The order is made with car 401 and priced as on the pay-details screen: 200 for 25.38
        // litres, 191.62 after 8.38 off, and 200 points.
        OrderInfo order = createOrder("401");
        PayOrderActivity payOrder = open(PayOrderActivity.class, payOrderIntent(order));
        assertEquals("中国石化北京东单加油站 25.38 200.00 8.38 191.62 200", text(payOrder, R.id.tv_gas_name) + " "
                + text(payOrder, R.id.tv_oil_mass) + " " + text(payOrder, R.id.tv_should_pay) + " " + text(payOrder, R.id.tv_coupon)
                + " " + text(payOrder, R.id.tv_actual_pay) + " " + text(payOrder, R.id.tv_point));
        // ll_bank switches the payment to the bound card, and submit then opens the SMS code
        // screen with type 1.
        click(payOrder, R.id.ll_bank);
        click(payOrder, R.id.btn_submit);
        Intent toSms = started(CheckSmsActivity.class);
        assertEquals(1, toSms.getIntExtra("type", 0));

        // SMS permissions are granted before the code screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);
        CheckSmsActivity sms = open(CheckSmsActivity.class, toSms);
        assertEquals("13800138000 确认支付191.62元", text(sms, R.id.et_phone_num) + " " + text(sms, R.id.btn_submit));
        click(sms, R.id.found_order_getCode);
        waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The code is the one the server recorded under "pay:" plus the order number, as the
        // driver's phone would show it.
        type(sms, R.id.et_code, sms("pay:" + order.getOrderNo()));
        click(sms, R.id.btn_submit);
        // Submitting with a code opens the trade-password sheet, which shows the amount and the
        // masked card.
        Dialog password = ShadowDialog.getLatestDialog();
        assertEquals("￥ 191.62 支付卡：6225 **** **** 6789", ((TextView) password.findViewById(R.id.dialog_paypwd_money)).getText()
                + " " + ((TextView) password.findViewById(R.id.dialog_paypwd_cardNo)).getText());
        // Typing the trade password alone sends the payment; no button is pressed.
        tradePassword("654321");

        checkPay(started(CheckPayActivity.class));
        PayOkActivity ok = open(PayOkActivity.class, started(PayOkActivity.class));
        assertEquals("中国石化北京东单加油站 订单号：" + order.getOrderNo() + " 实付金额：191.62元 优惠金额：8.38元",
                text(ok, R.id.found_payok_gasname) + " " + text(ok, R.id.found_payok_orderNo) + " "
                        + text(ok, R.id.found_payok_money) + " " + text(ok, R.id.found_payok_con));
        assertFalse(preferences().getBoolean("isWxPaid", true));
        assertEquals(OrderStatus.Paid, status(PHONE, order));
        // The 0.001 tolerance absorbs double rounding when adding 25.38.
        assertEquals(litres + 25.38, totalLiter(), 0.001);
        // The collected log is the failure message, so a failing run shows what was logged.
        assertFalse(logged.toString(), logged.toString().contains(new ShareTokenCache(RuntimeEnvironment.getApplication()).get().getToken()));
    }

    @Test
    public void wrongCodeOrTradePasswordShowsTheStandInsMessage() throws Exception {
        loggedIn();
        OrderInfo order = createOrder("401");
        // The SMS screen is opened directly, with the order and type 1 as the card payment sends
        // them.
        Intent toSms = new Intent().putExtra("type", 1).putExtra("orderInfo", order);
        CheckSmsActivity sms = open(CheckSmsActivity.class, toSms);
        // Submitting before asking for a code is refused with a toast.
        click(sms, R.id.btn_submit);
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        click(sms, R.id.found_order_getCode);
        // The wait ends once the server has recorded a code for this order.
        waitFor(() -> sms("pay:" + order.getOrderNo()) != null);
        String code = sms("pay:" + order.getOrderNo());
        // Typing 111111 when the real code is 000000, and 000000 otherwise, makes the typed code
        // differ from the real one in every case.
        type(sms, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(sms, R.id.btn_submit);
        // The latest dialog is noted before the password goes in, so the wait below ends only on
        // the dialog its answer brings.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        tradePassword("654321");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        assertEquals("验证码错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        type(sms, R.id.et_code, code);
        click(sms, R.id.btn_submit);
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        // 123456 is PASSWORD, not TRADE_PASSWORD (654321), so the server refuses the trade
        // password.
        tradePassword("123456");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != second);
        assertEquals("交易密码错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Neither failed attempt pays the order.
        assertEquals(OrderStatus.Unpaid, status(PHONE, order));
    }

    @Test
    public void withNoBoundCardTheDriverIsSentToBindOne() throws Exception {
        loggedInAs(OTHER);
        // OTHER has no bound card, so the order comes back without one.
        OrderInfo order = createOrder(null);
        assertFalse(order.isHasPaymentCard());
        PayOrderActivity payOrder = open(PayOrderActivity.class, payOrderIntent(order));
        click(payOrder, R.id.ll_bank);
        // Without a card, the card payment stops at a dialog, and confirming it opens the cards
        // screen.
        assertEquals("请绑定快捷支付卡", clickForDialog(payOrder, R.id.btn_submit));
        confirm();
        started(MineCardsActivity.class);

        // As AddPayCardActivity tells of a card bound.
        Intent bound = new Intent("action_payment_card").putExtra("hasPaymentCard", true)
                .putExtra("phoneNum", OTHER).putExtra("CardNo", "6222021234567890123");
        // Sent through the pay screen's local broadcast manager, which delivers only to receivers
        // in this process.
        LocalBroadcastManager.getInstance(payOrder).sendBroadcast(bound);
        settle();
        click(payOrder, R.id.btn_submit);
        OrderInfo sent = (OrderInfo) started(CheckSmsActivity.class).getSerializableExtra("orderInfo");
        // The card keeps 4 leading and 4 trailing digits, so its 19 digits become 6222, 11 stars
        // and 0123; the phone keeps 3 leading and 4 trailing digits, giving 139****9001.
        assertEquals("true 6222***********0123 139****9001", sent.isHasPaymentCard() + " " + sent.getCardNo() + " " + sent.getBankReservedMobile());
    }

    /** The intent WeChat starts its callback activity with, carrying the pay response (checksum as the SDK computes it). */
    private static Intent fromWeChat(int errCode) {
        // errCode is the only field set, and toBundle writes it into the extras the callback
        // activity receives.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        return new Intent().putExtras(bundle).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", 1).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, 1, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX);
    }

    @Test
    public void weChatPayLeavesTheOrderUnpaid() throws Exception {
        loggedIn();
        OrderInfo order = createOrder("401");
        PayOrderActivity payOrder = open(PayOrderActivity.class, payOrderIntent(order));
        // WeChat is the payment ticked by default.
        assertTrue(((CheckBox) payOrder.findViewById(R.id.cb_wechat)).isChecked());
        // With WeChat not installed, submitting ends in the not-installed dialog, yet the
        // WeChat-paid flag is set.
        assertEquals("您尚未安装微信或者安装的微信版本不支持", clickForDialog(payOrder, R.id.btn_submit));
        assertTrue(preferences().getBoolean("isWxPaid", false));

        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // A failed pay response closes the callback activity at once and shows a failure dialog;
        // an intent with no response closes it too.
        assertTrue(open(WXPayEntryActivity.class, fromWeChat(BaseResp.ErrCode.ERR_COMM)).isFinishing());
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        assertEquals("支付失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(open(WXPayEntryActivity.class, new Intent()).isFinishing());

        // A success response leads to CheckPayActivity, but the server still has the order unpaid,
        // so the failure page follows.
        open(WXPayEntryActivity.class, fromWeChat(BaseResp.ErrCode.ERR_OK));
        checkPay(started(CheckPayActivity.class));
        PayFailureActivity failure = open(PayFailureActivity.class, started(PayFailureActivity.class));
        assertEquals("订单未支付", text(failure, R.id.found_payfailure_message));
        // Paying again from the failure page clears the WeChat flag and closes the page.
        click(failure, R.id.found_payfailure_pay);
        assertFalse(preferences().getBoolean("isWxPaid", true));
        assertTrue(failure.isFinishing());
        assertEquals(OrderStatus.Unpaid, status(PHONE, order));

        // The driver leaves before the answer comes: it is dropped, and nothing shows.
        ActivityController<PayOrderActivity> left = controller(PayOrderActivity.class, payOrderIntent(order));
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // performClick without settle() leaves the answer queued, so it arrives only after the
        // screen is destroyed.
        left.get().findViewById(R.id.btn_submit).performClick();
        left.pause().stop().destroy();
        settle();
        // The latest dialog is still the earlier one: the late answer showed nothing.
        assertEquals(shown, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void olderOrderScreenPaysTheSameOrder() throws Exception {
        loggedIn();
        OrderInfo order = createOrder("401");
        // OrderActivity takes the same intent as PayOrderActivity and shows the same pricing.
        OrderActivity pay = open(OrderActivity.class, payOrderIntent(order));
        assertEquals("中国石化北京东单加油站 25.38(升) 确认支付191.62元", text(pay, R.id.found_order_gasname) + " "
                + text(pay, R.id.found_order_fuelcapacity) + " " + text(pay, R.id.found_order_ok));
        // Here the code field and button sit on the order screen itself; the password sheet and
        // check screen follow as in the card payment.
        click(pay, R.id.found_order_getCode);
        waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(pay, R.id.found_order_code, sms("pay:" + order.getOrderNo()));
        click(pay, R.id.found_order_ok);
        tradePassword("654321");
        checkPay(started(CheckPayActivity.class));
        started(PayOkActivity.class);
        assertEquals(OrderStatus.Paid, status(PHONE, order));
    }
}
