package com.talterel.jiayou.ui.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.talterel.jiayou.JobTest;
import com.talterel.jiayou.R;
import com.talterel.jiayou.share.ShareTokenCache;
import com.talterel.jiayou.ui.activities.home.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends JobTest {

    private LoginActivity login;

    private void type(String phone, String password) {
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pwd)).setText(password);
        login.findViewById(R.id.login_button).performClick();
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void startWithNoStoredLoginOpensLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void driverLogsIn() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(PHONE, PASSWORD);
        waitFor(() -> login.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNotNull(new ShareTokenCache(login).get().getToken());
    }

    @Test
    public void screenChecksComeBeforeAnyRequest() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type("", PASSWORD);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type("23800138000", PASSWORD);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(PHONE, "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(PHONE, "12345");
        assertEquals("请输入6-20位密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(PHONE, "654321");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("用户名或密码错误", shadowOf(dialog).getMessage().toString());
        assertNull(new ShareTokenCache(login).get());
    }

    @Test
    public void storedLoginIsVerifiedAndTabsSwitch() {
        loggedIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitFor(() -> server.state().driverByMobile(PHONE).token != null);
        waitFor(() -> true);
        assertNull(nextStarted());
        assertTrue(main.findViewById(R.id.home_fuel).isShown());
        ((RadioButton) main.findViewById(R.id.main_tab_found)).setChecked(true);
        assertTrue(main.findViewById(R.id.found_mapview).isShown());
        ((RadioButton) main.findViewById(R.id.main_tab_mine)).setChecked(true);
        assertTrue(main.findViewById(R.id.mine_wallet).isShown());
        assertTrue(!main.findViewById(R.id.found_mapview).isShown());
    }

    @Test
    public void unknownTokenSendsTheDriverToLogin() {
        loggedIn();
        synchronized (server.state()) {
            server.state().issueToken(server.state().driverByMobile(PHONE));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(new ShareTokenCache(main).get());
    }
}
