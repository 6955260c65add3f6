package com.talterel.jiayou.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.talterel.jiayou.model.DriverPaymentProfileInfo;
import com.talterel.jiayou.model.ResponseModel;
import com.talterel.jiayou.ui.activities.mine.AddPayCardActivity;
import com.talterel.jiayou.ui.activities.mine.AddWithdrawCardActivity;
import com.talterel.jiayou.ui.activities.mine.MineSetRrealNameActivity;
import com.talterel.jiayou.ui.activities.mine.SetPayPasswordActivity;
import com.talterel.jiayou.view.OperationResultDialog;

/**
 * Leads the driver through the steps needed before binding a card: real name, then trade
 * password, then the bind screen. bindCardType 1 = payment card, 2 = withdrawal card.
 */
public class PaymentProfileCheckUtils {

    /** Fetches the driver's payment profile, then opens the first missing step. */
    public static void CheckPaymentProfile(final Context context, final int bindCardType) {
        JiaYouClient.post("GetPaymentProfile", new JiaYouHttpResponseHandler<DriverPaymentProfileInfo>(context,
                new TypeToken<ResponseModel<DriverPaymentProfileInfo>>() {
                }) {
            @Override
            public void onSuccess(ResponseModel<DriverPaymentProfileInfo> response) {
                if (response.isSuccess() && response.getData() != null) {
                    CheckPaymentProfile(context, bindCardType, response.getData());
                } else {
                    OperationResultDialog.show(context, response);
                }
            }
        });
    }

    /**
     * Opens the first step the profile still lacks. Each screen gets the profile ("paymentProfile")
     * and bindCardType and calls back here when its step is done.
     */
    public static void CheckPaymentProfile(Context context, int bindCardType, DriverPaymentProfileInfo profile) {
        Intent intent;
        if (!profile.isHasCertification()) {
            intent = new Intent(context, MineSetRrealNameActivity.class);
        } else if (!profile.isHasInitTradePassword()) {
            intent = new Intent(context, SetPayPasswordActivity.class);
            intent.putExtra("type", "set");
        } else if (bindCardType == 2) {
            intent = new Intent(context, AddWithdrawCardActivity.class);
        } else {
            intent = new Intent(context, AddPayCardActivity.class);
        }
        intent.putExtra("paymentProfile", profile);
        intent.putExtra("bindCardType", bindCardType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
