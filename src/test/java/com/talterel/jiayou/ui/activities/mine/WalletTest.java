package com.talterel.jiayou.ui.activities.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talterel.jiayou.JobTest;
import com.talterel.jiayou.R;
import com.talterel.jiayou.stub.Card;
import com.talterel.jiayou.stub.Driver;
import com.talterel.jiayou.stub.Withdrawal;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Helpers such as loggedIn, open, click, started, clickForDialog and driver are not defined or
 * statically imported here, so they come from JobTest.
 */
public class WalletTest extends JobTest {

    /** Binds a withdrawal card of the driver, as the bind job does. */
    private static void withWithdrawCard(Driver driver) {
        Card card = new Card();
        // The id comes from the server state's counter, the same source the endpoints use for new
        // records, so it does not clash with ids already handed out.
        card.CardId = server.state().nextId();
        card.CardType = Card.WITHDRAW;
        // Only a card that is BOUND and of type WITHDRAW counts for Driver.boundCard, so both
        // fields are needed for the wallet to see a withdrawal card.
        card.CardStatus = Card.BOUND;
        // The last four digits, 7890, are what the withdraw screen and the detail screen show in
        // parentheses later in this class.
        card.CardNo = "6222021234567890";
        card.BankId = "ICBC";
        card.BankName = "中国工商银行";
        driver.Cards.add(card);
    }

    @Test
    public void walletShowsTheBalanceAndOpensEachRow() {
        loggedIn();
        MineWalletActivity wallet = open(MineWalletActivity.class, null);
        assertEquals("500.00", text(wallet, R.id.mine_wallet_balance));
        // The set-password hint is hidden for this driver and shown for the driver in the next
        // test.
        assertFalse(wallet.findViewById(R.id.mine_wallet_setpwdhint).isShown());
        click(wallet, R.id.mine_wallet_card);
        started(MineCardsActivity.class);
        click(wallet, R.id.mine_wallet_passwordmanager);
        started(PasswordManagerActivity.class);
        click(wallet, R.id.mine_wallet_withdraw_record);
        started(MineWithdrawRecordActivity.class);
        click(wallet, R.id.mine_wallet_accumulation);
        started(RebateActivity.class);
        // This driver has no withdrawal card, so Withdraw stops at the card dialog, and confirming
        // it opens the add-card screen.
        assertEquals("还未绑定银行卡，请先添加", clickForDialog(wallet, R.id.mine_wallet_withdraw));
        confirm();
        started(AddWithdrawCardActivity.class);
    }

    @Test
    public void withdrawAsksForTheMissingStepsInOrder() {
        loggedInAs("13900139001");
        MineWalletActivity wallet = open(MineWalletActivity.class, null);
        assertTrue(wallet.findViewById(R.id.mine_wallet_setpwdhint).isShown());
        // The uncertified driver is stopped first at certification, before any card or password
        // check.
        assertEquals("还未实名认证", clickForDialog(wallet, R.id.mine_wallet_withdraw));
        confirm();
        started(MineSetRrealNameActivity.class);
        click(wallet, R.id.mine_wallet_passwordmanager);
        // With no trade password yet, the password manager opens the set-password screen in "set"
        // mode.
        assertEquals("set", started(SetPayPasswordActivity.class).getStringExtra("type"));

        // The second driver is certified and has a card, so Withdraw moves on to the next missing
        // step, the trade password.
        driver("13700137002", driver -> {
            driver.Profile.setHasCertification(true);
            withWithdrawCard(driver);
        });
        loggedInAs("13700137002");
        wallet = open(MineWalletActivity.class, null);
        assertEquals("还未设置交易密码，请先设置", clickForDialog(wallet, R.id.mine_wallet_withdraw));
        confirm();
        assertEquals("set", started(SetPayPasswordActivity.class).getStringExtra("type"));

        // Once the withdrawal card is unbound, coming back to the wallet asks for one again.
        driver(PHONE, WalletTest::withWithdrawCard);
        loggedIn();
        // A controller is used instead of open so the same activity can be paused and resumed
        // after the server state changes.
        ActivityController<MineWalletActivity> controller = controller(MineWalletActivity.class, null);
        click(controller.get(), R.id.mine_wallet_withdraw);
        started(BalanceWithdrawActivity.class);
        driver(PHONE, driver -> driver.Cards.removeIf(card -> card.CardType == Card.WITHDRAW));
        // Pausing and resuming makes the wallet check again; settle lets that finish before the
        // next click.
        controller.pause().resume();
        settle();
        assertEquals("还未绑定银行卡，请先添加", clickForDialog(controller.get(), R.id.mine_wallet_withdraw));
    }

    @Test
    public void driverWithdrawsPartOfTheBalance() {
        driver("13500135004", driver -> {
            certified(driver);
            driver.Profile.setBalance(200.0);
            withWithdrawCard(driver);
            // The earlier withdrawal gives the record list a second row, so the newest-first order
            // can be checked.
            Withdrawal earlier = new Withdrawal();
            earlier.Amount = 50;
            earlier.CreateTime = "2024-03-18 09:30:00";
            driver.Withdrawals.add(earlier);
        });
        loggedInAs("13500135004");
        ActivityController<MineWalletActivity> wallet = controller(MineWalletActivity.class, null);
        click(wallet.get(), R.id.mine_wallet_withdraw);
        Intent toWithdraw = started(BalanceWithdrawActivity.class);
        assertEquals(200.0, toWithdraw.getDoubleExtra("balance", 0), 0);

        BalanceWithdrawActivity withdraw = open(BalanceWithdrawActivity.class, toWithdraw);
        assertEquals("中国工商银行 (7890) 可提现余额 200.00 元", text(withdraw, R.id.balancewithdraw_bankname) + " "
                + text(withdraw, R.id.balancewithdraw_cardno) + " " + text(withdraw, R.id.tv_balance_withdraw_tip));
        // 200.01 is one cent over the 200.00 balance, so the button is disabled and the error row
        // shows.
        type(withdraw, R.id.balancewithdraw_money, "200.01");
        assertFalse(withdraw.findViewById(R.id.balancewithdraw_withdraw).isEnabled());
        assertTrue(withdraw.findViewById(R.id.layout_error).isShown());
        click(withdraw, R.id.tv_balance_withdraw_all);
        assertEquals("200.00", text(withdraw, R.id.balancewithdraw_money));
        assertTrue(withdraw.findViewById(R.id.balancewithdraw_withdraw).isEnabled());

        type(withdraw, R.id.balancewithdraw_money, "80.5");
        ((RadioButton) withdraw.findViewById(R.id.rbtn_t_0)).setChecked(true);
        click(withdraw, R.id.balancewithdraw_withdraw);
        assertEquals("￥80.50", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_paypwd_money)).getText().toString());
        // A wrong password gives a dialog with the server's message. The button is then clicked
        // again to reopen the password sheet.
        assertEquals("交易密码错误", payPasswordForDialog("111111"));
        click(withdraw, R.id.balancewithdraw_withdraw);
        tradePassword(TRADE_PASSWORD);
        Intent toDetail = started(MineWithdrawDetailActivity.class);
        MineWithdrawDetailActivity detail = open(MineWithdrawDetailActivity.class, toDetail);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("中国工商银行\n(7890)\n￥80.50\n"));
        click(detail, R.id.mine_wallet_withdrawdetail_ok);
        // Robolectric does not deliver activity results on its own, so the detail screen's result
        // code is passed back by hand, and the withdraw screen finishes.
        shadowOf(withdraw).receiveResult(toDetail, shadowOf(detail).getResultCode(), null);
        assertTrue(withdraw.isFinishing());
        wallet.pause().resume();
        settle();
        // 200.00 − 80.50 = 119.50, shown again once the resumed wallet reloads.
        assertEquals("119.50", text(wallet.get(), R.id.mine_wallet_balance));
        Withdrawal done = read("13500135004", driver -> driver.Withdrawals.get(driver.Withdrawals.size() - 1));
        assertEquals("80.5 T0 119.5", done.Amount + " " + done.T + " " + read("13500135004", driver -> driver.Profile.getBalance()));

        // CreateTime is "yyyy-MM-dd HH:mm:ss": characters 0–3 are the year and 5–6 the month,
        // giving the list's month heading.
        String month = done.CreateTime.substring(0, 4) + "年" + done.CreateTime.substring(5, 7) + "月";
        MineWithdrawRecordActivity records = open(MineWithdrawRecordActivity.class, null);
        // The new withdrawal comes first, each row under its month heading, with time as "MM-dd
        // HH:mm" (characters 5–15) and the amount to two decimals.
        assertEquals(month + "\n" + done.CreateTime.substring(5, 16) + "\n￥80.50\n"
                        + "2024年03月\n03-18 09:30\n￥50.00\n",
                texts(records.findViewById(R.id.mine_wallet_withdraw_record_list)));
    }

    /** Types the trade password into the sheet on top; gives the message of the dialog the answer brings. */
    private static String payPasswordForDialog(String password) {
        // The dialog on top before typing is kept so that waitFor can tell when the server's
        // answer has opened a new one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        tradePassword(password);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
