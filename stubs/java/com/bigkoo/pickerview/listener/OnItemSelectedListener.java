// Stand-in for Android-PickerView 3.2.x (com.bigkoo.pickerview.listener.OnItemSelectedListener): told when the user moves a WheelView to another item.
package com.bigkoo.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
