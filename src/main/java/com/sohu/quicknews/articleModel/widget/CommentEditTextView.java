/*
 * Wraps an inflated comment-writing layout (a cancel button, a confirm button and a text input)
 * and forwards its taps to one CommentActionListener. Cancel taps call onCancel. Confirm taps trim
 * the input and call onSubmit only when something is left. A text watcher recolors the confirm
 * button after every edit. setActionListener keeps the first listener until clearActionListener
 * empties the slot.
 */
package com.sohu.quicknews.articleModel.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.quicknews.R;
import com.sohu.commonLib.utils.SingleClickHelper;

public class CommentEditTextView extends RelativeLayout {

    private Context mContext;

    private TextView mCancelView;
    private TextView mConfirmView;
    private EditText mInputView;

    private CommentActionListener mListener;

    public CommentEditTextView(Context context) {
        this(context, null);
    }

    public CommentEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        // The layout is inflated into this view itself, so the findViewById lookups below only
        // work after this call.
        View.inflate(context, R.layout.layout_comment_write,this);
        mCancelView = (TextView) findViewById(R.id.comment_write_cancel);
        mConfirmView = (TextView) findViewById(R.id.comment_write_ok);
        mInputView = findViewById(R.id.comment_input);

        // Runs last because it registers listeners on the three views just looked up.
        initEvent();
    }

    private void initEvent() {

        SingleClickHelper.click(mCancelView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, cancel taps are silently dropped.
                if (mListener != null){
                    mListener.onCancel();
                }
            }
        });

        SingleClickHelper.click(mConfirmView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the trimmed text. Blank or whitespace-only input never reaches
                // onSubmit.
                String trim = mInputView.getText().toString().trim();
                if (trim.length() > 0) {
                    if (mListener != null){
                        mListener.onSubmit(trim);
                    }
                }
            }
        });

        // Recolors the confirm button after each edit. Whitespace-only text, such as "  ", trims
        // to length 0 and gets the level-1 text color; anything else gets yellow5. Until the first
        // edit, the color comes from the layout.
        mInputView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!(editable.toString().trim().length()>0))
                    mConfirmView.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
                else
                    mConfirmView.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_yellow5));
            }
        });
    }

    /**
     * Exposes the input itself, so callers can set or read the text directly; such changes still
     * go through the watcher above.
     */
    public EditText getEditText(){
        return mInputView;
    }


    //添加按钮点击的监听器,监听器保证只有唯一的(要是不唯一的话调用clearActionListener()方法，然后再添加)
    public void setActionListener(CommentActionListener listener) {
        // The first listener wins. Calling set(A) then set(B) keeps A, and B only takes effect
        // after clearActionListener.
        if (mListener == null)
            mListener = listener;
    }

    //解除注册的监听器
    public void clearActionListener() {
        // Once cleared, cancel and confirm taps do nothing until a new listener is set.
        mListener = null;
    }

    //文本框确认按钮点击和触发取消监听器的接口
    public interface CommentActionListener {

        void onCancel();

        void onSubmit(String comment);

    }
}
