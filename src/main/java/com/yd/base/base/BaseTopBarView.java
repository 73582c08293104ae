package com.yd.base.base;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yd.base.helper.HDBaseDataStorage;

/**
 * 标题栏的返回按钮与标题文字；文字颜色随主色深浅取黑或白
 */
public class BaseTopBarView {

    /**
     * A back button that finishes the activity through onBackPressed.
     */
    public static ImageView backImageView(final Activity activity, LinearLayout linearLayout) {
        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(R.drawable.yd_base_back_selector1);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    public static TextView contentTextView(Activity activity, String content, LinearLayout linearLayout) {
        TextView textView = new TextView(activity);
        textView.setText(content);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(isLightColor() ? Color.BLACK : Color.WHITE);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return textView;
    }

    /**
     * Whether the master colour is light enough to need dark text (luminance above one half).
     */
    public static boolean isLightColor() {
        int color = Color.parseColor(HDBaseDataStorage.getInstance().getMasterColor());
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.5;
    }
}
