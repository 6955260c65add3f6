/*
 * Runs the checkout form for one gas station or gas point passed in as the "gasInfo" extra. The
 * driver picks a fuel gun, a car plate and an amount, and can ask for an invoice title; the
 * created order is then handed to PayOrderActivity. onCreate binds the views and requests the gun
 * profiles. onResume reloads the driver profile, which fills the phone and invoice rows and then
 * fetches the cars. Choices are kept as view tags: the gun id on oilGunTv, the car id on
 * plateNumTv and the server-priced amount on yingFuTv. The create click reads those tags. Each
 * picker is built only after its list arrives from the server.
 */
package com.talterel.jiayou.ui.activities.found;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.talterel.jiayou.R;
import com.talterel.jiayou.base.BaseToolBarActivity;
import com.talterel.jiayou.model.CarInfo;
import com.talterel.jiayou.model.GasGunProfileInfo;
import com.talterel.jiayou.model.GasInfo;
import com.talterel.jiayou.model.GasType;
import com.talterel.jiayou.model.Invoice;
import com.talterel.jiayou.model.MyInfo;
import com.talterel.jiayou.model.OrderInfo;
import com.talterel.jiayou.model.OrderPriceCalculationInfo;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.share.MyInfoCache;
import com.talterel.jiayou.ui.activities.mine.EditInvoiceActivity;
import com.talterel.jiayou.ui.pay.PayOrderActivity;
import com.talterel.jiayou.utils.ICallBack;
import com.talterel.jiayou.utils.JiaYouClient;
import com.talterel.jiayou.utils.JiaYouHttpResponseHandler;
import com.talterel.jiayou.utils.LogUtil;
import com.talterel.jiayou.utils.ToastUtils;
import com.talterel.jiayou.utils.Utils;
import com.talterel.jiayou.view.OperationResultDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PayDetailsActivity extends BaseToolBarActivity implements View.OnClickListener {
    private static final String TAG = PayDetailsActivity.class.getSimpleName();
    private SwitchCompat invoiceSwitch;
    private View invoiceLayout;
    private TextView gasNameTv, fuelTv, phoneTv, plateNumTv, oilGunTv, fuelCapacityTv, yingFuTv, shiFuTv, conTv;
    private TextView invoiceTitle;
    private View plateNumLayout;
    private View oilGunLayout;
    private View yingFuLayout;
    private Button create;
    private GasInfo gasInfo;
    private MyInfo myInfo;
    private Context mContext;
    private MyInfoCache myInfoCache;
    private Intent intent;
    /**
     * Kept in the same order as plateNos, so a picker index picks the matching car.
     */
    private ArrayList<CarInfo> carInfos = new ArrayList<>();
    private List<String> plateNos;
    /**
     * Replaced by each successful gun fetch; gunNames is rebuilt in the same order, so the picker
     * index maps straight back into this list.
     */
    private ArrayList<GasGunProfileInfo> guns = new ArrayList<>();
    private List<String> gunNames;
    /**
     * Holds invoice titles only, in server order, as labels for invoicePicker.
     */
    private List<String> invoices;
    private long gasId;
    private String gasName;
    private int gasType;
    private OptionsPickerView plateNoPicker;
    private OptionsPickerView gunPicker;
    private OptionsPickerView invoicePicker;
    private ScrollView scrollView;
    /**
     * Mirrors invoiceSwitch; it decides whether CreateOrder is sent NeedInvoice true with an
     * InvoiceTitle.
     */
    private boolean isInvoice;
    private TextView tvAmount;
    private TextView tvGunNum;
    private TextView tvGunNo;
    /**
     * Result of the last successful OrderDiscountCalculate call; a failed call leaves it
     * unchanged.
     */
    private OrderPriceCalculationInfo orderInfo;
    /**
     * True when the loaded profile has an invoice title. It decides whether an invoice click lists
     * titles or opens EditInvoiceActivity, and it gates order creation when an invoice is wanted.
     */
    private boolean isHasInvoice;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.found_paydetails);
        mContext = this;
        initView();
        // Must follow initView, because it writes to gasNameTv and the network callbacks fill
        // views bound there.
        initData();
    }

    private void initData() {
        // The extra is required; without it, gasInfo is null and the next line throws a
        // NullPointerException.
        gasInfo = (GasInfo) getIntent().getSerializableExtra("gasInfo");
        gasId = gasInfo.getId();
        gasName = gasInfo.getName();
        gasType = gasInfo.getType();
        if (gasName == null) {
            gasName = "";
        }
        gasNameTv.setText(gasName);
        // The cache is created here and first loaded in onResume, which always runs after
        // onCreate, so it is never null there.
        myInfoCache = new MyInfoCache(this);
        myInfoCache.clearConfig();
        getGasGunInfo();
    }

    /**
     * Runs only from an invoice click while isHasInvoice is true. On success it rebuilds the title
     * list, then builds and shows a fresh picker each time.
     */
    private void getInvoice() {
        JiaYouClient.post("SearchDriverInvoice", null, new JiaYouHttpResponseHandler<List<Invoice>>(this, new TypeToken<ResponseModel<List<Invoice>>>() {
        }) {
            @Override
            public void onSuccess(ResponseModel<List<Invoice>> data) {
                if (data.isSuccess()) {
                    // The cast assumes the parsed list is an ArrayList; a null data list would
                    // throw in the loop below.
                    ArrayList<Invoice> invoices = (ArrayList<Invoice>) data.getData();
                    PayDetailsActivity.this.invoices = new ArrayList<>();
                    for (int i = 0; i < invoices.size(); i++) {
                        PayDetailsActivity.this.invoices.add(invoices.get(i).getInvoiceTitle());
                    }
                    initInvoicePopup();
                } else {
                    OperationResultDialog.show(_context, data);
                }
            }
        });

    }

    /**
     * Called from each successful profile load in onResume. It needs myInfo, which that load has
     * just set.
     */
    private void getPlateNum() {
        JiaYouClient.post("SearchDriverCar", null, new JiaYouHttpResponseHandler<List<CarInfo>>(this, new TypeToken<ResponseModel<List<CarInfo>>>() {
        }) {
            @Override
            public void onSuccess(ResponseModel<List<CarInfo>> data) {
                if (data.isSuccess()) {
                    // The profile plate is shown until the driver picks one (a picked plate has its
                    // car id as tag); the tag gets a car id only if a returned car has the plate.
                    if (plateNumTv.getTag() == null) {
                        plateNumTv.setText(myInfo.getPlateNO());
                    }
                    // plateNos is rebuilt alongside carInfos in the same order, so
                    // initPlateNumPopup can read the car id at the chosen index.
                    carInfos = (ArrayList<CarInfo>) data.getData();
                    plateNos = new ArrayList<>();
                    for (int i = 0; i < carInfos.size(); i++) {
                        plateNos.add(carInfos.get(i).getPlateNO());
                        // For example, if the shown plate equals the second car's plate, that
                        // car's id becomes the tag that CreateOrder sends as CarId; with no match
                        // the tag stays as it was.
                        if (plateNumTv.getText().toString().equals(carInfos.get(i).getPlateNO())) {
                            plateNumTv.setTag(carInfos.get(i).getId());
                        }
                    }
                    initPlateNumPopup();
                } else {
                    OperationResultDialog.show(_context, data);
                }
            }
        });
    }


    /**
     * Binds the views and routes the gun, plate, amount, invoice and create clicks to onClick.
     */
    private void initView() {
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        invoiceSwitch = (SwitchCompat) findViewById(R.id.found_order_isInvoice);
        gasNameTv = (TextView) findViewById(R.id.found_paydetails_gasname);
        fuelTv = (TextView) findViewById(R.id.found_paydetails_fuel);
        phoneTv = (TextView) findViewById(R.id.found_paydetails_phone);
        plateNumTv = (TextView) findViewById(R.id.found_paydetails_platenum);
        oilGunTv = (TextView) findViewById(R.id.found_paydetails_oilgun);
        fuelCapacityTv = (TextView) findViewById(R.id.found_paydetails_fuelcapacity);
        yingFuTv = (TextView) findViewById(R.id.found_paydetails_yingfu);
        shiFuTv = (TextView) findViewById(R.id.found_paydetails_shifu);
        invoiceLayout = findViewById(R.id.found_order_invoice_layout);
        invoiceLayout.setOnClickListener(this);
        invoiceTitle = (TextView) findViewById(R.id.found_order_invoice_title);
        invoiceTitle.setOnClickListener(this);
        conTv = (TextView) findViewById(R.id.found_paydetails_con);
        plateNumLayout = findViewById(R.id.found_paydetails_platenumlayout);
        plateNumLayout.setOnClickListener(this);
        oilGunLayout = findViewById(R.id.found_paydetails_oilgunlayout);
        oilGunLayout.setOnClickListener(this);
        yingFuLayout = findViewById(R.id.found_paydetails_yingfulayout);
        yingFuLayout.setOnClickListener(this);
        create = (Button) findViewById(R.id.found_paydetails_create);
        create.setOnClickListener(this);
        tvGunNo = (TextView) findViewById(R.id.tv_gun_no);
        tvGunNum = (TextView) findViewById(R.id.tv_gun_num);
        tvAmount = (TextView) findViewById(R.id.tv_amount);

        // Showing the invoice row on check-on lets a title be chosen; the scroll is posted so it
        // runs on a later main-thread pass, after the newly visible row is laid out, and reaches
        // the new bottom.
        invoiceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isInvoice = true;
                    invoiceLayout.setVisibility(View.VISIBLE);
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            // 滑到底部
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                } else {
                    isInvoice = false;
                    invoiceLayout.setVisibility(View.GONE);
                }

            }
        });


    }


    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("支付详情");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the profile on every resume, so a title added in EditInvoiceActivity shows on
        // return. It also re-requests cars, which keeps a plate the driver picked. Codes other than
        // 1 change nothing.
        myInfoCache.load(new ICallBack() {
            @Override
            public void doCallBack(int code) {
                if (code == 1) {
                    myInfo = myInfoCache.get();
                    phoneTv.setText(myInfo.getMobile());
                    getPlateNum();
                    // With no profile title, the row shows a prompt instead; that prompt text is
                    // not empty, so the create check must rely on isHasInvoice rather than on the
                    // text.
                    if (!Utils.isEmpty(myInfo.getInvoiceTitle())) {
                        invoiceTitle.setText(myInfo.getInvoiceTitle());
                        isHasInvoice = true;
                    } else {
                        invoiceTitle.setText("点击添加发票");
                        isHasInvoice = false;
                    }
                }
            }
        });
    }

    /**
     * One handler for every clickable row; the create branch validates in order (gun, then amount,
     * then invoice) and shows the first failure as a toast.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.found_paydetails_oilgunlayout:
                // gunPicker exists only after a successful gun fetch, so tapping before that, or
                // with an empty gun list, shows a toast instead.
                if (guns != null && guns.size() > 0 && gunPicker != null) {
                    gunPicker.show();
                } else {
                    ToastUtils.showShort(mContext, "暂无油枪信息");
                }
                break;
            case R.id.found_paydetails_yingfulayout:
                // Pricing sends the selected gun's id, so a gun must be chosen before the amount
                // screen opens with request code 1000.
                if (Utils.isEmpty(oilGunTv.getText().toString().trim())) {
                    ToastUtils.showShort(mContext, "请先选择油枪");
                } else {
                    intent = new Intent(mContext, EditMoneyActivity.class);
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.found_paydetails_platenumlayout:
                // Before the cars arrive, or when the driver has none, the tap does nothing.
                if (plateNos != null && plateNos.size() > 0) {
                    plateNoPicker.show();
                }
                break;
            case R.id.found_paydetails_create:
                if (Utils.isEmpty(oilGunTv.getText().toString())) {
                    ToastUtils.showShort(mContext, "油枪不能为空");
                } else if (Utils.isEmpty(yingFuTv.getText().toString())) {
                    ToastUtils.showShort(mContext, "应付金额不能为空");
                } else if (isInvoice && (!isHasInvoice || Utils.isEmpty(invoiceTitle.getText().toString().trim()))) {
                    ToastUtils.showShort(mContext, "发票信息不能为空");
                } else {
                    // 创建订单
                    RequestParams params = new RequestParams();
                    // The id is sent under a key chosen by the place type; a type that matches
                    // neither sends no place id.
                    if (gasType == GasType.GasStation.getType()) {
                        params.put("GasStationId", gasId);
                    } else if (gasType == GasType.GasPoint.getType()) {
                        params.put("GasPointId", gasId);
                    }

                    // These values come from the tags set by the gun picker, the pricing result
                    // and the plate match or picker, not from the displayed text.
                    params.put("GasGunId", oilGunTv.getTag());
                    params.put("OrginalAmout", yingFuTv.getTag());
                    params.put("CarId", plateNumTv.getTag());
                    params.put("NeedInvoice", isInvoice);
                    if (isInvoice) {
                        params.put("InvoiceTitle", invoiceTitle.getText().toString().trim());
                    }
                    // The handler is given a progress message, and its success path opens payment
                    // with the returned order and the place type.
                    JiaYouClient.post("CreateOrder", params, new JiaYouHttpResponseHandler<OrderInfo>(this, new TypeToken<ResponseModel<OrderInfo>>() {
                    }, null, "正在生成订单") {
                        @Override
                        public void onSuccess(ResponseModel<OrderInfo> model) {
                            LogUtil.e(TAG, model.toString());
                            if (model.isSuccess()) {
                                MobclickAgent.onEvent(mContext, "CreatePayment");
                                OrderInfo orderInfo = model.getData();
                                intent = new Intent(mContext, PayOrderActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("orderInfo", orderInfo);
                                intent.putExtras(bundle);
                                intent.putExtra("gasType", gasType);
                                startActivity(intent);
                            } else {
                                OperationResultDialog.show(_context, model);
                            }
                        }
                    });
                }
                break;
            case R.id.found_order_invoice_layout:
            // The whole invoice row and its title text act the same way.
            case R.id.found_order_invoice_title:
                // 判断是否有公用发票
                if (isHasInvoice) {
                    getInvoice();
                } else {
                    intent = new Intent(mContext, EditInvoiceActivity.class);
                    intent.putExtra("type", "add_order");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Called once from initData; id and type are sent as strings built from the place fields.
     */
    private void getGasGunInfo() {
        RequestParams params = new RequestParams();
        params.add("id", gasId + "");
        params.add("type", gasType + "");
        JiaYouClient.post("GetGasGunProfiles", params, new JiaYouHttpResponseHandler<ArrayList<GasGunProfileInfo>>(this, new TypeToken<ResponseModel<ArrayList<GasGunProfileInfo>>>() {
        }) {
            @Override
            public void onSuccess(ResponseModel<ArrayList<GasGunProfileInfo>> model) {
                LogUtil.e(TAG, model.toString());
                if (model.isSuccess()) {
                    guns = model.getData();
                    gunNames = new ArrayList<>();
                    for (int i = 0; i < guns.size(); i++) {
                        // 获取油枪名称
                        LogUtil.e(TAG, guns.get(i).getNumber());
                        // 获取燃料名称
                        gunNames.add(guns.get(i).getNumber() + "        " + guns.get(i).getPetrolName());
                    }
                    initOilGunPopup();
                } else {
                    OperationResultDialog.show(_context, model);
                }
            }
        });
    }

    /**
     * Set by the last gun selection and read in onActivityResult to choose the volume unit.
     */
    boolean isGas = false;

    /**
     * Rebuilt after each gun fetch. A selection stores the gun and petrol ids as tags and relabels
     * the rows for oil or gas. If an amount was already priced, it clears the priced figures,
     * because they were worked out for the previous gun; the cleared amount then forces a new
     * entry before create.
     */
    private void initOilGunPopup() {
        gunPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                GasGunProfileInfo info = guns.get(options1);
                oilGunTv.setText(info.getNumber());
                oilGunTv.setTag(info.getGasGunId());
                fuelTv.setText(info.getPetrolName());
                fuelTv.setTag(info.getPetrolId());
                if (!Utils.isEmpty(yingFuTv.getText().toString().trim())) {
                    fuelCapacityTv.setText("");// 升数
                    yingFuTv.setText("");// 应付金额
                    shiFuTv.setText("");// 实付金额
                    conTv.setText("");// 优惠金额
                }
                // A category that is neither value leaves the labels and isGas from the previous
                // selection.
                if ("油".equals(info.getCategory())) {
                    tvGunNo.setText("油枪");
                    tvGunNum.setText("油号");
                    tvAmount.setText("油量");
                    isGas = false;
                }
                if ("气".equals(info.getCategory())) {
                    tvGunNo.setText("气枪");
                    tvGunNum.setText("气号");
                    tvAmount.setText("气量");
                    isGas = true;
                }
            }
        }).setLayoutRes(R.layout.popup, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView ok = (TextView) v.findViewById(R.id.popup_button_ok);
                TextView cancel = (TextView) v.findViewById(R.id.popup_button_cancel);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gunPicker.returnData();
                        gunPicker.dismiss();
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gunPicker.dismiss();
                    }
                });
            }
        }).setTextColorCenter(ContextCompat.getColor(this, R.color.orange)).build();
        // Only one level of options is given, so only options1 is meaningful in the select
        // callback.
        gunPicker.setPicker(gunNames);

    }


    /**
     * Rebuilt on each car fetch, which happens on every resume. A selection sets both the shown
     * plate and the car id at that index.
     */
    private void initPlateNumPopup() {
        plateNoPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                plateNumTv.setText(plateNos.get(options1));
                plateNumTv.setTag(carInfos.get(options1).getId());
            }
        }).setLayoutRes(R.layout.popup, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView ok = (TextView) v.findViewById(R.id.popup_button_ok);
                TextView cancel = (TextView) v.findViewById(R.id.popup_button_cancel);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        plateNoPicker.returnData();
                        plateNoPicker.dismiss();
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        plateNoPicker.dismiss();
                    }
                });
            }
        }).setTextColorCenter(ContextCompat.getColor(this, R.color.orange)).build();
        plateNoPicker.setPicker(plateNos);
    }

    /**
     * Built and shown on every fetch; a selection only changes the displayed title used for this
     * order, not the profile or isHasInvoice.
     */
    private void initInvoicePopup() {
        invoicePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                invoiceTitle.setText(invoices.get(options1));
            }
        }).setLayoutRes(R.layout.popup, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView ok = (TextView) v.findViewById(R.id.popup_button_ok);
                TextView cancel = (TextView) v.findViewById(R.id.popup_button_cancel);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        invoicePicker.returnData();
                        invoicePicker.dismiss();
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        invoicePicker.dismiss();
                    }
                });
            }
        }).setTextColorCenter(ContextCompat.getColor(this, R.color.orange)).build();
        invoicePicker.setPicker(invoices);
        invoicePicker.show();
    }


    /**
     * Only results from the amount screen (request 1000) that return RESULT_OK are handled; a
     * missing "money" extra reads as 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            final double money = data.getDoubleExtra("money", 0);
            // 应付金额
            RequestParams params = new RequestParams();
            params.put("GasGunId", oilGunTv.getTag());
            // The amount entered is sent for pricing; the figure used for the order is the one the
            // server returns, and the amount shows only once priced, so a failed pricing keeps the
            // last priced one.
            params.put("OrginalAmout", money);
            JiaYouClient.post("OrderDiscountCalculate", params, new JiaYouHttpResponseHandler<OrderPriceCalculationInfo>(this, new TypeToken<ResponseModel<OrderPriceCalculationInfo>>() {
            }) {
                @Override
                public void onSuccess(ResponseModel<OrderPriceCalculationInfo> model) {
                    if (model.isSuccess()) {
                        LogUtil.d(TAG, model.toString());
                        orderInfo = model.getData();
                        // Gas guns show the volume in 方, oil guns in 升, following the last gun
                        // chosen.
                        String suffix = isGas ? "(方)" : "(升)";
                        fuelCapacityTv.setText(Utils.formatDouble(orderInfo.getLiter(), 2) + suffix);
                        shiFuTv.setText(Utils.formatDouble(orderInfo.getAmount(), 2) + "元");
                        // 应付金额
                        yingFuTv.setText(Utils.formatDouble(money, 2) + "元");
                        yingFuTv.setTag(orderInfo.getOrginalAmout());
                        // The discount is the original amount minus the paid amount; for example,
                        // 200 original and 188.5 paid shows 11.50元.
                        conTv.setText(Utils.formatDouble(orderInfo.getOrginalAmout() - orderInfo.getAmount(), 2) + "元");
                    } else {
                        OperationResultDialog.show(_context, model);
                    }
                }
            });
        }
    }
}
