/*
 * A composite text input: it inflates a layout holding an EditText, a hint TextView, a bottom
 * divider line and a right-side icon into itself, and exposes chainable setters that configure
 * those children. The constructor reads the UIEditText styled attributes and applies them through
 * the same setters that callers use later. An internal TextWatcher and focus listener drive the
 * visibility of the hint and of the icon, which serves as a clear button. They then forward each
 * event to one optional caller callback per kind, and those callbacks are dropped when the view is
 * detached. Multi-line mode rewrites the input type and the layout params of the children, and
 * once applied it is never undone.
 */
package com.sohu.uilib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonlibrary.R;
import com.sohu.lib_annotation.annotation.SkinCustomView;

/**
 * Clear-button behaviour depends on openClearButton, which is read only from XML. Every text and
 * focus event goes through the listeners installed in initAttributes before any caller callback
 * sees it.
 */
@SkinCustomView(2)
public class UIEditText extends RelativeLayout {

    /**
     * inflate with a non-null root attaches the layout to that root and returns the root, so this
     * is the widget itself.
     */
    protected View rootView;

    protected RelativeLayout bgLayout;

    protected EditText contentText;

    protected TextView hintText;

    protected View bottomLine;

    protected ImageView rightIcon;

    /**
     * When true, rightIcon follows the text length and the focus state. When false, only the
     * explicit show and hide methods change it.
     */
    protected boolean openClearButton;
    /**
     * Codes accepted by setInputType. setEditInputType turns them into Android InputType flags.
     */
    public static final int INPUT_TYPE_PHONE = 1;
    public static final int INPUT_TYPE_TEXT = 2;
    public static final int INPUT_TYPE_PASSWORD = 3;
    public static final int INPUT_TYPE_CAP_SENTENCES = 4;
    public static final int INPUT_TYPE_NUMBER = 5;
    /**
     * Codes accepted by setEditInputGravityType.
     */
    public static final int GRAVITY_TYPE_CENTER_VERTICAL = 1;
    public static final int GRAVITY_TYPE_CENTER = 2;

    /**
     * Lets afterTextChanged show the hint again when the text becomes empty. initAttributes always
     * calls setHintResId, so this is true once construction ends.
     */
    protected boolean hintVisible = false;
    /**
     * Records whether applyMultiLineMode has run, so setTextMaxLine applies it at most once.
     */
    protected boolean multiLine;
    private Context context;

    /**
     * Mirrors android.text.TextWatcher so that one caller can observe the inner EditText. Each
     * call happens after the widget's own handling, or before it for afterTextChanged.
     */
    public interface UIEditTextTextWatcher {
        void afterTextChanged(Editable editable);

        void beforeTextChanged(CharSequence charSequence, int start, int count, int after);

        void onTextChanged(CharSequence charSequence, int start, int before, int count);
    }

    /**
     * Single slot: setTextWatcher replaces any previous watcher, and onDetachedFromWindow clears
     * it.
     */
    protected UIEditTextTextWatcher textWatcher = null;

    public interface UIEditTextOnFocusChangeListener {
        void onFocusChange(View v, boolean hasFocus);
    }

    protected UIEditTextOnFocusChangeListener focusChangeListener = null;

    /**
     * With a null AttributeSet every attribute falls back to its default: text input, no length
     * limit, hint hidden and center-vertical gravity.
     */
    public UIEditText(Context context) {
        this(context, null);
    }

    public UIEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initAttributes(attributeSet);
    }

    /**
     * The order matters. Child views are looked up first and all attributes are copied into locals
     * before recycle. Listeners are installed before the setters run. multi-line mode comes last,
     * because it overwrites the input type and gravity that the earlier setters apply.
     */
    private void initAttributes(AttributeSet attributeSet) {
        rootView = LayoutInflater.from(context).inflate(R.layout.edit_text, this);
        bgLayout = (RelativeLayout) rootView.findViewById(R.id.normaldlg_bg);
        contentText = (EditText) rootView.findViewById(R.id.content_text);
        hintText = (TextView) rootView.findViewById(R.id.hint_text);
        bottomLine = rootView.findViewById(R.id.bottom_line);
        rightIcon = (ImageView) rootView.findViewById(R.id.right_icon);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.UIEditText);
        openClearButton = obtainStyledAttributes.getBoolean(R.styleable.UIEditText_openClearButton, false);
        int resourceId = obtainStyledAttributes.getResourceId(R.styleable.UIEditText_hint, 0);
        // Defaults: 2 is INPUT_TYPE_TEXT, 0 for maxLength means no limit, 0 for the hint resource
        // hides the hint, and 1 is GRAVITY_TYPE_CENTER_VERTICAL.
        int inputType = obtainStyledAttributes.getInt(R.styleable.UIEditText_inputType, 2);
        int MaxLengthNum = obtainStyledAttributes.getInt(R.styleable.UIEditText_maxLength, 0);
        int textStyle = obtainStyledAttributes.getResourceId(R.styleable.UIEditText_textStyle, R.style.T2);
        int hintStyle = obtainStyledAttributes.getResourceId(R.styleable.UIEditText_hintStyle, R.style.T2);
        int bottomLineResource = obtainStyledAttributes.getResourceId(R.styleable.UIEditText_bottomLineResource, R.color.cl_divider_line);
        int gravityType = obtainStyledAttributes.getInt(R.styleable.UIEditText_gravityType, 1);
        multiLine = obtainStyledAttributes.getBoolean(R.styleable.UIEditText_Mtext, false);

        obtainStyledAttributes.recycle();
        contentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (textWatcher != null) {
                    textWatcher.afterTextChanged(editable);
                }

                // The hint behaves as an overlay placeholder. It appears only for empty text and
                // only when hintVisible is set.
                if (TextUtils.isEmpty(contentText.getText())) {
                    if (hintVisible) {
                        hintText.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (hintText.getVisibility() == View.VISIBLE) {
                        hintText.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int index, int count, int beforeFlg) {
                if (textWatcher != null) {
                    textWatcher.beforeTextChanged(charSequence, index, count, beforeFlg);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int index, int beforeFlg, int count) {
                // The icon appears as soon as there is text, whether or not the field has focus.
                // INVISIBLE keeps its space in the layout, so the text does not shift.
                if (openClearButton) {
                    if (s.length() > 0) {
                        rightIcon.setVisibility(View.VISIBLE);
                    } else {
                        rightIcon.setVisibility(View.INVISIBLE);
                    }
                }
                if (textWatcher != null) {
                    textWatcher.onTextChanged(s, index, beforeFlg, count);
                }
            }
        });
        contentText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus shows the icon only when there is text. Losing focus always hides
                // it.
                if (openClearButton) {
                    updateClearButton(hasFocus);
                }

                if (focusChangeListener != null)
                    focusChangeListener.onFocusChange(v, hasFocus);
            }
        });
        // Focus is requested first. Clearing the text then fires the watcher, which hides the icon
        // when openClearButton is set and shows the hint again.
        rightIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                contentText.requestFocus();
                contentText.setText("");
            }
        });
        setHintResId(resourceId);
        // Zero or negative values leave input unlimited. setFilters replaces every existing filter
        // with a single length filter; for example, 11 caps typed or pasted text at 11 characters.
        if (MaxLengthNum > 0) {
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(MaxLengthNum);
            contentText.setFilters(filters);
        }
        setEditTextStyle(textStyle);
        setHintTextStyle(hintStyle);
        setBottomLineBackground(bottomLineResource);
        setInputType(inputType);
        setEditInputGravityType(gravityType);
        if (multiLine)
            applyMultiLineMode();
    }

    /**
     * The input type becomes multi-line text. Both heights wrap content, and the bottom
     * line moves 7dp below the text.
     */
    private void applyMultiLineMode() {
        // This fixed type replaces whatever the inputType attribute chose. A password or number
        // field therefore becomes plain multi-line text.
        contentText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        contentText.setSingleLine(false);
        contentText.setGravity(Gravity.CENTER_VERTICAL);
        contentText.setHorizontallyScrolling(false);
        ViewGroup.LayoutParams mvgp = contentText.getLayoutParams();
        mvgp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentText.setLayoutParams(mvgp);
        // The background's params are changed in place, and requestLayout makes the new
        // WRAP_CONTENT height take effect.
        mvgp = bgLayout.getLayoutParams();
        mvgp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        bgLayout.requestLayout();

        // getLayoutParams has the static type ViewGroup.LayoutParams, so this constructor copies
        // only the width and height. Any earlier rules or margins on the line are dropped, and
        // only the 7dp top margin and the BELOW rule remain.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(bottomLine.getLayoutParams());
        layoutParams.setMargins(0,DisplayUtil.dp2px(7.0f),0,0);
        layoutParams.addRule(RelativeLayout.BELOW,contentText.getId());
        bottomLine.setLayoutParams(layoutParams);

        // As with the bottom line, only width and height survive this copy. The hint loses all its
        // positioning rules and margins.
        layoutParams = new RelativeLayout.LayoutParams(hintText.getLayoutParams());
        layoutParams.setMargins(0,0,0,0);
        hintText.setLayoutParams(layoutParams);
    }

    /**
     * A gain in focus never hides the icon. It shows the icon only when the text is non-empty.
     */
    private void updateClearButton(Boolean mFocus) {
        if (mFocus) {
            if (!TextUtils.isEmpty(contentText.getText())) {
                rightIcon.setVisibility(View.VISIBLE);
            }
        } else {
            rightIcon.setVisibility(View.INVISIBLE);
        }
    }

    // Maps the widget's input type attribute (INPUT_TYPE_*) to EditText input type flags.
    private void setEditInputType(int inputType) {
        // The starting value 3 (InputType.TYPE_CLASS_PHONE) is kept for code 1. Code 3 becomes
        // TEXT|VARIATION_PASSWORD (1|128), code 4 becomes TEXT|CAP_SENTENCES (1|16384), code 5
        // becomes TYPE_CLASS_NUMBER (2), and 2 or any unknown code becomes plain text (1).
        int type = 3;
        if (inputType != 1) {
            if (inputType != 2) {
                if (inputType == 3) {
                    type = 1 | 128;
                } else if (inputType == 4) {
                    type = 1 | 16384;
                } else if (inputType == 5) {
                    type = 2;
                } else {
                    type = 1;
                }
            } else {
                type = 1;
            }
        }
        contentText.setInputType(type);
    }

    /**
     * Replaces any previous listener. Passing null is allowed, because the internal focus listener
     * checks for null.
     */
    public void setFocusChangeListener(UIEditTextOnFocusChangeListener uiEditTextOnFocusChangeListener) {
        this.focusChangeListener = uiEditTextOnFocusChangeListener;
    }

    public void setTextWatcher(UIEditTextTextWatcher uIEditTextTextWatcher) {
        this.textWatcher = uIEditTextTextWatcher;
    }

    /**
     * Clears focus only from the inner EditText, not from this container.
     */
    public void clearFocus() {
        contentText.clearFocus();
    }

    public boolean isEditTextFocused() {
        return contentText.hasFocus();
    }

    public void hideBottomLine() {
        bottomLine.setVisibility(GONE);
    }

    public void hideClearButton() {
        rightIcon.setVisibility(GONE);
    }

    /**
     * Removes the EditText's right margin and hides the icon with GONE, so the text can run to the
     * right edge.
     */
    public void clearRightMargin() {
        MarginLayoutParams layoutParams = (MarginLayoutParams) contentText.getLayoutParams();
        layoutParams.rightMargin = 0;
        contentText.setLayoutParams(layoutParams);
        rightIcon.setVisibility(GONE);
    }

    public String getHintText() {
        return hintText.getText().toString();
    }

    public String getText() {
        return contentText.getText().toString();
    }

    /**
     * Reports the inner EditText's state, which setEnabled controls; the container's own enabled
     * flag is not involved.
     */
    public boolean isEnabled() {
        return contentText.isEnabled();
    }

    public UIEditText setBottomLineBackground(int resource) {
        bottomLine.setBackgroundResource(resource);
        return this;
    }

    public UIEditText setHintTextStyle(int style) {
        hintText.setTextAppearance(context, style);
        return this;
    }

    public UIEditText setEditTextStyle(int style) {
        contentText.setTextAppearance(context, style);
        return this;
    }

    public UIEditText setInputType(int inputType) {
        setEditInputType(inputType);
        return this;
    }

    /**
     * Sets hintVisible even for 0. A resource of 0 hides the hint now, yet afterTextChanged can
     * still make the hint visible when the text becomes empty. A non-zero resource sets the text
     * without changing visibility.
     */
    public UIEditText setHintResId(int resid) {
        hintVisible = true;
        if (resid == 0)
            hintText.setVisibility(GONE);
        else
            hintText.setText(resid);
        return this;
    }

    /**
     * Changes only the hint text, not its visibility or hintVisible.
     */
    public UIEditText setHintText(String s) {
        hintText.setText(s);
        return this;
    }

    /**
     * Only the caller callbacks are released. The internal listeners stay, so after the view is
     * attached again the callbacks must be set again.
     */
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        textWatcher = null;
        focusChangeListener = null;
    }

    public void showClearButton() {
        rightIcon.setVisibility(View.VISIBLE);
    }

    /**
     * The color is resolved from resources at the time of the call. setBottomLineNormal restores
     * the divider color.
     */
    public void setBottomLineError() {
        bottomLine.setBackgroundColor(context.getResources().getColor(R.color.cl_red1));
    }

    /**
     * super's result is ignored. Focus is sent to the inner EditText, and the EditText's result is
     * returned.
     */
    public boolean requestFocus(int direction, Rect rect) {
        super.requestFocus(direction, rect);
        return contentText.requestFocus();
    }

    /**
     * Reuses the clear-button view with an error drawable, so tapping it still clears the text.
     * setBottomLineNormal does not reset this image.
     */
    public void showErrorState() {
        bottomLine.setBackgroundColor(context.getResources().getColor(R.color.cl_red1));
        rightIcon.setImageResource(R.drawable.ic_error_normal);
        rightIcon.setVisibility(View.VISIBLE);
    }

    public void setCursorVisible(Boolean cr) {
        contentText.setCursorVisible(cr);
    }

    /**
     * Maps GRAVITY_TYPE_* codes to Gravity values on the inner EditText.
     */
    public void setEditInputGravityType(int type) {

        // Any code other than 1 and 2 keeps center-vertical.
        int gravity = Gravity.CENTER_VERTICAL;
        if (type == 1) {
            gravity = Gravity.CENTER_VERTICAL;
        } else if (type == 2) {
            gravity = Gravity.CENTER;
        }
        contentText.setGravity(gravity);
    }

    public void setEnabled(boolean enabled) {
        contentText.setEnabled(enabled);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        contentText.setOnEditorActionListener(onEditorActionListener);
    }

    public void setOnKeyListener(View.OnKeyListener onKeyListener) {
        contentText.setOnKeyListener(onKeyListener);
    }

    public void setSelection(int n) {
        contentText.setSelection(n);
    }

    public void setText(String s) {
        contentText.setText(s);
    }

    /**
     * Values of 1 or less are ignored. The first call above 1 switches to multi-line mode. For
     * example, setTextMaxLine(3) applies the mode and then allows 3 lines, and a later
     * setTextMaxLine(5) only changes the limit.
     */
    public void setTextMaxLine(int maxLine) {
        if (maxLine <= 1)
            return;
        if (!multiLine) {
            multiLine = true;
            applyMultiLineMode();
        }
        contentText.setMaxLines(maxLine);
    }

    /**
     * With openClearButton set, the icon is re-evaluated for the current focus: it is hidden
     * without focus and shown with focus and text. The icon's image is left unchanged.
     */
    public void setBottomLineNormal() {
        bottomLine.setBackgroundColor(context.getResources().getColor(R.color.cl_divider_line));
        if (openClearButton) {
            updateClearButton(contentText.hasFocus());
        }
    }

}
