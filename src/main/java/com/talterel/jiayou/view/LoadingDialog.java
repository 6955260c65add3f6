package com.talterel.jiayou.view;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Small modal progress dialog: a spinner with one line of text. The text is set through setTitle,
 * which fills the line next to the spinner instead of a window title. The dialogs on screen are
 * remembered with their context, so a screen can close its own with dismiss(context).
 */
public class LoadingDialog extends android.app.Dialog {
    private static final List<LoadingDialog> sShowing = new ArrayList<LoadingDialog>();

    private Context mContext;
    private TextView mText;

    public LoadingDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        mText = new TextView(context);
        mText.setPadding(padding, 0, 0, 0);
        mText.setText("加载中...");
        layout.addView(mText);
        setContentView(layout);
    }

    /**
     * Closes every loading dialog on screen that was created with this context.
     */
    public static void dismiss(Context context) {
        for (LoadingDialog dialog : new ArrayList<LoadingDialog>(sShowing)) {
            if (dialog.mContext == context) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Shows the text next to the spinner, e.g. "请稍候".
     */
    @Override
    public void setTitle(CharSequence title) {
        mText.setText(title);
    }

    @Override
    public void show() {
        super.show();
        sShowing.add(this);
    }

    /**
     * Also reached through cancel(), e.g. by the back key.
     */
    @Override
    public void dismiss() {
        sShowing.remove(this);
        super.dismiss();
    }
}
