/*
 * Dialog anchored to the bottom of the screen, with its layout inflated and set into the window
 * during construction. The Builder fills in the top image, title, text, tag and a two-button row,
 * making each part visible only when it is set. build() applies bottom gravity and the window
 * animation but does not show the dialog. Tapping the root view dismisses, while parts that have
 * their own listeners consume their taps.
 */
package com.sohu.uilib.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.commonlibrary.R;
import com.sohu.uilib.util.DebouncedOnClickListener;
import com.sohu.uilib.widget.button.UIButton;

/**
 * 从底部弹出的弹框
 */

public class UIBtmDialog extends BaseUIDialog {

    /**
     * As in the base's other subclasses, these are set from the super constructor, so they must
     * stay without initializers.
     */
    private View rootView;
    private ImageView topImage;
    private ImageView closeButton;
    private TextView titleView;
    private TextView contentsView;
    private LinearLayout contentLayout;
    private TextView tagView;
    private LinearLayout doubleBtnLayout;
    private UIButton leftButton;
    private UIButton rightButton;
    private RelativeLayout adsLayout;

    public UIBtmDialog(@NonNull Context context) {
        super(context);
    }

    public static class Builder {
        private UIBtmDialog dialog;

        public Builder(Context context) {
            dialog = new UIBtmDialog(context);
        }

        /**
         * Only build() sets bottom gravity; a dialog constructed without it keeps the window
         * gravity its theme gives.
         */
        public UIBtmDialog build() {
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.anim_normal_dialog);
            WindowManager.LayoutParams attr = window.getAttributes();
            //去除dialog默认的padding
            window.getDecorView().setPadding(0, 0, 0, 0);
            //设置dialog显示位置
            attr.gravity = Gravity.BOTTOM;
            window.setAttributes(attr);
            return dialog;
        }

        public Builder setContent(String msg) {
            dialog.contentsView.setVisibility(View.VISIBLE);
            dialog.contentsView.setText(msg);
            // 1.3 is a line-height multiplier, with no extra spacing added.
            dialog.contentsView.setLineSpacing(0f, 1.3f);
            return this;
        }

        /**
         * The same listener goes to the text block and the top image, so a tap on either counts as
         * a tap on the content.
         */
        public Builder setContentClickListener(View.OnClickListener listener) {
            dialog.contentLayout.setOnClickListener(listener);
            dialog.topImage.setOnClickListener(listener);
            return this;
        }

        public Builder setDismissListener(DialogInterface.OnDismissListener listener) {
            dialog.setOnDismissListener(listener);
            return this;
        }

        public Builder setTag(String msg) {
            // Null or empty text leaves the tag hidden instead of showing an empty label.
            if (!TextUtils.isEmpty(msg)) {
                dialog.tagView.setText(msg);
                dialog.tagView.setVisibility(View.VISIBLE);
            }
            return this;
        }

        public Builder setTitle(String title) {
            dialog.titleView.setVisibility(View.VISIBLE);
            dialog.titleView.setText(title);
            return this;
        }

        public Builder setTopImage(String imageUrl) {
            dialog.topImage.setVisibility(View.VISIBLE);
            // A transparent placeholder fills the slot while ImageLoaderUtil handles the URL.
            ImageLoaderUtil.displayUrlWithPlaceholder(dialog.context, imageUrl, dialog.topImage, R.color.transparent);
            return this;
        }

        public Builder setCloseButton() {
            dialog.closeButton.setVisibility(View.VISIBLE);
            // The cross only dismisses; there is no callback beyond any OnDismissListener set
            // through setDismissListener.
            dialog.closeButton.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    dialog.dismiss();
                }
            });
            return this;
        }

        public Builder setDoubleBtn(String leftBtn, String rightBtn, final OnDoubleBtnClickListener listener) {
            dialog.doubleBtnLayout.setVisibility(View.VISIBLE);
            dialog.leftButton.setVisibility(View.VISIBLE);
            dialog.rightButton.setVisibility(View.VISIBLE);
            dialog.leftButton.setText(leftBtn);
            dialog.rightButton.setText(rightBtn);
            // With a null listener the buttons still show but keep no click handler, so tapping
            // them calls nothing.
            if (listener != null) {
                dialog.leftButton.setOnClickListener(new DebouncedOnClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        listener.onLeftBtnClick(dialog);
                    }
                });
                dialog.rightButton.setOnClickListener(new DebouncedOnClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        listener.onRightBtnClick(dialog);
                    }
                });
            }
            return this;
        }
    }

    @Override
    protected void onInitViews() {
        setCanceledOnTouchOutside(true);

        //加载dialog的布局文件
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_btm, (ViewGroup) getWindow().getDecorView(), false);
        // A tap on the root dismisses. BaseUIDialog.setContentView(View) then marks this root
        // clickable, so its taps never reach the base container handler and this listener is what
        // dismisses.
        rootView.setOnClickListener(this::onRootClick);
        super.setContentView(rootView);

        //找到布局中各个控件
        topImage = rootView.findViewById(R.id.iv_top);
        adsLayout = rootView.findViewById(R.id.ads_layout);
        closeButton = rootView.findViewById(R.id.iv_close);
        titleView = rootView.findViewById(R.id.tv_title);
        contentsView = rootView.findViewById(R.id.tv_contents);
        contentLayout = rootView.findViewById(R.id.ll_content_container);
        tagView = rootView.findViewById(R.id.tv_tag);
        doubleBtnLayout = rootView.findViewById(R.id.ll_doublebtn);
        leftButton = rootView.findViewById(R.id.btn_left);
        rightButton = rootView.findViewById(R.id.btn_right);

        //设置广告的宽高
        int width = DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(64.0F);
        int height = width * 115 / 311;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adsLayout.getLayoutParams();
        params.width = width;
        params.height = height;
        adsLayout.setLayoutParams(params);
    }

    private void onRootClick(View view) {
        dismiss();
    }
}
