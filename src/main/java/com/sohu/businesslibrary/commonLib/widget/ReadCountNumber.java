/*
 * Draws a count of up to three digits as images: a plus image, then hundreds, tens and units
 * images. A type value picks between two drawable sets, 1 for the plain set and 2 for the "more"
 * set. The constructors inflate and bind the views through initViews before setNumber can be
 * called. setNumber splits the number into digits and hides leading zeros.
 */
package com.sohu.businesslibrary.commonLib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.AttrRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sohu.businesslibrary.R;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.lib_annotation.annotation.SkinCustomView;

@SkinCustomView
public class ReadCountNumber extends FrameLayout {
    Context context;
    ImageView thousandImage;
    ImageView decadeImage;
    ImageView unitImage;
    ImageView addImage;
    View rootView;

    public ReadCountNumber(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ReadCountNumber(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ReadCountNumber(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Maps a digit to the "more" drawable set. Anything outside 0..9 falls back to the zero image.
     */
    private int getMoreDigitDrawable(@IntRange(from = 0, to = 9) int digit){
        switch (digit){
            case 0:
                return R.drawable.img_number_0_more;
            case 1:
                return R.drawable.img_number_1_more;
            case 2:
                return R.drawable.img_number_2_more;
            case 3:
                return R.drawable.img_number_3_more;
            case 4:
                return R.drawable.img_number_4_more;
            case 5:
                return R.drawable.img_number_5_more;
            case 6:
                return R.drawable.img_number_6_more;
            case 7:
                return R.drawable.img_number_7_more;
            case 8:
                return R.drawable.img_number_8_more;
            case 9:
                return R.drawable.img_number_9_more;
            default:
                return R.drawable.img_number_0_more;
        }
    }

    /**
     * Same mapping as the method above, but for the plain set, again falling back to the zero
     * image.
     */
    private int getDigitDrawable(@IntRange(from = 0,to = 9) int digit){
        switch (digit){
            case 0:
                return R.drawable.img_number_0;
            case 1:
                return R.drawable.img_number_1;
            case 2:
                return R.drawable.img_number_2;
            case 3:
                return R.drawable.img_number_3;
            case 4:
                return R.drawable.img_number_4;
            case 5:
                return R.drawable.img_number_5;
            case 6:
                return R.drawable.img_number_6;
            case 7:
                return R.drawable.img_number_7;
            case 8:
                return R.drawable.img_number_8;
            case 9:
                return R.drawable.img_number_9;
            default:
                return R.drawable.img_number_0;
        }
    }

    /**
     * Type 1 selects the plain set and type 2 the "more" set. Any other type yields the plain zero
     * image whatever the digit is.
     */
    private int getNumberDrawable(int digit,int readcountNumberType) {
        if (readcountNumberType == 1) {
            return getDigitDrawable(digit);
        }
        if (readcountNumberType == 2) {
            return getMoreDigitDrawable(digit);
        }
        return R.drawable.img_number_0;
    }

    public void  initViews(){
        // Inflating with this view as the root attaches the layout as a child of this FrameLayout.
        // The returned view is therefore this container, and the lookups search inside it.
        rootView =  View.inflate(context, R.layout.read_countnumber_layout,this);
        addImage = rootView.findViewById(R.id.number_add);
        thousandImage = rootView.findViewById(R.id.number_thousand);
        decadeImage = rootView.findViewById(R.id.number_decade);
        unitImage = rootView.findViewById(R.id.number_theunit);

    }

    public void setNumber(int number,int readCountNumberType){
        // Types 1 and 2 swap the plus image. Any other type leaves the plus image as it was, and
        // the digits then come out as zero images.
        if(readCountNumberType == 1 ){
            addImage.setImageResource(R.drawable.img_number_add);
        } else if(readCountNumberType == 2 ){
            addImage.setImageResource(R.drawable.img_number_add_more);
        }

        // 最多三位数
        if (number > 999){
            // Values above 999 are only logged. All digit images keep whatever they showed before.
            LogUtil.logErrorWithTag("kami","num must < 99");
        }else {
            // 百位
            int thousand = number/100;
            // The variable thousand holds number / 100, the hundreds digit. For 305 it is 3, so
            // number is reduced to 5 and the tens and units below are computed from that
            // remainder.
            if (thousand > 0){
                // Without this subtraction the tens digit for 305 would come out as 30 and fall to
                // the default zero image.
                number -= thousand * 100;
                thousandImage.setVisibility(VISIBLE);
                thousandImage.setImageResource(getNumberDrawable(thousand,readCountNumberType));
            }else {
                thousandImage.setVisibility(GONE);
            }
            // 十位
            int decade = number/10;
            // 个位
            int unit = number - decade*10;

            LogUtil.logErrorWithTag("kami","thousand = "+thousand );
            LogUtil.logErrorWithTag("kami","decade = "+decade);
            LogUtil.logErrorWithTag("kami","unit = "+unit);

            // A zero in the tens place is hidden rather than drawn, unless a hundreds digit shows.
            if (decade ==0 && thousand ==0){
                decadeImage.setVisibility(GONE);
            }else {
                decadeImage.setVisibility(VISIBLE);
                decadeImage.setImageResource(getNumberDrawable(decade,readCountNumberType));
            }
            // The units image is always visible, so a value of 0 renders as a single zero.
            unitImage.setVisibility(VISIBLE);
            unitImage.setImageResource(getNumberDrawable(unit,readCountNumberType));
        }

    }
}
