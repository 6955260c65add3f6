/*
 * Wires the MineCardsActivity views to its fields and routes clicks on both unbind buttons to the
 * activity's single onViewClicked handler. The constructor looks up each required view inside the
 * given root and keeps the two buttons in its own fields. unbind later uses those fields to null
 * the activity's references and detach the click listeners, and it can run only once.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talterel.jiayou.R;

public class MineCardsActivity_ViewBinding implements Unbinder {
  private MineCardsActivity target;

  /**
   * Keeps the pay-unbind button so unbind can remove the listener attached to it.
   */
  private View view2131230763;

  /**
   * Keeps the withdraw-unbind button for the same reason.
   */
  private View view2131230764;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity has set its
   * content view.
   */
  @UiThread
  public MineCardsActivity_ViewBinding(MineCardsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCardsActivity_ViewBinding(final MineCardsActivity target, View source) {
    this.target = target;

    View view;
    target.mTvPayCardStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_card_status, "field 'mTvPayCardStatus'", TextView.class);
    target.mTvWithdrawCardStatus = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_card_status, "field 'mTvWithdrawCardStatus'", TextView.class);
    // The lookup fails at once if the id is absent from the layout, rather than leaving the field
    // null.
    view = Utils.findRequiredView(source, R.id.btn_unbind_pay, "field 'mBtnUnbindPay' and method 'onViewClicked'");
    target.mBtnUnbindPay = Utils.castView(view, R.id.btn_unbind_pay, "field 'mBtnUnbindPay'", Button.class);
    view2131230763 = view;
    // The debouncing listener filters rapid repeat clicks before it forwards the tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same method with the clicked view, so onViewClicked has to tell
        // them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unbind_withdraw, "field 'mBtnUnbindWithdraw' and method 'onViewClicked'");
    target.mBtnUnbindWithdraw = Utils.castView(view, R.id.btn_unbind_withdraw, "field 'mBtnUnbindWithdraw'", Button.class);
    view2131230764 = view;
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
    MineCardsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was already cleared
    // on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPayCardStatus = null;
    target.mTvWithdrawCardStatus = null;
    target.mBtnUnbindPay = null;
    target.mBtnUnbindWithdraw = null;

    // Detaching the listeners drops the anonymous classes that still reference the activity.
    view2131230763.setOnClickListener(null);
    view2131230763 = null;
    view2131230764.setOnClickListener(null);
    view2131230764 = null;
  }
}
