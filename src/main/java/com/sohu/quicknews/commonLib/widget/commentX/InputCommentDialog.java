/*
 * Bottom-anchored comment input dialog made of a text field and a send label, with the keyboard
 * requested visible when it appears. Typing recolors the send label depending on whether the
 * trimmed text is empty. Tapping send either sends a logged-out user to the login page or passes
 * the trimmed text to the OnSendClickListener registered through setSendClickListener. The dialog
 * neither clears the field nor dismisses itself after sending; the listener's owner must do that.
 */
package com.sohu.quicknews.commonLib.widget.commentX;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.quicknews.R;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.userModel.activity.LoginLoadingActivity;
import com.sohu.uilib.widget.dialog.BaseUIDialog;

public class InputCommentDialog extends BaseUIDialog {

    private EditText mEtInput;
    private TextView mTvSend;

    private View mRootView;
    private InputCommentDialog.OnSendClickListener mOnSendClickListener;

    /**
     * Receives trimmed, non-empty text only.
     */
    public interface OnSendClickListener {
        void onSendClick(String content);
    }

    /**
     * mTvSend and mEtInput must already be assigned by initView when setClickListener runs here,
     * because it dereferences both.
     */
    public InputCommentDialog(@NonNull Context context) {
        super(context, R.style.Theme_Comment_Dialog);
        setClickListener();
    }

    @Override
    protected void initView() {
        setCanceledOnTouchOutside(true);

        //设置基础属性
        Window window = this.getWindow();
        //设置在底部
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.anim_normal_dialog);

        //设置宽度占满屏幕
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Asks for the soft keyboard to show when the window gains focus, so the user can type at
        // once.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        window.setAttributes(params);

        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_input_comment_layout, null);
        mEtInput = mRootView.findViewById(R.id.dialog_et_input_comment);
        mTvSend = mRootView.findViewById(R.id.dialog_tv_send_comment);

        super.setContentView(mRootView);
    }

    /**
     * Works only after initView has assigned mEtInput.
     */
    public void setHint(String hintStr) {
        mEtInput.setHint(hintStr);
    }

    private void setClickListener() {
        SingleClickHelper.click(mTvSend, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to login and the typed text stays in the field;
                // nothing is sent.
                if (!UserInfoManager.isLogin()) {
                    LoginLoadingActivity.smartStartLoginPage(mContext);
                    return;
                }
                String content = mEtInput.getText().toString().trim();
                // Whitespace-only input trims to empty and is dropped, and with no listener set
                // the tap does nothing.
                if (content.length() > 0 && mOnSendClickListener != null) {
                    mOnSendClickListener.onSendClick(content);
                }
            }
        });

        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 有内容时高亮发送按钮
                if (s.toString().trim().length() > 0) {
                    // The text is trimmed the same way as in the send check, so spaces alone keep
                    // the idle color.
                    mTvSend.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_yellow5));
                } else {
                    mTvSend.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null makes send do nothing for logged-in users.
     */
    public void setSendClickListener(InputCommentDialog.OnSendClickListener clickListener) {
        mOnSendClickListener = clickListener;
    }
}
