/*
 * Comment-writing bar with a cancel button, a send button and an input field, all inflated from
 * one layout, whose clicks go to a single OnButtonClickListener. Both constructors inflate the
 * layout and look up the three views before initListeners runs, so the views are non-null when the
 * listeners are wired. The send button's colour tracks whether the input holds any non-blank text.
 * The send callback fires only for such text.
 */
package com.sohu.businesslibrary.articleModel.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.businesslibrary.R;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.lib_annotation.annotation.SkinCustomView;

@SkinCustomView(2)
public class CommentEditTextView extends RelativeLayout {

    /**
     * Callbacks for the two buttons. onSendClick receives the input already trimmed of leading and
     * trailing whitespace.
     */
    public interface OnButtonClickListener {
        void onCancelClick();
        void onSendClick(String content);
    }

    private TextView cancelView;
    private TextView okView;
    private EditText inputView;
    private Context context;


    public CommentEditTextView(Context context) {
        super(context);
        this.context = context;
        inflate(context, R.layout.layout_comment_write, this);
        cancelView = (TextView) findViewById(R.id.comment_write_cancel);
        okView = (TextView) findViewById(R.id.comment_write_ok);
        inputView = (EditText) findViewById(R.id.comment_input);
        initListeners();
    }


    private void initListeners() {
        SingleClickHelper.setDefaultSingleClickListener(cancelView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                        listener.onCancelClick();
                }

            }
        });

        SingleClickHelper.setDefaultSingleClickListener(okView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces or newlines count as empty. For example, "
                // hi " is sent as "hi", and "   " sends nothing.
                String content = inputView.getText().toString().trim();
                if (content.length() > 0 && listener != null) {
                    listener.onSendClick(content);
                }
            }
        });

        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the same trimmed-length test as the send click, so the highlight colour
                // shows exactly when a click would reach onSendClick.
                String content = s.toString().trim();
                if (content.length() > 0) {
                    okView.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_yellow5));
                } else {
                    okView.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1));
                }
            }
        });
    }





    private OnButtonClickListener listener;

    /**
     * Keeps the first listener set and ignores later calls until removeOnButtonClickListener
     * clears it, so replacing a listener takes a remove and then a set.
     */
    public void setOnButtonClickListener(OnButtonClickListener listener) {
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    public void removeOnButtonClickListener() {
        this.listener = null;
    }

    /**
     * Exposes the live input view so callers can read, clear or focus it directly.
     */
    public EditText getEditText() {
        return inputView;
    }


    public CommentEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.layout_comment_write, this);
        cancelView = (TextView) findViewById(R.id.comment_write_cancel);
        okView = (TextView) findViewById(R.id.comment_write_ok);
        inputView = (EditText) findViewById(R.id.comment_input);
        initListeners();
    }
}
