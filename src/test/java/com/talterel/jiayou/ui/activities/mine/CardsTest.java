/*
 * Tests the bank card screens: the cards overview with its pay and withdrawal tabs, binding a pay
 * card, binding a withdrawal card, unbinding through CheckSmsActivity, and the older choose-bank
 * and check-card screens. Each test sets up a driver with driver or uses the default one, logs in,
 * and walks the screens by the intents they start. It checks both the text shown and the card
 * records stored for that driver. A driver missing identity or a trade password is sent through
 * those steps before reaching the bind screen. The overview screen is held by an
 * ActivityController, so pausing and resuming it reloads the cards before texts reads them.
 */
package com.talterel.jiayou.ui.activities.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.talterel.jiayou.JobTest;
import com.talterel.jiayou.R;
import com.talterel.jiayou.model.BankCodeInfo;
import com.talterel.jiayou.model.DriverPaymentProfileInfo;
import com.talterel.jiayou.model.PaymentBankInfo;
import com.talterel.jiayou.stub.Card;
import com.talterel.jiayou.ui.checksms.CheckSmsActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

public class CardsTest extends JobTest {

    /** The pay or withdrawal tab of the cards screen, as the driver sees it. */
    private static String tab(MineCardsActivity cards, int radio, int layout) {
        ((RadioButton) cards.findViewById(radio)).setChecked(true);
        // Checking the radio switches tabs; texts then joins the layout's visible texts, each
        // ending in a newline, which is the form the asserts compare.
        return texts(cards.findViewById(layout));
    }

    @Test
    public void driverBindsAPayCard() {
        // The driver is set up certified, and the add intent below carries a complete payment
        // profile.
        driver("13500135004", JobTest::certified);
        loggedInAs("13500135004");
        ActivityController<MineCardsActivity> controller = controller(MineCardsActivity.class, null);
        MineCardsActivity cards = controller.get();
        assertEquals("添加支付卡\n", tab(cards, R.id.mine_cards_pay, R.id.mine_cards_paylayout));
        // Only the chosen tab's layout is shown.
        assertFalse(cards.findViewById(R.id.mine_cards_withdrawlayout).isShown());
        click(cards, R.id.mine_cards_paycard_add);
        Intent toAdd = started(AddPayCardActivity.class);
        assertTrue(((DriverPaymentProfileInfo) toAdd.getSerializableExtra("paymentProfile")).isComplete());

        AddPayCardActivity add = open(AddPayCardActivity.class, toAdd);
        assertEquals("陈刚 110105199205120021", text(add, R.id.mine_add_cards_name) + " " + text(add, R.id.mine_add_cards_identity));
        // Typing the card number starts a bank lookup, and the bank field fills in once that
        // answers.
        type(add, R.id.mine_add_cards_cards_num, "6225880198765432");
        waitFor(() -> text(add, R.id.mine_add_withdrawcard_bank).equals("招商银行"));
        // pickArea fills the address from the area picker.
        pickArea(add, R.id.tv_address);
        assertEquals("北京北京市", text(add, R.id.tv_address));
        type(add, R.id.mine_add_card_edit_phone, "13500135004");
        click(add, R.id.mine_add_cards_get_code);
        waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The bind code is issued under a bind key with the card number instead of a phone.
        type(add, R.id.mine_add_cards_code, sms("bind:6225880198765432"));
        // The receiver is registered before binding so it collects what the bind step broadcasts
        // to other screens.
        List<Intent> told = new ArrayList<>();
        LocalBroadcastManager.getInstance(add).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told.add(intent);
            }
        }, new IntentFilter("action_payment_card"));
        click(add, R.id.mine_add_cards_bind);
        AddCardsSecondActivity second = open(AddCardsSecondActivity.class, started(AddCardsSecondActivity.class));
        // Binding finishes the add screen and opens a result page.
        assertTrue(add.isFinishing());
        // The broadcast carries the new card number and reports that a pay card now exists.
        assertEquals("6225880198765432 true", told.get(0).getStringExtra("CardNo") + " " + told.get(0).getBooleanExtra("hasPaymentCard", false));
        // The result page is HTML loaded into a WebView; its shadow keeps the last loaded data,
        // which shows the bank and the masked number.
        String page = shadowOf((WebView) second.findViewById(R.id.mine_add_cards_second_webview)).getLastLoadData().data;
        assertTrue(page, page.contains("绑定成功</h3><p>招商银行 6225 **** **** 5432"));

        controller.pause().resume();
        // Resuming reloads the cards, and settle lets the answer arrive before the pay tab is
        // read.
        settle();
        // Masking keeps the first four and last four digits, in groups of four.
        assertEquals("招商银行\n6225 **** **** 5432\n已绑定\n解绑支付卡\n", texts(cards.findViewById(R.id.mine_cards_paylayout)));
    }

    @Test
    public void missingStepsComeFirstThenTheBindScreen() {
        // This driver has no identity or trade password yet, so adding a withdrawal card leads
        // first to the real-name screen.
        loggedInAs("13900139001");
        MineCardsActivity cards = open(MineCardsActivity.class, null);
        assertEquals("添加提现卡\n", texts(cards.findViewById(R.id.mine_cards_withdrawlayout)));
        click(cards, R.id.mine_cards_withdraw_add);
        MineSetRrealNameActivity realName = open(MineSetRrealNameActivity.class, started(MineSetRrealNameActivity.class));
        type(realName, R.id.mine_set_setrealname_editname, "李娜");
        type(realName, R.id.mine_set_setrealname_editidcard, "11010519920512002X");
        type(realName, R.id.et_phone_num, "13900139001");
        pickArea(realName, R.id.rl_area);
        click(realName, R.id.mine_set_setrealname_nowrealname);

        Intent toSet = started(SetPayPasswordActivity.class);
        // After real name, the trade password screen is started with type set and bindCardType 2,
        // and the bind screen opened at the end gets the same bindCardType.
        assertEquals("set 2", toSet.getStringExtra("type") + " " + toSet.getIntExtra("bindCardType", 0));
        SetPayPasswordActivity set = open(SetPayPasswordActivity.class, toSet);
        click(set, R.id.mine_wallet_pwdmanager_setpwd_getcode);
        type(set, R.id.mine_wallet_pwdmanager_setpwd_code, sms("13900139001:SetTradePassword"));
        click(set, R.id.mine_wallet_pwdmanager_setpwd_ok);
        SetPayPasswordActivity2 set2 = open(SetPayPasswordActivity2.class, started(SetPayPasswordActivity2.class));
        type(set2, R.id.mine_wallet_pwdmanager_setpwd2_edit, "135790");
        type(set2, R.id.mine_wallet_pwdmanager_setpwd2_edit, "135790");
        click(set2, R.id.mine_wallet_pwdmanager_setpwd2_ok);

        Intent toAdd = started(AddWithdrawCardActivity.class);
        DriverPaymentProfileInfo profile = (DriverPaymentProfileInfo) toAdd.getSerializableExtra("paymentProfile");
        assertTrue(profile.isComplete() && toAdd.getIntExtra("bindCardType", 0) == 2);
        // Both steps were stored: the profile is certified and a trade password exists.
        assertTrue(read("13900139001", driver -> driver.Profile.isHasCertification() && driver.TradePassword != null));
    }

    @Test
    public void driverBindsAWithdrawalCard() {
        loggedIn();
        AddWithdrawCardActivity add = open(AddWithdrawCardActivity.class, null);
        // Opened with no intent, the screen still shows the logged-in driver's name and identity
        // number.
        assertEquals("张伟 110105199003071239", text(add, R.id.mine_add_withdrawcard_name) + " " + text(add, R.id.mine_add_withdrawcard_identity));
        type(add, R.id.mine_add_withdrawcard_cardnum, "6222021234567890123");
        waitFor(() -> text(add, R.id.mine_add_withdrawcard_bank).equals("中国工商银行"));
        pickArea(add, R.id.mine_add_withdrawcard_addresslayout);
        // a 17-digit card is looked up too, so its own bank is sent
        type(add, R.id.mine_add_withdrawcard_cardnum, "62170012345678901");
        // The save waits until the second lookup has replaced the bank, so the stored bank name
        // shows which lookup was sent.
        waitFor(() -> text(add, R.id.mine_add_withdrawcard_bank).equals("中国建设银行"));
        click(add, R.id.mine_add_withdrawcard_ok);
        waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        Card card = read(PHONE, driver -> driver.boundCard(Card.WITHDRAW));
        // masked() gives the stored number in the same masked form the screens use.
        assertEquals("中国建设银行 6217 **** **** 8901 0011 1100", card.BankName + " " + card.masked() + " " + card.Province + " " + card.Area);
    }

    @Test
    public void driverUnbindsACardWithAnSmsCode() {
        // Two bound cards, one of each type, are set up directly on the server. Both numbers end
        // in the same four digits, so only the CardId in the intent shows which card each button
        // picked.
        driver("13700137002", driver -> {
            certified(driver);
            Card card = new Card();
            card.CardId = 702;
            card.CardType = Card.PAY;
            card.CardStatus = Card.BOUND;
            card.CardNo = "6217001234567890";
            card.BankName = "中国建设银行";
            card.BankReservedMobile = "13700137002";
            driver.Cards.add(card);
            Card withdrawal = new Card();
            withdrawal.CardId = 704;
            withdrawal.CardType = Card.WITHDRAW;
            withdrawal.CardStatus = Card.BOUND;
            withdrawal.CardNo = "6222021234567890";
            withdrawal.BankName = "中国工商银行";
            driver.Cards.add(withdrawal);
        });
        loggedInAs("13700137002");
        ActivityController<MineCardsActivity> controller = controller(MineCardsActivity.class, null);
        MineCardsActivity cards = controller.get();
        // Each unbind button works on the card shown while the reload on coming back is on its way.
        assertEquals("中国工商银行\n6222 **** **** 7890\n已绑定\n解绑提现卡\n", tab(cards, R.id.mine_cards_withdraw, R.id.mine_cards_withdrawlayout));
        controller.pause().resume();
        // The click comes right after the resume, while the reload has not answered yet.
        click(cards, R.id.btn_unbind_withdraw);
        // CardId in the started intent names the withdrawal card.
        assertEquals(704, started(CheckSmsActivity.class).getLongExtra("CardId", 0));
        assertEquals("中国建设银行\n6217 **** **** 7890\n已绑定\n解绑支付卡\n", tab(cards, R.id.mine_cards_pay, R.id.mine_cards_paylayout));
        controller.pause().resume();
        click(cards, R.id.btn_unbind_pay);
        Intent toSms = started(CheckSmsActivity.class);
        assertEquals(702, toSms.getLongExtra("CardId", 0));

        CheckSmsActivity check = open(CheckSmsActivity.class, toSms);
        // A number other than the card's reserved mobile is refused before any code is sent.
        type(check, R.id.et_phone_num, "13800138000");
        assertEquals("手机号与银行预留手机号不一致", clickForDialog(check, R.id.found_order_getCode));
        type(check, R.id.et_phone_num, "13700137002");
        click(check, R.id.found_order_getCode);
        waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The fragment's private auth trade id is read by reflection, because the unbind code is
        // issued under a key that includes it.
        long authTradeId = ReflectionHelpers.getField(check.getSupportFragmentManager().findFragmentById(R.id.container), "mAuthTradeId");
        type(check, R.id.et_code, sms("unbind:702:" + authTradeId));
        click(check, R.id.btn_submit);
        waitFor(check::isFinishing);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // driver.card gives null once the card has been removed.
        assertNull(read("13700137002", driver -> driver.card(702)));

        controller.pause().resume();
        settle();
        // With the pay card gone, the pay tab offers to add one again.
        assertEquals("添加支付卡\n", texts(cards.findViewById(R.id.mine_cards_paylayout)));
    }

    @Test
    public void olderScreensAddAndRemoveABankCard() {
        loggedIn();
        // In the older flow, a bank is chosen, the cardholder is checked and the card is unbound,
        // and each screen returns its result by intent.
        ChooseBankActivity choose = open(ChooseBankActivity.class, null);
        ListView banks = choose.findViewById(R.id.mine_choosebank_listview);
        assertTrue(texts(banks).startsWith("中国工商银行\n中国农业银行\n"));
        // performItemClick gets the row's view with its position and an id of the same number,
        // selecting the fifth bank in the list.
        banks.performItemClick(banks.getChildAt(4), 4, 4);
        click(choose, R.id.toobar_ok);
        // The chosen bank comes back in the result intent.
        BankCodeInfo bank = (BankCodeInfo) shadowOf(choose).getResultIntent().getSerializableExtra("bankCodeInfo");
        assertEquals("招商银行", bank.getName());

        // The entered card is built by hand with its mask and passed to CheckCardActivity.
        PaymentBankInfo entered = new PaymentBankInfo();
        entered.setBankCode(bank.getValue());
        entered.setBankName(bank.getName());
        entered.setBankNo("6214831234567890");
        entered.setBankNoMask("6214 **** **** 7890");
        CheckCardActivity check = open(CheckCardActivity.class, new Intent().putExtra("paymentBankInfo", entered));
        type(check, R.id.mine_checkcard_name, "张伟");
        type(check, R.id.mine_checkcard_identitycard, "110105199003071239");
        type(check, R.id.mine_checkcard_phone, PHONE);
        click(check, R.id.mine_checkcard_ok);
        waitFor(check::isFinishing);
        // The result intent holds the added card, which is passed on to the unbind screen.
        PaymentBankInfo added = (PaymentBankInfo) shadowOf(check).getResultIntent().getSerializableExtra("paymentBankInfo");
        assertEquals(1, (int) read(PHONE, driver -> driver.BankCards.size()));

        UnbindCardActivity unbind = open(UnbindCardActivity.class, new Intent().putExtra("paymentBankInfo", added));
        assertEquals("招商银行 6214 **** **** 7890", text(unbind, R.id.mine_unbindbank_name) + " " + text(unbind, R.id.mine_unbindbank_end));
        click(unbind, R.id.mine_unbindbank_unbind);
        waitFor(unbind::isFinishing);
        // Unbinding ends with RESULT_OK and an empty stored card list.
        assertEquals(Activity.RESULT_OK, shadowOf(unbind).getResultCode());
        assertTrue(read(PHONE, driver -> driver.BankCards.isEmpty()));
    }
}
