/*
 * Builds a full-screen FrameLayout that holds a caller's layout together with the shared toolbar
 * layout, for an activity to use as its content view. The constructor inflates the user layout
 * first and pushes it down by the theme's action bar height, unless the theme sets
 * windowActionBarOverlay. It then inflates the toolbar into the same frame, so the toolbar is
 * added last and drawn on top. getContentView and getToolBar hand back the results.
 */
package com.talterel.jiayou.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talterel.jiayou.R;

/**
 * toolbar 辅助类
 */
public class ToolBarHelper {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Root returned by getContentView: the user layout is its first child, and the toolbar layout
     * is inflated into it after that.
     */
    private FrameLayout mContentView;

    private View mUserView;

    //设置toolbar
    private Toolbar mToolBar;

    //定义attrs的引用
    private static int[] ATTRS = {
            R.attr.windowActionBarOverlay,
            R.attr.actionBarSize
    };

    public ToolBarHelper(Context context, int layoutId) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // The frame must exist before the next two steps because both add their views to it;
        // adding the toolbar first would draw the user layout over it when overlay removes the top
        // margin.
        initContentView();
        // The top margin is the theme's actionBarSize in pixels, truncated to an int (for example
        // 56dp at density 3 gives 168), or 0 when windowActionBarOverlay is true; the default abc
        // action bar height is used when the theme does not define the size.
        initUserView(layoutId);//设置用户布局
        initToolBar();//设置toolbar
    }

    /**
     * 建立内容部分布局
     */
    private void initContentView() {

        //创建内容布局容器
        mContentView = new FrameLayout(mContext);

        //参数 宽高都填充屏幕
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // Match-parent params let the frame fill whatever parent it is set into.
        mContentView.setLayoutParams(params);
    }

    /**
     * 初始化toolbar
     */
    private void initToolBar() {
        //设置toolbar布局
        View toolbarView = mInflater.inflate(R.layout.toolbar, mContentView);

        //获取Toolbar
        mToolBar = (Toolbar) toolbarView.findViewById(R.id.tool_bar);
    }

    /**
     * 设置用户定义布局
     *
     * @param layoutId 用户布局资源id
     */
    private void initUserView(int layoutId) {
        //获取自定义布局
        mUserView = mInflater.inflate(layoutId, null);
        //定义属性 宽高
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        //获取自定义 style
        TypedArray typedArray = mContext.getTheme().obtainStyledAttributes(ATTRS);

        //获取主题中定义的悬浮标志
        boolean overlay = typedArray.getBoolean(0, false);
        //获取主题中定义的 actionBar高度
        int actionBarHeight = (int) typedArray.getDimension(1,
                (int) mContext.getResources().getDimension(R.dimen.abc_action_bar_default_height_material));
        //释放
        typedArray.recycle();

        //设置上间距
        params.topMargin = overlay ? 0 : actionBarHeight;
        //添加布局主件
        mContentView.addView(mUserView, params);
    }

    /**
     * 获取返回内容布局
     */
    public FrameLayout getContentView() {
        return mContentView;
    }

    /**
     * 获取toolbar
     */
    public Toolbar getToolBar() {
        // The toolbar is found by the tool_bar id inside the frame, so this is null if the
        // inflated toolbar layout has no view with that id.
        return mToolBar;
    }
}
