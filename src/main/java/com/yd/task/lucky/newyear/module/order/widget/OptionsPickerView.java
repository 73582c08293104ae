package com.yd.task.lucky.newyear.module.order.widget;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.yd.task.lucky.newyear.module.order.pojo.LocationPoJo;
import com.yd.task.lucky.newyear.module.order.widget.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 省、市、区三级联动选择：改动上一级时下一级回到第一项，确定后回调三个位置
 */
public class OptionsPickerView {
    private final OptionsPickerBuilder builder;
    private final NumberPicker picker1;
    private final NumberPicker picker2;
    private final NumberPicker picker3;
    private List<LocationPoJo> options1Items = new ArrayList<>();
    private List<? extends List<String>> options2Items = new ArrayList<>();
    private List<? extends List<? extends List<String>>> options3Items = new ArrayList<>();
    private AlertDialog dialog;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
        picker1 = picker();
        picker2 = picker();
        picker3 = picker();
        picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(picker2, level2(newVal));
                fill(picker3, level3(newVal, 0));
                changed();
            }
        });
        picker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(picker3, level3(picker1.getValue(), newVal));
                changed();
            }
        });
        picker3.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                changed();
            }
        });
    }

    private NumberPicker picker() {
        NumberPicker picker = new NumberPicker(builder.context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && builder.textColorCenter != 0) {
            picker.setTextColor(builder.textColorCenter);
        }
        return picker;
    }

    public void setPicker(List<LocationPoJo> options1Items, List<? extends List<String>> options2Items,
                          List<? extends List<? extends List<String>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        List<String> names = new ArrayList<>();
        for (LocationPoJo locationPoJo : options1Items) {
            names.add(locationPoJo.getPickerViewText());
        }
        fill(picker1, names);
        fill(picker2, level2(0));
        fill(picker3, level3(0, 0));
    }

    private List<String> level2(int option1) {
        return option1 < options2Items.size() ? options2Items.get(option1) : new ArrayList<String>();
    }

    private List<String> level3(int option1, int option2) {
        if (option1 >= options3Items.size() || option2 >= options3Items.get(option1).size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(options3Items.get(option1).get(option2));
    }

    /**
     * An empty level shows one blank row, so the picker always has a value.
     */
    private void fill(NumberPicker picker, List<String> values) {
        String[] displayed = values.isEmpty() ? new String[]{""} : values.toArray(new String[0]);
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(displayed.length - 1);
        picker.setDisplayedValues(displayed);
        picker.setValue(0);
    }

    private void changed() {
        if (builder.onOptionsSelectChangeListener != null) {
            builder.onOptionsSelectChangeListener.onOptionsSelectChanged(picker1.getValue(), picker2.getValue(), picker3.getValue());
        }
    }

    public void show() {
        if (dialog == null) {
            LinearLayout layout = new LinearLayout(builder.context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            layout.addView(picker1, params);
            layout.addView(picker2, params);
            layout.addView(picker3, params);
            dialog = new AlertDialog.Builder(builder.context)
                    .setTitle(builder.titleText)
                    .setView(layout)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            builder.onOptionsSelectListener.onOptionsSelect(picker1.getValue(), picker2.getValue(), picker3.getValue(), picker1);
                        }
                    })
                    .create();
        }
        dialog.show();
    }
}
