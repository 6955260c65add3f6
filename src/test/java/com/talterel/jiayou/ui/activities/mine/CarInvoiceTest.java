/*
 * Tests the car list, the car form and the invoice title screens by driving them as the driver
 * would, then comparing adapter rows with stored driver data. The list tests wait until the
 * adapter reaches the stored count. They find items by id with item and draw the matching row with
 * row to reach the buttons inside it. Adding or editing a car goes through pickers, a date popup
 * and EditCarDetailActivity, whose result detail passes back to the form with returnTo. The
 * invoice list is held by an ActivityController and paused and resumed after each change, after
 * which the list reaches the new count.
 */
package com.talterel.jiayou.ui.activities.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talterel.jiayou.JobTest;
import com.talterel.jiayou.R;
import com.talterel.jiayou.model.CarInfo;
import com.talterel.jiayou.model.Invoice;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

/** The driver's cars (CarInfoActivity, EditCarActivity, EditCarDetailActivity) and invoice titles. */
public class CarInvoiceTest extends JobTest {

    /**
     * Scans the adapter in order and returns the first item the predicate accepts, or null if none
     * does; tests poll it inside waitFor until a row appears. The cast throws if an item is of
     * another type.
     */
    private static <T> T item(ListView list, Class<T> type, Predicate<T> which) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            T item = type.cast(list.getAdapter().getItem(i));
            if (which.test(item))
                return item;
        }
        return null;
    }

    /** The list's row of the item, as the adapter draws it. */
    private static View row(ListView list, Object item) {
        // Items are matched by identity, not equals, so the item passed in must be the very object
        // the adapter holds, as item returns it. getView with no view to reuse builds a new row
        // each time.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == item)
                return list.getAdapter().getView(i, null, list);
        }
        // Throwing here, instead of returning null, makes a missing item fail at the lookup
        // itself.
        throw new AssertionError("no row of " + item);
    }

    /** Confirms the dialog shown and waits for the one the answer brings; gives its message. */
    private static String confirmForDialog() {
        // The latest alert is the confirmation that was just opened, so its positive button
        // answers it.
        return clickForDialog(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Looks the car up by id in stored driver data, giving null once it has been deleted.
     */
    private static CarInfo car(long id) {
        return read(PHONE, driver -> driver.Cars.stream().filter(car -> car.getId() == id).findFirst().orElse(null));
    }

    /** Opens the field's EditCarDetailActivity, types the value and returns it to the car form. */
    private static EditCarDetailActivity detail(EditCarActivity form, int field, String value) {
        // Clicking the form's row starts the detail screen; its intent is both what the screen
        // opens from and the request that returnTo answers.
        click(form, field);
        Intent request = started(EditCarDetailActivity.class);
        EditCarDetailActivity detail = open(EditCarDetailActivity.class, request);
        type(detail, R.id.mine_editcar_details_edittext, value);
        click(detail, R.id.toobar_ok);
        // The detail screen finishes only when the value passes its check. A refused value leaves
        // it open and the form unchanged, which callers test through isFinishing.
        if (detail.isFinishing())
            returnTo(form, request, detail);
        return detail;
    }

    @Test
    public void carListSetsTheDefaultAndDeletes() {
        // a refused list (he logged in elsewhere) is told in a dialog
        loggedIn();
        // Issuing a new token on the server after loggedIn leaves the app holding an old one, so
        // the list request is refused.
        driver(PHONE, driver -> server.state().issueToken(driver));
        open(CarInfoActivity.class, null);
        assertEquals("登录已失效，请重新登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Logging in again gives a current token for the rest of the test.
        loggedIn();
        CarInfoActivity screen = open(CarInfoActivity.class, null);
        ListView list = screen.findViewById(R.id.mine_carinfo_listview);
        int count = read(PHONE, driver -> driver.Cars.size());
        // The adapter fills only after the request answers, so the test waits for the stored car
        // count.
        waitFor(() -> list.getAdapter().getCount() == count);
        CarInfo first = item(list, CarInfo.class, car -> car.getId() == 401);
        CarInfo second = item(list, CarInfo.class, car -> car.getId() == 402);
        View row = row(list, first);
        // The default car's checkbox reads as default and its delete button is invisible.
        assertEquals("张伟 13800138000 京A12345/轿车/白色/95#汽油/2019-05-18/ 默认", text(row, R.id.mine_carinfo_item_owner)
                + " " + text(row, R.id.mine_carinfo_item_ownerphone) + " " + text(row, R.id.mine_carinfo_item_carinfo)
                + " " + text(row, R.id.mine_carinfo_item_checkbox));
        assertEquals(View.INVISIBLE, row.findViewById(R.id.mine_carinfo_item_delete).getVisibility());

        // Making the second car default marks the item the list holds, and the profile's plate
        // follows the new default.
        click(row(list, second).findViewById(R.id.mine_carinfo_item_checkbox));
        waitFor(second::isDefault);
        assertEquals("京N8K562", read(PHONE, driver -> driver.Profile.getPlateNO()));
        // The row is drawn again because the old view does not update. The first car now shows the
        // set-default label and can be deleted.
        row = row(list, first);
        assertEquals("设为默认", text(row, R.id.mine_carinfo_item_checkbox));
        // Delete asks for confirmation in a dialog; confirming sends the request, and its answer
        // comes as a second dialog.
        assertEquals("确定删除?", clickForDialog(row.findViewById(R.id.mine_carinfo_item_delete)));
        assertEquals("删除成功", confirmForDialog());
        assertEquals(count - 1, list.getAdapter().getCount());
        assertNull(car(401));

        click(row(list, second).findViewById(R.id.mine_carinfo_item_edit));
        Intent toEdit = started(EditCarActivity.class);
        // Edit passes the car and the type edit in the intent.
        assertEquals("edit", toEdit.getStringExtra("type"));
        assertEquals(402, ((CarInfo) toEdit.getSerializableExtra("car")).getId());
        // a category with no brands: the brand picker confirms nothing, the old brand goes
        EditCarActivity edit = open(EditCarActivity.class, toEdit);
        pick(edit, R.id.mine_editcar_cartypelayout, 3);
        pick(edit, R.id.mine_editcar_brandlayout, 0);
        click(edit, R.id.mine_editcar_ok);
        waitFor(edit::isFinishing);
        // Joining the values writes the brand id as null, because changing the category cleared
        // it.
        assertEquals("客车 null", car(402).getCarCategoryInfo().getCategoryName() + " " + car(402).getCarBrandId());
    }

    @Test
    public void carIsAddedThroughPickersAndDetailsThenEdited() {
        loggedIn();
        click(open(CarInfoActivity.class, null), R.id.mine_carinfo_add);
        EditCarActivity add = open(EditCarActivity.class, started(EditCarActivity.class));
        // Saving an empty form stops at the plate check first, before the fuel check.
        click(add, R.id.mine_editcar_ok);
        assertEquals("请填写车牌号", ShadowToast.getTextOfLatestToast());
        // A plate one digit short is refused: the detail screen stays open with a toast and the
        // form keeps no plate.
        assertFalse(detail(add, R.id.mine_editcar_plantnumlayout, "京b1234").isFinishing());
        assertEquals("请输入正确的车牌号", ShadowToast.getTextOfLatestToast());
        detail(add, R.id.mine_editcar_plantnumlayout, "京b12345");
        // Lower-case plate letters come back upper-cased in the form.
        assertEquals("京B12345", text(add, R.id.mine_editcar_plantnum));
        click(add, R.id.mine_editcar_ok);
        assertEquals("请先选择油号", ShadowToast.getTextOfLatestToast());
        click(add, R.id.mine_editcar_brandlayout);
        // The brand picker needs a category first and refuses with a toast.
        assertEquals("请先选择车辆类型", ShadowToast.getTextOfLatestToast());
        // Picker indexes differ from stored ids: category 1, brand 0 and fuel 2 are stored below
        // as 2, 3 and 3.
        pick(add, R.id.mine_editcar_cartypelayout, 1);
        pick(add, R.id.mine_editcar_brandlayout, 0);
        pick(add, R.id.mine_editcar_fuellayout, 2);
        assertEquals("SUV 哈弗 0#柴油", text(add, R.id.mine_editcar_carType) + " " + text(add, R.id.mine_editcar_brand)
                + " " + text(add, R.id.mine_editcar_fuel));
        click(add, R.id.mine_editcar_datelayout);
        // The date picker is shown in a PopupWindow, found as the application's latest popup.
        PopupWindow date = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((DatePicker) date.getContentView().findViewById(R.id.popup_datepicker)).updateDate(2020, 5, 1);
        click(date.getContentView().findViewById(R.id.popup_button_ok));
        // DatePicker months count from zero, so the month passed as 5 reads as 6, and month and
        // day are written without leading zeros.
        assertEquals("2020-6-1", text(add, R.id.mine_editcar_date));
        // Ten digits fail the phone check, which keeps the detail screen open.
        assertFalse(detail(add, R.id.mine_editcar_ownerphonelayout, "1391234567").isFinishing());
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        detail(add, R.id.mine_editcar_ownerphonelayout, "13912345678");
        click(add, R.id.mine_editcar_ok);
        waitFor(add::isFinishing);
        // The new car is taken as the last one in the driver's stored list.
        CarInfo car = read(PHONE, driver -> driver.Cars.get(driver.Cars.size() - 1));
        assertEquals("京B12345 2 3 3 13912345678 2020-6-1", car.getPlateNO() + " " + car.getCarCategoryId() + " "
                + car.getCarBrandId() + " " + car.getPetrolId() + " " + car.getOwnerMobile() + " " + car.getPurchaseDate());

        CarInfoActivity screen = open(CarInfoActivity.class, null);
        ListView list = screen.findViewById(R.id.mine_carinfo_listview);
        // A new list screen is opened and polled until the new car's row arrives.
        waitFor(() -> item(list, CarInfo.class, each -> each.getId() == car.getId()) != null);
        click(row(list, item(list, CarInfo.class, each -> each.getId() == car.getId())).findViewById(R.id.mine_carinfo_item_edit));
        EditCarActivity edit = open(EditCarActivity.class, started(EditCarActivity.class));
        // The edit form loads the saved plate and brand.
        assertEquals("京B12345 哈弗", text(edit, R.id.mine_editcar_plantnum) + " " + text(edit, R.id.mine_editcar_brand));
        detail(edit, R.id.mine_editcar_colorlayout, "红色");
        click(edit, R.id.mine_editcar_ok);
        waitFor(edit::isFinishing);
        CarInfo edited = car(car.getId());
        // Changing only the colour leaves plate and brand as they were.
        assertEquals("红色 京B12345 哈弗", edited.getCarColor() + " " + edited.getPlateNO() + " " + edited.getCarBrandInfo().getBrandName());
    }

    @Test
    public void invoiceTitlesAreAddedEditedDefaultedAndDeleted() {
        loggedIn();
        // A controller, rather than an open activity, lets the screen be paused and resumed after
        // each change so it loads again.
        ActivityController<MineInvoiceActivity> controller = controller(MineInvoiceActivity.class, null);
        ListView list = controller.get().findViewById(R.id.mine_invoice_listview);
        // The driver starts with two stored invoice titles.
        waitFor(() -> list.getAdapter().getCount() == 2);

        click(controller.get(), R.id.mine_invoice_add);
        EditInvoiceActivity add = open(EditInvoiceActivity.class, started(EditInvoiceActivity.class));
        click(add, R.id.toobar_ok);
        // An empty title is refused with a toast.
        assertEquals("发票不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.mine_editinvoice_edittext, "上海浦江贸易有限公司");
        click(add, R.id.toobar_ok);
        waitFor(add::isFinishing);
        // After the pause and resume, the list reaches three titles.
        controller.pause().resume();
        waitFor(() -> list.getAdapter().getCount() == 3);

        // Title 502 is opened for editing, and the form shows its current title.
        Invoice own = item(list, Invoice.class, invoice -> invoice.getId() == 502);
        click(row(list, own).findViewById(R.id.mine_invoice_item_edit));
        EditInvoiceActivity edit = open(EditInvoiceActivity.class, started(EditInvoiceActivity.class));
        assertEquals("张伟", text(edit, R.id.mine_editinvoice_edittext));
        type(edit, R.id.mine_editinvoice_edittext, "张伟个人");
        click(edit, R.id.toobar_ok);
        waitFor(edit::isFinishing);
        controller.pause().resume();
        waitFor(() -> item(list, Invoice.class, invoice -> "张伟个人".equals(invoice.getInvoiceTitle())) != null);

        Invoice edited = item(list, Invoice.class, invoice -> invoice.getId() == 502);
        // Making the edited title default copies it into the profile's invoice title.
        click(row(list, edited).findViewById(R.id.mine_invoice_item_checkbox));
        waitFor(edited::isDefault);
        assertEquals("张伟个人", read(PHONE, driver -> driver.Profile.getInvoiceTitle()));
        Invoice company = item(list, Invoice.class, invoice -> invoice.getId() == 501);
        // Deleting title 501 leaves the added title and the edited one.
        assertEquals("确定删除?", clickForDialog(row(list, company).findViewById(R.id.mine_invoice_item_delete)));
        assertEquals("删除成功", confirmForDialog());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("[上海浦江贸易有限公司, 张伟个人]", titles());
    }

    private static String titles() {
        // Stored titles are sorted so the comparison does not depend on storage order.
        return read(PHONE, driver -> driver.Invoices.stream().map(Invoice::getInvoiceTitle).sorted().toList().toString());
    }
}
