// Stand-in for bigkoo Android-PickerView 3.x: an item that names itself on a wheel.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
