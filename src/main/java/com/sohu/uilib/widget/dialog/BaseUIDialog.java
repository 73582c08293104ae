/*
 * Base for dialogs whose window fills the screen. The constructor zeroes the decor padding,
 * centres the content and then calls the onInitViews hook, so subclasses build their views while
 * still inside construction. Taps beside the dialog body land on the full-size content container
 * and dismiss the dialog when canceledOnTouchOutside is set. Every setContentView variant marks
 * the first content child clickable, so taps on the body are consumed. show() re-adjusts the
 * window through DisplayUtil after showing.
 */
package com.sohu.uilib.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonlibrary.R;
import com.sohu.uilib.bean.RedPacketBean;

/**
 * 基础dialog类，主要完成dialog的window属性设置和一些事件处理回调
 */
public class BaseUIDialog extends AppCompatDialog {

    /**
     * Set in initWindow before onInitViews runs, so subclass view setup can inflate with it.
     */
    protected Context context;
    /**
     * The same context under the name older dialogs use.
     */
    protected Context mContext;
    protected View contentView;
    protected ViewGroup contentContainer;
    @Nullable
    protected ViewDataBinding binding;

    /**
     * Mirrors the value passed to setCanceledOnTouchOutside; onClick reads it when the full-window
     * content container is tapped.
     */
    private boolean canceledOnTouchOutside = true;

    public BaseUIDialog(@NonNull Context context) {
        this(context, R.style.Theme_Normal_Dialog);
    }

    public BaseUIDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initWindow(context);
    }

    /**
     * 设置window属性
     */
    private void initWindow(Context context) {
        this.context = context;
        this.mContext = context;
        Window window = getWindow();
        if (window != null) {
            // Zero decor padding plus a MATCH_PARENT size makes the content container cover the
            // whole screen, which is what lets taps beside the dialog body reach onClick.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            contentContainer = ((ViewGroup) window.getDecorView().findViewById(android.R.id.content));
            contentContainer.setOnClickListener(this::onClick);
            // The cast requires the container to carry LinearLayout.LayoutParams; CENTER gravity
            // keeps a body of wrapped size in the middle of the full-screen window.
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) contentContainer.getLayoutParams();
            lp2.gravity = Gravity.CENTER;
            contentContainer.setLayoutParams(lp2);
        }
        // Runs from the constructor, before subclass field initializers execute, so a subclass
        // field assigned here must have no initializer or that initializer would overwrite it
        // afterwards.
        onInitViews();
    }

    protected void onInitViews() {
        initView();
    }

    /**
     * Older dialogs build their views here; it runs from onInitViews, inside the constructor.
     */
    protected void initView() {

    }

    /**
     * 设置contentview外区域可点击消失的功能
     */
    private void onClick(View view) {
        if (canceledOnTouchOutside){
            dismiss();
        }
    }

    protected void adjustDisplayWindow() {
        DisplayUtil.adjustWindow(getWindow());
    }

    /**
     * 设置contentview外区域可点击消失的属性，父类会将其设置在了裸布局上，该方法拓展可实现为自定义contentview外区域可点击消失的属性
     */
    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        // The platform flag covers touches outside the window, but this window fills the screen,
        // so the stored copy is what the container click listener checks.
        super.setCanceledOnTouchOutside(cancel);
        this.canceledOnTouchOutside = cancel;
    }

    @Override
    public void setContentView(int layoutResID) {
        if (usesDataBinding()) {
            // Inflated with a null parent, so the layout root's own layout_ attributes are not
            // applied.
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutResID, null, false);
            contentView = binding.getRoot();
        } else {
            contentView = LayoutInflater.from(context).inflate(layoutResID, null);
        }
        super.setContentView(contentView);
        makeContentClickable();
    }

    protected boolean usesDataBinding() {
        return false;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        makeContentClickable();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        makeContentClickable();
    }

    @Override
    public void show() {
        super.show();
        adjustDisplayWindow();
    }

    public interface OnRewardLinkListener {
        /**
         * 领取奖励回执
         */
        void onRewardLink(UIRewardDialog dialog);
    }

    public interface OnBtnClickListener<W extends BaseUIDialog> {
        /**
         * dialog按钮点击回执，支持单个按钮和右上角按钮的点击回执
         */
        void onBtnClick(W dialog);
    }

    public interface OnDoubleBtnClickListener<W extends BaseUIDialog> {
        /**
         * 双按钮dialog左按钮点击回执
         */
        void onLeftBtnClick(W dialog);

        /**
         * 双按钮dialog右按钮点击回执
         */
        void onRightBtnClick(W dialog);
    }

    public interface OnOpenClickReturnBeanListener<W extends BaseUIDialog, T extends RedPacketBean> {
        /**
         * 点击开启诱导出全屏红包dialog时，回执该红包bean
         */
        void onOpenClickReturnBean(W dialog, T bean);
    }

    /**
     * The first child of android.R.id.content is the view just set; making it clickable lets it
     * consume taps so they never reach the container's dismiss listener.
     */
    private void makeContentClickable() {
        Window window = getWindow();
        if (window != null) {
            ViewGroup content = (ViewGroup) window.getDecorView().findViewById(android.R.id.content);
            if (content.getChildCount() > 0) content.getChildAt(0).setClickable(true);
        }
    }
}
