package com.talterel.jiayou.ui.activities.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.talterel.jiayou.JobTest;
import com.talterel.jiayou.model.APIUserLoginInfo;
import com.talterel.jiayou.model.CertificationInfo;
import com.talterel.jiayou.share.ShareTokenCache;
import com.talterel.jiayou.stub.Driver;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.MD5Util;
import com.talterel.jiayou.view.LoadingDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.function.Function;

/** What the wallet, card and trade-password jobs do as a person: open, type, click, wait, read. */
public abstract class WalletJobTest extends JobTest {
    protected static final String TRADE_PASSWORD = "654321";

    protected static <T extends Activity> T open(Class<T> activity, Intent intent) {
        T screen = Robolectric.buildActivity(activity, intent).setup().get();
        settle();
        return screen;
    }

    /** JiaYouClient's threads, counting the requests handed to them and not yet answered. */
    private static class Requests extends ThreadPoolExecutor {
        final AtomicInteger pending = new AtomicInteger();

        Requests() {
            super(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<>());
        }

        @Override
        public void execute(Runnable request) {
            pending.incrementAndGet();
            super.execute(() -> {
                try {
                    request.run();
                } finally {
                    pending.decrementAndGet();
                }
            });
        }
    }

    private static AsyncHttpClient client() {
        return ReflectionHelpers.getStaticField(JiaYouClient.class, "client");
    }

    private static ExecutorService ownThreads;

    @BeforeClass
    public static void countRequests() {
        ownThreads = client().getThreadPool();
        client().setThreadPool(new Requests());
    }

    @AfterClass
    public static void stopCounting() {
        client().setThreadPool(ownThreads);
    }

    /**
     * Waits until the requests made so far are answered: none left on JiaYouClient's threads or in
     * loopj's JSON parsing threads, and no loading dialog (a Retrofit call with one) on screen; twice
     * in a row, so that a thread just started is seen too.
     */
    protected static void settle() {
        Requests requests = (Requests) client().getThreadPool();
        int[] quiet = {0};
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = requests.pending.get() > 0 || parsing();
            for (Dialog dialog : ShadowDialog.getShownDialogs())
                busy |= dialog instanceof LoadingDialog && dialog.isShowing();
            quiet[0] = busy ? 0 : quiet[0] + 1;
            return quiet[0] == 2;
        });
    }

    /** Whether loopj is parsing an answer on a thread of its own, to post it to the main looper. */
    private static boolean parsing() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith(JsonHttpResponseHandler.class.getName()))
                    return true;
            }
        }
        return false;
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        settle();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits for the next activity started and checks which. */
    protected static Intent started(Class<?> activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(activity.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Clicks and waits for the dialog the click or its answer brings; gives its message. */
    protected static String clickForDialog(Activity screen, int id) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        screen.findViewById(id).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Presses the positive button of the dialog on top. */
    protected static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Changes the driver in the stand-in, as earlier jobs would have left him. */
    protected static void driver(String phone, Consumer<Driver> change) {
        synchronized (server.state()) {
            change.accept(server.state().driverByMobile(phone));
        }
    }

    protected static <T> T read(String phone, Function<Driver, T> field) {
        synchronized (server.state()) {
            return field.apply(server.state().driverByMobile(phone));
        }
    }

    /** Certifies the driver and sets his trade password, as the real-name and trade-password jobs do. */
    protected static void certified(Driver driver) {
        CertificationInfo certification = new CertificationInfo();
        certification.setName(driver.Profile.getRealName());
        certification.setIdNo("110105199205120021");
        driver.Profile.setCertification(certification);
        driver.Profile.setHasCertification(true);
        driver.TradePassword = MD5Util.MD5(TRADE_PASSWORD);
        driver.Profile.setHasInitTradePassword(true);
    }

    /** Stores a login of the driver, as a login on this device would. */
    protected static void loggedInAs(String phone) {
        APIUserLoginInfo login = new APIUserLoginInfo();
        synchronized (server.state()) {
            Driver driver = server.state().driverByMobile(phone);
            login.setId(driver.Id);
            login.setUserName(phone);
            login.setToken(server.state().issueToken(driver));
        }
        new ShareTokenCache(RuntimeEnvironment.getApplication()).save(login);
    }
}
