/*
 * Builds an Android dialog with an optional top image, close 'X', title, subtitle, body text or
 * custom view, and either one button or a pair of buttons. onInitViews inflates the layout once
 * and caches each child view. Builder creates the dialog right away, and its setters change those
 * cached views and the style fields at once. build() then reads which views are visible, together
 * with the stored gravity, margin and close-icon settings, to tint and size the 'X' and set top
 * margins. build() must therefore come after the setters. The dialog's own setters, used after
 * build, change text and gravity directly and never recompute margins.
 */
package com.sohu.uilib.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.commonlibrary.R;
import com.sohu.uilib.util.DebouncedOnClickListener;
import com.sohu.uilib.util.DrawableUtils;
import com.sohu.uilib.widget.button.UIButton;

/**
 * Standard dialog box with configurable properties.
 */
public class UINormalDialog extends BaseUIDialog implements DialogInterface {

    private View                      rootView;
    private UIButton                  leftBtn; // Start button
    private UIButton                  rightBtn; // end button
    private UIButton                  singleBtn;
    private TextView                  title;
    private TextView                  subtitle;
    private TextView                  contents; // content
    private FrameLayout               customContainer; // custom view
    private DialogRoundImageView       topImage;
    private LinearLayout              doubleBtnLayout;
    private ImageView                 closeButton;
    /**
     * Top margin for the title in raw pixels; -1 means not set, so build() picks 6dp or 24dp
     * depending on the top image.
     */
    private int                       titleMarginTop    = -1;
    private int                       contentGravity    = Gravity.CENTER_HORIZONTAL;
    private int                       titleGravity      = Gravity.CENTER_HORIZONTAL;
    private int                       subtitleGravity   = Gravity.CENTER_HORIZONTAL;
    /**
     * STYLE_LIGHT is not matched by either tint branch in build(), so by default the 'X' is shown
     * untinted.
     */
    private int                       closeButtonType   = STYLE_LIGHT;
    public static final int           STYLE_DEFAULT     = 0;
    public static final int           STYLE_LIGHT       = 1;
    public static final int           STYLE_DARK        = 2;
    /**
     * Width and height of the 'X' in dp; 0 (unset) keeps the size from the layout.
     */
    private float                      closeIconSize;
    /**
     * Used only by the STYLE_DARK branch of build(); starts as the skin's white from onInitViews
     * and is replaced by setCloseIconColor or setCloseIconTint.
     */
    private int                       closeIconColor ;

    public UINormalDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onInitViews() {
        // A tap outside the dialog cancels it, so callers cannot count on a button or the 'X'
        // being the only way out.
        setCanceledOnTouchOutside(true);
        getWindow().setWindowAnimations(com.sohu.commonlibrary.R.style.anim_normal_dialog);
        // The decor view is passed only so the root's XML layout params are resolved; attachToRoot
        // is false, and setContentView below attaches the view.
        rootView = LayoutInflater.from(context)
                .inflate(com.sohu.commonlibrary.R.layout.dialog_normal, (ViewGroup) getWindow().getDecorView(), false);
        topImage = rootView.findViewById(com.sohu.commonlibrary.R.id.normaldlg_top_img);
        closeButton = rootView.findViewById(com.sohu.commonlibrary.R.id.normaldlg_btn_close);
        leftBtn = rootView.findViewById(com.sohu.commonlibrary.R.id.normaldlg_leftbtn);
        rightBtn = rootView.findViewById(com.sohu.commonlibrary.R.id.normaldlg_rightbtn);
        singleBtn = rootView.findViewById(com.sohu.commonlibrary.R.id.normaldlg_onebtn);
        title = rootView.findViewById(com.sohu.commonlibrary.R.id.normaldlg_title);
        subtitle = rootView.findViewById(com.sohu.commonlibrary.R.id.normaldlg_subtitle);
        contents = rootView.findViewById(com.sohu.commonlibrary.R.id.normaldlg_contents);
        doubleBtnLayout = rootView.findViewById(com.sohu.commonlibrary.R.id.normaldlg_doublebtn_layout);
        customContainer = rootView.findViewById(com.sohu.commonlibrary.R.id.normaldlg_custom);

        super.setContentView(rootView);
        closeIconColor = InfoNewsSkinManager.getSkinColor(com.sohu.commonlibrary.R.color.cl_white1);
    }

    /**
     * Builder setters dereference the dialog's views right after the constructor returns, so they
     * rely on onInitViews having run by then. Each setter writes to the same dialog instance, so a
     * later call overwrites an earlier one, and build() returns that instance.
     */
    public static class Builder {

        private Context context;
        private UINormalDialog dialog;

        public Builder(Context context) {
            this.context = context;
            this.dialog = new UINormalDialog(context);
        }

        /**
         * Set the title.
         */
        public Builder setTitleResIdWithGravity(@StringRes int textId, int gravity) {
            // The gravity is only stored in titleGravity here; build() applies it to the view, so
            // it has no effect until build() runs.
            return setTitleWithGravity(dialog.context.getResources().getString(textId), gravity);
        }

        /**
         * Set the title.
         */
        public Builder setTitle2(String text) {
            // Visibility matters later: build() places the subtitle 10dp below a visible title, or
            // 24dp from the top when the title is hidden.
            dialog.title.setVisibility(View.VISIBLE);
            dialog.title.setText(text);
            return this;
        }

        /**
         * Set the title.
         */
        public Builder setTitleWithGravity(String text, int gravity) {
            // Gravity goes into the field that build() reads, so it wins over any gravity already
            // set on the title view.
            dialog.titleGravity = gravity;
            return setTitle2(text);
        }

        /**
         * Set a picture at the top.
         */
        public Builder setImageResource(@DrawableRes int imgId) {
            // A visible top image changes build(): the title margin drops from 24dp to 6dp, and
            // the 'X' is tinted and sized by closeButtonType and closeIconSize.
            dialog.topImage.setVisibility(View.VISIBLE);
            dialog.topImage.setImageResource(imgId);
            return this;
        }

        /**
         * Set the image url to display at the top of the dialog.
         */
        public Builder setImageUrl(String url) {
            dialog.topImage.setVisibility(View.VISIBLE);
            // Loading goes through the shared image helper; the view is made visible before the
            // image arrives.
            ImageLoaderUtil.displayUrlDefault(dialog.context, url, dialog.topImage);
            return this;
        }

        /**
         * Show the close button, which dismisses the dialog.
         */
        public Builder showCloseButton() {
            // Only shows the 'X' and wires it to dismiss; build() chooses its drawable, so without
            // build() it keeps the layout's own image.
            dialog.closeButton.setVisibility(View.VISIBLE);
            dialog.closeButton.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    dialog.dismiss();
                }
            });
            return this;
        }

        public Builder setLeftBtnType(int style) {
            // Only the style changes; the button's current size is passed back so it is kept.
            dialog.leftBtn.applyStyle(style, dialog.leftBtn.getCurrentSize());
            return this;
        }

        public Builder setRightBtnType(int style) {
            dialog.rightBtn.applyStyle(style, dialog.rightBtn.getCurrentSize());
            return this;
        }

        /**
         * create dialog
         */
        public UINormalDialog build() {
            // if X is displayed
            if (dialog.closeButton.getVisibility() == View.VISIBLE) {
                // has top picture
                if (dialog.topImage.getVisibility() == View.VISIBLE) {
                    // 'X' tinted with the custom color
                    if (dialog.closeButtonType == STYLE_DARK) {
                        // STYLE_DARK tints with closeIconColor, which is the skin's white unless a
                        // color was set on the builder.
                        Drawable iconDrawable = context.getResources().getDrawable(R.drawable.ic_close);
                        DrawableUtils.tintDrawable(dialog.closeButton, iconDrawable, dialog.closeIconColor);
                    }
                    // 'X' tinted with the skin's white
                    else if (dialog.closeButtonType == STYLE_DEFAULT) {
                        // STYLE_DEFAULT always uses the skin's white and ignores closeIconColor.
                        Drawable iconDrawable = context.getResources().getDrawable(R.drawable.ic_close);
                        DrawableUtils.tintDrawable(dialog.closeButton, iconDrawable,
                                InfoNewsSkinManager.getSkinColor(R.color.cl_white1));
                    }
                    // untinted 'X'
                    else {
                        // STYLE_LIGHT and any unrecognized type fall through to the plain icon.
                        dialog.closeButton.setImageResource(R.drawable.ic_close);
                    }
                    // Customize 'x' size
                    if (dialog.closeIconSize > 0) {
                        // Applied only when a top image is visible; for example closeIconSize 20
                        // sets both width and height to dpToPx(20). Setting a size without a top
                        // image has no effect.
                        ViewGroup.LayoutParams para = dialog.closeButton.getLayoutParams();
                        para.width = DisplayUtil.dpToPx(dialog.closeIconSize);
                        para.height = DisplayUtil.dpToPx(dialog.closeIconSize);
                        dialog.closeButton.setLayoutParams(para);
                    }
                }
                // top without picture
                else {
                    // Without a top image the 'X' is always the plain icon, whatever
                    // closeButtonType and closeIconSize hold.
                    dialog.closeButton.setImageResource(R.drawable.ic_close);
                }
            }
            // Fresh params replace the title's existing ones, so any XML margins or height are
            // dropped; the width matches the parent and the height wraps the content.
            FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // An explicit value is used as pixels without dp conversion; passing -1 is the same as
            // never calling setTitleMarginTop.
            if (dialog.titleMarginTop != -1) {
                para.setMargins(0, dialog.titleMarginTop, 0, 0);
            } else {
                // With an image on top the title sits close to it (6dp); otherwise it gets 24dp
                // from the top edge.
                if (dialog.topImage.getVisibility() == View.VISIBLE) {
                    para.setMargins(0, DisplayUtil.dpToPx(6f), 0, 0);
                } else {
                    para.setMargins(0, DisplayUtil.dpToPx(24f), 0, 0);
                }
            }

            dialog.title.setGravity(dialog.titleGravity);
            dialog.title.setLayoutParams(para);
            // The subtitle keeps its current height and takes 18dp side margins; its top gap is
            // 10dp under a visible title, or 24dp when it is the first text.
            if (dialog.subtitle != null && dialog.subtitle.getVisibility() == View.VISIBLE) {
                ViewGroup.LayoutParams v = dialog.subtitle.getLayoutParams();
                LinearLayout.LayoutParams para2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, v.height);
                if (dialog.title.getVisibility() == View.VISIBLE) {
                    para2.setMargins(DisplayUtil.dpToPx(18f), DisplayUtil.dpToPx(10f), DisplayUtil.dpToPx(18f), 0);
                } else {
                    para2.setMargins(DisplayUtil.dpToPx(18f), DisplayUtil.dpToPx(24f), DisplayUtil.dpToPx(18f), 0);
                }
                dialog.subtitle.setGravity(dialog.subtitleGravity);
                // A 1.3 line-spacing multiplier is set here for every visible subtitle.
                dialog.subtitle.setLineSpacing(0, 1.3f);
                dialog.subtitle.setLayoutParams(para2);
            }
            // The contents gap depends only on the subtitle: 16dp under a visible subtitle,
            // otherwise 24dp, even when a title is shown. It is skipped when setCustomView has
            // hidden the contents.
            if (dialog.contents != null && dialog.contents.getVisibility() == View.VISIBLE) {
                ViewGroup.LayoutParams v = dialog.contents.getLayoutParams();
                // The existing height is carried over, so a value from setContentHeight survives
                // build().
                LinearLayout.LayoutParams para2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, v.height);
                if (dialog.subtitle.getVisibility() == View.VISIBLE) {
                    para2.setMargins(DisplayUtil.dpToPx(18f), DisplayUtil.dpToPx(16f), DisplayUtil.dpToPx(18f), 0);
                } else {
                    para2.setMargins(DisplayUtil.dpToPx(18f), DisplayUtil.dpToPx(24f), DisplayUtil.dpToPx(18f), 0);
                }
                // The stored contentGravity replaces any gravity set on the view before build().
                dialog.contents.setGravity(dialog.contentGravity);
                // This resets the multiplier to 1.3, so an earlier setContentLineSpacing is lost;
                // use setContentsLineSpacing on the built dialog to change it.
                dialog.contents.setLineSpacing(0, 1.3f);
                dialog.contents.setLayoutParams(para2);
            }
            return dialog;
        }

        /**
         * Set the X icon color
         */
        public Builder setCloseIconColor(@ColorInt int color) {
            // Only read by the STYLE_DARK branch of build(); it shares its field with
            // setCloseIconTint, so the last call wins.
            dialog.closeIconColor = color;
            return this;
        }

        /**
         * set the x button type.
         */
        public Builder setCloseButtonType(int type) {
            // Choosing a type also shows the 'X', so a separate showCloseButton call is not
            // needed.
            dialog.closeButtonType = type;
            showCloseButton();
            return this;
        }

        /**
         * Set the 'x' picture width and height dp
         */
        public Builder setCloseIconSize(float widtHeight) {
            // Value in dp; build() applies it only when a top image is visible.
            dialog.closeIconSize = widtHeight;
            return this;
        }

        /**
         * Set the main component of the dialog box x icon color
         */
        public Builder setCloseIconTint(int closeIconColor) {
            dialog.closeIconColor = closeIconColor;
            return this;
        }

        /**
         * content.
         */
        public Builder setContentResId(@StringRes int textId) {
            return setContent(dialog.context.getResources().getString(textId));
        }

        /**
         * set the contents display location.
         */
        public Builder setContentResIdWithGravity(@StringRes int textId, int gravity) {
            return setContentWithGravity(dialog.context.getResources().getString(textId), gravity);
        }

        /**
         * content.
         */
        public Builder setContent(CharSequence text) {
            // Text and custom view take the same slot: showing contents hides the custom
            // container, and the last of setContent or setCustomView wins.
            dialog.customContainer.setVisibility(View.GONE);
            dialog.contents.setVisibility(View.VISIBLE);
            dialog.contents.setText(text);
            dialog.contents.setLineSpacing(0, 1.3f);
            return this;
        }

        public Builder setContentWithGravity(CharSequence text, int gravity) {
            dialog.contentGravity = gravity;
            return setContent(text);
        }

        /**
         * false does nothing and does not remove a movement method that was already set.
         */
        public Builder setContentClickable(boolean clickable) {
            if (clickable) {
                // LinkMovementMethod makes clickable spans in the text respond to taps.
                dialog.contents.setMovementMethod(LinkMovementMethod.getInstance());
                // No highlight on clicked links
                dialog.contents.setHighlightColor(Color.TRANSPARENT);
            }
            return this;
        }

        public Builder setContentHeight(int height) {
            // Height in pixels; build() carries this height into the params it creates.
            ViewGroup.LayoutParams layoutParams = dialog.contents.getLayoutParams();
            layoutParams.height = height;
            dialog.contents.setLayoutParams(layoutParams);
            return this;
        }

        /**
         * line spacing
         */
        public Builder setContentLineSpacing(float maxLine) {
            dialog.contents.setLineSpacing(0, maxLine);
            return this;
        }

        public Builder setContentScrollable(boolean scrollable) {
            if (scrollable) {
                // A TextView has one movement method, so this and setContentClickable replace each
                // other; whichever is called last applies.
                dialog.contents.setMovementMethod(ScrollingMovementMethod.getInstance());
            }
            return this;
        }

        public Builder setContentTextSize(int sp) {
            // The size is read as scaled pixels, so it follows the user's font-scale setting.
            dialog.contents.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            return this;
        }

        /**
         * Set a custom view in the dialog body.
         */
        public Builder setCustomView(View customView) {
            // Hiding contents also makes build() skip contents margins. removeAllViews keeps at
            // most one custom view in the container.
            dialog.contents.setVisibility(View.GONE);
            dialog.customContainer.setVisibility(View.VISIBLE);
            dialog.customContainer.removeAllViews();
            dialog.customContainer.addView(customView);
            return this;
        }

        public Builder setDoubleBtnResIds(@StringRes int leftTextId, @StringRes int rightTextId,
                                          OnDoubleBtnClickListener listener) {
            String leftText = dialog.context.getResources().getString(leftTextId);
            String rightText = dialog.context.getResources().getString(rightTextId);
            return setDoubleBtn(leftText, rightText, listener);
        }

        public Builder setDoubleBtn(String leftText, String rightText, final OnDoubleBtnClickListener listener) {
            // The single button is not hidden here, so calling both setDoubleBtn and setSingleBtn
            // shows both.
            dialog.doubleBtnLayout.setVisibility(View.VISIBLE);
            dialog.leftBtn.setVisibility(View.VISIBLE);
            dialog.rightBtn.setVisibility(View.VISIBLE);
            dialog.leftBtn.setText(leftText);
            dialog.rightBtn.setText(rightText);
            // With a null listener no click listener is set by this call, and the buttons do not
            // dismiss the dialog on their own; the listener gets the dialog and decides.
            if (listener != null) {
                dialog.leftBtn.setOnClickListener(new DebouncedOnClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        listener.onLeftBtnClick(dialog);
                    }
                });
                dialog.rightBtn.setOnClickListener(new DebouncedOnClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        listener.onRightBtnClick(dialog);
                    }
                });
            }
            return this;
        }

        public Builder setTitleMarginTop(int margintop) {
            // Stored as pixels, not dp; see build().
            dialog.titleMarginTop = margintop;
            return this;
        }

        public Builder setSingleBtnResId(@StringRes int textId, boolean enabled, OnBtnClickListener listener) {
            String text = dialog.context.getResources().getString(textId);
            return setSingleBtn(text, enabled, listener);
        }

        public Builder setSingleBtn(String text, boolean enabled, final OnBtnClickListener listener) {
            dialog.singleBtn.setVisibility(View.VISIBLE);
            dialog.singleBtn.setText(text);
            // A disabled button still appears but ignores clicks.
            dialog.singleBtn.setEnabled(enabled);
            // As with the double buttons, closing the dialog is left to the listener.
            if (listener != null) {
                dialog.singleBtn.setOnClickListener(new DebouncedOnClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        listener.onBtnClick(dialog);
                    }
                });
            }
            return this;
        }

        public Builder setTitleResId(@StringRes int textId) {
            // Same effect as setTitle2: gravity stays whatever titleGravity already holds.
            return setTitle2(dialog.context.getResources().getString(textId));
        }

        /**
         * Set the subtitle.
         */
        public Builder setSubtitleResIdWithGravity(@StringRes int textId, int gravity) {
            return setSubtitleWithGravity(dialog.context.getResources().getString(textId), gravity);
        }

        /**
         * Set the subtitle.
         */
        public Builder setSubtitle(String text) {
            dialog.subtitle.setVisibility(View.VISIBLE);
            dialog.subtitle.setText(text);
            return this;
        }

        /**
         * Set the subtitle.
         */
        public Builder setSubtitleWithGravity(String text, int gravity) {
            dialog.subtitleGravity = gravity;
            return setSubtitle(text);
        }

        public Builder setTitleResource(@StringRes int titleResId) {
            String columnHeader = dialog.context.getResources().getString(titleResId);
            return setTitle2(columnHeader);
        }

    }

    /**
     * Returns the current text even when the contents view is hidden.
     */
    public String getContents() {
        return contents.getText().toString();
    }

    public void hideContents() {
        contents.setVisibility(View.GONE);
    }

    public void setContentsResId(@StringRes int stringId) {
        String text = context.getResources().getString(stringId);
        setContents(text);
    }

    public void setContentsResIdGravity(@StringRes int stringId, int gravity) {
        String text = context.getResources().getString(stringId);
        setContentsGravity(text, gravity);
    }

    /**
     * Unlike Builder.setContent, this always sets LinkMovementMethod. It does not hide the custom
     * container and does not recompute margins.
     */
    public void setContents(String text) {
        contents.setVisibility(View.VISIBLE);
        contents.setText(text);
        contents.setLineSpacing(0, 1.3f);
        contents.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setContentsGravity(String text, int gravity) {
        // Gravity goes straight to the view, not to contentGravity, so it holds only if build() is
        // not called again afterwards.
        contents.setGravity(gravity);
        setContents(text);
    }

    public void setContentsClickable(boolean clickable) {
        if (clickable) {
            contents.setMovementMethod(LinkMovementMethod.getInstance());
            // No highlight on clicked links
            contents.setHighlightColor(Color.TRANSPARENT);
        }
    }

    public void setContentsLineSpacing(float maxLine) {
        // Only the multiplier changes; extra spacing is set to 0.
        contents.setLineSpacing(0, maxLine);
    }

    public void setContentsTextSize(int sp) {
        contents.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setSingleBtnEnabled(boolean enabled) {
        singleBtn.setEnabled(enabled);
    }

    public void setSingleBtnTextResId(@StringRes int stringId) {
        String text = context.getResources().getString(stringId);
        setSingleBtnText(text);
    }

    public void setSingleBtnText(String text) {
        singleBtn.setText(text);
    }

    public void setSubtitleResId(@StringRes int stringId) {
        String text = context.getResources().getString(stringId);
        setSubtitle(text);
    }

    /**
     * Set the subtitle.
     */
    public void setSubtitleResIdGravity(@StringRes int stringId, int gravity) {
        String text = context.getResources().getString(stringId);
        setSubtitleGravity(text, gravity);
    }

    /**
     * Set the subtitle.
     */
    public void setSubtitle(String text) {
        // Showing a subtitle after build() keeps its layout params, so it does not get the 10dp or
        // 24dp margins build() would set.
        subtitle.setVisibility(View.VISIBLE);
        subtitle.setText(text);
    }

    /**
     * Set the subtitle.
     */
    public void setSubtitleGravity(String text, int gravity) {
        // Applied to the view directly rather than through subtitleGravity.
        subtitle.setGravity(gravity);
        setSubtitle(text);
    }

    /**
     * Set the title.
     */
    public void setTitleResIdGravity(@StringRes int stringId, int gravity) {
        String text = context.getResources().getString(stringId);
        setTitleGravity(text, gravity);
    }

    public void setTitleText(String text) {
        // The text is placed in the layout's title view; the margin build() chose is not updated
        // if the title was hidden before.
        title.setVisibility(View.VISIBLE);
        title.setText(text);
    }

    /**
     * Set the title.
     */
    public void setTitleGravity(String text, int gravity) {
        title.setGravity(gravity);
        setTitleText(text);
    }

    @Override
    public void setTitle(@StringRes int resId) {
        String text = context.getResources().getString(resId);
        setTitleText(text);
    }

}
