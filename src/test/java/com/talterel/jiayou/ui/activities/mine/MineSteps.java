package com.talterel.jiayou.ui.activities.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.talterel.jiayou.JobTest;
import com.talterel.jiayou.R;
import com.talterel.jiayou.model.APIUserLoginInfo;
import com.talterel.jiayou.share.ShareTokenCache;
import com.talterel.jiayou.stub.Driver;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Steps the tests of the me tab's screens share. */
public abstract class MineSteps extends JobTest {

    /** Stores a login of the seed driver with this phone, as loggedIn() does for PHONE. */
    static void loggedInAs(String phone) {
        APIUserLoginInfo login = new APIUserLoginInfo();
        synchronized (server.state()) {
            Driver driver = server.state().driverByMobile(phone);
            login.setId(driver.Id);
            login.setUserName(phone);
            login.setToken(server.state().issueToken(driver));
        }
        new ShareTokenCache(RuntimeEnvironment.getApplication()).save(login);
    }

    static Driver driver(String phone) {
        synchronized (server.state()) {
            return server.state().driverByMobile(phone);
        }
    }

    static <T extends Activity> T open(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Waits for the next activity started and checks which. */
    static Intent started(Class<?> activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(activity.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Clicks and waits for the dialog the click or its answer brings; gives its message. */
    static String clickForDialog(View view) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        view.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static String clickForDialog(Activity screen, int id) {
        return clickForDialog(screen.findViewById(id));
    }

    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Confirms the dialog shown and waits for the one the answer brings; gives its message. */
    static String confirmForDialog() {
        return clickForDialog(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Clicks what opens a picker, turns its wheel to the item and confirms. */
    static void pick(Activity screen, int id, int item) {
        Dialog before = ShadowDialog.getLatestDialog();
        click(screen, id);
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.options1) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.options1)).setCurrentItem(item);
        picker.findViewById(R.id.popup_button_ok).performClick();
    }

    /** The list's row of the item, as the adapter draws it. */
    static View row(ListView list, Object item) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == item)
                return list.getAdapter().getView(i, null, list);
        }
        throw new AssertionError("no row of " + item);
    }

    /** Finishes the screen with its result and hands that to the screen that started it. */
    static void returnTo(Activity caller, Intent request, Activity screen) {
        waitFor(screen::isFinishing);
        shadowOf(caller).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }
}
