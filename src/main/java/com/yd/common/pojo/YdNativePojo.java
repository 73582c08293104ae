package com.yd.common.pojo;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 原生广告素材，由接入方自己排版：绑定容器与可点击的视图后 render 记一次展示
 */
public class YdNativePojo {
    public String title;
    public String desc;
    public String iconUrl;
    public String imgUrl;
    public String btnText;
    private final AdInfoPoJo adInfoPoJo;
    private ViewGroup viewGroup;

    public YdNativePojo(AdInfoPoJo adInfoPoJo) {
        this.adInfoPoJo = adInfoPoJo;
        title = adInfoPoJo.title;
        desc = adInfoPoJo.description;
        iconUrl = adInfoPoJo.logo_icon;
        imgUrl = adInfoPoJo.img_url;
        btnText = adInfoPoJo.button;
    }

    public void bindViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    public void bindClickViews(List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adInfoPoJo.onClick(v.getContext());
                }
            });
        }
    }

    /**
     * Counts the display once the ad sits in its bound container.
     */
    public void render() {
        if (viewGroup != null) {
            viewGroup.setVisibility(View.VISIBLE);
            adInfoPoJo.onDisplay();
        }
    }
}
