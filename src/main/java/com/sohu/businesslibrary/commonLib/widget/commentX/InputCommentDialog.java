/*
 * Shows a bottom input sheet for writing one comment, which opens with the edit field focused and
 * the keyboard requested. A text watcher recolours the send button as the text switches between
 * blank and non-blank. On send, the trimmed text goes to a single OnSendClickListener after a
 * LoginInterceptor, and blank text or a missing listener sends nothing. The dialog neither
 * dismisses nor clears itself after sending, so that step is left to the listener. onInitViews
 * must have assigned the views before bindListeners and setInputHint use them.
 */
package com.sohu.businesslibrary.commonLib.widget.commentX;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sohu.businesslibrary.R;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.utils.actionutils.ActionTarget;
import com.sohu.commonLib.utils.actionutils.InterceptorUtils;
import com.sohu.commonLib.utils.actionutils.intercepter.LoginInterceptor;
import com.sohu.uilib.widget.dialog.BaseUIDialog;

public class InputCommentDialog extends BaseUIDialog {
    private EditText inputEditText;
    private TextView sendButton;
    private View contentView5;
    /**
     * Only one listener is held, and a later setOnSendClickListener call replaces it.
     */
    private OnSendClickListener sendListener;

    public interface OnSendClickListener {
        void onSend(String comment);
    }

    public InputCommentDialog(@NonNull Context context) {
        super(context, R.style.Theme_Comment_Dialog);
        bindListeners();
    }

    private void bindListeners() {
        SingleClickHelper.setDefaultSingleClickListener(sendButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check runs before the text is read, and execute does the read, the
                // check and the send.
                InterceptorUtils.startSingle(new LoginInterceptor(), new ActionTarget(context,0) {
                    @Override
                    public void execute() {
                        // Text is read when execute runs and is trimmed: "  hi " is sent as "hi",
                        // while "   " becomes empty and nothing is sent.
                        String comment = inputEditText.getText().toString().trim();
                        if (comment.length() > 0 && sendListener != null) {
                            sendListener.onSend(comment);
                        }
                    }
                });
            }
        });
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Uses the same trim rule as sending, so the highlight colour appears exactly when
                // a tap would send something.
                if (content.trim().length() > 0) {
                    sendButton.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_yellow5));
                } else {
                    sendButton.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1));
                }
            }
        });
    }

    @Override
    protected void onInitViews() {
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(com.sohu.commonlibrary.R.style.anim_normal_dialog);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // SOFT_INPUT_STATE_VISIBLE, together with requestFocus on the edit field below, asks for
        // the keyboard as soon as the dialog shows.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        window.setAttributes(layoutParams);
        //通过LayoutInflater装换成view对象
        contentView5 = LayoutInflater.from(context).inflate(R.layout.dialog_input_comment_layout, null);
        inputEditText = contentView5.findViewById(R.id.dialog_et_input_comment);
        sendButton = contentView5.findViewById(R.id.dialog_tv_send_comment);
        inputEditText.requestFocus();
        super.setContentView(contentView5);
    }

    /**
     * inputEditText is assigned in onInitViews, so this must be called after the views exist.
     */
    public void setInputHint(String hint) {
        inputEditText.setHint(hint);
    }

    public void setOnSendClickListener(OnSendClickListener listener) {
        sendListener = listener;
    }
}
