package com.sohu.uilib.widget.fontsliderbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sohu.commonLib.event.AppEvent;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.EventBus;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.Prefs;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.uilib.event.EventType;
import com.sohu.uilib.R;

/**
 * Horizontal slider with tickCount fixed stops. The selected stop is turned into a font scale,
 * which is saved under the "fontScale" preference, its size level under "fontScaleKey", and
 * announced through the EventBus.
 */
public class FontSliderBar extends View {
    private Context context;

    private static final float defaultTickTextSize = DensityUtils.dp2px(14.0F);
    private static final float defaultLineWidth = DensityUtils.dp2px(0.5F);
    private static final int defaultTextSpacing = DensityUtils.dp2px(7.0F);
    private static final float defaultThumbRadius = DensityUtils.dp2px(7.0F);


    /**
     * Four stops, indices 0 to 3. These must match the four cases in applyFontScale and the
     * thresholds in init, so changing the count means updating both.
     */
    private int tickCount = 4;
    //Default size for the tick text
    private float tickTextSize = defaultTickTextSize;
    //Default size for the line
    private float lineWidth = defaultLineWidth;
    //Default line color
    private int lineColor = Color.LTGRAY;
    //Default thumb radius
    private float thumbRadius = defaultThumbRadius;

    //Default thumb color
    private int thumbColor = 0xff33b5e5;
    //Default thumb stroke color
    private int thumbStrokeColor = 0xff33b5e5;
    //Default text size
    private int textSize = DensityUtils.dp2px(12.0F);
    //Default text color, resolved from R.color.g3 in init
    private int textColor;
    //Text size of the selected stop; 0 keeps textSize
    private int selectedTextSize = 0;
    //Radius of the dot drawn at each stop
    private float tickRadius = 0;
    //default text spacing
    private int textSpacing = defaultTextSpacing;

    private int defaultWidth = 500;

    /**
     * Starts at 0, so restoring index 0 in init is not a change and does not notify the listener.
     */
    private int currentIndex = 0;

    private boolean animated = false;

    private Track track;
    private Thumb thumb;

    //Callback listener.
    private OnIndexChangeListener listener;

    private ValueAnimator animator;
    //缩放参数
    private float fontScale;

    public interface OnIndexChangeListener {
        void onIndexChanged(FontSliderBar FontSliderBar, int index);
    }

    public FontSliderBar(Context context) {
        super(context);
        init(context);
    }

    public FontSliderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FontSliderBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        textColor = context.getResources().getColor(R.color.g3);
        fontScale = Prefs.getInstance().getFloat("fontScale", 1.0f);
        // The listener is installed before the index is restored, so restoring a nonzero index
        // runs applyFontScale. A stored scale between stops is then rewritten to the stop it maps
        // to; for example, 1.05 selects index 2 and is saved as 1.1.
        setOnIndexChangeListener(new OnIndexChangeListener() {
            @Override
            public void onIndexChanged(FontSliderBar FontSliderBar, int index) {
                applyFontScale(index);
            }
        });
        // The view has no size yet, so the track and thumb get provisional coordinates here and
        // onSizeChanged rebuilds them. Building them now keeps onDraw and the touch handlers from
        // finding them null.
        rebuild();

        // Each saved stop maps back to its own index: 1.26 is above 1.1 and gives 3, 1.1 gives 2,
        // 1.0 gives 1 and 0.89 gives 0. Any value at or below 0.89 falls to 0.
        if (fontScale - 1.1f > 0) {
            setCurrentIndex(3);
            setTrackIndex(3);
        } else if (fontScale - 1.0f > 0) {
            setCurrentIndex(2);
            setTrackIndex(2);
        } else if (fontScale - 0.89f > 0) {
            setCurrentIndex(1);
            setTrackIndex(1);
        } else {
            setCurrentIndex(0);
            setTrackIndex(0);
        }
    }

    /**
     * Press the thumb and redraw.
     */
    private void pressThumb(Thumb thumb) {
        thumb.press();
        invalidate();
    }

    /**
     * Move the thumb.
     * @param x    pixel value of new position
     */
    private void moveThumb(Thumb thumb, float x) {
        // Positions past either end are ignored rather than clamped, so a fast drag beyond an end
        // leaves the thumb at its last in-range x.
        if (x < track.getLeftX()) return;
        if (x > track.getRightX()) return;

        thumb.setX(x);
        invalidate();
    }

    /**
     * Animates the thumb's movement.
     * @param thumb the thumb to move
     * @param from  starting x-coordinate of the thumb
     * @param to    ending x-coordinate of the thumb
     */
    private void animateThumb(final Thumb thumb, float from, float to) {
        // Only one animator exists at a time; starting a new snap cancels the previous one.
        cancelAnimator();

        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(80);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float pixelValue = (Float) animation.getAnimatedValue();
                thumb.setX(pixelValue);
                FontSliderBar.this.invalidate();
            }
        });
        animator.start();
    }

    private boolean dragTo(float x) {
        if (thumb.isPressed())
            moveThumb(thumb, x);

        return true;
    }

    private boolean startTouch(float x, float y) {
        if (!thumb.isPressed()) {
            if (thumb.isInTargetZone(x, y)) {
                pressThumb(thumb);
            }
        }

        return true;
    }

    private void rebuildTrack() {
        track = new Track(getXCoordinate(), getYCoordinate(),
                getBarLength(), tickCount, tickTextSize, lineWidth, lineColor, textColor, textSize, textSpacing,
                selectedTextSize, tickRadius);
        track.setSelectedIndex(currentIndex);
    }

    /**
     * Sets the new position for the thumb, if it's not the same as before, calls the
     * listener, if there is one.
     * @param thumb the thumb
     */
    private void finishDrag(Thumb thumb) {
        // currentIndex is assigned before the listener runs, so the setCurrentIndex call below
        // sees no change and does not notify a second time.
        int index = track.getNearestTickIndex(thumb);
        if (index != currentIndex) {
            currentIndex = index;
            if (listener != null) {
                listener.onIndexChanged(FontSliderBar.this, currentIndex);
                setCurrentIndex(currentIndex);
                setTrackIndex(currentIndex);
            }
        }

        float oldValue = thumb.getX();
        float newValue = track.getNearestTickCoordinate(thumb);
        // animated is false, so by default the thumb jumps straight to the tick.
        if (animated) {
            animateThumb(thumb, oldValue, newValue);
        } else {
            thumb.setX(newValue);
            invalidate();
        }

        // Released last, so later MOVE events stop dragging until a new DOWN lands on the thumb.
        thumb.release();
    }


    private boolean endTouch(float x, float y) {
        if (thumb.isPressed()) {
            finishDrag(thumb);
        } else {
            // A tap near the track but away from the thumb moves the thumb there, then snaps it to
            // the nearest tick.
            if (track.isInTouchRange(x, thumbRadius)) {
                thumb.setX(x);
                finishDrag(thumb);
            }
        }

        return true;
    }

    private void createThumb() {
        // Reads the tick spacing from track, so rebuildTrack must run first; both rebuild and
        // onSizeChanged keep that order.
        thumb = new Thumb(getXCoordinate() + currentIndex * track.getTickDistance(),
                getYCoordinate(), thumbColor, thumbStrokeColor, thumbRadius);
    }

    private void applyFontScale(int positon){
        Configuration configuration = new Configuration();
        switch (positon){
            case 0:
                configuration.fontScale = 0.89f;
                break;
            case 1:
                configuration.fontScale = 1.0f;
                break;
            case 2:
                configuration.fontScale = 1.1f;
                break;
            case 3:
                configuration.fontScale = 1.26f;
                break;
        }
        // Compared with a tolerance instead of float equality. When the scale is unchanged,
        // nothing is saved or posted.
        if (Math.abs(fontScale - configuration.fontScale) < 0.000001){
            return;
        }
        fontScale = configuration.fontScale;
        Prefs.getInstance().putFloat("fontScale", fontScale);
        // the size level (1 small .. 4 very big) that the settings row and the pages' font scale read
        SPUtil.INSTANCE.putInt("fontScaleKey", positon + 1);
        AppEvent appEvent = new AppEvent();
        appEvent.type = EventType.FONT_SCALE_CHANGED;
        EventBus.getInstance().post(appEvent);
        // the open article's web view listens for the same tag on RxBus
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.requestTag = EventType.FONT_SCALE_CHANGED;
        RxBus.getDefault().post(baseEvent);
    }
    /**
     * Returns true if an animation is running.
     */
    private boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    /**
     * Checks if index is out of bounds.
     * @param index     the index to check
     * @return          true if index < 0 or index >= tickCount
     */
    private boolean isIndexOutOfBounds(int index) {
        return (index < 0 || index >= tickCount);
    }

    /**
     * Release resources used by the ValueAnimator.
     */
    private void stopAnimator() {
        cancelAnimator();
    }

    private void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Return the length of the horizontal line.
     * @return the length of the horizontal line
     */
    private float getBarLength() {
        // The bar is inset by the x offset on both sides; for example, a width of 500 with an
        // offset of 30 gives a length of 440.
        return getWidth() - 2 * getXCoordinate();
    }

    //获取字体高度高
    private float getFontHeight(){
        Paint p = new Paint();
         //设置字体大小
        p.setTextSize(textSize);
        String sampleText = "大";
        p.measureText(sampleText);
        //文本信息保存在FontMetrics中
        Paint.FontMetrics fm = p.getFontMetrics();
        // ascent is negative, so this difference is the full line height.
        float fontHeight = fm.descent - fm.ascent;
        return fontHeight;
    }

    private int getMinHeight() {
        // Leaves room for one line of text, the text spacing and the whole thumb diameter.
        return (int) (getFontHeight() + textSpacing + thumbRadius * 2);
    }

    /**
     * Return the x-coordinate offset so as to center the bar in the view.
     * @return the x-coordinate offset
     */
    private float getXCoordinate() {
        // Insets by the thumb radius plus 5dp so a thumb centred on the first or last tick is not
        // clipped.
        return thumbRadius + DensityUtils.dp2px(5.0F);
    }

    /**
     * Return the y-coordinate of the horizontal line.
     * @return the y-coordinate of the horizontal line
     */
    private float getYCoordinate() {
        // Places the line one radius above the bottom edge so the thumb stays fully inside the
        // view.
        return getHeight() - thumbRadius;
    }

    /**
     * Set an index for the thumb.
     * @param index     the index to be set
     */
    public FontSliderBar setCurrentIndex(int index) {
        // Throws for any index outside 0 to tickCount - 1, such as 4 with the default count.
        if (isIndexOutOfBounds(index))
            throw new IllegalArgumentException("A thumb index is out of bounds. Check that it is between 0 and mTickCount - 1");

        // The nested setCurrentIndex returns at once because currentIndex already equals index, so
        // the listener runs once per change.
        if (currentIndex != index) {
            currentIndex = index;

            if (listener != null) {
                listener.onIndexChanged(FontSliderBar.this, currentIndex);
                setCurrentIndex(currentIndex);
                setTrackIndex(currentIndex);
            }

        }

        return this;
    }

    public FontSliderBar setBarWeight(float barWeight) {
        this.lineWidth = barWeight;
        return this;
    }

    public FontSliderBar setBarColor(int barColor) {
        this.lineColor = barColor;
        return this;
    }

    /**
     * Height of the mark drawn at each stop.
     */
    public FontSliderBar setTickHeight(float tickHeight) {
        this.tickTextSize = tickHeight;
        return this;
    }

    public FontSliderBar setTickRadius(float tickRadius) {
        this.tickRadius = tickRadius;
        return this;
    }

    public FontSliderBar setThumbRadius(float thumbRadius) {
        this.thumbRadius = thumbRadius;
        return this;
    }

    public FontSliderBar setThumbColor(int thumbColor) {
        this.thumbColor = thumbColor;
        return this;
    }

    public FontSliderBar setThumbInnerColor(int thumbInnerColor) {
        this.thumbStrokeColor = thumbInnerColor;
        return this;
    }

    public FontSliderBar setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public FontSliderBar setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public FontSliderBar setSelectedTextSize(int selectedTextSize) {
        this.selectedTextSize = selectedTextSize;
        return this;
    }

    public FontSliderBar setTextPadding(int textPadding) {
        this.textSpacing = textPadding;
        return this;
    }

    public FontSliderBar setOnIndexChangeListener(OnIndexChangeListener listener) {
        this.listener = listener;
        return this;
    }


    public void rebuild() {
        rebuildTrack();
        createThumb();
        requestLayout();
        invalidate();
    }

    public void setTrackIndex(int index) {
        if(null != track) {
            track.setSelectedIndex(index);
        }
    }

    /**
     * Return the current index.
     * @return  current index
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        track.draw(canvas);
        thumb.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // An UNSPECIFIED width falls back to defaultWidth, 500 px.
        if (widthMode != MeasureSpec.AT_MOST && widthMode != MeasureSpec.EXACTLY)
            width = defaultWidth;

        // With AT_MOST, the height is the smaller of the minimum height and the limit. UNSPECIFIED
        // uses the minimum height, and EXACTLY keeps the given size.
        if (heightMode == MeasureSpec.AT_MOST)
            height = Math.min(getMinHeight(), height);
        else if (heightMode != MeasureSpec.EXACTLY)
            height = getMinHeight();

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rebuildTrack();
        createThumb();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false while disabled or during a snap animation, so the gesture is not consumed.
        if (!isEnabled() || isAnimating())
            return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return startTouch(event.getX(), event.getY());

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL is handled like UP, so an interrupted drag still snaps to the nearest
                // tick.
                getParent().requestDisallowInterceptTouchEvent(false);
                return endTouch(event.getX(), event.getY());

            case MotionEvent.ACTION_MOVE:
                // Keeps a scrolling parent from taking over the drag; UP and CANCEL hand
                // interception back.
                getParent().requestDisallowInterceptTouchEvent(true);
                return dragTo(event.getX());
        }

        return true;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // A pending snap is cancelled when the view is hidden or detached, and the thumb keeps its
        // last animated x.
        if(visibility != VISIBLE)
            cancelAnimator();
    }

}
