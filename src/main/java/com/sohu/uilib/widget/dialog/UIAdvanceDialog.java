/*
 * Centred general-purpose dialog whose window is 0.84 of the screen wide and as tall as its
 * content. Its views come from one layout inflated during construction. The Builder, or the
 * instance setters afterwards, toggle which title, edit box, custom area and buttons are visible
 * and store the callbacks in fields. build() attaches debounced click handlers that read those
 * fields at click time, so listeners stored before or after build() are both honoured. Without
 * build(), the only handler is the one the instance setBackListener attaches.
 */
package com.sohu.uilib.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonlibrary.R;
import com.sohu.uilib.util.DebouncedOnClickListener;
import com.sohu.uilib.widget.button.UIButton;

/**
 * 通用弹窗，宽度为页面宽度的0.84
 */

public class UIAdvanceDialog extends BaseUIDialog implements DialogInterface {

    /**
     * These view fields are assigned from the super constructor through onInitViews; giving any of
     * them an initializer would reset it after onInitViews has run.
     */
    private View rootView;
    private FrameLayout customLayout;// 自定义布局
    private ImageView confirmButton;// 右上勾
    private ImageView closeButton;// 右上关闭叉
    private ImageView backButton;// 左上返回叉
    private TextView titleView;// 标题
    private UIButton singleButton;// 单按钮
    private LinearLayout doubleBtnLayout;// 双按钮集合
    private UIButton leftButton;// 左按钮
    private UIButton rightButton;// 右按钮
    private EditText editText;

    /**
     * Listener fields are read only when a click arrives, so replacing one after build() takes
     * effect on the next tap.
     */
    private OnBtnClickListener<UIAdvanceDialog> singleButtonListener;// 单按钮监听
    private OnDoubleBtnClickListener<UIAdvanceDialog> doubleBtnListener;// 双按钮监听
    private OnBtnClickListener<UIAdvanceDialog> rightUpListener;// 右上监听
    private OnBtnClickListener<UIAdvanceDialog> backListener;// 返回

    /**
     * Each setter writes straight into the dialog created in the constructor, so the calls can
     * come in any order; build() must still be called for the click handlers to exist.
     */
    public static class Builder {
        private UIAdvanceDialog dialog;

        public Builder(Context context) {
            dialog = new UIAdvanceDialog(context);
        }


        public UIAdvanceDialog build() {
            // Attaches all click handlers; a second build() just replaces them with equivalent
            // ones.
            dialog.bindListeners();
            return dialog;
        }

        public Builder setCustomView(View customView) {
            // The edit box and custom area share the body slot; removeAllViews means a second call
            // replaces the earlier custom view instead of stacking it.
            dialog.editText.setVisibility(View.GONE);
            dialog.customLayout.setVisibility(View.VISIBLE);
            dialog.customLayout.removeAllViews();
            dialog.customLayout.addView(customView);
            return this;
        }

        public Builder setDoubleBtnRes(@StringRes int leftBtnRes,
                                       @StringRes int rightBtnRes,
                                       final OnDoubleBtnClickListener listener) {
            Resources res = dialog.context.getResources();
            return setDoubleBtn(res.getString(leftBtnRes), res.getString(rightBtnRes), listener);
        }

        public Builder setDoubleBtn(String leftBtn, String rightBtn, final OnDoubleBtnClickListener listener) {
            // Does not change singleButton's visibility, unlike the instance setDoubleBtnListener.
            dialog.doubleBtnListener = listener;
            dialog.doubleBtnLayout.setVisibility(View.VISIBLE);
            dialog.leftButton.setVisibility(View.VISIBLE);
            dialog.rightButton.setVisibility(View.VISIBLE);
            dialog.leftButton.setText(leftBtn);
            dialog.rightButton.setText(rightBtn);
            return this;
        }

        public Builder setEditHeight(int height) {
            // height is in pixels; the side and top margins are 18dp converted by dip2px, the
            // bottom margin is zero, and TOP gravity aligns the box to the top inside its
            // LinearLayout parent.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            lp.setMargins(DisplayUtil.dip2px(18.0F), DisplayUtil.dip2px(18.0F), DisplayUtil.dip2px(18.0F), 0);
            lp.gravity = Gravity.TOP;
            dialog.editText.setLayoutParams(lp);
            return this;
        }

        public Builder setEditHintRes(@StringRes int hintRes) {
            return setEditHint(dialog.context.getResources().getString(hintRes));
        }

        public Builder setEditHint(String hintRes) {
            dialog.editText.setHint(hintRes);
            return this;
        }

        public Builder setRightUpButton(RIGHT_UP_BTN_TYPE type, boolean enable, final OnBtnClickListener listener) {
            dialog.rightUpListener = listener;
            // CONFIRM shows the tick and, when enable is false, swaps in the disabled drawable and
            // blocks clicks; CLOSE shows the cross, whose handler dismisses before calling the
            // listener.
            switch (type) {
                case CONFIRM:
                    dialog.confirmButton.setVisibility(View.VISIBLE);
                    dialog.closeButton.setVisibility(View.GONE);
                    if (enable) {
                        dialog.confirmButton.setImageResource(R.drawable.dlg_confirm_selector);
                        dialog.confirmButton.setClickable(true);
                        dialog.confirmButton.setEnabled(true);
                    } else {
                        dialog.confirmButton.setImageResource(R.drawable.ic_confirm_yellow_disabled);
                        dialog.confirmButton.setClickable(false);
                        dialog.confirmButton.setEnabled(false);
                    }
                    break;
                case CLOSE:
                    dialog.closeButton.setVisibility(View.VISIBLE);
                    dialog.confirmButton.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            return this;
        }

        public Builder setSingleBtnRes(@StringRes int singleBtnRes, boolean enable, final OnBtnClickListener listener) {
            setSingleBtn(dialog.context.getResources().getString(singleBtnRes), enable, listener);
            return this;
        }

        public Builder setSingleBtn(String singleBtn, boolean enable, final OnBtnClickListener listener) {
            dialog.singleButtonListener = listener;
            dialog.singleButton.setVisibility(View.VISIBLE);
            dialog.singleButton.setText(singleBtn);
            // The listener is stored even when enable is false, so a later
            // setSingleBtnEnabled(true) needs no re-registration.
            dialog.singleButton.setEnabled(enable);
            return this;
        }

        public Builder setTitleRes(@StringRes int titleRes) {
            return setTitle(dialog.context.getResources().getString(titleRes));
        }

        public Builder setTitle(String title) {
            dialog.titleView.setVisibility(View.VISIBLE);
            dialog.titleView.setText(title);
            return this;
        }

        public Builder setBackListener(final OnBtnClickListener listener) {
            // Only stores the listener and shows the arrow; the click handler itself comes from
            // build().
            dialog.backListener = listener;
            dialog.backButton.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder(@NonNull Context context, @StyleRes int themeResId) {
            dialog = new UIAdvanceDialog(context, themeResId);
        }
    }

    public UIAdvanceDialog(@NonNull Context context) {
        super(context);
    }

    public UIAdvanceDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onInitViews() {
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.setWindowAnimations(R.style.anim_normal_dialog);
        WindowManager.LayoutParams attr = window.getAttributes();
        // Overrides the MATCH_PARENT size the base set just before; on a screen 1080px wide the
        // width is (int)(0.84*1080) = 907px.
        attr.width = (int) (0.84 * DisplayUtil.getScreenWidth());
        attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attr);

        // With a null parent the layout root's own layout_ size is dropped, and the window width
        // set above bounds the dialog.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_advance, null);
        doubleBtnLayout = rootView.findViewById(R.id.advancedlg_doublebtn_layout);
        customLayout = rootView.findViewById(R.id.advancedlg_customlayout);
        backButton = rootView.findViewById(R.id.advancedlg_back);
        confirmButton = rootView.findViewById(R.id.advancedlg_confirm);
        closeButton = rootView.findViewById(R.id.advancedlg_btn_close);
        titleView = rootView.findViewById(R.id.advancedlg_title);
        leftButton = rootView.findViewById(R.id.advancedlg_leftbtn);
        rightButton = rootView.findViewById(R.id.advancedlg_rightbtn);
        singleButton = rootView.findViewById(R.id.advancedlg_onebtn);
        editText = rootView.findViewById(R.id.advancedlg_edittext);

        // Goes through BaseUIDialog.setContentView(View), which marks rootView clickable so taps
        // on the dialog body do not dismiss it.
        super.setContentView(rootView);
    }

    public enum RIGHT_UP_BTN_TYPE {
        CONFIRM, CLOSE
    }

    /**
     * Forces CONFIRM mode; the disabled branch swaps the drawable and blocks clicks.
     */
    public void setConfirmEnabled(boolean enable) {
        confirmButton.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.GONE);
        if (enable) {
            confirmButton.setImageResource(R.drawable.dlg_confirm_selector);
            confirmButton.setClickable(true);
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setImageResource(R.drawable.ic_confirm_yellow_disabled);
            confirmButton.setClickable(false);
        }
    }

    public void setCustomView(View customView) {
        editText.setVisibility(View.GONE);
        customLayout.setVisibility(View.VISIBLE);
        customLayout.removeAllViews();
        customLayout.addView(customView);
    }

    public void setEditText(String msg) {
        editText.setText(msg);
    }

    public void setSingleBtnEnabled(boolean enable) {
        singleButton.setEnabled(enable);
    }

    public void setSingleBtnText(String text) {
        singleButton.setText(text);
    }

    /**
     * Unlike the Builder version, this attaches a handler directly; if build() runs later, its
     * back handler replaces this one and calls the same stored listener.
     */
    public void setBackListener(final OnBtnClickListener listener) {
        backListener = listener;
        backButton.setVisibility(View.VISIBLE);
        if (listener != null) {
            backButton.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    listener.onBtnClick(UIAdvanceDialog.this);
                }
            });
        }
    }

    /**
     * Double and single button modes are exclusive: this shows the pair and hides the single
     * button, and setSingleBtnListener does the reverse.
     */
    public void setDoubleBtnListener(OnDoubleBtnClickListener<UIAdvanceDialog> listener) {
        doubleBtnListener = listener;
        doubleBtnLayout.setVisibility(View.VISIBLE);
        singleButton.setVisibility(View.GONE);
    }

    public void setRightUpButton(RIGHT_UP_BTN_TYPE type, final OnBtnClickListener<UIAdvanceDialog> listener) {
        rightUpListener = listener;
        switch (type) {
            case CONFIRM:
                confirmButton.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.GONE);
                break;
            case CLOSE:
                closeButton.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public void setSingleBtnListener(OnBtnClickListener<UIAdvanceDialog> listener) {
        singleButtonListener = listener;
        singleButton.setVisibility(View.VISIBLE);
        doubleBtnLayout.setVisibility(View.GONE);
    }

    /**
     * Returns the typed text even when setCustomView has hidden the edit box.
     */
    public String getEditTextValue() {
        return editText.getText().toString();
    }

    public void hideBackButton() {
        backButton.setVisibility(View.GONE);
    }

    public void hideRightUpButton() {
        closeButton.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        // Clearing the listener also disables the close handler, which dismisses only when a
        // listener is set.
        rightUpListener = null;
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the dialog's own window token; flag 0 passes no extra hide conditions.
            View decorView = getWindow().getDecorView();
            imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
    }

    /**
     * Hides both button modes but keeps the listener fields.
     */
    public void hideDoubleBtn() {
        doubleBtnLayout.setVisibility(View.GONE);
        singleButton.setVisibility(View.GONE);
    }

    private void bindListeners() {
        // The tick does not dismiss; the listener decides whether to close.
        confirmButton.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (rightUpListener != null) {
                    rightUpListener.onBtnClick(UIAdvanceDialog.this);
                }
            }
        });

        // Dismisses before invoking the listener, so the callback runs while the dialog is already
        // closing; with no listener set, the tap does nothing at all.
        closeButton.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (rightUpListener != null) {
                    dismiss();
                    rightUpListener.onBtnClick(UIAdvanceDialog.this);
                }
            }
        });

        singleButton.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (singleButtonListener != null) {
                    singleButtonListener.onBtnClick(UIAdvanceDialog.this);
                }
            }
        });

        leftButton.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (doubleBtnListener != null) {
                    doubleBtnListener.onLeftBtnClick(UIAdvanceDialog.this);
                }
            }
        });
        rightButton.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (doubleBtnListener != null) {
                    doubleBtnListener.onRightBtnClick(UIAdvanceDialog.this);
                }
            }
        });

        backButton.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (backListener != null) {
                    backListener.onBtnClick(UIAdvanceDialog.this);
                }
            }
        });
    }
}
