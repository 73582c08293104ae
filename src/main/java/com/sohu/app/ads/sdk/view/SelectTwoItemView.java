/*
 * One square card of a two-choice ad screen, showing an ad image, a caption, a logo image, a
 * divider and an action button, with an optional coloured corner triangle. The XML attribute
 * triangle_pos picks the corner (1 left, 2 right, anything else none), and dispatchDraw paints the
 * triangle after the children, sized from the view's padding. setData fills the texts and starts
 * both image loads, whose callbacks send tracking and timing reports. updateLayout switches text
 * sizes and child layout params between landscape and portrait dimensions, and setOnClickListener
 * routes clicks from both the card and its button to one listener.
 */
package com.sohu.app.ads.sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.app.ads.sdk.R;
import com.sohu.app.ads.sdk.image.ImageLoader;
import com.sohu.app.ads.sdk.model.AdsResponse;
import com.sohu.app.ads.sdk.monitor.report.MonitorReporter;
import com.sohu.app.ads.sdk.utils.Utils;
import com.sohu.newsscadsdk.tracking.st.expose.Plugin_ExposeAction;
import com.sohu.newsscadsdk.tracking.st.expose.Plugin_ExposeAdBoby;

/**
 * Only the two- and three-argument constructors read attributes, create the paint and inflate the
 * children; the one-argument constructor leaves all of them null.
 */
public class SelectTwoItemView extends RelativeLayout {

    private ImageView image;
    private TextView text;
    private ImageView titleImage;
    private View splitLine;
    private Button button;

    //三角形
    private Path trianglePath;
    private Paint trianglePaint;

    private boolean landscape;
    private final int POS_LEFT = 1;
    private final int POS_RIGHT = 2;
    private final int POS_NONE = -1;
    /**
     * Read once from the triangle_pos attribute; POS_NONE when the attribute is absent.
     */
    private int trianglePos;

    /**
     * Recomputed on every draw as half the top padding and used as the triangle's gap from the
     * corner.
     */
    private int triangleMargin = 0;

    public SelectTwoItemView(Context context) {
        super(context);
    }

    public SelectTwoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initPaint();
        View.inflate(context, R.layout.item_two_select, this);
        image = (ImageView) findViewById(R.id.select_item_image);
        text = (TextView) findViewById(R.id.select_item_text);
        button = (Button) findViewById(R.id.select_btn);
        titleImage = (ImageView) findViewById(R.id.select_item_title);
        splitLine = findViewById(R.id.select_splite_line);

    }

    public SelectTwoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaint();
        View.inflate(context, R.layout.item_two_select, this);
        image = (ImageView) findViewById(R.id.select_item_image);
        text = (TextView) findViewById(R.id.select_item_text);
        button = (Button) findViewById(R.id.select_btn);
        titleImage = (ImageView) findViewById(R.id.select_item_title);
        splitLine = findViewById(R.id.select_splite_line);

    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SelectTwoItemView);
        trianglePos = attributes.getInt(R.styleable.SelectTwoItemView_triangle_pos, POS_NONE);
        // Returns the TypedArray to the shared pool, as the API requires once the values are read.
        attributes.recycle();
    }

    /**
     * Passing the width spec as the height spec makes the height follow the width, so for an exact
     * width the card comes out square.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度与宽度一致
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void updateLayout(boolean landscape) {
        this.landscape = landscape;

        // Text sizes are 22 and 18 sp in landscape and 12 and 10 sp in portrait; every size and
        // margin below comes from the matching dimension resources.
        if (landscape) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            int logoHeight = getResources().getDimensionPixelSize(R.dimen.select_two_item_land_logo_margin_top);
            int btnHeight = getResources().getDimensionPixelSize(R.dimen.select_two_item_land_button_height);
            int btnWidth = getResources().getDimensionPixelSize(R.dimen.select_two_item_land_button_width);
            int btnMarginTop = getResources().getDimensionPixelSize(R.dimen.select_two_item_land_button_margin_top);
            int splitLineMargin = getResources().getDimensionPixelSize(R.dimen.select_two_item_land_splite_line_margin);
            int logoViewWidth = getResources().getDimensionPixelSize(R.dimen.select_two_item_land_log_width);
            int logoViewHeight = getResources().getDimensionPixelSize(R.dimen.select_two_item_land_log_height);
            // Reads the same button margin-top dimension as btnMarginTop; it sets the logo's
            // bottom margin and the divider's top margin, in portrait as well.
            int splitLineHeight = getResources().getDimensionPixelSize(R.dimen.select_two_item_land_button_margin_top);

            // The casts require the logo, button and divider to sit directly in a LinearLayout in
            // item_two_select; the existing params are edited in place and set back so the change
            // is applied.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleImage.getLayoutParams();
            layoutParams.topMargin=logoHeight;
            layoutParams.width = logoViewWidth;
            layoutParams.height = logoViewHeight;
            layoutParams.bottomMargin=splitLineHeight;
            titleImage.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) button.getLayoutParams();
            layoutParams1.width = btnWidth;
            layoutParams1.height = btnHeight;
            layoutParams1.topMargin=btnMarginTop;
            button.setLayoutParams(layoutParams1);

            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) splitLine.getLayoutParams();
            layoutParams2.topMargin = splitLineHeight;
            layoutParams2.leftMargin = splitLineMargin;
            layoutParams2.rightMargin = splitLineMargin;
            splitLine.setLayoutParams(layoutParams2);
            postInvalidate();

        } else {
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

            int logoHeight = getResources().getDimensionPixelSize(R.dimen.select_two_item_portrait_logo_margin_top);
            int btnHeight = getResources().getDimensionPixelSize(R.dimen.select_two_item_portrait_button_height);
            int btnWidth = getResources().getDimensionPixelSize(R.dimen.select_two_item_portrait_button_width);
            int btnMarginTop = getResources().getDimensionPixelSize(R.dimen.select_two_item_portrait_button_margin_top);
            int splitLineMargin = getResources().getDimensionPixelSize(R.dimen.select_two_item_portrait_splite_line_margin);
            int logoViewWidth = getResources().getDimensionPixelSize(R.dimen.select_two_item_portrait_log_width);
            int logoViewHeight = getResources().getDimensionPixelSize(R.dimen.select_two_item_portrait_log_height);
            int splitLineHeight = getResources().getDimensionPixelSize(R.dimen.select_two_item_portrait_button_margin_top);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleImage.getLayoutParams();
            layoutParams.topMargin=logoHeight;
            layoutParams.width = logoViewWidth;
            layoutParams.height = logoViewHeight;
            layoutParams.bottomMargin=splitLineHeight;
            titleImage.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) button.getLayoutParams();
            layoutParams1.width = btnWidth;
            layoutParams1.height = btnHeight;
            layoutParams1.topMargin=btnMarginTop;
            button.setLayoutParams(layoutParams1);

            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) splitLine.getLayoutParams();
            layoutParams2.topMargin = splitLineHeight;
            layoutParams2.leftMargin = splitLineMargin;
            layoutParams2.rightMargin = splitLineMargin;
            splitLine.setLayoutParams(layoutParams2);
            postInvalidate();

        }
    }

    public void setData(final AdsResponse adsResponse) {
        // The caption keeps at most 18 characters after Utils.removeSpaceInStr, e.g. a
        // 25-character text keeps characters 0 to 17.
        String adText = Utils.removeSpaceInStr(adsResponse.getCompanionAd().text);
        if(adText.length()>18){
            adText = adText.substring(0,18);
        }
        text.setText(adText);
        button.setTextColor(Color.parseColor("#FFFFFF"));
        button.setText(Utils.removeSpaceInStr(adsResponse.getButtonText()));

        // Main image: on success it passes the companion impression list to
        // Utils.exportTrackingList and reports the load time; failures send nothing.
        ImageLoader.getInstance(getContext()).loadImage(image, adsResponse.getCompanionAd().imageUrl, new ImageLoader.LoadCallback() {
            @Override
            public void onLoaded(Bitmap bitmap, long startTime) {
                if (adsResponse != null && adsResponse.getCompanionAd() != null) {
                    Utils.exportTrackingList(adsResponse.getCompanionAd().companionImpression, Plugin_ExposeAdBoby.OAD, Plugin_ExposeAction.EXPOSE_SHOW);
                    MonitorReporter.reportImageLoadTime(adsResponse.getCompanionAd().imageUrl, startTime);
                }
            }

            @Override
            public void onFailed() {

            }
        });

        // Logo image: only its load time is reported, with no tracking list.
        ImageLoader.getInstance(getContext()).loadImage(titleImage, adsResponse.getLogoPicture(), new ImageLoader.LoadCallback() {
            @Override
            public void onLoaded(Bitmap bitmap, long startTime) {
                if (adsResponse != null && adsResponse.getLogoPicture() != null) {
                    MonitorReporter.reportImageLoadTime(adsResponse.getLogoPicture(), startTime);
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the triangle is painted over them.
        super.dispatchDraw(canvas);
        Log.e("ItemView", "dispatchDraw-->" + trianglePos);
        triangleMargin = getPaddingTop() / 2;
        if (POS_LEFT == trianglePos) {
            drawTriangleLeft(canvas);
        } else if (POS_RIGHT == trianglePos) {
            drawTriangleRight(canvas);
        }

    }

    private void drawTriangleLeft(Canvas canvas) {
        Log.e("ItemView", "drawTriangleLeft-->" + getPaddingTop() + "\n" + getPaddingLeft());
        canvas.save();
        // Example with all padding 10: margin 5, and the path (0,0), (0,20), (20,0) lands at
        // (5,5), (5,25), (25,5), a right-angled triangle in the top-left corner.
        canvas.translate(triangleMargin, triangleMargin);
        // Rebuilt on every draw from the current padding; the path starts at the origin, where the
        // right angle sits.
        trianglePath = new Path();
        trianglePath.lineTo(0, getPaddingTop() * 2);
        trianglePath.lineTo(getPaddingLeft() * 2, 0);
        trianglePath.close();

        canvas.drawPath(trianglePath, trianglePaint);
        canvas.restore();
    }

    private void drawTriangleRight(Canvas canvas) {
        Log.e("ItemView", "drawTriangleRight-->" + getPaddingTop() + "\n" + getPaddingRight() + "\n" + getMeasuredWidth());
        canvas.save();
        // Moves the origin so the triangle ends triangleMargin from the right edge: width 200 with
        // padding 10 gives (175,5), so the corners are (175,5), (195,5), (195,25) with the right
        // angle at top right.
        canvas.translate(getWidth() - getPaddingRight() * 2 - triangleMargin, triangleMargin);
        trianglePath = new Path();
        trianglePath.lineTo(getPaddingRight() * 2, 0);
        trianglePath.lineTo(getPaddingRight() * 2, getPaddingTop() * 2);
        trianglePath.close();
        canvas.drawPath(trianglePath, trianglePaint);
        canvas.restore();
    }

    private void initPaint() {
        trianglePaint = new Paint();
        trianglePaint.setColor(Color.parseColor("#E71240"));
        trianglePaint.setAntiAlias(true);

    }

    /**
     * A Button consumes its own touches, so it gets the same listener so that a tap on the card or
     * on the button acts the same; needs a constructor that found the button.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        button.setOnClickListener(l);
    }
}
