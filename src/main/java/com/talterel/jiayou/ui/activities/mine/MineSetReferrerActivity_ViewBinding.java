/*
 * Binds MineSetReferrerActivity's EditText field to R.id.et_referrer in a given view tree, which
 * defaults to the activity's decor view, and clears that field on unbind.
 */
package com.talterel.jiayou.ui.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talterel.jiayou.R;

public class MineSetReferrerActivity_ViewBinding implements Unbinder {
    private MineSetReferrerActivity target;

    @UiThread
    public MineSetReferrerActivity_ViewBinding(MineSetReferrerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineSetReferrerActivity_ViewBinding(MineSetReferrerActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType resolves the view by id and casts it to EditText, using the field
        // name in its error message.
        target.mEtReferrer = Utils.findRequiredViewAsType(source, R.id.et_referrer, "field 'mEtReferrer'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineSetReferrerActivity target = this.target;
        // A second unbind throws, because target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtReferrer = null;
    }
}
