/*
 * A screen that shows one car's details and saves them to the server, either as an edit of a car
 * passed in the Intent or as a new car. onCreate binds the views, then initData fills them from
 * the "car" extra when the "type" extra is "edit". Free-text fields are edited on
 * EditCarDetailActivity, and onActivityResult maps each request code back to its TextView.
 * Category, brand and fuel are picked from wheels filled from the basic cache, and the picked
 * model object is stored as the TextView's tag. saveCarInfo checks the fields, copies them into
 * car and posts it to AddDriverCar or UpdateDriverCar.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.google.gson.reflect.TypeToken;
import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.BasicCacheData;
import com.talterel.jiayou.model.CarBrandInfo;
import com.talterel.jiayou.model.CarCategoryInfo;
import com.talterel.jiayou.model.CarInfo;
import com.talterel.jiayou.model.PetrolInfo;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.share.ShareBasicCache;
import com.talterel.jiayou.utils.ICallBack;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.LogUtil;
import com.talterel.jiayou.utils.ToastUtils;
import com.talterel.jiayou.utils.Utils;
import com.talterel.jiayou.view.OperationResultDialog;
import com.talterel.jiayou.view.Popup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 汽车修改Activity
 */
public class EditCarActivity extends BaseToolBarActivity implements View.OnClickListener {

    /**
     * Row containers; each is a click target that onClick routes to the editor for one field.
     */
    private View plantnumlayout, cartypelayout, brandlayout, colorlayout, fuellayout, ownerlayout, ownerphonelayout, datelayout, remarklayout;

    /**
     * Display views. cartypeTv, brandTv and fuelTv also hold the chosen model object as their tag,
     * and saveCarInfo reads the ids back from those tags rather than from the text.
     */
    private TextView title, plantnumTv, cartypeTv, brandTv, colorTv, fuelTv, ownerTv, ownerphoneTv, dateTv, remarkTv;

    private Button ok;

    private ShareBasicCache basicCache;

    /**
     * On edit this comes from the Intent in initData; on add, saveCarInfo replaces it with a new
     * CarInfo. In both cases it is filled and posted as the request body.
     */
    private CarInfo car;

    /**
     * Parallel to fuelNames: wheel position i maps to petrolInfos.get(i). Both are rebuilt from
     * the cache on each click of the fuel row.
     */
    private ArrayList<PetrolInfo> petrolInfos = new ArrayList<>();

    private String[] fuelNames;

    private OptionsPickerView fuelNamePicker;

    /**
     * Reused for every launch of the detail screen; only the extras and the request code differ.
     */
    private Intent intent;

    private Context mContext;

    private Popup datePop;
    private DatePicker datePicker;
    /**
     * currentMonth is zero-based like Calendar.MONTH. Zero or negative values mean no date has
     * been seeded yet, which showDatePopup checks before opening the picker.
     */
    private int currentYear, currentMonth, currentDay;

    /**
     * Parallel to categoryNames; index i of the wheel maps to carCategoryInfo.get(i).
     */
    private ArrayList<CarCategoryInfo> carCategoryInfo = new ArrayList<>();
    private String[] categoryNames;
    private OptionsPickerView categoryNamePicker;


    /**
     * Holds only the brands of the selected category, parallel to brandNames, so wheel indexes
     * line up with this list.
     */
    private ArrayList<CarBrandInfo> carBrandInfo = new ArrayList<>();
    private String[] brandNames;
    private OptionsPickerView brandNamePicker;

    /**
     * Either "edit" or "add". It decides whether initData prefills the form and which endpoint
     * saveCarInfo posts to.
     */
    String type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_editcar);
        mContext = this;
        // initView must run before initData, because initData writes into the TextViews that
        // initView looks up.
        initView();
        initData();
    }

    private void initData() {
        basicCache = new ShareBasicCache(this);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        if (type.equals("edit")) {
            car = (CarInfo) intent.getSerializableExtra("car");
            plantnumTv.setText(car.getPlateNO());
            // Storing the full objects as tags lets a save send their ids unchanged. A car without
            // a category leaves the tag null, which keeps brand picking blocked until a category
            // is chosen.
            cartypeTv.setTag(car.getCarCategoryInfo());
            cartypeTv.setText(car.getCarCategoryInfo() != null ? car.getCarCategoryInfo().getCategoryName() : "");
            brandTv.setTag(car.getCarBrandInfo());
            brandTv.setText(car.getCarBrandInfo() != null ? car.getCarBrandInfo().getBrandName() : "");
            colorTv.setText(car.getCarColor());

            fuelTv.setTag(car.getPetrolInfo());
            fuelTv.setText(car.getPetrolInfo() != null ? car.getPetrolInfo().getName() : "");
            ownerTv.setText(car.getCarOwner());
            ownerphoneTv.setText(car.getOwnerMobile());
            dateTv.setText(car.getPurchaseDateStr());
            remarkTv.setText(car.getRemark());
            // Seeds the date picker with the stored purchase date so it opens on that day. If
            // parsing fails, the fields stay at zero and showDatePopup falls back to today.
            if (!Utils.isEmpty(car.getPurchaseDateStr())) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date date = dateFormat.parse(car.getPurchaseDateStr());
                    Calendar c = Calendar.getInstance(Locale.CHINA);
                    c.setTime(date);
                    currentYear = c.get(Calendar.YEAR);
                    // Calendar.MONTH is zero-based; for example "2020-03-05" gives currentMonth 2,
                    // which is the form DatePicker.init expects.
                    currentMonth = c.get(Calendar.MONTH);
                    currentDay = c.get(Calendar.DAY_OF_MONTH);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void initView() {

        plantnumlayout = findViewById(R.id.mine_editcar_plantnumlayout);
        // This activity is the single click listener for every row and the OK button; onClick
        // dispatches on the view id.
        plantnumlayout.setOnClickListener(this);

        cartypelayout = findViewById(R.id.mine_editcar_cartypelayout);
        cartypelayout.setOnClickListener(this);
        brandlayout = findViewById(R.id.mine_editcar_brandlayout);
        brandlayout.setOnClickListener(this);
        colorlayout = findViewById(R.id.mine_editcar_colorlayout);
        colorlayout.setOnClickListener(this);
        fuellayout = findViewById(R.id.mine_editcar_fuellayout);
        fuellayout.setOnClickListener(this);
        ownerlayout = findViewById(R.id.mine_editcar_ownerlayout);
        ownerlayout.setOnClickListener(this);
        ownerphonelayout = findViewById(R.id.mine_editcar_ownerphonelayout);
        ownerphonelayout.setOnClickListener(this);
        datelayout = findViewById(R.id.mine_editcar_datelayout);
        datelayout.setOnClickListener(this);
        remarklayout = findViewById(R.id.mine_editcar_remarklayout);
        remarklayout.setOnClickListener(this);

        plantnumTv = (TextView) findViewById(R.id.mine_editcar_plantnum);
        cartypeTv = (TextView) findViewById(R.id.mine_editcar_carType);
        brandTv = (TextView) findViewById(R.id.mine_editcar_brand);
        colorTv = (TextView) findViewById(R.id.mine_editcar_color);
        fuelTv = (TextView) findViewById(R.id.mine_editcar_fuel);
        ownerTv = (TextView) findViewById(R.id.mine_editcar_owner);
        ownerphoneTv = (TextView) findViewById(R.id.mine_editcar_ownerphone);
        dateTv = (TextView) findViewById(R.id.mine_editcar_date);
        remarkTv = (TextView) findViewById(R.id.mine_editcar_remark);

        ok = (Button) findViewById(R.id.mine_editcar_ok);
        ok.setOnClickListener(this);
    }

    private void saveCarInfo() {
        // The checks run in order: plate number required, fuel required, then owner phone optional
        // but strictly formatted. Each failure shows a toast and returns before anything is sent
        // or car is touched.
        String plantnum = plantnumTv.getText().toString().trim();
        if (Utils.isEmpty(plantnum)) {
            ToastUtils.showShort(mContext, "请填写车牌号");
            return;
        }

        CarCategoryInfo carCategory = (CarCategoryInfo) cartypeTv.getTag();
        CarBrandInfo brand = (CarBrandInfo) brandTv.getTag();
        String color = colorTv.getText().toString().trim();

        if (fuelTv.getTag() == null) {
            ToastUtils.showShort(this, "请先选择油号");
            return;
        }
        PetrolInfo fuel = (PetrolInfo) fuelTv.getTag();
        String owner = ownerTv.getText().toString().trim();
        String ownerphone = ownerphoneTv.getText().toString().trim();
        // An empty phone is allowed. A non-empty one must be exactly 11 digits starting with 1;
        // "13800138000" passes, while "1380013800" (10 digits) fails.
        if (!Utils.isEmpty(ownerphone) && !ownerphone.matches("^1[0-9]{10}$")) {
            ToastUtils.showShort(mContext, "车主手机号码不正确");
            return;
        }
        String date = dateTv.getText().toString().trim();
        String remark = remarkTv.getText().toString().trim();

        String url = "UpdateDriverCar";
        // On add, car was never set by initData, so a new object is created here. Edit keeps the
        // passed-in car, so fields not set below keep their old values.
        if (type.equals("add")) {
            url = "AddDriverCar";
            car = new CarInfo();
        }
        car.setPlateNO(plantnum);
        // The category id is set only when a selection exists; on edit, an unselected category
        // keeps whatever id the passed-in car already held. The brand id follows the brand shown,
        // so a brand cleared by a new category is cleared here too. Ids are sent as strings.
        if (carCategory != null)
            car.setCarCategoryId(carCategory.getId() + "");
        if (brand != null)
            car.setCarBrandId(brand.getId() + "");
        else
            car.setCarBrandId(null);
        car.setCarColor(color);
        if (fuel != null)
            car.setPetrolId(fuel.getId() + "");
        car.setCarOwner(owner);
        car.setOwnerMobile(ownerphone);
        // Sent as the displayed text, which is either the car's stored string or the unpadded
        // year-month-day text written by the date popup's OK button.
        car.setPurchaseDate(date);
        car.setRemark(remark);

        // The TypeToken keeps the generic type so the handler can deserialize
        // ResponseModel<CarInfo>. A successful model closes the screen; otherwise a dialog shows
        // the model and the form stays open for correction and retry.
        JiaYouClient.postJson(url, car, new JiaYouHttpResponseHandler<CarInfo>(this, new TypeToken<ResponseModel<CarInfo>>() {
        }) {
            @Override
            public void onSuccess(ResponseModel<CarInfo> model) {
                if (model.isSuccess()) {
                    finish();
                } else {
                    OperationResultDialog.show(EditCarActivity.this._context, model);
                }
            }
        });
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // The base class creates the toolbar first; only then is the title view looked up inside
        // it.
        super.onCreateCustomToolBar(toolbar);
        title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        title.setText("车辆信息");
    }

    @Override
    public void onClick(View v) {
        // Text fields open EditCarDetailActivity with a "type" key and the current "value", each
        // under its own request code that onActivityResult maps back. The popup_button ids come
        // from the date popup, which showDatePopup creates with this activity as its listener.
        switch (v.getId()) {
            case R.id.mine_editcar_plantnumlayout:
                intent = new Intent(mContext, EditCarDetailActivity.class);
                intent.putExtra("type", "plantnum");
                intent.putExtra("value", plantnumTv.getText().toString());
                startActivityForResult(intent, 1001);
                break;
            case R.id.mine_editcar_cartypelayout:
                showCarCategoryPopup();
                break;
            case R.id.mine_editcar_brandlayout:
                showCarBrandPopup();
                break;
            case R.id.mine_editcar_colorlayout:
                intent = new Intent(mContext, EditCarDetailActivity.class);
                intent.putExtra("type", "color");
                intent.putExtra("value", colorTv.getText().toString());
                startActivityForResult(intent, 1004);
                break;
            case R.id.mine_editcar_fuellayout:
                // The callback copies the cached petrol list into the parallel fuelNames and
                // petrolInfos before showing the wheel. If the cache returns null, no picker
                // appears.
                basicCache.load(new ICallBack() {
                    @Override
                    public void doCallBack(int flag) {
                        BasicCacheData data = basicCache.get();
                        if (data != null) {
                            fuelNames = new String[data.getPetrolInfo().size()];
                            petrolInfos.clear();
                            for (int i = 0; i < data.getPetrolInfo().size(); i++) {
                                petrolInfos.add(data.getPetrolInfo().get(i));
                                fuelNames[i] = data.getPetrolInfo().get(i).getName();
                            }
                            showFuelPopup();
                        }
                    }
                }, true);
                break;
            case R.id.mine_editcar_ownerlayout:
                intent = new Intent(mContext, EditCarDetailActivity.class);
                intent.putExtra("type", "owner");
                intent.putExtra("value", ownerTv.getText().toString());
                startActivityForResult(intent, 1005);
                break;
            case R.id.mine_editcar_ownerphonelayout:
                intent = new Intent(mContext, EditCarDetailActivity.class);
                intent.putExtra("type", "ownerphone");
                intent.putExtra("value", ownerphoneTv.getText().toString());
                startActivityForResult(intent, 1006);
                break;
            case R.id.mine_editcar_datelayout:
                showDatePopup();
                break;
            case R.id.mine_editcar_remarklayout:
                intent = new Intent(mContext, EditCarDetailActivity.class);
                intent.putExtra("type", "remark");
                intent.putExtra("value", remarkTv.getText().toString());
                startActivityForResult(intent, 1007);
                break;
            case R.id.mine_editcar_ok:
                saveCarInfo();
                break;
            case R.id.popup_button_cancel:
                if (datePop != null && datePop.isShowing()) {
                    datePop.dismiss();
                }
                break;
            case R.id.popup_button_ok:
                if (datePop != null && datePop.isShowing()) {
                    // The month is stored zero-based, so one is added. No zero padding is applied;
                    // for example year 2020, month 2, day 5 is written as "2020-3-5".
                    dateTv.setText(currentYear + "-" + (currentMonth + 1) + "-" + currentDay);
                    datePop.dismiss();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled detail screen leaves the field as it was; only RESULT_OK copies the returned
        // "value" extra.
        if (resultCode != RESULT_OK) {
            return;
        }
        String value = data.getStringExtra("value");
        LogUtil.e("value" + value);
        // Request codes 1001 and 1004 to 1007 match the launches in onClick for plate, color,
        // owner, owner phone and remark.
        if (requestCode == 1001) {
            plantnumTv.setText(value);
        } else if (requestCode == 1002) {

        } else if (requestCode == 1003) {

        } else if (requestCode == 1004) {
            colorTv.setText(value);
        } else if (requestCode == 1005) {
            ownerTv.setText(value);
        } else if (requestCode == 1006) {
            ownerphoneTv.setText(value);
        } else if (requestCode == 1007) {
            remarkTv.setText(value);
        }
    }

    /**
     * 油类型
     */
    private void showFuelPopup() {
        // A new picker is built on every call using the shared popup layout. Its own OK button
        // calls returnData, which delivers the wheel position to onOptionsSelect, then closes.
        // fuelNames and petrolInfos must be filled before this is called.
        fuelNamePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String name = fuelNames[options1];
                if (options1 >= 0) {
                    // The tag is the object at the same index as the chosen name, so saveCarInfo
                    // later sends that petrol id.
                    fuelTv.setTag(petrolInfos.get(options1));
                    fuelTv.setText(name);
                }
            }
        }).setLayoutRes(R.layout.popup, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.popup_button_ok);
                TextView tvCancel = (TextView) v.findViewById(R.id.popup_button_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fuelNamePicker.returnData();
                        fuelNamePicker.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fuelNamePicker.dismiss();
                    }
                });
            }
        }).setTextColorCenter(ContextCompat.getColor(this, R.color.orange)).build();
        fuelNamePicker.setPicker(Arrays.asList(fuelNames));
        fuelNamePicker.show();
    }

    /**
     * 购车日期
     */
    private void showDatePopup() {
        // The popup is anchored at the bottom of the main layout and uses this activity as its
        // click listener, so its OK and Cancel buttons land in onClick.
        datePop = new Popup(this, this, R.layout.popup_date);
        datePop.showAtLocation(findViewById(R.id.mine_editcar_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        datePicker = (DatePicker) datePop.getContentView().findViewById(R.id.popup_datepicker);

        Calendar c = Calendar.getInstance(Locale.CHINA);
        // Capping the picker at the current time keeps future purchase dates from being picked.
        datePicker.setMaxDate(System.currentTimeMillis());
        // With no stored date, the picker starts on today; otherwise it starts on the date from
        // initData or from the last time the wheel was moved.
        if (currentYear <= 0 || currentMonth < 0 || currentDay <= 0) {
            LogUtil.e("currentDay" + currentDay);
            currentYear = c.get(Calendar.YEAR);
            currentMonth = c.get(Calendar.MONTH);
            currentDay = c.get(Calendar.DAY_OF_MONTH);
        } else {
            c.set(Calendar.YEAR, currentYear);
            c.set(Calendar.MONTH, currentMonth);
            c.set(Calendar.DAY_OF_MONTH, currentDay);
        }

        // The listener updates the fields as the wheel turns, before OK is pressed. The OK case in
        // onClick only formats these fields into dateTv.
        datePicker.init(currentYear, currentMonth, currentDay, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                currentYear = year;
                currentMonth = monthOfYear;
                currentDay = dayOfMonth;
            }
        });
    }

    /**
     * 汽车category
     */
    private void showCarCategoryPopup() {
        // Follows the same flow as the fuel row: after the cache loads, the category list and
        // names are rebuilt in step, then the wheel is shown. A null cache shows nothing.
        basicCache.load(new ICallBack() {
            @Override
            public void doCallBack(int flag) {
                BasicCacheData data = basicCache.get();
                if (data != null) {
                    categoryNames = new String[data.getCarCategoryInfo().size()];
                    carCategoryInfo.clear();
                    for (int i = 0; i < data.getCarCategoryInfo().size(); i++) {
                        carCategoryInfo.add(data.getCarCategoryInfo().get(i));
                        categoryNames[i] = data.getCarCategoryInfo().get(i).getCategoryName();
                    }
                    showCarCategoryPicker();
                }
            }
        }, true);
    }

    private void showCarCategoryPicker() {
        // Like the fuel picker, this is rebuilt on each call, and the popup's OK button triggers
        // returnData and then onOptionsSelect.
        categoryNamePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String name = categoryNames[options1];
                CarCategoryInfo old = (CarCategoryInfo) cartypeTv.getTag();
                // Only a category with a different id replaces the selection and clears the brand,
                // because brands are filtered by category. For example, with the old id 3, picking
                // id 3 again keeps the chosen brand, while picking id 5 clears it.
                if (old == null || old.getId() != carCategoryInfo.get(options1).getId()) {
                    cartypeTv.setTag(carCategoryInfo.get(options1));
                    cartypeTv.setText(name);
                    brandTv.setTag(null);
                    brandTv.setText("");
                }

            }
        }).setLayoutRes(R.layout.popup, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.popup_button_ok);
                TextView tvCancel = (TextView) v.findViewById(R.id.popup_button_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        categoryNamePicker.returnData();
                        categoryNamePicker.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        categoryNamePicker.dismiss();
                    }
                });
            }
        }).setTextColorCenter(ContextCompat.getColor(this, R.color.orange)).build();
        categoryNamePicker.setPicker(Arrays.asList(categoryNames));
        categoryNamePicker.show();
    }

    /**
     * 汽车品牌
     */
    private void showCarBrandPopup() {
        // A brand can only be chosen after a category, since the brand list is filtered by the
        // selected category's id.
        if (cartypeTv.getTag() == null) {
            ToastUtils.showShort(this, "请先选择车辆类型");
        } else {
            final CarCategoryInfo categoryInfo = (CarCategoryInfo) cartypeTv.getTag();
            basicCache.load(new ICallBack() {
                @Override
                public void doCallBack(int flag) {
                    BasicCacheData data = basicCache.get();
                    if (data != null) {
                        // The first pass keeps only the cached brands whose category id equals the
                        // selected one. The second pass builds brandNames in the same order, so
                        // wheel positions index carBrandInfo.
                        carBrandInfo.clear();
                        for (int i = 0; i < data.getCarBrandInfo().size(); i++) {
                            if (data.getCarBrandInfo().get(i).getCarCategory().getId() == categoryInfo.getId()) {
                                carBrandInfo.add(data.getCarBrandInfo().get(i));
                            }
                        }
                        brandNames = new String[carBrandInfo.size()];
                        for (int i = 0; i < carBrandInfo.size(); i++) {
                            brandNames[i] = carBrandInfo.get(i).getBrandName();
                        }
                        showBrandNamePicker();
                    }
                }
            }, true);
        }
    }

    private void showBrandNamePicker() {
        brandNamePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                // A category with no brands gives an empty wheel; confirming it chooses nothing.
                if (options1 >= brandNames.length)
                    return;
                String name = brandNames[options1];
                // The tag comes from the filtered list at the same index as the name, so
                // saveCarInfo sends the brand id that belongs to the shown name.
                brandTv.setTag(carBrandInfo.get(options1));
                brandTv.setText(name);
            }
        }).setLayoutRes(R.layout.popup, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.popup_button_ok);
                TextView tvCancel = (TextView) v.findViewById(R.id.popup_button_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        brandNamePicker.returnData();
                        brandNamePicker.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        brandNamePicker.dismiss();
                    }
                });
            }
        }).setTextColorCenter(ContextCompat.getColor(this, R.color.orange)).build();
        // An empty filtered list still opens the wheel, with nothing to show; the length check
        // above turns confirming it into a no-op.
        brandNamePicker.setPicker(Arrays.asList(brandNames));
        brandNamePicker.show();
    }
}
