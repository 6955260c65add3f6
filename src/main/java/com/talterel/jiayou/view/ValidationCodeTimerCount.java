package com.talterel.jiayou.view;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Countdown on the "get code" button after a validation code was sent: while it runs the button is
 * disabled and shows the seconds left ("59秒后重发"); at the end it is enabled again as "重新获取".
 */
public class ValidationCodeTimerCount extends CountDownTimer {
    private Button button;

    public ValidationCodeTimerCount(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText(millisUntilFinished / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("重新获取");
    }
}
