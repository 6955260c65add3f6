/*
 * Connects CheckSmsFragment to its inflated layout. The constructor finds the two text fields and
 * two buttons by id, failing if any is missing or of the wrong type, stores them in the fragment,
 * and sends clicks on both buttons to onViewClicked. unbind reverses this and works only once.
 */
package com.talterel.jiayou.ui.checksms;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talterel.jiayou.R;

public class CheckSmsFragment_ViewBinding implements Unbinder {
  private CheckSmsFragment target;

  /**
   * Kept so unbind can detach the click listener from the get-code button.
   */
  private View view2131230962;

  private View view2131230761;

  @UiThread
  public CheckSmsFragment_ViewBinding(final CheckSmsFragment target, View source) {
    this.target = target;

    View view;
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.found_order_getCode, "field 'mFoundOrderGetCode' and method 'onViewClicked'");
    target.mFoundOrderGetCode = Utils.castView(view, R.id.found_order_getCode, "field 'mFoundOrderGetCode'", Button.class);
    view2131230962 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start two code
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131230761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckSmsFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhoneNum = null;
    target.mEtCode = null;
    target.mFoundOrderGetCode = null;
    target.mBtnSubmit = null;

    // Clearing the listeners stops the buttons from holding references back to the fragment after
    // its view is destroyed.
    view2131230962.setOnClickListener(null);
    view2131230962 = null;
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
  }
}
