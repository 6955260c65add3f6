package com.talterel.jiayou.view;

import android.app.AlertDialog;
import android.content.Context;

import com.talterel.jiayou.model.ResponseModel;

/**
 * Shows the outcome of an operation: a title saying whether it succeeded, the message, and an OK
 * button that closes it.
 */
public class OperationResultDialog {

    /**
     * Shows the API's Message, titled by its IsSuccess.
     */
    public static void show(Context context, ResponseModel response) {
        show(context, response.isSuccess(), response.getMessage());
    }

    public static void show(Context context, boolean success, String message) {
        new AlertDialog.Builder(context)
                .setTitle(success ? "操作成功" : "操作失败")
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }
}
