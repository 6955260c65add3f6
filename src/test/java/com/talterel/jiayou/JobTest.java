package com.talterel.jiayou;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talterel.jiayou.model.APIUserLoginInfo;
import com.talterel.jiayou.share.ShareTokenCache;
import com.talterel.jiayou.stub.ApiServer;
import com.talterel.jiayou.stub.Driver;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * A job run from its start against the API stand-in, which each test class starts in-process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD = "123456";

    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("jiayou.api", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds: answers arrive from loopj's threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Stores a login the stand-in issued, as an earlier login on this device would have. */
    protected static void loggedIn() {
        APIUserLoginInfo login = new APIUserLoginInfo();
        synchronized (server.state()) {
            Driver driver = server.state().driverByMobile(PHONE);
            login.setId(driver.Id);
            login.setUserName(PHONE);
            login.setToken(server.state().issueToken(driver));
        }
        new ShareTokenCache(RuntimeEnvironment.getApplication()).save(login);
    }

    /** The code the stand-in last sent for the key and that is not used yet, as the driver's phone shows it. */
    protected static String sms(String key) {
        synchronized (server.state()) {
            return server.state().codes.sent(key);
        }
    }

    /** The texts a person sees in the view tree, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0)
                out.append(text.getText()).append('\n');
            else if (text.getHint() != null)
                out.append('[').append(text.getHint()).append("]\n");
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }
}
