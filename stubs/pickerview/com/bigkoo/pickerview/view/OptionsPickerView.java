// Stands in for Android-PickerView's OptionsPickerView: one to three wheels, either linked
// (each level's list depends on the positions above it) or independent.
package com.bigkoo.pickerview.view;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> items1;
    private List<List<T>> linked2;
    private List<List<List<T>>> linked3;
    private List<T> items2, items3;
    private boolean linked;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        boolean[] cyclic = {options.cyclic1, options.cyclic2, options.cyclic3};
        for (int i = 0; i < 3; i++) {
            wheels[i] = newWheel(cyclic[i]);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        wheels[0].setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (linked) {
                refresh(newVal, wheels[1].getValue(), wheels[2].getValue());
            }
        });
        wheels[1].setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (linked) {
                refresh(wheels[0].getValue(), newVal, wheels[2].getValue());
            }
        });
        initViews(row);
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        linked = true;
        items1 = options1Items;
        linked2 = options2Items;
        linked3 = options3Items;
        refresh(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        linked = false;
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        refresh(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        if (items1 != null) {
            refresh(option1, option2, option3);
        }
    }

    private void refresh(int p1, int p2, int p3) {
        fill(wheels[0], texts(items1), p1);
        int i1 = wheels[0].getValue();
        List<T> second = linked ? (linked2 == null || i1 >= linked2.size() ? null : linked2.get(i1)) : items2;
        wheels[1].setVisibility(hasLevel(2) ? NumberPicker.VISIBLE : NumberPicker.GONE);
        fill(wheels[1], texts(second), p2);
        int i2 = wheels[1].getValue();
        List<T> third = items3;
        if (linked) {
            List<List<T>> byCity = linked3 == null || i1 >= linked3.size() ? null : linked3.get(i1);
            third = byCity == null || i2 >= byCity.size() ? null : byCity.get(i2);
        }
        wheels[2].setVisibility(hasLevel(3) ? NumberPicker.VISIBLE : NumberPicker.GONE);
        fill(wheels[2], texts(third), p3);
    }

    private boolean hasLevel(int level) {
        if (level == 2) {
            return linked ? linked2 != null : items2 != null;
        }
        return linked ? linked3 != null : items3 != null;
    }

    private static List<String> texts(List<?> items) {
        if (items == null) {
            return Collections.emptyList();
        }
        List<String> texts = new ArrayList<>(items.size());
        for (Object item : items) {
            texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
        }
        return texts;
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheels[0].getValue(),
                    hasLevel(2) ? wheels[1].getValue() : 0, hasLevel(3) ? wheels[2].getValue() : 0, btnSubmit);
        }
    }
}
