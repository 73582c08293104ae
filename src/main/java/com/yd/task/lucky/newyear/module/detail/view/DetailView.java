package com.yd.task.lucky.newyear.module.detail.view;

import android.widget.ImageView;

public interface DetailView {
    ImageView picImageView();
}
