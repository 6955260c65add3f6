/*
 * Binds the real-name screen's views to fields of MineSetRrealNameActivity and routes clicks on
 * two of its views to the activity's onViewClicked, and unbind reverses every assignment. The
 * constructor must run before unbind, and unbind may run only once.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talterel.jiayou.R;

public class MineSetRrealNameActivity_ViewBinding implements Unbinder {
  private MineSetRrealNameActivity target;

  private View view7f080361;

  private View view7f0802b1;

  @UiThread
  public MineSetRrealNameActivity_ViewBinding(MineSetRrealNameActivity target) {
    // Uses the window's decor view as the search root, so every ID is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineSetRrealNameActivity_ViewBinding(final MineSetRrealNameActivity target, View source) {
    this.target = target;

    View view;
    target.mEtArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'mEtArea'", TextView.class);
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
    // Both clickable views share one handler, which tells them apart by the view passed in, and
    // the views are kept in fields so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.rl_area, "method 'onViewClicked'");
    view7f080361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_set_setrealname_nowrealname, "method 'onViewClicked'");
    view7f0802b1 = view;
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
    MineSetRrealNameActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtArea = null;
    target.mEtPhoneNum = null;

    view7f080361.setOnClickListener(null);
    view7f080361 = null;
    view7f0802b1.setOnClickListener(null);
    view7f0802b1 = null;
  }
}
