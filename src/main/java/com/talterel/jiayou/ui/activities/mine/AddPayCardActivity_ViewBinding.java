/*
 * Wires AddPayCardActivity's views through ButterKnife. It binds tv_address to mTvAddress and
 * routes clicks on three views to onViewClicked, and unbind undoes all of this once.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talterel.jiayou.R;

public class AddPayCardActivity_ViewBinding implements Unbinder {
  private AddPayCardActivity target;

  private View view2131231674;

  private View view2131231137;

  private View view2131231134;

  @UiThread
  public AddPayCardActivity_ViewBinding(AddPayCardActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPayCardActivity_ViewBinding(final AddPayCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout. The description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onViewClicked'");
    target.mTvAddress = Utils.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    // Each clicked view is kept in a field so unbind can later remove its listener.
    view2131231674 = view;
    // DebouncingOnClickListener turns clicks that arrive in quick succession into one doClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_add_cards_get_code, "method 'onViewClicked'");
    view2131231137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_add_cards_bind, "method 'onViewClicked'");
    view2131231134 = view;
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
    AddPayCardActivity target = this.target;
    // target is cleared first, so a second unbind call fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAddress = null;

    // Removing the listeners means the views no longer reach the activity through their click
    // handlers.
    view2131231674.setOnClickListener(null);
    view2131231674 = null;
    view2131231137.setOnClickListener(null);
    view2131231137 = null;
    view2131231134.setOnClickListener(null);
    view2131231134 = null;
  }
}
