/*
 * Builds one settings row by inflating a fixed layout into itself and wiring up its children: a
 * left icon, a content label with an optional icon after it, a divider line, and a trailing slot
 * that can show text, an image, a switch, or text and image together. The constructor reads the
 * styled XML attributes by index, applies them to the children, and then calls setLastType to
 * reveal the trailing views chosen by attribute 7. Callers change the row later through the
 * setters and the public lastImage, lastText and simpleSwitch fields. setLastType only makes views
 * visible, so a later call adds to what an earlier call showed rather than replacing it.
 */
package com.sohu.quicknews.userModel.widge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.SimpleSwitch;

public class UserSettingImageItem extends RelativeLayout {

    private TextView contentText;

    private ImageView contentTextRightImage;
    private ImageView leftImage;
    /**
     * These three trailing views are public so callers can reach them directly; which of them are
     * visible is decided by setLastType.
     */
    public ImageView lastImage;
    public TextView lastText;
    public SimpleSwitch simpleSwitch;
    private View markLine;

    private OnClickListener clickListener;
    public enum LastViewType {
        textType,
        imageType,
        switchType,
        textAndimageType;

        /**
         * Maps the integer XML attribute to a constant: 0 is text, 1 is image, 2 is switch and 3
         * is text and image. Any other value, for example 7 or -1, falls back to textType.
         */
        public static LastViewType getType(int value){
            LastViewType type;
            switch (value) {
                case 0:
                    type = LastViewType.textType;
                    break;
                case 1:
                    type = LastViewType.imageType;
                    break;
                case 2:
                    type = LastViewType.switchType;
                    break;
                case 3:
                    type = LastViewType.textAndimageType;
                    break;
                default:
                    type = LastViewType.textType;
                    break;
            }
            return type;
        }
    }

    public UserSettingImageItem(Context context) {
        this(context, null);
    }

    public UserSettingImageItem(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as the root attaches the layout's views as children, which is why
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.widge_setting_item_image_type, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserSettingImageItem);
        leftImage = (ImageView) findViewById(R.id.leftImage);
        contentText = (TextView) findViewById(R.id.Contenttext);
        contentTextRightImage = (ImageView) findViewById(R.id.ContenttextImage);
        lastImage = (ImageView) findViewById(R.id.lastImage);
        lastText = (TextView) findViewById(R.id.lastText);
        simpleSwitch = (SimpleSwitch) findViewById(R.id.lastSwitch);
        markLine = findViewById(R.id.markline);
        // styleable indices of R.styleable.UserSettingImageItem
        int contentTextColor = typedArray.getColor(0, Color.WHITE);
        // getDimension returns pixels, so the size is applied in COMPLEX_UNIT_PX further down. The
        // fallback 15 is also taken as 15 pixels, and the int cast drops any fraction, so 15.6 px
        // becomes 15.
        int contentTextSize = (int) typedArray.getDimension(1, 15);
        String contentString = typedArray.getString(2);
        int leftImageResourceId = typedArray.getResourceId(3, 0);
        boolean leftImgHide = typedArray.getBoolean(4, false);
        // With no attribute given, the trailing image falls back to user_head_shadow. It is set
        // here even if setLastType never makes the image visible.
        int lastImageResourceId = typedArray.getResourceId(5, R.drawable.user_head_shadow);
        lastImage.setImageResource(lastImageResourceId);

        // -1 marks that no resource was given, so the icon after the content text appears only
        // when attribute 6 names one.
        int contentRightId = typedArray.getResourceId(6, -1);
        if (contentRightId != -1) {
            contentTextRightImage.setVisibility(VISIBLE);
            contentTextRightImage.setImageResource(contentRightId);
        }
        int lastType = typedArray.getInteger(7, 0);
        setLastType(LastViewType.getType(lastType));
        // With no icon the space stays reserved (INVISIBLE), so the label keeps its position. The
        // hide flag checked next uses GONE instead, and it wins because it runs afterwards.
        if (leftImageResourceId != 0) {
            leftImage.setImageResource(leftImageResourceId);
        } else {
            leftImage.setVisibility(View.INVISIBLE);
        }
        if (leftImgHide) {
            leftImage.setVisibility(GONE);
        }

        setOnClickListener(clickListener);
        contentText.setTextColor(contentTextColor);
        contentText.setText(contentString);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        // recycle comes after the last read; the array must not be used once it has been returned.
        typedArray.recycle();
    }

    public void hideMarkLine() {
        markLine.setVisibility(GONE);
    }
    public void showMarkLine() {
        markLine.setVisibility(VISIBLE);
    }

    /**
     * Does nothing when the layout has no switch view; the reset itself is done by SimpleSwitch.
     */
    public void resetSimpleSwitch() {
        if (simpleSwitch != null) {
            simpleSwitch.reset();
        }
    }
    /**获取switch选中状体*/
    public boolean getSimpleSwitchCheck() {
        return simpleSwitch.isChecked();
    }

    public void setContentTextRightImgOnClickListener(OnClickListener listener) {
        contentTextRightImage.setOnClickListener(listener);
    }

    /**修改文本内容*/
    public void setContenttext(String text) {
        contentText.setText(text);
    }
    /**修改文本颜色*/
    public void setContenttextTextColor(int color) {
        contentText.setTextColor(color);
    }
    /**lastText修改文本内容*/
    public void setLastText(String text) {
        lastText.setText(text);
    }
    /**选择最后显示内容类型*/
    public void setLastType(LastViewType lastType) {
        // No case hides anything. Going from imageType to textType therefore leaves the image
        // showing as well as the text.
        switch (lastType) {
            case textType:
                lastText.setVisibility(VISIBLE);
                break;
            case imageType:
                lastImage.setVisibility(VISIBLE);
                break;
            case switchType:
                simpleSwitch.setVisibility(VISIBLE);
                break;
            case textAndimageType:
                lastText.setVisibility(VISIBLE);
                lastImage.setVisibility(VISIBLE);
                break;
        }
    }
    /**修改leftImage图片*/
    public void setLeftImage(int id) {
        leftImage.setImageResource(id);
    }
    public void setSimpleSwitchCheck(boolean using) {
        simpleSwitch.setChecked(using);
    }
    /**
     * Registers a checked-change listener, so it fires whenever the switch's state changes, not on
     * clicks.
     */
    public void setSimpleSwitchOnClickListener(CompoundButton.OnCheckedChangeListener listener) {
        simpleSwitch.setOnCheckedChangeListener(listener);
    }
}
