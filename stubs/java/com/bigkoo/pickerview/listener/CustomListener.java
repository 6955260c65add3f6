// Stand-in for Android-PickerView 3.2.x (com.bigkoo.pickerview.listener.CustomListener): gets the picker's inflated custom layout to wire its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
