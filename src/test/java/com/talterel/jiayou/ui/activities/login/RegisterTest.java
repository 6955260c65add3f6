/*
 * Tests driver sign-up, the older three-step sign-up, password reset and their checks by opening
 * each screen, typing into its fields and clicking. After each step the test takes the intent that
 * screen started and opens the next screen from it. Verification codes are looked up with sms
 * under a phone:purpose key, the same key used when the code is issued. Stored driver data is
 * checked with read, so each test checks both what the screen shows and what the server kept.
 * Server answers come as dialogs, read through clickForDialog, while checks on the screen itself
 * show toasts. Registering tests use their own new numbers, and PHONE with PASSWORD is an account
 * that already exists.
 */
package com.talterel.jiayou.ui.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.talterel.jiayou.JobTest;
import com.talterel.jiayou.R;
import com.talterel.jiayou.model.MyInfo;
import com.talterel.jiayou.ui.activities.home.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class RegisterTest extends JobTest {

    /**
     * Opens a new LoginActivity from the given intent and overwrites both fields, so one intent
     * from the reset flow can be used to try the old password and then the new one.
     */
    private static LoginActivity loginFilled(Intent intent, String phone, String password) {
        LoginActivity login = open(LoginActivity.class, intent);
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_pwd, password);
        return login;
    }

    @Test
    public void newDriverRegistersThenLogsIn() {
        // The click only starts the next screen; started returns the intent it launched and open
        // builds the activity from it, which is how every screen change in these tests is
        // followed.
        click(open(LoginActivity.class, null), R.id.login_register);
        RegisterNewActivity register = open(RegisterNewActivity.class, started(RegisterNewActivity.class));
        type(register, R.id.register_phone, "13900000001");
        // A successful code request answers in a dialog and also starts the resend countdown
        // checked just below.
        assertEquals("验证码发送成功", clickForDialog(register, R.id.register_get_code));
        Button getCode = register.findViewById(R.id.register_get_code);
        assertTrue(getCode.getText().toString().endsWith("秒后重发"));
        assertFalse(getCode.isEnabled());
        // Idling the main looper for 60 seconds runs the countdown out, after which the button
        // text offers a new request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", getCode.getText().toString());

        // The code is looked up under this phone with the DriverRegister purpose, the key it was
        // issued under.
        type(register, R.id.register_code, sms("13900000001:DriverRegister"));
        type(register, R.id.register_pwd, "abc123");
        // The inviter typed here is checked after registration as the new driver's stored inviter
        // code.
        type(register, R.id.register_inviter, PHONE);
        click(register, R.id.register_next);
        // On success the screen passes phone and password to LoginActivity as extras, so the login
        // below needs no typing.
        Intent toLogin = started(LoginActivity.class);
        assertEquals("13900000001", toLogin.getStringExtra("phone"));
        assertEquals("abc123", toLogin.getStringExtra("password"));
        assertEquals(PHONE, read("13900000001", driver -> driver.Profile.getInviterCode()));

        LoginActivity login = open(LoginActivity.class, toLogin);
        click(login, R.id.login_button);
        // Login finishes its screen only once the server has answered, so the test polls for that
        // before looking for MainActivity's intent.
        waitFor(login::isFinishing);
        started(MainActivity.class);
    }

    @Test
    public void olderThreeStepRegistration() {
        // This flow takes three screens: code and password, then profile details, then a
        // confirmation screen that leads to login.
        RegisterActivity register = open(RegisterActivity.class, null);
        type(register, R.id.register_phone, "13900000002");
        assertEquals("验证码发送成功", clickForDialog(register, R.id.register_get_code));
        type(register, R.id.register_code, sms("13900000002:DriverRegister"));
        type(register, R.id.register_pwd, "abc123");
        click(register, R.id.register_next);

        RegisterInfoActivity info = open(RegisterInfoActivity.class, started(RegisterInfoActivity.class));
        type(info, R.id.register_info_name, "李四");
        // The plate is typed in lower case, and the stored profile below shows it upper-cased.
        type(info, R.id.register_info_plate_number, "沪b12345");
        // Picker index 1 shows this label and is stored as petrol id 2, as the joined profile
        // string shows.
        pick(info, R.id.register_info_fuelLayout, 1);
        assertEquals("95#汽油", text(info, R.id.register_info_fuel));
        click(info, R.id.register_info_next);

        RegisterOkActivity ok = open(RegisterOkActivity.class, started(RegisterOkActivity.class));
        MyInfo profile = read("13900000002", driver -> driver.Profile);
        // The inviter was left empty, so the joined string ends in an empty field rather than
        // null.
        assertEquals("李四 沪B12345 2 ", profile.getRealName() + " " + profile.getPlateNO() + " "
                + profile.getPetrolId() + " " + profile.getInviterCode());
        // The confirmation screen hands phone and password on to login, where both appear filled
        // in.
        click(ok, R.id.registerok_login);
        LoginActivity login = open(LoginActivity.class, started(LoginActivity.class));
        assertEquals("13900000002", text(login, R.id.login_phone));
        assertEquals("abc123", text(login, R.id.login_pwd));
    }

    @Test
    public void forgottenPasswordIsReset() {
        // Reset runs through a code screen, a new-password screen and a success screen that leads
        // back to login.
        click(open(LoginActivity.class, null), R.id.login_forget);
        ForgetPwdActivity forget = open(ForgetPwdActivity.class, started(ForgetPwdActivity.class));
        type(forget, R.id.forgetpwd_phone, PHONE);
        assertEquals("验证码发送成功", clickForDialog(forget, R.id.forgetpwd_get_code));
        // Reset codes are issued under the DriverResetPassword purpose, apart from registration
        // codes.
        type(forget, R.id.forgetpwd_code, sms(PHONE + ":DriverResetPassword"));
        click(forget, R.id.forgetpwd_reset);

        ResetPwdActivity reset = open(ResetPwdActivity.class, started(ResetPwdActivity.class));
        type(reset, R.id.resetpwd_pwd, "newpass1");
        type(reset, R.id.resetpwd_pwd2, "newpass1");
        click(reset, R.id.resetpwd_reset);
        ResetPwdOkActivity ok = open(ResetPwdOkActivity.class, started(ResetPwdOkActivity.class));
        // The success toast is read after the success screen has opened.
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        click(ok, R.id.resetpwdok_login);
        Intent toLogin = started(LoginActivity.class);

        // The old password is now refused with a dialog; a second login from the same intent then
        // uses the new password and succeeds.
        assertEquals("用户名或密码错误", clickForDialog(loginFilled(toLogin, PHONE, PASSWORD), R.id.login_button));
        LoginActivity login = loginFilled(toLogin, PHONE, "newpass1");
        click(login, R.id.login_button);
        waitFor(login::isFinishing);
        started(MainActivity.class);
    }

    @Test
    public void wrongOrUsedCodeShowsTheServersMessage() {
        // A wrong code must stop at the server's dialog and start no screen.
        RegisterNewActivity register = open(RegisterNewActivity.class, null);
        type(register, R.id.register_phone, "13900000003");
        clickForDialog(register, R.id.register_get_code);
        String code = sms("13900000003:DriverRegister");
        // The typed code is chosen to differ from the issued one: if the issued code is all zeros,
        // a different value is typed instead.
        type(register, R.id.register_code, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.register_pwd, "abc123");
        assertEquals("验证码错误", clickForDialog(register, R.id.register_next));
        // Nothing was launched, so getNextStartedActivity returns null and registration did not
        // move on.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A code resets the password once only.
        String reset;
        // The code is issued directly on the server state while holding its monitor, so no request
        // through the screens is needed.
        synchronized (server.state()) {
            reset = server.state().codes.issue(PHONE + ":DriverResetPassword");
        }
        // ResetPwdActivity reads phone and code from its intent, so it can be opened without going
        // through the code screen.
        Intent withCode = new Intent().putExtra("phone", PHONE).putExtra("code", reset);
        // The password is reset to PASSWORD itself, so the account's login does not change.
        ResetPwdActivity screen = open(ResetPwdActivity.class, withCode);
        type(screen, R.id.resetpwd_pwd, PASSWORD);
        type(screen, R.id.resetpwd_pwd2, PASSWORD);
        click(screen, R.id.resetpwd_reset);
        started(ResetPwdOkActivity.class);
        // The same intent sends the same code a second time, and the server now refuses it.
        screen = open(ResetPwdActivity.class, withCode);
        type(screen, R.id.resetpwd_pwd, PASSWORD);
        type(screen, R.id.resetpwd_pwd2, PASSWORD);
        assertEquals("验证码错误", clickForDialog(screen, R.id.resetpwd_reset));
    }

    @Test
    public void codeIsRefusedForTakenOrUnknownPhones() {
        RegisterNewActivity register = open(RegisterNewActivity.class, null);
        type(register, R.id.register_phone, PHONE);
        // A registered number is refused before any code is sent, so no countdown starts and the
        // button stays enabled.
        assertEquals("该手机号已注册", clickForDialog(register, R.id.register_get_code));
        assertTrue(register.findViewById(R.id.register_get_code).isEnabled());

        ForgetPwdActivity forget = open(ForgetPwdActivity.class, null);
        type(forget, R.id.forgetpwd_phone, "13900000009");
        assertEquals("该手机号未注册", clickForDialog(forget, R.id.forgetpwd_get_code));
        // No code was issued under this reset key, so sms returns null.
        assertNull(sms("13900000009:DriverResetPassword"));
    }

    @Test
    public void screenChecksComeBeforeAnyRequest() {
        // Each click meets the next check in order: empty phone, bad phone, empty code, empty
        // password. The answers are toasts, which shows these checks run on the screen.
        RegisterNewActivity register = open(RegisterNewActivity.class, null);
        click(register, R.id.register_next);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // Ten digits starting with 2 fail the phone format check.
        type(register, R.id.register_phone, "2390000000");
        click(register, R.id.register_next);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.register_phone, "13900000004");
        click(register, R.id.register_next);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // No password, no account: none is made with a password everyone knows.
        clickForDialog(register, R.id.register_get_code);
        type(register, R.id.register_code, sms("13900000004:DriverRegister"));
        click(register, R.id.register_next);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // read gives null for this phone: a valid code was sent, yet no driver was stored without
        // a password.
        assertNull(read("13900000004", driver -> driver));

        // The screen is opened directly with a phone extra to reach its plate check.
        RegisterInfoActivity info = open(RegisterInfoActivity.class, new Intent().putExtra("phone", "13900000004"));
        type(info, R.id.register_info_name, "李四");
        // This plate has no letter after the province character, so it is refused.
        type(info, R.id.register_info_plate_number, "沪12345");
        click(info, R.id.register_info_next);
        assertEquals("请输入正确的车牌号", ShadowToast.getTextOfLatestToast());

        // An empty intent is enough, because the password checks run before any request is made.
        ResetPwdActivity reset = open(ResetPwdActivity.class, new Intent());
        // A leading underscore breaks the rule that a password starts with a digit or a letter.
        type(reset, R.id.resetpwd_pwd, "_abc123");
        type(reset, R.id.resetpwd_pwd2, "_abc123");
        click(reset, R.id.resetpwd_reset);
        assertEquals("密码为数字或字母开头的6-20位字符", ShadowToast.getTextOfLatestToast());
        // Both fields now pass the format rule but differ by one character, so only the match
        // check can fail.
        type(reset, R.id.resetpwd_pwd2, "abc1234");
        type(reset, R.id.resetpwd_pwd, "abc123");
        click(reset, R.id.resetpwd_reset);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
    }
}
