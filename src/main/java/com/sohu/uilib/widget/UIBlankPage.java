/*
 * A RelativeLayout that inflates one blank-page layout and switches it between a loading
 * animation, a network error page, an empty or custom content page, and hidden. Each constructor
 * sets the state, from XML attributes when they are given, then initViews inflates once and calls
 * refreshState. refreshState sets the top padding and calls showLoadingState,
 * showNetworkErrorState or showEmptyState. Icon, texts and listeners are kept in fields apart from
 * the views. setContent and setContentWithButtons only store them, while the single-field setters
 * also write to the views, but only while the state matches.
 */
package com.sohu.uilib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonlibrary.R;
import com.sohu.lib_annotation.annotation.SkinCustomView;
import com.sohu.uilib.widget.button.UIButton;

/**
 * 新版空页面。
 * 空页面支持五种状态：加载态、网络错误态、空内容态、隐藏和自定义按钮
 * 1、加载态：展示加载图
 * 2、网络错误态：展示图标、title、说明文案、重新加载按钮
 * 3、空内容态：展示图标、title、说明文案、一个或两个操作按钮
 * 4、隐藏
 * 5、自定义按钮：自定义按钮和文案
 *
 * 点击整个空页面，可设置 click 事件
 * 只有在空内容态有效 可设置 icon、title、说明文案、按钮文案
 *
 */
@SkinCustomView
public class UIBlankPage extends RelativeLayout {
    public static final int STATE_LOADING = 1; //加载
    public static final int STATE_NETWORK_ERROR = 2; //断网或网络链接，点击重试
    public static final int STATE_EMPTY = 3; //为空状态
    public static final int STATE_GONE = 4;// 隐藏
    public static final int STATE_CUSTOM = 5;// 自定义按钮

    /**
     * Zero means no custom icon, so showEmptyState falls back to the default content image.
     */
    private int iconRes;
    private String tip;
    private String describe;
    private String btn1Text;
    private String btn2Text;

    private View.OnClickListener blankClickListener; //整个空页面的点击事件
    private View.OnClickListener btn1Listener;
    private View.OnClickListener btn2Listener;
    private View.OnClickListener networkRefreshListener;

    /**
     * With XML attributes this defaults to 2/10 of screen height; the one-argument constructor
     * leaves it at 0.
     */
    private int paddingTop; //顶部所需的空间
    private int state;
    /**
     * Added only in the loading state. For example, on a 2000px screen with the default attribute
     * this gives 400 + 400 = 800px of top padding. The center option sets this to 0 for good.
     */
    private int defaultPaddingTop = DisplayUtil.getScreenHeight() * 1 / 5; // 加载态所需要的顶部定位，距离顶部DisplayUtil.getScreenHeight() * 1 / 5;
    private LinearLayout rootLayout;
    private boolean center;// 内容是否居中展示

    private Context context;
    private TextView tipView;
    private TextView describeView;
    private UIButton btn1;
    private UIButton btn2;

    private View blankView;
    private ImageView iconView;
    /**
     * Kept so every other state can stop the animation. It stays null until the loading state has
     * been shown once.
     */
    AnimationDrawable loadingAnimation;

    /**
     * No attributes are read, so paddingTop is 0, center is false and all content is empty. The
     * page starts in the loading state.
     */
    public UIBlankPage(Context context) {
        super(context);
        this.state = STATE_LOADING;
        this.context = context;
        initViews();
    }

    public UIBlankPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.state = STATE_LOADING;
        this.context = context;
        // Must run before initViews, because initViews calls refreshState, which reads these
        // fields.
        readAttributes(context, attrs);
        initViews();
    }

    public UIBlankPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.state = STATE_LOADING;
        this.context = context;
        readAttributes(context, attrs);
        initViews();
    }

    private void refreshState() {
        // Every state first shows the view, so leaving STATE_GONE needs no extra step. An unknown
        // state value matches no case and leaves the page visible with its old content.
        setVisibility(VISIBLE);
        // Cleared on every switch; only showEmptyState sets it again, so loading and error pages
        // do not react to a whole-page click.
        blankView.setOnClickListener(null);
        // Resets the color on every state change, which undoes any setTitleColor call.
        tipView.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1));

        if(center){
            rootLayout.setGravity(Gravity.CENTER);
            // Both fields are overwritten, so a centered page keeps zero top padding in every
            // state from then on.
            paddingTop = defaultPaddingTop = 0;
        }

        switch (state){
            case STATE_LOADING:
                setTopPadding(defaultPaddingTop + paddingTop);
                showLoadingState();
                break;

            case STATE_NETWORK_ERROR:
                setTopPadding(paddingTop);
                showNetworkErrorState();
                break;

            case STATE_EMPTY:
            // The custom state uses the same display as the empty state. It differs only in which
            // setters update the views at once.
            case STATE_CUSTOM:
                setTopPadding(paddingTop);
                showEmptyState();
                break;

            case STATE_GONE:
                // Stopped before hiding so the frame animation does not keep running while the
                // view is gone.
                if (loadingAnimation != null) {
                    loadingAnimation.stop();
                }
                setVisibility(GONE);
                break;
        }
    }

    private void showEmptyState() {
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        if (iconRes == 0) {
            // Uses the stored content, not the error-state strings, so switching back from the
            // error page restores this content.
            iconView.setImageResource(R.drawable.img_blank_content);
        } else {
            iconView.setImageResource(iconRes);
        }
        // A null or empty text hides the view, so text left over from the error state never shows
        // here.
        if (!TextUtils.isEmpty(tip)) {
            tipView.setText(tip);
            tipView.setVisibility(VISIBLE);
        } else {
            tipView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(describe)) {
            describeView.setText(describe);
            describeView.setVisibility(VISIBLE);
        } else {
            describeView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(btn1Text)) {
            btn1.setText(btn1Text);
            // btn1 gets a different applyStyle argument than in the error state, so each state
            // sets it again.
            btn1.applyStyle(1, 2);
            // Set again because the error state gave btn1 the refresh listener.
            btn1.setOnClickListener(btn1Listener);
            btn1.setVisibility(VISIBLE);
        } else {
            btn1.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(btn2Text)) {
            btn2.setText(btn2Text);
            btn2.setVisibility(VISIBLE);
            btn2.setOnClickListener(btn2Listener);
        } else {
            btn2.setVisibility(GONE);
        }

        blankView.setOnClickListener(blankClickListener);
    }

    private void showNetworkErrorState(){
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        // Ignores the stored content: the icon and all texts are fixed resources, and btn1 becomes
        // the reload button.
        iconView.setImageResource(R.drawable.img_blank_network);

        tipView.setVisibility(VISIBLE);
        tipView.setText(getResources().getString(R.string.blank_network_error));

        describeView.setVisibility(VISIBLE);
        describeView.setText(getResources().getString(R.string.blank_network_error_describe));

        btn1.setVisibility(VISIBLE);
        btn1.applyStyle(2, 2);
        btn1.setText(getResources().getString(R.string.blank_refresh));
        btn1.setOnClickListener(networkRefreshListener);
        btn2.setVisibility(GONE);
    }

    private void showLoadingState(){
        iconView.setImageResource(R.drawable.bottom_loading_animation);
        // The cast expects the loading drawable to be an AnimationDrawable. The reference is kept
        // so other states can stop it.
        loadingAnimation = (AnimationDrawable) iconView.getDrawable();
        loadingAnimation.start();

        tipView.setVisibility(GONE);
        describeView.setVisibility(GONE);
        btn1.setVisibility(GONE);
        btn2.setVisibility(GONE);
    }

    private void initViews() {
        // Guards against inflating twice.
        if (blankView != null) {
            return;
        }
        // With this view given as the root, View.inflate attaches the layout and returns the root.
        // So blankView is this page itself, and its background and click listener cover the whole
        // page.
        blankView = View.inflate(context, R.layout.blank_page, this);
        blankView.setBackgroundColor(InfoNewsSkinManager.getSkinColor(R.color.cl_bg_normal));

        iconView = (ImageView) blankView.findViewById(R.id.blank_image);
        tipView = (TextView) blankView.findViewById(R.id.blank_tip);
        describeView = (TextView) blankView.findViewById(R.id.blank_describe);
        btn1 = (UIButton) blankView.findViewById(R.id.blank_btn1);
        btn2 = (UIButton) blankView.findViewById(R.id.blank_btn2);
        rootLayout = (LinearLayout) blankView.findViewById(R.id.ll_root);

        refreshState();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UIBlankPage);

        this.iconRes = ta.getResourceId(R.styleable.UIBlankPage_emptyIcon, 0);
        this.tip = ta.getString(R.styleable.UIBlankPage_emptyTip);
        this.describe = ta.getString(R.styleable.UIBlankPage_emptyDescribe);
        this.btn1Text = ta.getString(R.styleable.UIBlankPage_emptyBtn1Text);
        this.btn2Text = ta.getString(R.styleable.UIBlankPage_emptyBtn2Text);
        // The fallback is 2/10 of screen height, the same value as defaultPaddingTop.
        this.paddingTop = ta.getDimensionPixelSize(R.styleable.UIBlankPage_paddingTop, DisplayUtil.getScreenHeight() * 2 / 10);
        this.state = ta.getInt(R.styleable.UIBlankPage_mState, STATE_LOADING);
        this.center = ta.getBoolean(R.styleable.UIBlankPage_center, false);

        ta.recycle();
    }

    /**
     * 设置图片和文案
     *
     * @param iconRes  图片资源
     * @param tip      提示文字
     * @param describe 说明文字
     */
    public UIBlankPage setContent(int iconRes, String tip, String describe) {
        // Views are not touched here. The content appears on the next refreshState, which runs
        // only when setState changes the state, so call this before setState.
        this.iconRes = iconRes;
        this.tip = tip;
        this.describe = describe;

        return this;
    }

    /**
     * 设置图片和文案，及两个按钮的文案
     *
     * @param iconRes  图片资源
     * @param tip      提示文字
     * @param describe 说明文字
     * @param btn1Text btn1文案
     * @param btn2Text btn2文案
     */
    public UIBlankPage setContentWithButtons(int iconRes, String tip, String describe, String btn1Text, String btn2Text) {
        // Like setContent, this only stores values, including both button texts.
        this.iconRes = iconRes;
        this.tip = tip;
        this.describe = describe;
        this.btn1Text = btn1Text;
        this.btn2Text = btn2Text;

        return this;
    }

    /**
     * 获取提示文字
     *
     * @return 对象
     */
    public TextView getBlankTip() {
        return tipView;
    }

    /**
     * 获取按钮1
     *
     * @return 对象
     */
    public UIButton getBtn1() {
        return btn1;
    }

    /**
     * 获取按钮2
     *
     * @return 对象
     */
    public UIButton getBtn2() {
        return btn2;
    }

    public int getCurrentState() {
        return state;
    }

    /**
     * 设置空页面距离顶部的空间
     *
     * @param topPadding 所需空间
     */
    public void setTopPadding(int topPadding) {
        // Left, right and bottom padding are zeroed too. refreshState calls this on every state
        // change, so a value set here lasts only until the next switch.
        setPadding(0, topPadding, 0, 0);
    }

    /**
     * 设置点击空页面事件
     *
     * @param listener 点击事件
     */
    public UIBlankPage setBlankClickListener(View.OnClickListener listener) {
        blankClickListener = listener;
        // The view is updated only in STATE_EMPTY; in any other state the listener is applied
        // later by showEmptyState.
        if (state == STATE_EMPTY) {
            blankView.setOnClickListener(listener);
        }

        return this;
    }

    /**
     * 设置按钮1点击事件
     *
     * @param listener 点击事件
     */
    public UIBlankPage setBtn1ClickListener(View.OnClickListener listener) {
        btn1Listener = listener;
        if (state == STATE_EMPTY) {
            btn1.setOnClickListener(listener);
        }

        return this;
    }

    /**
     * 设置按钮1的文案
     *
     * @param text 文案
     */
    public UIBlankPage setBtn1Text(String text) {
        btn1Text = text;
        // Changes the text only, not visibility. If btn1 was hidden because its text was empty, it
        // stays hidden until the next refreshState.
        if (state == STATE_EMPTY) {
            btn1.setText(text);
        }
        return this;
    }

    /**
     * 设置按钮2点击事件
     *
     * @param listener 点击事件
     */
    public UIBlankPage setBtn2ClickListener(View.OnClickListener listener) {
        btn2Listener = listener;
        if (state == STATE_EMPTY) {
            btn2.setOnClickListener(listener);
        }

        return this;
    }

    /**
     * 设置按钮2的文案
     *
     * @param text 文案
     */
    public UIBlankPage setBtn2Text(String text) {
        btn2Text = text;
        if (state == STATE_EMPTY) {
            btn2.setText(text);
        }
        return this;
    }

    /**
     * 设置描述文字
     *
     * @param text 描述文字
     */
    public UIBlankPage setDescribe(String text) {
        describe = text;
        // As with setTip, a view hidden for empty text stays hidden until the next refreshState.
        if (state == STATE_EMPTY) {
            describeView.setText(text);
        }

        return this;
    }

    /**
     * 设置图片
     *
     * @param res 图片资源
     */
    public UIBlankPage setIcon(int res) {
        iconRes = res;
        if (state == STATE_EMPTY) {
            iconView.setImageResource(res);
        }

        return this;
    }

    /**
     * 设置提示文字
     *
     * @param text 提示文字
     */
    public UIBlankPage setTip(String text) {
        this.tip = text;
        if (state == STATE_EMPTY) {
            tipView.setText(text);
        }

        return this;
    }

    /**
     * 设置网络重试按钮的点击事件
     *
     * @param listener 点击事件
     */
    public UIBlankPage setNetworkRefreshListener(OnClickListener listener) {
        networkRefreshListener = listener;
        // In other states the listener is applied when showNetworkErrorState runs.
        if (state == STATE_NETWORK_ERROR) {
            btn1.setOnClickListener(listener);
        }

        return this;
    }

    /**
     * 设置自定义state按钮的点击事件
     *
     * @param listener 点击事件
     */
    public UIBlankPage setCustomBtn1ClickListener(OnClickListener listener) {
        // Shares btn1Listener with setBtn1ClickListener, so the last call sets btn1's listener for
        // both the empty and custom states.
        btn1Listener = listener;

        if (state == STATE_CUSTOM) {
            btn1.setOnClickListener(listener);
        }

        return this;
    }

    /**
     * 切换state展示内容
     * @param state 当前空页面所处的状态
     */
    public void setState(int state) {
        // Setting the current state again does nothing. For example, in STATE_EMPTY, calling
        // setContent and then setState(STATE_EMPTY) does not show the new content.
        if (this.state == state) {
            return;
        }
        this.state = state;

        refreshState();
    }

    public void setTitleColor(int color){
        // Makes the tip visible even when no tip text is set. The color lasts until refreshState
        // resets it.
        tipView.setVisibility(VISIBLE);
        tipView.setTextColor(color);
    }

    public UIBlankPage setCustomBtn1Text(String text) {
        // Shares btn1Text with setBtn1Text; the text shows at once only in STATE_CUSTOM.
        btn1Text = text;
        if (state == STATE_CUSTOM) {
            btn1.setText(text);
        }
        return this;
    }
}
