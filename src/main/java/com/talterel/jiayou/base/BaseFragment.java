/*
 * Fragment base with a TAG named after the concrete subclass and a call that closes the host
 * activity's loading dialog.
 */
package com.talterel.jiayou.base;

import android.support.v4.app.Fragment;

import com.talterel.jiayou.view.LoadingDialog;

public class BaseFragment extends Fragment {

    protected String TAG = getClass().getSimpleName();

    /**
     * 关闭本界面请求时显示的加载框
     */
    public void dismissDialog() {
        // getActivity() is null while the fragment is detached, and that null is passed on as is.
        LoadingDialog.dismiss(getActivity());
    }
}
