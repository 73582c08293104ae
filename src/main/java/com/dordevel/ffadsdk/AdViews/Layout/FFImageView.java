/*
 * A FrameLayout that holds one center-cropped ImageView filling it, and that sizes itself from a
 * width-to-height ratio given through setWH when its width is exact but its height is not. The
 * constructors build the child at once and pass any XML attributes on to it, and getImageView
 * hands it to callers to load content into.
 */
package com.dordevel.ffadsdk.AdViews.Layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class FFImageView extends FrameLayout {
    private ImageView imageView;
    private int ratioWidth;
    private int ratioHeight;
    private Context context;
    private AttributeSet attrs;

    public FFImageView(Context context) {
        super(context);
        this.context = context;

        initView();
    }
    public FFImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        initView();
    }

    /**
     * Only the proportion matters, so setWH(640, 320) and setWH(2, 1) measure the same. Call it
     * before layout, with a nonzero width, or the ratio path in onMeasure divides by zero.
     */
    public void setWH(int width, int height){
        ratioWidth = width;
        ratioHeight = height;
    }

    public ImageView getImageView() {
        return imageView;
    }

    private void initView(){
        // The layout's own AttributeSet goes to the inner ImageView too, so XML attributes set on
        // this view also reach the image.
        imageView = new ImageView(context,attrs);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(params);
        addView(imageView);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode=MeasureSpec.getMode(widthMeasureSpec);
        int heightMode=MeasureSpec.getMode(heightMeasureSpec);
        // An exact width with a loose height uses the ratio, and every other mode pair falls back
        // to normal FrameLayout measuring. Example: width 1080 with ratio 640x320 gives
        // 320*1080/640 = 540, and under AT_MOST 400 the height becomes 400. Multiplying before
        // dividing keeps integer precision.
        if(widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY){
            // 按宽高比由宽度计算高度
            int height = ratioHeight*width/ratioWidth;
            if (heightMode == MeasureSpec.AT_MOST) {
                int heigth = MeasureSpec.getSize(heightMeasureSpec);
                height = Math.min(height, heigth);
            }
            setMeasuredDimension(width,height);
            // Children get the final height as EXACTLY, so the image fills exactly the computed
            // box.
            measureChildren(widthMeasureSpec,MeasureSpec.makeMeasureSpec(height,MeasureSpec.EXACTLY) );
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
