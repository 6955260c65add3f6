/*
 * Robolectric tests for the me tab and the settings and profile screens, run against the stub
 * server through the JobTest helpers. Each test logs in as a seeded driver and opens the screens.
 * It checks loaded texts and the activity each click starts, then reads the server's driver record
 * to confirm that changes reached it. Flows that change the phone or the password end by logging
 * in again with the new values through logsIn, and logout checks that the token and the stored
 * profile are cleared.
 */
package com.talterel.jiayou.ui.activities.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.talterel.jiayou.JobTest;
import com.talterel.jiayou.R;
import com.talterel.jiayou.model.MyInfo;
import com.talterel.jiayou.share.ShareTokenCache;
import com.talterel.jiayou.ui.activities.home.MainActivity;
import com.talterel.jiayou.ui.activities.login.LoginActivity;
import com.talterel.jiayou.utils.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The me tab, settings, profile info with name, phone and inviter code, login password, real name. */
public class MineTest extends JobTest {

    /**
     * Opens MainActivity and checks the mine tab's radio button to switch to the me page; it
     * returns the activity so the test can look up that page's views.
     */
    private static MainActivity meTab() {
        MainActivity main = open(MainActivity.class, null);
        ((RadioButton) main.findViewById(R.id.main_tab_mine)).setChecked(true);
        return main;
    }

    /**
     * Goes through the login screen with the given credentials and waits for it to finish; it
     * expects MainActivity to start next, which proves the credentials were accepted.
     */
    private static void logsIn(String phone, String password) {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_pwd, password);
        click(login, R.id.login_button);
        waitFor(login::isFinishing);
        started(MainActivity.class);
    }

    @Test
    public void meTabShowsTheProfileAndOpensEachRow() {
        loggedIn();
        MainActivity main = meTab();
        // Waits for the profile load, which fills the name last checked here.
        waitFor(() -> text(main, R.id.mine_name).equals("张伟"));
        MyInfo profile = read(PHONE, driver -> driver.Profile);
        assertEquals(PHONE, text(main, R.id.mine_phone));
        // Fuel and savings for the month are shown rounded to two decimals by Utils.formatDouble,
        // so the expected values are formatted the same way.
        assertEquals(Utils.formatDouble(profile.getMonthTotalLiter(), 2), text(main, R.id.mine_fuel));
        assertEquals(Utils.formatDouble(profile.getMonthTotalDiscountAmount(), 2), text(main, R.id.mine_money));
        ImageView level = main.findViewById(R.id.mine_grade_img);
        assertEquals(R.mipmap.icon_v1_yellow, shadowOf(level.getDrawable()).getCreatedFromResId());
        // The hint row is hidden for this certified driver; for the uncertified one it is shown
        // and opens the car info screen.
        assertFalse(main.findViewById(R.id.mine_hint).isShown());

        // rows and screens are parallel arrays, so the row at index i must open the screen at
        // index i; keep both the same length and order. Note that mine_info opens the settings
        // screen and mine_head opens the profile info screen.
        int[] rows = {R.id.mine_wallet, R.id.mine_consumption, R.id.mine_cash, R.id.mine_agent, R.id.mine_invite,
                R.id.mine_point, R.id.mine_grade, R.id.mine_about, R.id.mine_info, R.id.mine_opinion, R.id.mine_head};
        Class<?>[] screens = {MineWalletActivity.class, ConsumptionActivity.class, RebateActivity.class,
                AgentActivity.class, ReferrerActivity.class, MineIntegralActivity.class, MineGradeActivity.class,
                AboutActivity.class, MineSetActivity.class, OpinionActivity.class, MineInfoActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            started(screens[i]);
        }
    }

    @Test
    public void uncertifiedDriverIsAskedForTheRealNameFirst() {
        // This driver is not certified, so the wallet row asks for the real name in a dialog
        // instead of opening the wallet.
        loggedInAs("13900139001");
        MainActivity main = meTab();
        waitFor(() -> text(main, R.id.mine_name).equals("李娜"));
        assertEquals("还未实名认证", clickForDialog(main, R.id.mine_wallet));
        confirm();
        started(MineSetRrealNameActivity.class);
        click(main, R.id.mine_hint);
        started(CarInfoActivity.class);
    }

    @Test
    public void settingsOpenTheirScreensAndLogoutClearsTheLogin() {
        loggedIn();
        // MainActivity is opened first so that the test can check logout finishes it as well as
        // the settings screen.
        MainActivity main = open(MainActivity.class, null);
        MineSetActivity set = open(MineSetActivity.class, null);
        // Waits until the certification status has loaded, which shows the profile is in, before
        // clicking the rows.
        waitFor(() -> text(set, R.id.mine_set_authentication).equals("已实名"));
        int[] rows = {R.id.mine_set_info, R.id.mine_set_realname, R.id.mine_set_car, R.id.mine_set_invoicelayout,
                R.id.mine_set_editpwd};
        Class<?>[] screens = {MineInfoActivity.class, MineRealNameActivity.class, CarInfoActivity.class,
                MineInvoiceActivity.class, MineEditPwdActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(set, rows[i]);
            started(screens[i]);
        }

        // Confirming logout starts the login screen, finishes both open activities, clears the
        // cached token and empties the "myinfo_data_1" preferences.
        assertEquals("确定退出?", clickForDialog(set, R.id.mine_set_exit));
        confirm();
        started(LoginActivity.class);
        assertTrue(set.isFinishing() && main.isFinishing());
        assertNull(new ShareTokenCache(set).get());
        assertTrue(set.getSharedPreferences("myinfo_data_1", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void screensStandWhenTheProfileIsRefused() {
        loggedIn();
        // A new server-side token makes the app's stored one stale, so the profile request is
        // refused and the screens never receive profile data.
        driver(PHONE, driver -> server.state().issueToken(driver)); // he logged in on another phone
        MineSetActivity set = open(MineSetActivity.class, null);
        click(set, R.id.mine_set_realname);
        MineWalletActivity wallet = open(MineWalletActivity.class, null);
        click(wallet, R.id.mine_wallet_passwordmanager);
        click(wallet, R.id.mine_wallet_withdraw);
        click(open(PasswordManagerActivity.class, null), R.id.mine_passwordmanager_forget);
        // None of these clicks started an activity; without the profile, each screen stays where
        // it is.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void profileInfoEditsTheNameAndTheInviterCode() {
        // This seeded driver's name is 陈刚 and his inviter code is 13700137002.
        String phone = "13500135004";
        loggedInAs(phone);
        MineInfoActivity info = open(MineInfoActivity.class, null);
        waitFor(() -> text(info, R.id.mine_info_name).equals("陈刚"));
        assertEquals(phone, text(info, R.id.mine_info_phone));
        assertEquals("13700137002", text(info, R.id.mine_info_referrer));

        click(info, R.id.mine_info_namelayout);
        Intent toName = started(MineEditNameActivity.class);
        MineEditNameActivity name = open(MineEditNameActivity.class, toName);
        assertEquals("陈刚", text(name, R.id.mine_editname_edittext));
        type(name, R.id.mine_editname_edittext, "chen");
        click(name, R.id.toobar_ok);
        // A name in Latin letters is refused with a toast and not sent to the server.
        assertEquals("请输入合法的姓名", ShadowToast.getTextOfLatestToast());
        type(name, R.id.mine_editname_edittext, "陈大刚");
        click(name, R.id.toobar_ok);
        // After returning to the info screen, both the screen and the server profile must show the
        // new name.
        returnTo(info, toName, name);
        assertEquals("陈大刚", text(info, R.id.mine_info_name));
        assertEquals("陈大刚", read(phone, driver -> driver.Profile.getRealName()));

        click(info, R.id.mine_info_referrerlayout);
        Intent toCode = started(MineSetReferrerActivity.class);
        MineSetReferrerActivity code = open(MineSetReferrerActivity.class, toCode);
        type(code, R.id.et_referrer, "13900000000");
        // An inviter code with no matching driver is refused in a dialog.
        assertEquals("邀请码不存在", clickForDialog(code, R.id.toobar_ok));
        // The default driver's phone number serves as a valid inviter code.
        type(code, R.id.et_referrer, PHONE);
        click(code, R.id.toobar_ok);
        returnTo(info, toCode, code);
        assertEquals(PHONE, text(info, R.id.mine_info_referrer));
        assertEquals(PHONE, read(phone, driver -> driver.Profile.getInviterCode()));
    }

    @Test
    public void changedPhoneIsTheNewLoginName() {
        String old = "13600136003", phone = "13600136009";
        loggedInAs(old);
        MineInfoActivity info = open(MineInfoActivity.class, null);
        waitFor(() -> text(info, R.id.mine_info_phone).equals(old));
        click(info, R.id.mine_info_phonelayout);
        ChangePhoneActivity change = open(ChangePhoneActivity.class, started(ChangePhoneActivity.class));
        type(change, R.id.mine_changephone_phone, old);
        // The current number is refused locally with a toast, before any request is sent.
        click(change, R.id.mine_changephone_get_code);
        assertEquals("请输入新的手机号", ShadowToast.getTextOfLatestToast());
        type(change, R.id.mine_changephone_phone, PHONE);
        // A number that another driver already uses is refused by the server in a dialog.
        assertEquals("该手机号已注册", clickForDialog(change, R.id.mine_changephone_get_code));
        type(change, R.id.mine_changephone_phone, phone);
        assertEquals("验证码发送成功", clickForDialog(change, R.id.mine_changephone_get_code));
        // sms reads the code the stub sent for this phone and the "DriverUsernameUpdate" purpose.
        type(change, R.id.mine_changephone_code, sms(phone + ":DriverUsernameUpdate"));
        type(change, R.id.mine_changephone_pwd, "654321");
        assertEquals("密码错误", clickForDialog(change, R.id.mine_changephone_ok));
        type(change, R.id.mine_changephone_pwd, PASSWORD);
        click(change, R.id.mine_changephone_ok);
        // On success the app returns to login, finishes the info screen and clears the token; the
        // old number no longer finds a driver on the server.
        started(LoginActivity.class);
        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());
        assertNull(new ShareTokenCache(change).get());
        assertNull(read(old, driver -> driver));

        // The new number must now work as the login name with the unchanged password.
        logsIn(phone, PASSWORD);
    }

    @Test
    public void loginPasswordIsChanged() {
        String phone = "13700137002";
        loggedInAs(phone);
        MineEditPwdActivity pwd = open(MineEditPwdActivity.class, null);
        // An empty old password is caught locally with a toast.
        click(pwd, R.id.mine_editpwd_ok);
        assertEquals("原始密码不能为空", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.mine_editpwd_old, "654321");
        type(pwd, R.id.mine_editpwd_new, "abc1234");
        type(pwd, R.id.mine_editpwd_new2, "abc123");
        click(pwd, R.id.mine_editpwd_ok);
        // The mismatch of the two new entries is caught locally; only after they match does the
        // server check the old password and refuse it in a dialog.
        assertEquals("两次新密码不一致", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.mine_editpwd_new2, "abc1234");
        assertEquals("原始密码错误", clickForDialog(pwd, R.id.mine_editpwd_ok));
        type(pwd, R.id.mine_editpwd_old, PASSWORD);
        click(pwd, R.id.mine_editpwd_ok);
        waitFor(pwd::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // Logging in with the new password proves the server stored it.
        logsIn(phone, "abc1234");
    }

    @Test
    public void realNameViewShowsTheCertification() {
        loggedIn();
        Activity view = open(MineRealNameActivity.class, null);
        waitFor(() -> text(view, R.id.mine_realname_name).equals("张伟"));
        // The ID number is shown in full on this screen.
        assertEquals("110105199003071239", text(view, R.id.mine_realname_idno));
    }
}
