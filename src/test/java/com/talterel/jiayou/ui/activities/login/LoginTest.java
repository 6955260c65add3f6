/*
 * Checks login and the start-up routing of MainActivity with Robolectric against the base class's
 * test server. With no stored login, or with a stored token the server no longer accepts, the
 * driver is sent to LoginActivity and nothing is stored. Valid input logs in and stores a token.
 * Bad input gets a toast before any request, and a wrong password shows the server's message in a
 * dialog.
 */
package com.talterel.jiayou.ui.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;

import com.talterel.jiayou.JobTest;
import com.talterel.jiayou.R;
import com.talterel.jiayou.share.ShareTokenCache;
import com.talterel.jiayou.ui.activities.home.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends JobTest {

    /**
     * Set by each test before it types, because the two-argument helper reads it.
     */
    private LoginActivity login;

    /**
     * Fills both fields and presses login, so each call is one attempt.
     */
    private void type(String phone, String password) {
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_pwd, password);
        click(login, R.id.login_button);
    }

    @Test
    public void startWithNoStoredLoginOpensLogin() {
        MainActivity main = open(MainActivity.class, null);
        started(LoginActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void driverLogsIn() {
        login = open(LoginActivity.class, null);
        type(PHONE, PASSWORD);
        waitFor(() -> login.isFinishing());
        started(MainActivity.class);
        assertNotNull(new ShareTokenCache(login).get().getToken());
    }

    @Test
    public void screenChecksComeBeforeAnyRequest() {
        login = open(LoginActivity.class, null);
        // The checks run in this order: empty phone, malformed phone, empty password, and a
        // five-character password, which falls under the six-character minimum.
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
        login = open(LoginActivity.class, null);
        type(PHONE, "654321");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("用户名或密码错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(new ShareTokenCache(login).get());
    }

    @Test
    public void storedLoginIsVerifiedAndTabsSwitch() {
        loggedIn();
        MainActivity main = open(MainActivity.class, null);
        // Waiting for the server's driver record to hold a token shows the stored login reached
        // the server.
        waitFor(() -> server.state().driverByMobile(PHONE).token != null);
        // No activity was started, so the stored login was accepted.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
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
            // Issuing a new token to the driver leaves the stored one unknown to the server.
            server.state().issueToken(server.state().driverByMobile(PHONE));
        }
        MainActivity main = open(MainActivity.class, null);
        waitFor(main::isFinishing);
        started(LoginActivity.class);
        // The rejected login is also cleared from storage.
        assertNull(new ShareTokenCache(main).get());
    }
}
