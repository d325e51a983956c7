// Stand-in for bigkoo Android-PickerView 3.x: called when the user turns a wheel to another item.
package com.bigkoo.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
