/*
 * Builds a confirm-or-cancel panel entirely in code. The panel stacks a message line, a one-pixel
 * horizontal divider, and a row holding a "继续" button and a "取消" button split by a short vertical
 * divider. The constructor creates every child and keeps the message and both button TextViews in
 * fields. Callers set the text with setNotifyText and attach behaviour through the two listener
 * setters afterwards. Until a setter runs, a tap on either button does nothing.
 */
package com.sohu.app.ads.sdk.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.newsscadsdk.utils.DimensionUtils;

public class DialogView extends LinearLayout {

    /**
     * Assigned only in the constructor and never reassigned, so the null checks in the setters
     * below never fail once construction finishes.
     */
    private TextView notifyTextView;
    private TextView confirmTextView;
    private TextView cancelTextView;

    public DialogView(Context context) {
        super(context);

        setOrientation(VERTICAL);
        setBackgroundDrawable(createRoundShape(30f,30f,0f,0xffffffff));

        // 提示文字
        notifyTextView = new TextView(context);
        notifyTextView.setBackgroundColor(0x00000000);
        // Sizes in this class pass through DimensionUtils.dipToPx, except the two dividers, whose
        // thickness of 1 is given as raw pixels.
        notifyTextView.setPadding(DimensionUtils.dipToPx(context,25f),DimensionUtils.dipToPx(context,25f),DimensionUtils.dipToPx(context,25f),DimensionUtils.dipToPx(context,25f));
        notifyTextView.setLayoutParams(new ViewGroup.LayoutParams(DimensionUtils.dipToPx(context,280f), ViewGroup.LayoutParams.WRAP_CONTENT));
        notifyTextView.setTextColor(0xff000000);
        notifyTextView.setGravity(Gravity.CENTER);
        notifyTextView.setTextSize(17f);
        notifyTextView.setTypeface(Typeface.DEFAULT_BOLD);
        addView(notifyTextView);

        // 分隔线
        ImageView imageView = new ImageView(context);
        // Height 1 is not converted, so this line stays one device pixel thick at any screen
        // density.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        imageView.setBackgroundColor(Color.parseColor("#e5e5e5"));
        imageView.setLayoutParams(lp);
        addView(imageView);

        LinearLayout containerView = new LinearLayout(context);
        containerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DimensionUtils.dipToPx(context,50f)));
        containerView.setOrientation(HORIZONTAL);
        containerView.setBackgroundColor(0x00000000);

        //  选择1
        confirmTextView = new TextView(context);
        // Width 0 with weight 1 on both buttons makes them share equally whatever row width is
        // left after the 1-pixel vertical divider.
        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(0,LayoutParams.MATCH_PARENT);
        confirmTextView.setLayoutParams(param1);
        // Setting weight after setLayoutParams still takes effect, because the view keeps this
        // same params object and the row reads it when measuring.
        param1.weight = 1;
        confirmTextView.setText("继续");
        confirmTextView.setTextColor(0xff000000);
        confirmTextView.setGravity(Gravity.CENTER);
        confirmTextView.setTextSize(17f);
        containerView.addView(confirmTextView);

        ImageView imageView1 = new ImageView(context);
        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(1, LayoutParams.MATCH_PARENT);
        // The 15 top and bottom margins shorten the vertical divider inside the 50-high row,
        // leaving it roughly 20 of those 50 units tall.
        param3.setMargins(0,DimensionUtils.dipToPx(context,15f),0,DimensionUtils.dipToPx(context,15f));
        imageView1.setBackgroundColor(Color.parseColor("#e5e5e5"));
        imageView1.setLayoutParams(param3);
        containerView.addView(imageView1);

        //  选择2
        cancelTextView = new TextView(context);
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(0,LayoutParams.MATCH_PARENT);
        cancelTextView.setLayoutParams(param2);
        param2.weight = 1;
        cancelTextView.setText("取消");
        cancelTextView.setTextColor(Color.parseColor("#a6a6a6"));
        cancelTextView.setGravity(Gravity.CENTER);
        cancelTextView.setTextSize(17f);
        containerView.addView(cancelTextView);

        addView(containerView);
    }

    // 创建圆角
    private static ShapeDrawable createRoundShape(float outerRadius, float innerRadius, float inset, int color) {
        // RoundRectShape takes eight radii, an x and a y for each of the four corners, so filling
        // all eight with one value gives equal circular corners.
        float[] outerRadii = new float[8];
        float[] innerRadii = new float[8];
        for (int i = 0; i < 8; i++) {
            outerRadii[i] = outerRadius;
            innerRadii[i] = innerRadius;
        }
        // The RectF here holds left, top, right and bottom insets, not coordinates. The inner
        // round rect is the outer one shrunk by them, and it uses innerRadii.
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(outerRadii, new RectF(inset, inset, inset, inset), innerRadii));
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }

    public void setNotifyText(String text){
        if(notifyTextView != null){
            notifyTextView.setText(text);
        }
    }

    public void setCancleOnclickListener(View.OnClickListener onClickListener){
        if(cancelTextView != null){
            cancelTextView.setOnClickListener(onClickListener);
        }
    }

    public void setConfirmOnclickListener(View.OnClickListener onClickListener){
        if(confirmTextView != null){
            confirmTextView.setOnClickListener(onClickListener);
        }
    }

}
