/*
 * Base for activities that Dagger injects on creation. It makes the layout's toolbar the action
 * bar with a back arrow that finishes the activity, adds a white variant for dark backgrounds, and
 * hides the soft keyboard on request.
 */
package com.talterel.jiayou;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import dagger.android.support.DaggerAppCompatActivity;

/**
 * Dagger 注入的界面的基类：布局里的 toolbar 作为 ActionBar，带返回箭头
 */
public class BaseActivity extends DaggerAppCompatActivity {

    /**
     * 标题取 setTitle 设置的文字
     */
    protected void setToolbarAsUp() {
        // Call after setContentView, since the layout must contain R.id.toolbar.
        // getSupportActionBar() below is non-null only because setSupportActionBar ran first.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 深色背景上的白色返回箭头和标题
     */
    protected void setToolbarAsUpWhite() {
        // Runs first so the toolbar has a navigation icon to tint. SRC_ATOP paints white only over
        // the icon's own pixels, which keeps its shape.
        setToolbarAsUp();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        if (toolbar.getNavigationIcon() != null) {
            toolbar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
    }

    protected void hideIme() {
        View view = getCurrentFocus();
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
