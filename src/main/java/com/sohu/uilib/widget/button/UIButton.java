/*
 * Rounded Android button whose text size, fixed height, text colours and state backgrounds come
 * from a type code (1 to 7) and a size code (1 to 5), taken from XML attributes or constructor
 * arguments. Every constructor ends in applyDefaults, which calls applyStyle: it validates the
 * pair, stores a pixel height, sets the text size, builds a background whose corner radius is half
 * that height from skin colours, and then reapplies the enabled state. onMeasure then forces the
 * measured height to the stored height. A theme background attribute, captured from XML or set
 * later, is resolved separately by applyTheme and setAttrBackground. setEnabled ties the enabled
 * state to the bold flag parsed from textStyle to choose the typeface.
 */
package com.sohu.uilib.widget.button;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonlibrary.R;
import com.sohu.uilib.theme.ThemeCallback;
import com.sohu.uilib.theme.ViewAttributeUtil;
import com.sohu.uilib.util.DrawableUtils;

/**
 * Implements ThemeCallback so code holding it as one can push a Resources.Theme through applyTheme
 * and reach the view through getView.
 */
public class UIButton extends AppCompatButton implements ThemeCallback {

    /**
     * Type codes form the range 1 to 7; storeTypeAndSize rejects anything outside it, and XML
     * UIButtonType values are read as these numbers, defaulting to TYPE_PRIMARY.
     */
    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_DEFAULT = 2;
    public static final int TYPE_INFO = 3;
    public static final int TYPE_SOLE = 4;
    public static final int TYPE_DANGER = 5;
    public static final int TYPE_TEXT = 6;//有边框白底样式
    public static final int TYPE_SPECIAL = 7;

    /**
     * Size codes 1 to 5, each mapped in applyStyle to a fixed dp height and text size, e.g.
     * SIZE_MINI is 24dp tall with 11dp text.
     */
    public static final int SIZE_MINI = 1;
    public static final int SIZE_SMALL = 2;
    public static final int SIZE_MEDIUM = 3;
    public static final int SIZE_LARGE = 4;
    public static final int SIZE_XLARGE = 5;

    /**
     * -1 means no background attribute was captured, in which case applyTheme does nothing.
     */
    private int attrBackgroundResId = -1;

    private int buttonType = TYPE_PRIMARY;
    private int buttonSize = SIZE_MEDIUM;
    /**
     * Holds dp2px of the size's dp height; it stays -1 until applyStyle runs, and onMeasure only
     * forces the height when this is positive.
     */
    private int buttonHeight = -1;
    // 设置TextStyle的标志，0是normal，1是bold
    private int textStyleFlag = 0;
    /**
     * Starts true, may be cleared by the XML enabled attribute before applyDefaults runs, and
     * afterwards follows every setEnabled call.
     */
    private boolean enabledState = true;
    /**
     * Kept only so setAttrBackground can read the context's theme.
     */
    private Context mContext;

    /**
     * Every constructor except the one taking defStyleAttr passes the borderless button style
     * attribute, and each ends with applyDefaults so the button is fully styled once constructed.
     */
    public UIButton(Context context) {
        super(context, null, R.attr.borderlessButtonStyle);
        mContext = context;
        applyDefaults();
    }

    /**
     * The background attribute and the other attributes must be read before applyDefaults, because
     * applyStyle uses buttonType, buttonSize and enabledState as they stand at that point.
     */
    public UIButton(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.borderlessButtonStyle);
        mContext = context;
        attrBackgroundResId = ViewAttributeUtil.getBackgroundAttr(attrs);
        readAttributes(context, attrs);
        applyDefaults();
    }

    /**
     * type and size are not checked here; applyDefaults hands them to storeTypeAndSize, which
     * throws for codes outside 1..7 or 1..5.
     */
    public UIButton(Context context, int type, int size) {
        super(context, null, R.attr.borderlessButtonStyle);
        mContext = context;
        buttonType = type;
        buttonSize = size;
        applyDefaults();
    }

    public UIButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        attrBackgroundResId = ViewAttributeUtil.getBackgroundAttr(attrs);
        readAttributes(context, attrs);
        applyDefaults();
    }

    /**
     * Only the last character of the raw string matters: a value ending in 1 sets the bold flag,
     * one ending in 2 or 3 throws, and anything else resets the flag to 0.
     */
    private void applyTextStyle(String textStyle) {
        if (textStyle.endsWith(String.valueOf(2)) || textStyle.endsWith(String.valueOf(3))) {
            throw new RuntimeException("not support italic !!! ");
        }
        if (textStyle.endsWith(String.valueOf(1))) {
            textStyleFlag = 1;
        }else{
            textStyleFlag = 0;
        }
    }

    private void applyDefaults() {
        applyStyle(buttonType, buttonSize);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Missing attributes fall back to TYPE_PRIMARY and SIZE_MEDIUM; out-of-range values are
        // not caught here but make the following applyDefaults throw.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UIButton);

        buttonType = a.getInt(R.styleable.UIButton_UIButtonType, TYPE_PRIMARY); // 默认类型
        buttonSize = a.getInt(R.styleable.UIButton_UIButtonSize, SIZE_MEDIUM); // 默认大小

        // textStyle and enabled are read directly from the tag's android attributes, so only
        // values written on the tag itself count, not values supplied by a style.
        String textStyle = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textStyle");
        if (!TextUtils.isEmpty(textStyle)) {
            applyTextStyle(textStyle);
        }
        
        String enabled = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "enabled");
        // Only the exact string false disables the button; any other value leaves enabledState
        // true.
        if (enabled != null && enabled.equals("false")) {
            enabledState = false;
        }

        a.recycle();
    }

    /**
     * Throws a RuntimeException for a type outside TYPE_PRIMARY..TYPE_SPECIAL or a size outside
     * SIZE_MINI..SIZE_XLARGE; since applyStyle calls this first, an invalid pair stops it before
     * any text size, colour or background changes.
     */
    private void storeTypeAndSize(int type, int size) {
        buttonType = type;
        buttonSize = size;

        if (type > TYPE_SPECIAL || type < TYPE_PRIMARY) {
            throw new RuntimeException("UIButton params not match !!! ");
        }

        if (size > SIZE_XLARGE || size < SIZE_MINI) {
            throw new RuntimeException("UIButton params not match !!! ");
        }
    }

    @Override
    public void applyTheme(Resources.Theme theme) {
        // Resolves the recorded attribute against the new theme, which replaces whatever
        // background applyStyle set.
        if (attrBackgroundResId != -1) {
            ViewAttributeUtil.setBackgroundFromTheme(this, theme, attrBackgroundResId);
        }
    }

    public int getCurrentSize(){
        return buttonSize;
    }
    
    /**
     * 设置button样式
     *
     * @param type 样式
     * @param size 大小
     */
    public void applyStyle(int type, int size) {
        storeTypeAndSize(type, size);
        // buttonHeight is in the units dp2px returns, and half of it becomes the corner radius
        // below, e.g. if dp2px(40) gives 80 for SIZE_LARGE, the radius is 40.
        switch (buttonSize) {
            case SIZE_MINI:
                buttonHeight = DisplayUtil.dp2px(24);
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                break;
            case SIZE_SMALL:
                buttonHeight = DisplayUtil.dp2px(28);
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                break;
            case SIZE_MEDIUM: // default
                buttonHeight = DisplayUtil.dp2px(34);
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                break;
            case SIZE_LARGE:
                buttonHeight = DisplayUtil.dp2px(40);
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                break;
            case SIZE_XLARGE:
                buttonHeight = DisplayUtil.dp2px(44);
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                break;
            default:
                buttonHeight = DisplayUtil.dp2px(34);
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                break;
        }
        // Padding is zeroed so the style's default padding does not add to the fixed height or
        // crowd the text.
        setPadding(0, 0, 0, 0);
        Drawable background = null;
        // Each type sets a text colour, mostly a skin colour state list that follows pressed and
        // disabled states (TYPE_TEXT uses one plain colour), plus a state background.
        switch (buttonType) {
            case TYPE_DEFAULT: // default
                setTextColor(InfoNewsSkinManager.getSkinColorStateList(R.color.default_button_text_color));
                // Arguments are the normal, pressed and disabled colours, then 0 and a corner
                // radius of half the height; here the disabled colour is the same as the normal
                // one.
                background = DrawableUtils.createStateColorDrawable(
                        InfoNewsSkinManager.getSkinColor(R.color.cl_btn_default_normal), // normal
                        InfoNewsSkinManager.getSkinColor(R.color.cl_btn_default_pressed), // pressed
                        InfoNewsSkinManager.getSkinColor(R.color.cl_btn_default_normal), // disabled
                        0,
                        buttonHeight / 2
                );
                break;

            case TYPE_PRIMARY: // 黄色
                setTextColor(InfoNewsSkinManager.getSkinColorStateList(R.color.primary_button_text_color));
                background = DrawableUtils.createStateColorDrawable(
                        InfoNewsSkinManager.getSkinColor(R.color.cl_yellow3), // normal
                        InfoNewsSkinManager.getSkinColor(R.color.cl_yellow4), // pressed focused
                        InfoNewsSkinManager.getSkinColor(R.color.cl_btn_default_normal), // disabled
                        0,
                        buttonHeight / 2
                );
                break;
            case TYPE_INFO:
                setTextColor(InfoNewsSkinManager.getSkinColorStateList(R.color.info_button_text_color));
                background = createInfoDrawable();
                break;
            case TYPE_TEXT:
                setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1));
                background = createTextDrawable();
                break;
            case TYPE_DANGER:
                setTextColor(InfoNewsSkinManager.getSkinColorStateList(R.color.danger_button_text_color));
                background = createDangerDrawable();
                break;
            case TYPE_SPECIAL:
                setTextColor(InfoNewsSkinManager.getSkinColorStateList(R.color.special_button_text_color));
                background = DrawableUtils.createStateColorDrawable(
                        InfoNewsSkinManager.getSkinColor(R.color.cl_gray7),
                        InfoNewsSkinManager.getSkinColor(R.color.cl_gray5),
                        InfoNewsSkinManager.getSkinColor(R.color.cl_gray7),
                        0,
                        buttonHeight / 2
                );
                break;
            case TYPE_SOLE:
                setTextColor(InfoNewsSkinManager.getSkinColorStateList(R.color.default_button_text_color));
                background = createSoleDrawable();
                break;
            default:
                setTextColor(InfoNewsSkinManager.getSkinColorStateList(R.color.default_button_text_color));
                background = DrawableUtils.createStateColorDrawable(
                        InfoNewsSkinManager.getSkinColor(R.color.cl_yellow3),
                        InfoNewsSkinManager.getSkinColor(R.color.cl_yellow4),
                        InfoNewsSkinManager.getSkinColor(R.color.LGray3),
                        0,
                        buttonHeight / 2
                );
                break;
        }
        // If a helper returned null, the existing background stays in place.
        if(background != null){
            setBackgroundDrawable(background);
        }
        // enabledState starts from XML and follows later setEnabled calls. A later applyStyle
        // call therefore keeps the current enabled state and resets the typeface to match.
        setEnabled(enabledState);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first to settle the width; the height is then replaced whatever the
        // height spec, so wrap_content and match_parent both end up as buttonHeight.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (buttonHeight > 0)
            setMeasuredDimension(getMeasuredWidth(), buttonHeight);
    }

    /**
     * Normal and pressed come from drawable resources rounded to half the height; disabled is a
     * rounded fill in the LGray3 skin colour.
     */
    private Drawable createSoleDrawable() {
        return DrawableUtils.createStateDrawable(
                DrawableUtils.loadRoundedDrawable(R.drawable.sole_button_bg_normal, 0, buttonHeight / 2),
                DrawableUtils.loadRoundedDrawable(R.drawable.sole_button_bg_pressed, 0, buttonHeight / 2),
                DrawableUtils.createRoundedDrawable(
                        0,
                        // disabled
                        InfoNewsSkinManager.getSkinColor(R.color.LGray3),
                        DisplayUtil.dp2px(buttonHeight) / 2 // radii
                )
        );
    }

    /**
     * Normal is an outlined shape with a 0.5dp stroke in the level-2 text colour and a radius of
     * half the height; pressed and disabled both use an LGray1 fill.
     */
    private Drawable createTextDrawable() {
        return DrawableUtils.createStateDrawable(
                DrawableUtils.createStrokedDrawable(
                        0,
                        // normal
                        -1,
                        buttonHeight / 2,
                        InfoNewsSkinManager.getSkinColor(R.color.cl_text_level2),
                        DisplayUtil.dp2px(0.5f)
                ),
                DrawableUtils.createRoundedDrawable(
                        0,
                        // pressed
                        InfoNewsSkinManager.getSkinColor(R.color.LGray1),
                        DisplayUtil.dp2px(buttonHeight) / 2 // radii
                ),
                DrawableUtils.createRoundedDrawable(
                        0,
                        // disabled
                        InfoNewsSkinManager.getSkinColor(R.color.LGray1),
                        DisplayUtil.dp2px(buttonHeight) / 2 // radii
                )
        );
    }
   
    /**
     * 创建危险样式按钮Drawable
     */
    private Drawable createDangerDrawable() {
        // buttonHeight / 2 is integer division done before widening to float, so an odd height of
        // 95 gives a radius of 47, not 47.5.
        float radius = buttonHeight / 2;
        // Same three-state layout as createInfoDrawable, but the outline is a 1.5dp cl_red1 stroke
        // and pressed fills with cl_red1.
        return DrawableUtils.createStateDrawable(
                DrawableUtils.createStrokedDrawable(
                        0,
                        // normal
                        -1,
                        radius,
                        InfoNewsSkinManager.getSkinColor(R.color.cl_red1),
                        DisplayUtil.dp2px(1.5f)
                ),
                DrawableUtils.createRoundedDrawable(
                        0,
                        // pressed, focused
                        InfoNewsSkinManager.getSkinColor(R.color.cl_red1),
                        DisplayUtil.dp2px(buttonHeight) / 2 // radii
                ),
                DrawableUtils.createRoundedDrawable(
                        0,
                        // disabled
                        InfoNewsSkinManager.getSkinColor(R.color.cl_btn_default_normal),
                        DisplayUtil.dp2px(buttonHeight) / 2 // radii
                )
        );
    }

    /**
     * 创建info样式按钮Drawable
     */
    private Drawable createInfoDrawable(){
        // Normal is an outline with a 1.5dp cl_yellow4 stroke, pressed fills with the same colour,
        // and disabled uses the default button colour.
        float radius = buttonHeight / 2;
        return DrawableUtils.createStateDrawable(
                DrawableUtils.createStrokedDrawable(
                        0,
                        // normal
                        -1,
                        radius,
                        InfoNewsSkinManager.getSkinColor(R.color.cl_yellow4),
                        DisplayUtil.dp2px(1.5f)
                ),
                DrawableUtils.createRoundedDrawable(
                        0,
                        // pressed, focused
                        InfoNewsSkinManager.getSkinColor(R.color.cl_yellow4),
                        DisplayUtil.dp2px(buttonHeight) / 2 // radii
                ),
                DrawableUtils.createRoundedDrawable(
                        0,
                        // disabled
                        InfoNewsSkinManager.getSkinColor(R.color.cl_btn_default_normal),
                        DisplayUtil.dp2px(buttonHeight) / 2 // radii
                )
        );
    }
    
    /**
     * Applies the attribute immediately from the context's theme and records it so later
     * applyTheme calls resolve it again; this overrides the background applyStyle built.
     */
    public void setAttrBackground(int attrBackgroundResId){
        this.attrBackgroundResId = attrBackgroundResId;

        ViewAttributeUtil.setBackgroundFromTheme(this, mContext.getTheme(), this.attrBackgroundResId);
    }
    
    /**
     * 启用时恢复textStyle指定的粗体，禁用时使用普通字体
     */
    @Override
    public void setEnabled(boolean enabled) {
        // textStyleFlag 1 equals Typeface.BOLD and 0 equals Typeface.NORMAL, so it is passed
        // straight through as the style, and the null typeface makes TextView derive the face from
        // the default family.
        super.setEnabled(enabled);
        enabledState = enabled;
        if (enabled) {
            setTypeface(null, textStyleFlag);
        }
        else {
            setTypeface(null, Typeface.NORMAL);
        }
    }

    @Override
    public View getView() {
        // Returns the button itself as the view that ThemeCallback users act on.
        return this;
    }
}
