package skin.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import skin.support.content.res.SkinCompatResources;

/**
 * Stand-in for skin-support's SkinCompatCardView (the library is not served): a CardView whose card
 * background colour is set again from the current skin.
 */
public class SkinCompatCardView extends CardView implements SkinCompatSupportable {
    private int mBackgroundColorResId = SkinCompatHelper.INVALID_ID;

    public SkinCompatCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, androidx.cardview.R.styleable.CardView);
        try {
            mBackgroundColorResId = SkinCompatHelper.checkResourceId(
                    a.getResourceId(androidx.cardview.R.styleable.CardView_cardBackgroundColor, SkinCompatHelper.INVALID_ID));
        } finally {
            a.recycle();
        }
        applySkin();
    }

    @Override
    public void applySkin() {
        if (mBackgroundColorResId != SkinCompatHelper.INVALID_ID) {
            setCardBackgroundColor(SkinCompatResources.getColorStateList(getContext(), mBackgroundColorResId));
        }
    }
}
