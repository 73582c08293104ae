/*
 * Builds a title bar of fixed height as a RelativeLayout. It can hold back, close and more
 * buttons, extra icons or text on either side, a centered single-line title and an optional bottom
 * divider. Side items are kept in two ordered lists, leftViews and rightViews; the add methods,
 * setTitle and setBottomLineVisible change those lists or a flag and then call relayoutViews,
 * which removes every child and re-adds them with fresh layout rules. XML attributes are read
 * before initViews, so the flags, title and icon size they set shape the first layout.
 */
package com.sohu.uilib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.skin.inflaters.views.SkinCompatUIDivider;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonlibrary.R;
import com.sohu.lib_skin.inflaters.views.SkinCompatImageView2;
import com.sohu.lib_skin.inflaters.views.SkinCompatTextView2;
import com.sohu.uilib.util.DrawableUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class UINavigation extends RelativeLayout {

    /**
     * Shared by all instances; holds the next id that generateViewId will hand out, starting at 1.
     */
    private static final AtomicInteger viewIdCounter = new AtomicInteger(1);
    /**
     * Tags set on the built-in buttons so that setAlpha can find them inside the side lists; icons
     * added through addLeftIcon or addRightIcon carry no tag, and setAlpha skips them.
     */
    public static final String TAG_BACK = "BACK";
    public static final String TAG_MORE = "MORE";
    public static final String TAG_CLOSE = "CLOSE";

    /**
     * Icon size in pixels from XML; 0 means side items are laid out with WRAP_CONTENT instead of a
     * fixed square.
     */
    private float iconSize;
    /**
     * Tint applied to icons as the add methods create them; 0 means the drawable is used untinted,
     * so fully transparent black can never be chosen as a tint.
     */
    private int iconColor;
    private final int defaultSpacing = 30;
    private final int itemSpacing = 10;

    /**
     * Position in these lists decides placement: leftViews[0] sits at the left edge and
     * rightViews[0] at the right edge, and each later item sits next to the one before it.
     */
    private ArrayList<View> leftViews;
    private ArrayList<View> rightViews;

    public ImageView backIcon;
    public ImageView closeIcon;
    public ImageView moreIcon;

    TextView titleView;

    /**
     * Flags read from XML in readAttributes; with the one-argument constructor they stay false.
     */
    private boolean leftBackEnabled;
    private boolean leftCloseEnabled;
    private boolean rightMoreEnabled;
    private boolean hasBottomLine;

    public Context context;

    public UINavigation(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public UINavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(context, attrs);
        initViews();
    }

    public UINavigation(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        readAttributes(context, attrs);
        initViews();
    }


    /**
     * Hands out view ids from a lock-free counter. It reads the current value, computes the next
     * one, and returns only after compareAndSet succeeds, retrying if another thread moved the
     * counter in between. Ids stay in 1..0xFFFFFF; when the counter holds 0xFFFFFF, that value is
     * returned and the counter wraps to 1. Unique ids matter because relayoutViews chains siblings
     * to each other by id.
     */
    public static int generateViewId() {
        for (;;) {
            final int result = viewIdCounter.get();
            // 最大值才1千6百万
            int newValue = result + 1;
            if (newValue > 0xFFFFFF)
                newValue = 1; //加不上就置1，
            if (viewIdCounter.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    private void initViews() {
        // setAlpha later changes the alpha of getBackground(), so it depends on this background
        // being set here.
        setBackgroundColor(InfoNewsSkinManager.getSkinColor(R.color.cl_bg_normal));
        // The lists must exist before the add calls below, which append to them; back is added
        // before close, so when both are enabled back sits at the far left.
        leftViews = new ArrayList<>();
        rightViews = new ArrayList<>();

        if (leftBackEnabled) addBackButton(null);
        if (leftCloseEnabled) addCloseButton(null);
        if (rightMoreEnabled) addMoreButton(null);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        // Called here too, so the bottom line is built even when no item was added.
        relayoutViews();
    }

    private void relayoutViews() {
        // Rebuilds from scratch: every child is detached and re-added from the lists, so any child
        // put into this layout by other code is dropped.
        this.removeAllViews();

        // layout left
        int tid = LayoutParams.WRAP_CONTENT;
        if (0 != iconSize) {
            tid = (int) iconSize;
        }

        for (int i = 0; i < leftViews.size(); i++) {
            LayoutParams params = new LayoutParams(tid, tid);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            // Chains each item to the right of the previous one by id, so the previous item must
            // already carry a unique id.
            if (i > 0) {
                params.addRule(RelativeLayout.RIGHT_OF, leftViews.get(i-1).getId());
            } else {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            // Every item, including the first, gets a 10dp gap on its outer side.
            params.leftMargin = DisplayUtil.dp2px(10);
            this.addView(leftViews.get(i), params);
        }


        // layout right
        for (int i = 0; i < rightViews.size(); i++) {
            int size;
            if (0 != iconSize) {
                size = (int) iconSize;
            } else {
                size = LayoutParams.WRAP_CONTENT;
            }
            LayoutParams params = new LayoutParams(size, size);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            // Right items chain leftward: rightViews[0] is rightmost, and each later item sits to
            // the left of the one before it.
            if (i > 0) {
                params.addRule(RelativeLayout.LEFT_OF, rightViews.get(i-1).getId());
            } else {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            params.rightMargin = DisplayUtil.dp2px(10);
            this.addView(rightViews.get(i), params);
        }

        // layout titleView
        if (titleView != null) {
            // The title fills the bar, but its left and right margins are both set to the wider of
            // the two sides, so the text stays centered and ellipsizes before it reaches either
            // side. Example: one 30px left icon and two 30px right icons, with a 10dp gap of 30px,
            // give leftM 60 and rightM 120, so both margins become 120.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            //避免titleView超出其他
            int rightM = 0;
            for (View view:rightViews) {
                rightM +=(DisplayUtil.measureView(view)[0]+DisplayUtil.dp2px(10));
                LogUtil.logInfoWithTag("nav_UINavigation","rightM ="+rightM);
            }
            int leftM =0;
            for (View view:leftViews) {
                leftM +=(DisplayUtil.measureView(view)[0]+DisplayUtil.dp2px(10));
                LogUtil.logInfoWithTag("nav_UINavigation","leftM ="+leftM);
            }
            int maxM  = (rightM > leftM)?rightM:leftM;
            params.rightMargin = maxM;
            params.leftMargin =maxM;
            this.addView(titleView, params);
        }


        // layout bottom line
        if (hasBottomLine) {
            if (bottomLine != null) {
                this.removeView(bottomLine);
                bottomLine = null;
            }
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            bottomLine = new SkinCompatUIDivider(context);
            this.addView(bottomLine, params);
        }else{
            if (bottomLine != null) {
                this.removeView(bottomLine);
                bottomLine = null;
            }
        }


    }

    /**
     * Defaults are: all flags false, title null, iconSize 0 and iconColor 0. The TypedArray is
     * recycled after reading, so no value may be fetched from it afterwards.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UINavigation);
        leftBackEnabled = ta.getBoolean(R.styleable.UINavigation_leftBack, false);
        leftCloseEnabled = ta.getBoolean(R.styleable.UINavigation_leftClose, false);
        rightMoreEnabled = ta.getBoolean(R.styleable.UINavigation_rightMore, false);
        hasBottomLine = ta.getBoolean(R.styleable.UINavigation_hasBottomLine,false);
        title = ta.getString(R.styleable.UINavigation_title);
        iconSize = ta.getDimension(R.styleable.UINavigation_iconSize, 0);
        iconColor = ta.getColor(R.styleable.UINavigation_iconColor, 0);
        ta.recycle();
    }

    /**
     * add back icon
     * @param clickListener button listener
     */
    public UINavigation addBackButton(OnClickListener clickListener) {
        // The back button is created only once; later calls keep the same view and position,
        // replace its click listener and relayout. initViews passes null here, so callers attach a
        // listener later with setBackClickListener.
        if (backIcon == null) {
            backIcon = new SkinCompatImageView2(context);
            Drawable backIconDrawable = InfoNewsSkinManager.getSkinDrawable(R.drawable.ic_back);
            if (iconColor!= 0) {
                backIconDrawable = DrawableUtils.tintDrawable(null, backIconDrawable, iconColor);
            }
            backIcon.setImageDrawable(backIconDrawable);
            backIcon.setScaleType(ScaleType.CENTER);
            backIcon.setTag(TAG_BACK);
            backIcon.setId(generateViewId());
            leftViews.add(backIcon);
        }
        backIcon.setOnClickListener(clickListener);
        relayoutViews();
        return this;
    }

    /**
     * add left drawable
     * @param iconResource icon drawable
     * @param listener click listener
     */
    public UINavigation addLeftIcon(Drawable iconResource, OnClickListener listener) {
        // Unlike the back and close buttons, each call creates and appends a new icon with its own
        // id, so calling it twice shows two icons.
        ImageView icon = new SkinCompatImageView2(context);
        Drawable drawable = iconResource;
        if (iconColor != 0) {
            drawable = DrawableUtils.tintDrawable(null, drawable, iconColor);
        }
        icon.setImageDrawable(drawable);
        icon.setScaleType(ScaleType.CENTER);
        icon.setId(generateViewId());
        icon.setOnClickListener(listener);
        leftViews.add(icon);

        relayoutViews();
        return this;
    }

    /**
     * add left text
     * @param text text
     * @param listener click listener
     */
    public UINavigation addLeftText(String text, OnClickListener listener) {
        TextView tv = new SkinCompatTextView2(context);
        tv.setText(text);
        // Text items take the T3 appearance and 6dp of horizontal padding; when iconSize is set,
        // they share the square size rule in relayoutViews.
        tv.setTextAppearance(context, R.style.T3);
        tv.setGravity(Gravity.CENTER);
        tv.setId(generateViewId());
        tv.setOnClickListener(listener);
        int padding = DisplayUtil.dp2px(6);
        tv.setPadding(padding, 0, padding, 0);


        leftViews.add(tv);
        relayoutViews();
        return this;
    }

    /**
     * add left close
     * @param clickListener button listener
     */
    public UINavigation addCloseButton(OnClickListener clickListener) {
        // Same create-once rule as addBackButton; close is appended to leftViews, so it sits right
        // of back only if back was added first.
        if (closeIcon == null) {
            closeIcon = new SkinCompatImageView2(context);
            Drawable closeIconDrawable = InfoNewsSkinManager.getSkinDrawable(R.drawable.ic_close);
            if (iconColor != 0) {
                closeIconDrawable = DrawableUtils.tintDrawable(null, closeIconDrawable, iconColor);
            }
            closeIcon.setImageDrawable(closeIconDrawable);
            closeIcon.setScaleType(ScaleType.CENTER);
            closeIcon.setTag(TAG_CLOSE);
            closeIcon.setId(generateViewId());
            leftViews.add(closeIcon);
        }
        closeIcon.setOnClickListener(clickListener);
        relayoutViews();
        return this;
    }

    public UINavigation addRightIconRes(int icon, OnClickListener listener) {
        // Resolves the resource through the skin manager, then delegates to addRightIcon.
        this.addRightIcon(InfoNewsSkinManager.getSkinDrawable(icon), listener);
        return this;
    }

    /**
     * add right icon
     * @param iconResource icon drawable
     * @param listener click listener
     */
    public UINavigation addRightIcon(Drawable iconResource, OnClickListener listener) {
        // Each call appends a new untagged icon; one added after the more button appears to the
        // more button's left.
        ImageView icon = new SkinCompatImageView2(context);
        Drawable drawable = iconResource;
        if (iconColor != 0) {
            drawable = DrawableUtils.tintDrawable(null, drawable, iconColor);
        }
        icon.setImageDrawable(drawable);
        icon.setScaleType(ScaleType.CENTER);
        icon.setId(generateViewId());
        icon.setOnClickListener(listener);
        rightViews.add(icon);
        relayoutViews();
        return this;
    }

    /**
     * add right text
     * @param text text
     * @param color text color
     * @param listener click listener
     */
    public UINavigation addRightText(String text, @ColorInt int color, OnClickListener listener) {
        // The color argument is applied before the T3 text appearance; the id lets later right
        // items chain to this one.
        TextView tv = new SkinCompatTextView2(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setTextAppearance(context, R.style.T3);
        tv.setId(generateViewId());

        tv.setOnClickListener(listener);
        int padding = DisplayUtil.dp2px(6);
        tv.setPadding(padding, 0, padding, 0);
        rightViews.add(tv);
        relayoutViews();
        return this;
    }

    /**
     * Returns the list itself; changing it moves nothing on screen until another call triggers
     * relayoutViews.
     */
    public ArrayList<View> getLeftViews() {
        return leftViews;
    }

    public ArrayList<View> getRightViews() {
        return rightViews;
    }

    /**
     * add right text with default text color
     * @param text text value
     * @param listener button listener
     */
    public UINavigation addRightTextDefault(String text, OnClickListener listener) {
            // Uses the skin's second-level text color, read at the time of the call.
            return addRightText(text, InfoNewsSkinManager.getSkinColor(R.color.cl_text_level2), listener);
    }

    /**
     * add more button
     * @param clickListener button listener
     */
    public UINavigation addMoreButton(OnClickListener clickListener) {
        // Same create-once rule as addBackButton; more is appended to rightViews, so its place
        // among the right items follows call order.
        if (moreIcon == null) {
            moreIcon = new SkinCompatImageView2(context);
            Drawable moreIconDrawable = InfoNewsSkinManager.getSkinDrawable(R.drawable.ic_more);
            if (iconColor!= 0) {
                moreIconDrawable = DrawableUtils.tintDrawable(null, moreIconDrawable, iconColor);
            }
            moreIcon.setImageDrawable(moreIconDrawable);
            moreIcon.setScaleType(ScaleType.CENTER);
            moreIcon.setTag(TAG_MORE);
            moreIcon.setId(generateViewId());
            rightViews.add(moreIcon);
        }

        moreIcon.setOnClickListener(clickListener);
        relayoutViews();
        return this;
    }

    /**
     * hide right views
     */
    public void hideRightViews() {
        // Only hides: the views stay in rightViews, and relayoutViews re-adds them without
        // changing visibility, so they stay hidden until a caller shows them again.
        if (rightViews != null && rightViews.size() > 0){
            for (int i = 0; i < rightViews.size(); i++){
                View v = rightViews.get(i);
                if (v != null) {
                    v.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * set back icon listener
     */

    public UINavigation setBackClickListener(OnClickListener listener) {
        // Does nothing until addBackButton has created the icon; it never creates one.
        if (backIcon != null) {
            backIcon.setOnClickListener(listener);
        }
        return this;
    }

    public UINavigation setBackListener(OnClickListener listener) {
        // Alias of setBackClickListener.
        return setBackClickListener(listener);
    }

    /**
     * set close icon listener
     */
    public UINavigation setCloseClickListener(OnClickListener listener) {
        if (closeIcon != null) {
            closeIcon.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Height is forced to exactly 44dp, whatever the parent or layout_height asks for; the width
     * spec passes through unchanged.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(44), MeasureSpec.EXACTLY));
    }

    public UINavigation setBottomLineVisible(boolean show){
        // Rebuilds the layout, so the divider is created or removed at once.
        this.hasBottomLine = show;
        relayoutViews();
        return this;
    }

    /**
     * Recreated by every relayoutViews while hasBottomLine is true, and null otherwise.
     */
    private UIDivider bottomLine;
    /**
     * Title read from XML and applied once by initViews; setTitle does not update this field.
     */
    private String title;
    /**
     * set more icon listener
     */
    public UINavigation setMoreClickListener(OnClickListener listener) {
        // No effect unless addMoreButton ran first.
        if (moreIcon != null) {
            moreIcon.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * set title
     */
    public UINavigation setTitle(String title) {
        // The title view is created on the first call as a single centered line that ellipsizes at
        // the end. Later calls only change the text, then relayout so the margins reflect the
        // current side items.
        if (titleView == null) {
            titleView = new SkinCompatTextView2(context);
            titleView.setSingleLine();
            titleView.setTextAppearance(context, R.style.H4);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1));
            titleView.setGravity(Gravity.CENTER);
        }
        titleView.setText(title);
        relayoutViews();
        return this;
    }

    /**
     * set background and icon alpha
     */
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        // Overloads the framework setAlpha(float) with an int from 0 to 255 that acts on the
        // background and the built-in buttons, not on the whole view. At 0, the back, close and
        // more icons are tinted with the skin's white color through DrawableUtils. From 1 to 255,
        // each is reloaded straight from its resource id, without the skin lookup or the iconColor
        // tint, and gets the same alpha; for example, 128 leaves the background and those icons
        // about half opaque. Above 255, only the background call runs.
        getBackground().setAlpha(alpha);
        if (alpha == 0) {
            for (View view : getRightViews()) {
                if (UINavigation.TAG_MORE.equals(view.getTag())) {
                    ImageView image = (ImageView) view;
                    DrawableUtils.tintDrawable(image, InfoNewsSkinManager.getSkinDrawable(R.drawable.ic_more),
                            InfoNewsSkinManager.getSkinColor(R.color.cl_white1));
                }
            }
            for (View view : getLeftViews()) {
                if (UINavigation.TAG_BACK.equals(view.getTag())) {
                    ImageView image = (ImageView) view;
                    DrawableUtils.tintDrawable(image, InfoNewsSkinManager.getSkinDrawable(R.drawable.ic_back),
                            InfoNewsSkinManager.getSkinColor(R.color.cl_white1));
                }
                if (UINavigation.TAG_CLOSE.equals(view.getTag())) {
                    ImageView image = (ImageView) view;
                    DrawableUtils.tintDrawable(image, InfoNewsSkinManager.getSkinDrawable(R.drawable.ic_close),
                            InfoNewsSkinManager.getSkinColor(R.color.cl_white1));
                }
            }

        } else if(alpha <= 255){
            for (View view : getRightViews()) {
                if (UINavigation.TAG_MORE.equals(view.getTag())) {
                    ImageView image = (ImageView) view;
                    image.setImageResource(R.drawable.ic_more);
                    image.getDrawable().setAlpha(alpha);
                }
            }
            for (View view : getLeftViews()) {
                if (UINavigation.TAG_BACK.equals(view.getTag())) {
                    ImageView image = (ImageView) view;
                    image.setImageResource(R.drawable.ic_back);
                    image.getDrawable().setAlpha(alpha);
                }
                if (UINavigation.TAG_CLOSE.equals(view.getTag())) {
                    ImageView image = (ImageView) view;
                    image.setImageResource(R.drawable.ic_close);
                    image.getDrawable().setAlpha(alpha);
                }
            }
        }
    }
}
