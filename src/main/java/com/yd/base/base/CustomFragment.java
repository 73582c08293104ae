package com.yd.base.base;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.yd.base.helper.HDBaseDataStorage;

/**
 * 任务 SDK 的 Fragment 根
 */
public abstract class CustomFragment extends Fragment {

    /**
     * Gives the views tagged with hd_master_color the master colour: text colour for text views,
     * background for the others.
     */
    protected void checkoutView(View view) {
        String masterColor = HDBaseDataStorage.getInstance().getMasterColor();
        if (TextUtils.isEmpty(masterColor)) return;
        if (getResources().getString(R.string.hd_master_color).equals(view.getTag())) {
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(Color.parseColor(masterColor));
            } else {
                view.setBackgroundColor(Color.parseColor(masterColor));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                checkoutView(viewGroup.getChildAt(i));
            }
        }
    }
}
