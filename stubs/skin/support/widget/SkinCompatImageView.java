package skin.support.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import skin.support.content.res.SkinCompatResources;

/**
 * Stand-in for skin-support's SkinCompatImageView (the library is not served): an ImageView whose
 * background and image resource are set again from the current skin.
 */
public class SkinCompatImageView extends AppCompatImageView implements SkinCompatSupportable {
    private SkinCompatBackgroundHelper mBackgroundHelper;
    private int mSrcResId;

    public SkinCompatImageView(Context context) {
        this(context, null);
    }

    public SkinCompatImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackgroundHelper = new SkinCompatBackgroundHelper(this);
        mBackgroundHelper.loadFromAttributes(attrs, defStyleAttr);
        if (attrs != null) {
            mSrcResId = SkinCompatHelper.checkResourceId(attrs.getAttributeResourceValue(
                    "http://schemas.android.com/apk/res/android", "src", 0));
        }
        applySrc();
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (mBackgroundHelper != null) {
            mBackgroundHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        mSrcResId = SkinCompatHelper.checkResourceId(resId);
        applySrc();
    }

    /**
     * A drawable set directly (for example by an image loader) is not tied to a resource, so the
     * skin leaves it alone.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        mSrcResId = SkinCompatHelper.INVALID_ID;
        super.setImageDrawable(drawable);
    }

    private void applySrc() {
        if (mSrcResId != SkinCompatHelper.INVALID_ID) {
            int resId = mSrcResId;
            super.setImageDrawable(SkinCompatResources.getDrawable(getContext(), resId));
            mSrcResId = resId;
        }
    }

    @Override
    public void applySkin() {
        if (mBackgroundHelper != null) {
            mBackgroundHelper.applySkin();
        }
        applySrc();
    }
}
