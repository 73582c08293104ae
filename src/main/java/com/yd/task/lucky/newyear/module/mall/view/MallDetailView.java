package com.yd.task.lucky.newyear.module.mall.view;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public interface MallDetailView {
    ImageView picImageView();

    TextView nameTextView();

    TextView integralTextView();

    TextView nativeIntegralTextView();

    TextView descTextView();

    ImageView descImageView();

    TextView ruleTextView();

    Button submitButton();
}
