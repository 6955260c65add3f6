/*
 * Activity base that stores itself as mContext in onCreate, names TAG after the concrete subclass
 * and closes the loading dialog through LoadingDialog.
 */
package com.talterel.jiayou.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.talterel.jiayou.view.LoadingDialog;

/**
 * 布局里自带 toolbar 的界面的基类
 */
public class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    /**
     * getClass() gives the runtime class, so a subclass named FooActivity gets the TAG
     * "FooActivity".
     */
    protected String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /**
     * 关闭本界面请求时显示的加载框
     */
    public void dismissDialog() {
        LoadingDialog.dismiss(this);
    }
}
