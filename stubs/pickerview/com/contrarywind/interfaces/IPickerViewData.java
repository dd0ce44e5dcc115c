// Stands in for Android-PickerView's wheel item interface: an item shows this text on a wheel.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
