/*
 * Builds a search bar from an inflated layout: an edit box with a hint, a clear button, a search
 * icon and a hot-word label over a styled background. The attributed constructor reads the style
 * before inflating, so applyStyle can pick the rounded style 1 or the default, which also applies
 * skin colours. The listeners wired afterwards tie focus to the soft keyboard and cursor, show the
 * clear button only while text exists, and report Enter presses and emptied text to the registered
 * onSearchToolbarListener. changeStyleByBackground and resetSkin both replace the background, so
 * whichever runs last decides its look.
 */
package com.sohu.quicknews.articleModel.widget.SearchManager;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.uilib.util.DrawableUtils;

public class SearchToolbar extends FrameLayout {
    private static final String TAG = "SearchToolbar";
    private Context mContext;
    private EditText mSearchEditText;
    //清除按钮
    private ImageView mSearchClear;
    //搜索图标
    private ImageView mSearchIcon;
    //点击搜索后的监听器
    private onSearchToolbarListener mListener;
    //是否获取到焦点
    private boolean isCursorVisible = true;
    //输入框的总布局
    private View mRootView;
    //搜索框背景
    private LinearLayout mSearchBg;
    //默认为小搜索框
    private int mSearchStyle = 0;
    /**
     * Label that shows a hot word inside the box; its text and visibility are both set by
     * setHotwordText.
     */
    private TextView mHotwordsText;

    public SearchToolbar(Context context) {
        super(context);
        mContext = context;
        initView();
        setListener();
    }

    /**
     * mContext and mSearchStyle must be set before initView, because inflating and applyStyle read
     * them.
     */
    public SearchToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchToolbar);
            // Reads the first attribute of the SearchToolbar styleable by index; missing or absent
            // attributes leave the default style 0.
            mSearchStyle = typedArray.getInt(0, 0);
            typedArray.recycle();
        }
        initView();
        setListener();
    }

    private void initView() {
        // Passing this as the root attaches the layout into this FrameLayout, so mRootView is this
        // view itself.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_search_toolbar_view, this);
        mSearchBg = (LinearLayout) mRootView.findViewById(R.id.search_bg);
        mSearchClear = (ImageView) mRootView.findViewById(R.id.search_clear);
        mSearchEditText = (EditText) mRootView.findViewById(R.id.search_edittext);
        mHotwordsText = (TextView) mRootView.findViewById(R.id.search_hotwords_home);
        mSearchIcon = (ImageView) mRootView.findViewById(R.id.search_icon);
        applyStyle();
    }

    private void applyStyle() {
        // Style 1 hides the icon and makes the box 36dp tall with an 18dp corner radius, half the
        // height, so the ends are fully rounded.
        if (mSearchStyle == 1) {
            mSearchIcon.setVisibility(GONE);
            ViewGroup.LayoutParams searchBgLayoutParams = mSearchBg.getLayoutParams();
            searchBgLayoutParams.height = DisplayUtil.dip2px(36);
            mSearchBg.setLayoutParams(searchBgLayoutParams);

            mSearchBg.setPadding(DisplayUtil.dip2px(16), 0, 0, 0);
            Drawable searchDrawable = mSearchBg.getBackground();
            if (searchDrawable instanceof GradientDrawable) {
                // mutate keeps the radius change from reaching other views that share the same
                // drawable resource.
                GradientDrawable drawable = (GradientDrawable) searchDrawable.mutate();
                drawable.setCornerRadius(DisplayUtil.dip2px(18));
                drawable.invalidateSelf();
                mSearchBg.setBackground(drawable);
            }
        } else {
            // This cast requires the background's layout params to be FrameLayout params.
            LayoutParams searchBgLayoutParams = (LayoutParams) mSearchBg.getLayoutParams();
            searchBgLayoutParams.height = DisplayUtil.dip2px(34);

            searchBgLayoutParams.setMargins(0, 0, 0, DisplayUtil.dip2px(2));
            mSearchBg.setBottom(DisplayUtil.dip2px(3));
            mSearchBg.setGravity(Gravity.CENTER);
            resetSkin();
        }
    }

    /**
     * In dark mode this returns at once and leaves the current background and colours as they are.
     * Otherwise it reloads the shape resource, so a radius set earlier by applyStyle is replaced
     * by the resource's own.
     */
    public void resetSkin() {
        if (InfoNewsSkinManager.isDarkMode()) {
            return;
        }
        mSearchBg.setBackgroundResource(R.drawable.shape_search_corner);
        mHotwordsText.setTextColor(InfoNewsSkinManager.getColor(R.color.header_search_txt, 0.5f));
        mSearchIcon.setImageDrawable(InfoNewsSkinManager.getDrawable(R.drawable.ic_search));
        Drawable drawable = mSearchBg.getBackground();
        if (drawable instanceof GradientDrawable) {
            // Mutating before recolouring keeps the fill and stroke changes local to this view.
            drawable.mutate();
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            gradientDrawable.setColor(InfoNewsSkinManager.getColor(R.color.header_search_fill));
            int color = InfoNewsSkinManager.getColor(R.color.header_search_border, 0.3f);
            gradientDrawable.setStroke(DisplayUtil.dip2px(1.5f), color);
        }
    }

    private void setListener() {
        //1. 输入框的点击事件
        SingleClickHelper.click(mSearchEditText, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requesting focus here fires the focus listener below, which shows the keyboard.
                setEdittextEnabled(true);
            }
        });
        //2.edittext 获取焦点的监听
        mSearchEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    LogUtil.d(TAG, "hasfocus: true");
                } else {
                    LogUtil.d(TAG, "hasfocus: false");
                }
                mSearchEditText.setCursorVisible(hasFocus);
                // Kept for isCursorVisible on platforms where the EditText cannot report it.
                isCursorVisible = hasFocus;
                if (hasFocus) {
                    // showSoftInput can return false, for example before the input method has
                    // attached to the field; it then retries once after 200 ms, and the retry's
                    // result is ignored.
                    boolean softInputSuccess = showSoftInput();
                    if (!softInputSuccess) {
                        mSearchEditText.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                showSoftInput();
                            }
                        }, 200);
                    }
                    // Puts the cursor after any existing text so typing appends.
                    if (mSearchEditText.getText() != null && !"".equals(mSearchEditText.getText().toString())) {
                        mSearchEditText.setSelection(mSearchEditText.getText().length());
                    }
                } else {
                    hideSoftInput();
                }
            }
        });
        //3.清除按钮的监听
        SingleClickHelper.click(mSearchClear, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text triggers onTextChanged, which hides the clear button and
                // calls onNoSearchLetters before focus is requested again.
                mSearchEditText.setText("");
                setEdittextEnabled(true);
            }
        });
        mSearchEditText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false for other keys leaves them to the EditText's normal handling.
                if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) == false) {
                    return false;
                }
                // 按下和抬起各来一次，只在按下时搜一次
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // getSearchText falls back to the hint, so Enter on an empty box searches the
                    // hint text.
                    search(getSearchText());
                }
                // Both the down and up events are consumed, so the EditText does not act on Enter
                // itself.
                return true;
            }
        });

        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // INVISIBLE, not GONE, keeps the clear button's space, so the layout does not
                // shift as text appears and disappears.
                if (charSequence.length() > 0) {
                    mSearchClear.setVisibility(View.VISIBLE);
                } else {
                    mSearchClear.setVisibility(View.INVISIBLE);
                    setNoLetter();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * 控制edittext的编辑属性
     *
     * @param isEnable 是否可编辑
     */
    public void setEdittextEnabled(boolean isEnable) {
        // Turning off touch-mode focus and clearing focus together stop the field from taking
        // input until it is enabled again.
        mSearchEditText.setFocusableInTouchMode(isEnable);
        if (isEnable) {
            mSearchEditText.requestFocus();
        } else {
            mSearchEditText.clearFocus();
        }

    }


    /**
     * 清空按钮 是否可见
     */
    public void setClearVisible(int visible) {
        mSearchClear.setVisibility(visible);
    }

    /**
     * 搜索输入框是否可见
     */
    public void setSearchEditVisibility(int visible) {
        mSearchEditText.setVisibility(visible);
    }

    /**
     * @return 获取EditText中已编辑的文字
     */
    public String getSearchText() {
        // Returns the typed text when it is non-empty; for example, an empty box with hint "news"
        // returns "news".
        if (mSearchEditText.getText() != null && !"".equals(mSearchEditText.getText().toString())) {
            return mSearchEditText.getText().toString();
        }
        return mSearchEditText.getHint().toString();
    }

    /**
     * 设置输入框文字
     */
    public void setSearchEditText(String text) {
        mSearchEditText.setText(text);
    }

    /**
     * 设置提示词
     */
    public void setSearchEditHint(String hint) {
        mSearchEditText.setHint(hint);
    }

    public boolean isCursorVisible() {
        // From JELLY_BEAN on, the EditText is asked directly; earlier versions use the flag kept
        // by the focus listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return mSearchEditText.isCursorVisible();
        } else {
            return isCursorVisible;
        }
    }

    /**
     * 设置搜索框中的热词
     */
    public void setHotwordText(String hotword, int visibility) {
        mHotwordsText.setText(hotword);
        mHotwordsText.setVisibility(visibility);
    }

    /**
     * 搜索的监听
     */
    public void setOnSearchListener(onSearchToolbarListener listener) {
        mListener = listener;
    }


    /**
     * Does nothing when no listener is registered.
     */
    private void search(String key) {
        if (mListener != null) {
            mListener.onSearch(key);
        }
    }

    /**
     * 输入框文字为空
     */
    private void setNoLetter() {
        if (mListener != null) {
            mListener.onNoSearchLetters();
        }
    }

    private void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // The cast requires this view to have been created with an Activity context; the decor
            // view's window token identifies the window whose keyboard is hidden.
            inputMethodManager.hideSoftInputFromWindow(((Activity) mContext).getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 显示软键盘
     */
    public boolean showSoftInput() {
        LogUtil.d(TAG, "showSoftInput");
        // Returns whether the input method accepted the request; the focus listener uses this to
        // decide on a retry.
        boolean success = ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(mSearchEditText, 0);
        return success;
    }

    /**
     * 搜索回调
     */
    public interface onSearchToolbarListener {
        void onSearch(String keywords);

        void onNoSearchLetters();
    }

    /**
     * Unlike resetSkin, this recolours in dark mode too: the icon and hot-word text take the
     * parsed colour at 50% alpha, and the border takes it at 30% with a transparent fill. A null
     * or empty string restores the skin instead.
     */
    public void changeStyleByBackground(String change_search_color_str) {
        if (!TextUtils.isEmpty(change_search_color_str)) {
            try {
                // A string parseColor rejects throws, and the catch below swallows it, leaving the
                // previous look unchanged.
                int change_search_color = Color.parseColor(change_search_color_str);
                Drawable iconDrawable = InfoNewsSkinManager.getDrawable(R.drawable.ic_search);
                DrawableUtils.tintDrawable(mSearchIcon, iconDrawable, DisplayUtil.modifyColorAlpha(change_search_color, 0.5f));
                mHotwordsText.setTextColor(DisplayUtil.modifyColorAlpha(change_search_color, 0.5f));
                Drawable bgDrawable = DrawableUtils.createStrokedDrawable(1, InfoNewsSkinManager.getColor(R.color.transparent), 16, DisplayUtil.modifyColorAlpha(change_search_color, 0.3f), 1.5f);
                mSearchBg.setBackground(bgDrawable);
            } catch (Exception e) {

            }
        } else {
            resetSkin();
        }
    }
}
