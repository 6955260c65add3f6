/*
 * Robolectric tests for real-name certification and for setting, changing and resetting the trade
 * password against the stub server. SMS codes are read back through sms(...) by phone and purpose,
 * local checks are shown as toasts, and the result is checked in the server's driver record. Here
 * the trade password is stored as its MD5. Each flow runs through its screens in order: the code
 * screen, then the entry screen where the password is typed twice, with a reset first verifying
 * the name, ID, card and reserved mobile.
 */
package com.talterel.jiayou.ui.activities.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talterel.jiayou.JobTest;
import com.talterel.jiayou.R;
import com.talterel.jiayou.model.CertificationInfo;
import com.talterel.jiayou.stub.Card;
import com.talterel.jiayou.utils.MD5Util;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TradePasswordTest extends JobTest {

    @Test
    public void driverCertifiesHisRealName() {
        // This seeded driver is not yet certified.
        loggedInAs("13900139001");
        MineSetRrealNameActivity realName = open(MineSetRrealNameActivity.class, null);
        type(realName, R.id.mine_set_setrealname_editname, "李娜");
        // A 16-character ID number is refused locally; the 18-character one ending in X is
        // accepted, and the check then moves on to the address.
        type(realName, R.id.mine_set_setrealname_editidcard, "1101051992051200");
        type(realName, R.id.et_phone_num, "13900139001");
        click(realName, R.id.mine_set_setrealname_nowrealname);
        assertEquals("请填写正确身份证号", ShadowToast.getTextOfLatestToast());
        type(realName, R.id.mine_set_setrealname_editidcard, "11010519920512002X");
        click(realName, R.id.mine_set_setrealname_nowrealname);
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());

        // pickArea fills the area field, shown as province and city joined.
        pickArea(realName, R.id.rl_area);
        assertEquals("北京北京市", text(realName, R.id.et_area));
        click(realName, R.id.mine_set_setrealname_nowrealname);
        waitFor(realName::isFinishing);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        // The screen returns RESULT_OK to its caller, and the server's certification now holds the
        // name and ID.
        assertEquals(Activity.RESULT_OK, shadowOf(realName).getResultCode());
        CertificationInfo certification = read("13900139001", driver -> driver.Profile.getCertification());
        assertEquals("李娜 11010519920512002X", certification.getName() + " " + certification.getIdNo());
    }

    @Test
    public void driverSetsATradePassword() {
        loggedInAs("13700137002");
        // The "type" extra "set" selects the set-password flow; the hint masks the middle four
        // digits of the phone.
        SetPayPasswordActivity set = open(SetPayPasswordActivity.class, new Intent().putExtra("type", "set"));
        assertEquals("请输入137****7002手机短信中的验证码", text(set, R.id.mine_wallet_pwdmanager_setpwd_hint));
        click(set, R.id.mine_wallet_pwdmanager_setpwd_getcode);
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        // sms reads the code sent for this phone and the "SetTradePassword" purpose.
        type(set, R.id.mine_wallet_pwdmanager_setpwd_code, sms("13700137002:SetTradePassword"));
        click(set, R.id.mine_wallet_pwdmanager_setpwd_ok);

        SetPayPasswordActivity2 set2 = open(SetPayPasswordActivity2.class, started(SetPayPasswordActivity2.class));
        // Entering six digits once moves the hint to the confirm prompt, because the same field
        // takes both entries.
        type(set2, R.id.mine_wallet_pwdmanager_setpwd2_edit, "246810");
        assertEquals("请再次填写确认", text(set2, R.id.mine_wallet_pwdmanager_setpwd2_hint));
        type(set2, R.id.mine_wallet_pwdmanager_setpwd2_edit, "246811");
        click(set2, R.id.mine_wallet_pwdmanager_setpwd2_ok);
        assertEquals("两次密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        // A mismatch shows a toast and hides the OK button, so both entries are typed again.
        assertFalse(set2.findViewById(R.id.mine_wallet_pwdmanager_setpwd2_ok).isShown());
        type(set2, R.id.mine_wallet_pwdmanager_setpwd2_edit, "246810");
        type(set2, R.id.mine_wallet_pwdmanager_setpwd2_edit, "246810");
        click(set2, R.id.mine_wallet_pwdmanager_setpwd2_ok);
        waitFor(set2::isFinishing);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        // The server stores the MD5 of the new password, not the digits.
        assertEquals(MD5Util.MD5("246810"), read("13700137002", driver -> driver.TradePassword));
    }

    @Test
    public void driverChangesHisTradePassword() {
        loggedIn();
        PasswordManagerActivity manager = open(PasswordManagerActivity.class, null);
        click(manager, R.id.mine_passwordmanager_change);
        ChangePayPasswordActivity change = open(ChangePayPasswordActivity.class, started(ChangePayPasswordActivity.class));
        // The same field takes the old password, the new one and its confirmation, in that order.
        for (String digits : new String[]{"111111", "222222", "222222"})
            type(change, R.id.mine_wallet_pwdmanager_changegpwd_edit, digits);
        click(change, R.id.mine_wallet_pwdmanager_changegpwd_ok);
        assertEquals("原交易密码错误", ShadowToast.getTextOfLatestToast());
        // A wrong old password is refused and the hint returns to the first prompt, so all three
        // entries start over.
        assertEquals("请输入旧的交易密码", text(change, R.id.mine_wallet_pwdmanager_changegpwd_hint));

        for (String digits : new String[]{TRADE_PASSWORD, "222222", "222222"})
            type(change, R.id.mine_wallet_pwdmanager_changegpwd_edit, digits);
        click(change, R.id.mine_wallet_pwdmanager_changegpwd_ok);
        waitFor(change::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MD5Util.MD5("222222"), read(PHONE, driver -> driver.TradePassword));
    }

    @Test
    public void driverResetsAForgottenTradePassword() {
        // Seeds the driver as certified, with a bound pay card whose reserved mobile is his own
        // number, which the reset check compares against.
        driver("13600136003", driver -> {
            certified(driver);
            Card card = new Card();
            card.CardId = 703;
            card.CardType = Card.PAY;
            card.CardStatus = Card.BOUND;
            card.CardNo = "6228481234567890";
            card.BankName = "中国农业银行";
            card.BankReservedMobile = "13600136003";
            driver.Cards.add(card);
        });
        loggedInAs("13600136003");
        PasswordManagerActivity manager = open(PasswordManagerActivity.class, null);
        click(manager, R.id.mine_passwordmanager_forget);
        CheckPayCardInfoActivity check = open(CheckPayCardInfoActivity.class, started(CheckPayCardInfoActivity.class));
        // The hint masks the driver's name except for its last character.
        assertTrue(texts(check.getWindow().getDecorView()).contains("[**敏(请输入完整姓名)]\n"));
        type(check, R.id.pwdmanager_forgetpwd_name, "赵敏");
        type(check, R.id.pwdmanager_forgetpwd_idno, "110105199205120021");
        type(check, R.id.pwdmanager_forgetpwd_carno, "6228481234567899");
        type(check, R.id.pwdmanager_forgetpwd_mobile, "13600136003");
        click(check, R.id.pwdmanager_forgetpwd_ok);
        // A card number differing in its last digit is refused locally with a toast.
        assertEquals("银行卡号或预留手机号不正确", ShadowToast.getTextOfLatestToast());
        type(check, R.id.pwdmanager_forgetpwd_carno, "6228481234567890");
        click(check, R.id.pwdmanager_forgetpwd_ok);

        Intent toReset = started(SetPayPasswordActivity.class);
        // A passed check opens the code screen in "reset" mode and carries the card number.
        assertEquals("reset 6228481234567890", toReset.getStringExtra("type") + " " + toReset.getStringExtra("cardNo"));
        SetPayPasswordActivity reset = open(SetPayPasswordActivity.class, toReset);
        click(reset, R.id.mine_wallet_pwdmanager_setpwd_getcode);
        // The reset code is read for the "ResetTradePassword" purpose.
        type(reset, R.id.mine_wallet_pwdmanager_setpwd_code, sms("13600136003:ResetTradePassword"));
        click(reset, R.id.mine_wallet_pwdmanager_setpwd_ok);
        SetPayPasswordActivity2 reset2 = open(SetPayPasswordActivity2.class, started(SetPayPasswordActivity2.class));
        type(reset2, R.id.mine_wallet_pwdmanager_setpwd2_edit, "975310");
        type(reset2, R.id.mine_wallet_pwdmanager_setpwd2_edit, "975310");
        click(reset2, R.id.mine_wallet_pwdmanager_setpwd2_ok);
        waitFor(reset2::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MD5Util.MD5("975310"), read("13600136003", driver -> driver.TradePassword));
    }
}
