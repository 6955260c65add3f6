/*
 * Sets up an EditText inflated from layout XML for the trade password: a numeric keyboard, masked
 * digits, and a cap of PASSWORD_LENGTH characters.
 */
package com.talterel.jiayou.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Input for the 6-digit trade password: digits only, masked, at most 6.
 */
public class PasswordInputView extends EditText {
    public static final int PASSWORD_LENGTH = 6;

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // setFilters replaces any filters set in XML, so the length cap is the only input filter
        // left.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
    }
}
