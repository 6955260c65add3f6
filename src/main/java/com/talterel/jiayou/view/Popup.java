package com.talterel.jiayou.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.talterel.jiayou.R;

/**
 * Full-width popup window showing one layout. The layout must hold popup_button_ok and
 * popup_button_cancel; both clicks go to the given listener, which dismisses the popup itself.
 * It holds a PopupWindow rather than extending it and passes on the calls the screens make: the
 * framework's PopupWindow also has a hidden showAtLocation(IBinder, ...), which makes
 * showAtLocation(findViewById(..), ...) ambiguous when compiled against the full framework.
 */
public class Popup {
    private PopupWindow mPopupWindow;

    public Popup(Context context, View.OnClickListener listener, int layoutResId) {
        View contentView = LayoutInflater.from(context).inflate(layoutResId, null);
        contentView.findViewById(R.id.popup_button_ok).setOnClickListener(listener);
        contentView.findViewById(R.id.popup_button_cancel).setOnClickListener(listener);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a touch outside or the back key close the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopupWindow.setOutsideTouchable(true);
    }

    /**
     * One of PopupWindow.INPUT_METHOD_FROM_FOCUSABLE, INPUT_METHOD_NEEDED, INPUT_METHOD_NOT_NEEDED.
     */
    public void setInputMethodMode(int mode) {
        mPopupWindow.setInputMethodMode(mode);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    public View getContentView() {
        return mPopupWindow.getContentView();
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
