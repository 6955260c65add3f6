/*
 * Activity base whose setContentView(int) places the given layout inside a view built by
 * ToolBarHelper that also holds a toolbar. It installs that toolbar as the action bar and then
 * hands it to onCreateCustomToolBar, which by default hides the title and adds a back arrow that
 * finishes the activity.
 */
package com.talterel.jiayou.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.talterel.jiayou.view.LoadingDialog;

/**
 * 统一 toolbar 的界面的基类：setContentView 时用 ToolBarHelper 在布局上加上 toolbar
 */
public class BaseToolBarActivity extends AppCompatActivity {

    protected Context _context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _context = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        ToolBarHelper toolBarHelper = new ToolBarHelper(this, layoutResID);
        super.setContentView(toolBarHelper.getContentView());
        Toolbar toolbar = toolBarHelper.getToolBar();
        // Must run before onCreateCustomToolBar, because the default implementation reads
        // getSupportActionBar(), which is null until a toolbar is installed.
        setSupportActionBar(toolbar);
        onCreateCustomToolBar(toolbar);
    }

    /**
     * 子类在这里设置标题和按钮；这里只加上返回
     */
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // The title is hidden here, so an override that wants the back arrow and its finish() must
        // call super.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 关闭本界面请求时显示的加载框
     */
    public void dismissDialog() {
        LoadingDialog.dismiss(this);
    }
}
