/*
 * Renders a number from 0 to 999 as a row of images: a plus sign, then hundreds, tens and units
 * digits, each drawn from one of two drawable sets picked by type. Every constructor calls
 * initViews, which inflates the layout into this frame and looks up the four images, so setNumber
 * can run on any instance. setNumber splits the value into digits, hides leading zero places and
 * maps each digit through getDigitResource to a drawable id.
 */
package com.sohu.quicknews.commonLib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;

/**
 * @Description: 多场景金币数字组件，如阅读金币
 */
public class ReadCountNumber extends FrameLayout {

    View numberLayout;
    /**
     * +号
     */
    ImageView addImage;

    /**
     * 百位
     */
    ImageView thousandImage;

    /**
     * 十位
     */
    ImageView decadeImage;

    /**
     * 个位
     */
    ImageView unitImage;

    Context context;

    public ReadCountNumber(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ReadCountNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ReadCountNumber(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    public void initViews() {
        // With this as root, View.inflate attaches the layout and returns this frame itself.
        numberLayout = View.inflate(context, R.layout.read_countnumber_layout, this);
        addImage = numberLayout.findViewById(R.id.number_add);
        thousandImage = numberLayout.findViewById(R.id.number_thousand);
        decadeImage = numberLayout.findViewById(R.id.number_decade);
        unitImage = numberLayout.findViewById(R.id.number_theunit);
    }

    /**
     * Type 1 uses the normal images and type 2 the "more" images; any other type leaves the plus
     * sign as it was and shows every digit as the normal 0 image.
     */
    public void setNumber(int num, int type) {

        if (type == 1) {
            addImage.setImageResource(R.drawable.img_number_add);
        } else if (type == 2) {
            addImage.setImageResource(R.drawable.img_number_add_more);
        }

        // Values above 999 only log; the digit images keep what they showed before, though the
        // plus sign above has already changed.
        if (num > 999) {
            LogUtil.error("kami", "num must < 99");
        } else {
            // Example: 305 gives 3 here and leaves 5, then tens 0 and units 5, so three images 3 0
            // 5 show; 42 hides this place and shows 4 2.
            int thousand = num / 100;
            if (thousand > 0) {
                num = num - thousand * 100;
                thousandImage.setVisibility(View.VISIBLE);
                //显示百位
                thousandImage.setImageResource(getDigitResource(thousand, type));
            } else {
                thousandImage.setVisibility(View.GONE);
            }

            int decade = num / 10;
            // Negative input gives negative digits, which the lookups map to the 0 image.
            int unit = num - decade * 10;

            LogUtil.error("kami", "thousand = " + thousand);
            LogUtil.error("kami", "decade = " + decade);
            LogUtil.error("kami", "unit = " + unit);
            // A zero tens digit is hidden unless a hundreds digit is shown, and the units digit is
            // always shown. So 7 shows one image, and 0 shows a single 0.
            if (decade == 0 && thousand == 0) {
                decadeImage.setVisibility(View.GONE);
            } else {
                decadeImage.setVisibility(View.VISIBLE);
                decadeImage.setImageResource(getDigitResource(decade, type));
            }
            unitImage.setVisibility(View.VISIBLE);
            unitImage.setImageResource(getDigitResource(unit, type));
        }

    }

    /**
     * Falls back to img_number_0 for any type other than 1 or 2.
     */
    private int getDigitResource(int digit, int type) {
        int resourceId = R.drawable.img_number_0;
        if (type == 1) {
            return getNormalDigitRes(digit);
        } else if (type == 2) {
            return getMoreDigitRes(digit);
        }
        return resourceId;
    }

    /**
     * Maps 0 to 9 to the normal digit drawables; any other value keeps the 0 image set before the
     * switch.
     */
    private int getNormalDigitRes(int digit) {
        int resourceId = R.drawable.img_number_0;
        switch (digit) {
            case 0:
                resourceId = R.drawable.img_number_0;
                break;
            case 1:
                resourceId = R.drawable.img_number_1;
                break;
            case 2:
                resourceId = R.drawable.img_number_2;
                break;
            case 3:
                resourceId = R.drawable.img_number_3;
                break;
            case 4:
                resourceId = R.drawable.img_number_4;
                break;
            case 5:
                resourceId = R.drawable.img_number_5;
                break;
            case 6:
                resourceId = R.drawable.img_number_6;
                break;
            case 7:
                resourceId = R.drawable.img_number_7;
                break;
            case 8:
                resourceId = R.drawable.img_number_8;
                break;
            case 9:
                resourceId = R.drawable.img_number_9;
                break;
        }
        return resourceId;

    }

    /**
     * Same mapping for the "more" set, with its own 0 image as the fallback.
     */
    private int getMoreDigitRes(int digit) {
        int resourceId = R.drawable.img_number_0_more;
        switch (digit) {
            case 0:
                resourceId = R.drawable.img_number_0_more;
                break;
            case 1:
                resourceId = R.drawable.img_number_1_more;
                break;
            case 2:
                resourceId = R.drawable.img_number_2_more;
                break;
            case 3:
                resourceId = R.drawable.img_number_3_more;
                break;
            case 4:
                resourceId = R.drawable.img_number_4_more;
                break;
            case 5:
                resourceId = R.drawable.img_number_5_more;
                break;
            case 6:
                resourceId = R.drawable.img_number_6_more;
                break;
            case 7:
                resourceId = R.drawable.img_number_7_more;
                break;
            case 8:
                resourceId = R.drawable.img_number_8_more;
                break;
            case 9:
                resourceId = R.drawable.img_number_9_more;
                break;
        }
        return resourceId;

    }
}
