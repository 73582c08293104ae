/*
 * Builds one settings row from the setting_item layout. The row holds an optional left icon, a
 * title with an optional drawable on its right, a subtitle and a description, and a right side.
 * The right side shows a switch, an arrow, a text, an icon, or an arrow plus a text or an icon.
 * Setters store values in fields and then update a single view or call refreshViews, which
 * rebuilds every right-side visibility from the itemType bit flags. Values come from XML
 * attributes in the two-argument constructor or from the setItem methods, which all go through
 * setItemAll. The right icon's source and shape live in a shared RightIcon holder.
 */
package com.sohu.uilib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.commonlibrary.R;
import com.sohu.uilib.widget.button.UISwitchButton;

public class UISettingItem extends RelativeLayout {

    /**
     * Values for RightIcon.iconModel. Each picks a different loading path in showRightIconLayout;
     * style 3 matches no branch there, so nothing is loaded for it.
     */
    public static final int RIGHT_ICON_STYLE_0 = 0;//圆角
    public static final int RIGHT_ICON_STYLE_1 = 1;
    public static final int RIGHT_ICON_STYLE_2 = 2;//方的

    public static final int RIGHT_ICON_STYLE_3 = 3;

    /**
     * Bit flags combined into itemType. For example, TYPE_ARROW | TYPE_RIGHT_TEXT = 0x03 shows an
     * arrow with text beside it.
     */
    public static final int TYPE_ARROW = 0x01;
    public static final int TYPE_RIGHT_TEXT = 0x02;
    public static final int TYPE_SWITCH = 0x04;
    public static final int TYPE_RIGHT_ICON = 0x08;

    public ImageView leftImageView;
    public TextView titleTextView;
    public TextView describeText;
    public TextView subTitleText;
    public ImageView rightIconView;
    public ImageView rightArrow;
    public TextView rightText;
    public UISwitchButton switchButton;

    private String titleText;
    private String subTitle;
    private String describe;
    private boolean switchOn;
    private int itemType = TYPE_ARROW;

    private int leftIconRes;

    /**
     * @Field: rightIconRes 标题文字右侧的图标
     */
    private int rightIconRes;


    /**
     * Source and shape of the right-side icon, separate from rightIconRes, which is the drawable
     * beside the title. It is replaced only when setItemAll receives a non-null holder.
     */
    private RightIcon rightIcon = new RightIcon();


    @Override
    public Integer getTag() {
        // Returns the tag as an int when it is an Integer and 0 otherwise, so callers can compare
        // it without casting.
        return super.getTag() instanceof Integer ? Integer.parseInt(super.getTag().toString()) : 0;
    }

    /**
     * Holds up to three icon sources. showRightIconLayout uses the first one present, in the order
     * resource id, bitmap, URL.
     */
    public static class RightIcon {
        public String iconUrl;
        public int iconResId;
        public Bitmap iconBitmap;
        public int iconModel = RIGHT_ICON_STYLE_2;

        /**
         * Clears the sources but keeps iconModel, so a setter that then fills one source leaves
         * exactly that one.
         */
        public void reset() {
            this.iconUrl = null;
            this.iconResId = 0;
            this.iconBitmap = null;
        }
    }

    private Context context;
    public View rootView;

    public UISettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        findViews();
        // Without attributes nothing is bound, and the views keep what the layout inflates until a
        // setter runs. With attributes, passing a null holder to setItemAll keeps the RightIcon
        // that readAttributes filled.
        if (null != attrs) {
            readAttributes(context, attrs);
            // 配置属性
            setItemAll(leftIconRes, rightIconRes, titleText,
                    subTitle, describe, itemType, switchOn, null);
        }
    }


    /**
     * The left icon and title are always redrawn. The right side is then chosen with the switch
     * flag first, then the arrow (with text preferred over icon), then text alone, then icon
     * alone. For example, 0x0D (switch, arrow, icon) shows only the switch, and 0x0A shows only
     * the text. With itemType 0 no show method runs, so right-side views keep their previous
     * visibility.
     */
    private void refreshViews() {

        if (leftIconRes == 0) {
            leftImageView.setVisibility(View.GONE);
        } else {
            leftImageView.setVisibility(View.VISIBLE);
            leftImageView.setImageResource(leftIconRes);
        }

        if (rightIconRes == 0) {
            titleTextView.setCompoundDrawables(null, null, null, null);
        } else {
            // Bounds are set by hand because setCompoundDrawables draws nothing with empty bounds;
            // the drawable's minimum size is used.
            Drawable d = getResources().getDrawable(rightIconRes);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            titleTextView.setCompoundDrawablePadding(DisplayUtil.dp2px(10.0F));
            titleTextView.setCompoundDrawables(null, null, d, null);
        }
        titleTextView.setText(titleText);
        //switch优先绑定
        if ((itemType & TYPE_SWITCH) == TYPE_SWITCH) {
            showSwitchLayout();
        } else {
            if ((itemType & TYPE_ARROW) == TYPE_ARROW) {
                showArrowLayout();
                /* 优先文字，其次图片 */
                if ((itemType & TYPE_RIGHT_TEXT) == TYPE_RIGHT_TEXT) {
                    showRightTextLayout();
                } else if ((itemType & TYPE_RIGHT_ICON) == TYPE_RIGHT_ICON) {
                    showRightIconLayout();
                }
            } else if ((itemType & TYPE_RIGHT_TEXT) == TYPE_RIGHT_TEXT) {
                showRightTextLayout();
            } else if ((itemType & TYPE_RIGHT_ICON) == TYPE_RIGHT_ICON) {
                showRightIconLayout();
            }
        }

    }


    /**
     * 箭头
     */
    private void showArrowLayout() {
        switchButton.setVisibility(View.GONE);
        rightArrow.setVisibility(View.VISIBLE);
        rightIconView.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);
    }

    /**
     * 右边图标
     */
    private void showRightIconLayout() {
        // The arrow stays only when the arrow flag is also set, the case refreshViews reaches
        // after showArrowLayout.
        if ((itemType & TYPE_ARROW) == TYPE_ARROW) {
            rightArrow.setVisibility(View.VISIBLE);
        } else {
            rightArrow.setVisibility(View.GONE);
        }
        rightIconView.setVisibility(View.VISIBLE);

        // Style 1 loads resources and URLs through ImageLoaderUtil, style 0 loads URL images
        // rounded with a radius argument of 3, and style 2 uses the default URL loader. Styles 0
        // and 2 set resources and bitmaps directly. With no source set, the view is shown with
        // whatever image it last had.
        if (rightIcon.iconModel == RIGHT_ICON_STYLE_1) {
            if (rightIcon.iconResId != 0) {
                ImageLoaderUtil.displayResource(context, rightIcon.iconResId, rightIconView);
            } else {
                if (rightIcon.iconBitmap != null) {
                    rightIconView.setImageBitmap(rightIcon.iconBitmap);
                } else {
                    if (!TextUtils.isEmpty(rightIcon.iconUrl)) {
                        ImageLoaderUtil.displayUrlDirect(context, rightIcon.iconUrl, rightIconView);
                    }
                }
            }

        } else if (rightIcon.iconModel == RIGHT_ICON_STYLE_0) {
            if (rightIcon.iconResId != 0) {
                rightIconView.setImageResource(rightIcon.iconResId);
            } else {
                if (rightIcon.iconBitmap != null) {
                    rightIconView.setImageBitmap(rightIcon.iconBitmap);
                } else {
                    if (!TextUtils.isEmpty(rightIcon.iconUrl)) {
                        ImageLoaderUtil.displayRoundedUrlNoHolder(context, rightIcon.iconUrl, rightIconView, 3);
                    }
                }
            }
        } else if (rightIcon.iconModel == RIGHT_ICON_STYLE_2) {
            //方的
            if (rightIcon.iconResId != 0) {

                rightIconView.setImageResource(rightIcon.iconResId);
            } else {
                if (rightIcon.iconBitmap != null) {
                    rightIconView.setImageBitmap(rightIcon.iconBitmap);
                } else {
                    if (!TextUtils.isEmpty(rightIcon.iconUrl)) {
                        ImageLoaderUtil.displayUrlDefault(context, rightIcon.iconUrl, rightIconView);
                    }
                }
            }
        }
        switchButton.setVisibility(View.GONE);
    }

    /**
     * Hides the right text and arrow but leaves the left description alone. The subtitle is shown
     * only when it is non-empty.
     */
    private void showSwitchLayout() {
        rightIconView.setVisibility(View.GONE);
        switchButton.setVisibility(View.VISIBLE);
        switchButton.setChecked(switchOn);

        rightText.setVisibility(View.GONE);
        rightArrow.setVisibility(View.GONE);

        if (null != subTitle && subTitle.length() > 0) {
            subTitleText.setVisibility(View.VISIBLE);
            subTitleText.setText(subTitle);
        } else {
            subTitleText.setVisibility(View.GONE);
        }
    }

    /**
     * 带有文字提示的layout
     */
    private void showRightTextLayout() {

        if ((itemType & TYPE_ARROW) == TYPE_ARROW) {
            rightArrow.setVisibility(View.VISIBLE);
        } else {
            rightArrow.setVisibility(View.GONE);
        }
        rightIconView.setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
        // Shows describe, the same field setTitleDescribe writes, so after a refresh both texts
        // carry one value.
        rightText.setText(describe);

        if (null != subTitle && subTitle.length() > 0) {
            subTitleText.setVisibility(View.VISIBLE);
            subTitleText.setText(subTitle);
        } else {
            subTitleText.setVisibility(View.GONE);
        }
        switchButton.setVisibility(View.GONE);
    }

    /**
     * 查找控件
     */
    private void findViews() {
// 加载布局文件
        if (rootView == null) {
            // Guarded by rootView, so the second call from the one-argument constructor does
            // nothing. Inflating with this as root adds the layout's views under this
            // RelativeLayout, where the lookups then find them.
            rootView = View.inflate(context, R.layout.setting_item, this);
            leftImageView = (ImageView) findViewById(R.id.left_image);
            titleTextView = (TextView) findViewById(R.id.title_text);
            subTitleText = (TextView) findViewById(R.id.sub_title_text);
            describeText = (TextView) findViewById(R.id.title_describe);
            rightArrow = (ImageView) findViewById(R.id.right_arrow);
            rightText = (TextView) findViewById(R.id.right_text);
            rightIconView = (ImageView) findViewById(R.id.right_icon);
            switchButton = (UISwitchButton) findViewById(R.id.lastSwitch);
        }
    }

    /**
     * 读取属性
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // Defaults are no left icon, switch off, and TYPE_ARROW when itemType is absent.
        TypedArray arr = context.obtainStyledAttributes(attrs,
                R.styleable.UISettingItem);

        // 左边的图标资源
        leftIconRes = arr.getResourceId(R.styleable.UISettingItem_leftIcon, 0);
        // 标题文字显示的内容
        titleText = arr.getString(R.styleable.UISettingItem_text);

        // 右边图标及其显示方式
        rightIcon.iconResId = arr.getResourceId(R.styleable.UISettingItem_rightIConRes, 0);

        rightIcon.iconModel = arr.getInt(R.styleable.UISettingItem_rightIconModel, RIGHT_ICON_STYLE_2);

        describe = arr.getString(R.styleable.UISettingItem_text_describle);

        // 右边Switch按钮状态
        switchOn = arr.getBoolean(R.styleable.UISettingItem_switchON, false);

        // 此行Item类型
        itemType = arr.getInt(R.styleable.UISettingItem_itemType, TYPE_ARROW);

        arr.recycle();// TypedArray对象需要被回收
    }


    public void setItem(int resleft, int resright, String title, String describle, int type, RightIcon rightIcon) {
        setItemAll(resleft, resright, title, null, describle, type, false, rightIcon);
    }

    public void setItemWithSwitch(int resleft, int resright, String title, String describle, int type, boolean isOn) {
        setItemAll(resleft, resright, title, null, describle, type, isOn, null);
    }

    public void setItemWithSubTitle(int resleft, int resright, String title, String subTitle, String describle, int type, RightIcon rightIcon) {
        setItemAll(resleft, resright, title, subTitle, describle, type, false, rightIcon);
    }

    public void setItemWithSubTitleAndSwitch(int resleft, int resright, String title, String subTitle, String describle, int type, boolean isOn) {
        setItemAll(resleft, resright, title, subTitle, describle, type, isOn, null);
    }

    public void setItemAll(int resleft, int resright, String title, String subTitle, String describle, int type, boolean isOn, RightIcon rightIcon) {
        // Overwrites every field, so a null or 0 argument clears what was set before. The
        // exception is rightIcon, which is kept when null is passed.
        leftIconRes = resleft;
        rightIconRes = resright;
        titleText = title;

        this.subTitle = subTitle;

        this.describe = describle;
        itemType = type;
        switchOn = isOn;

        if (null != rightIcon) {
            this.rightIcon = rightIcon;
        }

        refreshViews();
    }

    public void setItemSimple(String title, String describle, int type) {
        setItemAll(0, 0, title, null, describle, type, false, null);
    }


    public UISettingItem setItemType(int type) {
        itemType = type;
        refreshViews();
        return this;
    }

    public UISettingItem setLeftIcon(int res) {
        // Unlike refreshViews, this shows the left view even when res is 0.
        leftIconRes = res;
        leftImageView.setVisibility(View.VISIBLE);
        leftImageView.setImageResource(leftIconRes);
        return this;
    }

    public UISettingItem setTitle(String title) {
        // Updates only the text; the title's drawable is left as it is.
        titleText = title;
        titleTextView.setText(titleText);
        return this;
    }

    /**
     * 设置左边标题的简述
     */
    public UISettingItem setTitleDescribe(String titleDescrible) {
        // Writes the same describe field the right text uses, so a later refreshViews with the
        // text flag shows this value on the right too.
        this.describe = titleDescrible;
        if (TextUtils.isEmpty(titleDescrible)) {
            describeText.setVisibility(View.GONE);
        } else {
            describeText.setVisibility(View.VISIBLE);
            describeText.setText(this.describe);
        }
        return this;
    }

    /**
     * 设置右边显示的文字
     *
     * @param describe
     * @return
     */
    public UISettingItem setRightText(String describe) {
        // Visible only when itemType has the text flag and not the switch flag.
        this.describe = describe;
        refreshViews();
        return this;
    }

    /**
     * 右侧图片设置成本地图片bitmap
     *
     * @param bmp
     * @return
     */
    public UISettingItem setRightIconBitmap(Bitmap bmp) {
        // Reset first so an older resource id, which comes before the bitmap, cannot take
        // precedence.
        rightIcon.reset();
        rightIcon.iconBitmap = bmp;
        refreshViews();
        return this;
    }

    /**
     * 设置状态变化监听
     *
     * @param listener
     */
    public void setSwitchChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        switchButton.setOnCheckedChangeListener(listener);
    }

    /**
     * 设置开关触摸监听
     *
     * @param listener
     */
    public void setSwithTouchListener(UISwitchButton.onTouchListener listener) {
        switchButton.setOnSwitchTouchListener(listener);
    }

    /**
     * 右侧图标设置成本地资源
     *
     * @param rightRes
     * @return
     */
    public UISettingItem setRightIconRes(int rightRes) {
        // Reset drops any bitmap or URL, so only this resource is used.
        rightIcon.reset();
        rightIcon.iconResId = rightRes;
        refreshViews();
        return this;
    }

    /**
     * 右侧图标默认图片设置成网络图片
     *
     * @param rightUrl
     * @return
     */
    public UISettingItem setRightIconUrl(String rightUrl) {
        // Reset drops any resource id or bitmap, which would otherwise be chosen before the URL.
        rightIcon.reset();
        rightIcon.iconUrl = rightUrl;
        refreshViews();
        return this;
    }

    /**
     * 设置开关的状态
     *
     * @param isOn 开/关
     * @return
     */
    public UISettingItem setSwitchOn(boolean isOn) {
        // The stored value reaches the button only when itemType has the switch flag, because only
        // showSwitchLayout calls setChecked.
        switchOn = isOn;
        refreshViews();
        return this;
    }

    public UISettingItem(Context context) {
        // this(context, null) already inflates the layout and skips attribute binding; the
        // findViews call that follows returns at once because rootView is set.
        this(context, null);
        this.context = context;
        findViews();
    }
}
