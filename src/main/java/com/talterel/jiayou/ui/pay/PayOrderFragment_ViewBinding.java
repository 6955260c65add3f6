/*
 * Binds PayOrderFragment's view fields to views in the inflated layout and routes clicks on the
 * WeChat row, bank row and submit button to onViewClicked through debouncing listeners. The
 * constructor does every lookup and keeps the three clickable views in fields, so that unbind can
 * later detach their listeners. unbind clears the fragment's view fields and those listeners, and
 * it can succeed only once per binding.
 */
package com.talterel.jiayou.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talterel.jiayou.R;

public class PayOrderFragment_ViewBinding implements Unbinder {
  private PayOrderFragment target;

  private View view2131231095;

  private View view2131231092;

  private View view2131230761;

  @UiThread
  public PayOrderFragment_ViewBinding(final PayOrderFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from the layout or the view has a
    // different type; the quoted text names the field in that error.
    target.mTvOilMass = Utils.findRequiredViewAsType(source, R.id.tv_oil_mass, "field 'mTvOilMass'", TextView.class);
    target.mTvShouldPay = Utils.findRequiredViewAsType(source, R.id.tv_should_pay, "field 'mTvShouldPay'", TextView.class);
    target.mTvActualPay = Utils.findRequiredViewAsType(source, R.id.tv_actual_pay, "field 'mTvActualPay'", TextView.class);
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
    target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
    target.mCbWechat = Utils.findRequiredViewAsType(source, R.id.cb_wechat, "field 'mCbWechat'", AppCompatCheckBox.class);
    // A view that both fills a field and takes a click is found once, cast for the field, and then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'mLlWechat' and method 'onViewClicked'");
    target.mLlWechat = Utils.castView(view, R.id.ll_wechat, "field 'mLlWechat'", LinearLayout.class);
    view2131231095 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable has run on
    // the main thread, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCbBank = Utils.findRequiredViewAsType(source, R.id.cb_bank, "field 'mCbBank'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_bank, "field 'mLlBank' and method 'onViewClicked'");
    target.mLlBank = Utils.castView(view, R.id.ll_bank, "field 'mLlBank'", LinearLayout.class);
    view2131231092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvGasName = Utils.findRequiredViewAsType(source, R.id.tv_gas_name, "field 'mTvGasName'", TextView.class);
    // The submit button has no field in the fragment, so it is looked up only to attach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view2131230761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOrderFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOilMass = null;
    target.mTvShouldPay = null;
    target.mTvActualPay = null;
    target.mTvCoupon = null;
    target.mTvPoint = null;
    target.mCbWechat = null;
    target.mLlWechat = null;
    target.mCbBank = null;
    target.mLlBank = null;
    target.mTvGasName = null;

    // Removing the listeners means the views no longer hold a reference to the fragment after
    // unbinding.
    view2131231095.setOnClickListener(null);
    view2131231095 = null;
    view2131231092.setOnClickListener(null);
    view2131231092 = null;
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
  }
}
