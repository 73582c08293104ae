package com.yd.task.lucky.newyear.module.order.widget.builder;

import android.content.Context;

import com.yd.task.lucky.newyear.module.order.widget.OptionsPickerView;
import com.yd.task.lucky.newyear.module.order.widget.listener.OnOptionsSelectChangeListener;
import com.yd.task.lucky.newyear.module.order.widget.listener.OnOptionsSelectListener;

/**
 * 三级选择器的设置
 */
public class OptionsPickerBuilder {
    public final Context context;
    public final OnOptionsSelectListener onOptionsSelectListener;
    public OnOptionsSelectChangeListener onOptionsSelectChangeListener;
    public String titleText;
    public int dividerColor;
    public int textColorCenter;
    public int contentTextSize;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener onOptionsSelectListener) {
        this.context = context;
        this.onOptionsSelectListener = onOptionsSelectListener;
    }

    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        this.onOptionsSelectChangeListener = listener;
        return this;
    }

    public OptionsPickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
        return this;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(this);
    }
}
