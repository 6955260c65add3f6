package com.talterel.jiayou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.talterel.jiayou.model.APIUserLoginInfo;
import com.talterel.jiayou.model.CertificationInfo;
import com.talterel.jiayou.share.ShareTokenCache;
import com.talterel.jiayou.stub.ApiServer;
import com.talterel.jiayou.stub.Driver;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.MD5Util;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * A job run from its start against the API stand-in, which each test class starts in-process, as a person
 * does it: open, type, click, read. Each of these settles: it returns once the requests it caused are
 * answered and their callbacks have run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD = "123456";
    protected static final String TRADE_PASSWORD = "654321";

    protected static ApiServer server;

    /**
     * Runs each of JiaYouClient's requests at once on the thread that makes it (the main one) instead of on
     * loopj's threads: its answer then waits on the main looper, and is parsed there too, not on a thread
     * loopj would start for it.
     */
    private static class AtOnce extends ThreadPoolExecutor {
        AtOnce() {
            super(0, 1, 0, TimeUnit.SECONDS, new SynchronousQueue<>());
        }

        @Override
        public Future<?> submit(Runnable request) {
            request.run();
            ReflectionHelpers.<AsyncHttpResponseHandler>getField(request, "responseHandler").setUsePoolThread(true);
            return null;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("jiayou.api", server.baseUrl());
        System.setProperty("jiayou.integralRule", server.baseUrl() + "IntegralRuleContent");
        ReflectionHelpers.<AsyncHttpClient>getStaticField(JiaYouClient.class, "client").setThreadPool(new AtOnce());
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until it has nothing left: the requests made meanwhile are answered and their callbacks run. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the step with the API answering none of the app's calls (as when it is out of reach): their requests fail. */
    protected static <T> T failing(Supplier<T> step) {
        System.setProperty("jiayou.api", server.baseUrl() + "down/");
        try {
            return step.get();
        } finally {
            System.setProperty("jiayou.api", server.baseUrl());
        }
    }

    /** Runs the main looper until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            settle();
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

    protected static <T extends Activity> ActivityController<T> controller(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        settle();
        return controller;
    }

    protected static <T extends Activity> T open(Class<T> activity, Intent intent) {
        return controller(activity, intent).get();
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        settle();
    }

    protected static void click(View view) {
        view.performClick();
        settle();
    }

    protected static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Waits for the next activity started and checks which. */
    protected static Intent started(Class<?> activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(activity.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Clicks and waits for the dialog the click or its answer brings; gives its message. */
    protected static String clickForDialog(View view) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(view);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    protected static String clickForDialog(Activity screen, int id) {
        return clickForDialog(screen.findViewById(id));
    }

    /** Presses the positive button of the dialog on top. */
    protected static void confirm() {
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Clicks what opens a picker, turns its wheel to the item and confirms. */
    protected static void pick(Activity screen, int id, int item) {
        Dialog before = ShadowDialog.getLatestDialog();
        click(screen, id);
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.options1) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.options1)).setCurrentItem(item);
        click(picker.findViewById(R.id.popup_button_ok));
    }

    /** Taps the address row and takes the area the wheels show first. */
    protected static void pickArea(Activity screen, int row) {
        click(screen, row);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_button_ok));
    }

    /** Types the trade password into the pay-password sheet on top. */
    protected static void tradePassword(String password) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_paypwd_editpwd)).setText(password);
        settle();
    }

    /** Finishes the screen with its result and hands that to the screen that started it. */
    protected static void returnTo(Activity caller, Intent request, Activity screen) {
        waitFor(screen::isFinishing);
        shadowOf(caller).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        settle();
    }

    /** A pull down (reload) or up (next page), as the list reports it to the screen's listener. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static void pull(PullToRefreshBase list, boolean down) {
        PullToRefreshBase.OnRefreshListener2 listener = ReflectionHelpers.getField(list, "mOnRefreshListener2");
        if (down)
            listener.onPullDownToRefresh(list);
        else
            listener.onPullUpToRefresh(list);
        settle();
    }

    /** The rows the list shows, each as its texts. */
    protected static List<String> rows(PullToRefreshListView list) {
        ListView view = list.getRefreshableView();
        List<String> rows = new ArrayList<>();
        if (!list.isShown())
            return rows;
        ListAdapter adapter = view.getAdapter();
        for (int i = view.getHeaderViewsCount(); i < adapter.getCount() - view.getFooterViewsCount(); i++)
            rows.add(texts(adapter.getView(i, null, view)));
        return rows;
    }

    protected static void clickRow(PullToRefreshListView list, int row) {
        ListView view = list.getRefreshableView();
        view.performItemClick(null, view.getHeaderViewsCount() + row, 0);
        settle();
    }

    /** Stores a login the stand-in issued, as an earlier login on this device would have. */
    protected static void loggedIn() {
        loggedInAs(PHONE);
    }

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
