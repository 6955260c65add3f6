/*
 * Callback that receives the clicked row view and its adapter position.
 */
package com.talterel.jiayou.adapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
