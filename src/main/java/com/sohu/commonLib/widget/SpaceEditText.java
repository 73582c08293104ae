/*
 * Regroups the text of an inner editor with CommonUtil.formatGroups for the current formatType as
 * the user types, and reports each formatted result to an optional listener. The TextWatcher
 * splits the work. onTextChanged only predicts where the cursor should land and stores it in
 * cursorPosition; when backspace removed a space, it also deletes the character before it.
 * afterTextChanged then writes the formatted text back and places the cursor. formattedText
 * carries the last formatted string between edits so a deleted space can be recognised.
 */
package com.sohu.commonLib.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.sohu.commonLib.utils.CommonUtil;
import com.sohu.uilib.widget.UIEditText;

/**
 * @Description 输入时自动插入空格分组的EditText
 */
public class SpaceEditText extends UIEditText {
    // 文本变化监听
    private TextChangeListener textChangeListener;
    /**
     * Last output of formatGroups. The deletion branch compares it, without spaces, with the new
     * text to tell whether backspace removed only a separator.
     */
    private String formattedText;

    // 输入格式的类型
    private int formatType = 0;
    /**
     * Written in onTextChanged and read in the afterTextChanged that follows, so it must be set
     * before the text is reformatted.
     */
    private int  cursorPosition;

    /**
     * 格式化后字符串变化回调接口
     */
    public interface TextChangeListener {
        void onFormattedText(String text);
    }

    public SpaceEditText(Context context) {
        super(context);
        initTextWatcher(context);
    }

    public  void setEditSize(float size){
        contentText.setTextSize(size);
    }

    public void setFilters (InputFilter[] filters){
        contentText.setFilters(filters);
    }

    public SpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextWatcher(context);
    }

    public void setHintSize(float size) {
        hintText.setTextSize(size);
    }

    public void setTextChangeListener(TextChangeListener listener) {
        this.textChangeListener = listener;
    }

    /**
     * @param type 输入格式的类型，决定在哪些位置插入空格
     */
    public void setType(int type) {
        this.formatType = type;
    }

    /**
     * 初始化输入监听
     *
     * @param context
     */
    private void initTextWatcher(final Context context) {
        contentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A change at index 0 that adds several characters, such as setting a whole value,
                // leaves cursorPosition as it was; afterTextChanged still reformats and clamps
                // that old position.
                if (start == 0 && count > 1) {
                    //由无到有，不处理
                    return;
                }
                String origin = CommonUtil.removeSpaces(SpaceEditText.this.getText().toString());
                if (!TextUtils.isEmpty(origin)) {
                    if (before > 0) {//删除操作，特殊处理，因为自己格式化了，用户输入的删除，相对于格式化后的start位置，实际已经是前一个了
                        cursorPosition = start;
                        if (!TextUtils.isEmpty(formattedText)) {
                            String noSpace = formattedText.replaceAll(" ", "");
                            // Example: with formattedText "138 1234", backspace removes the space
                            // at index 3, so start is 3 and the digits are unchanged. Index 2 is
                            // deleted from "138 1234", giving "13 1234" with cursorPosition 2. The
                            // setText call re-enters this watcher.
                            if(origin.equals(noSpace)) {//表示退格键删除的是空格 需要手动删除前一个字符
                                StringBuffer sb = new StringBuffer(formattedText);
                                int tempPos = start - 1;
                                if(tempPos>=0&&tempPos<=sb.length()){
                                    sb.deleteCharAt(tempPos);
                                    cursorPosition = tempPos;
                                    contentText.setText(sb.toString());
                                }else {
                                    return;
                                }

                            }
                        }
                    } else {
                        // On insertion the cursor goes after the new characters, plus one when
                        // start is a listed group boundary for the type, to step over the space
                        // placed there. Example with type 0: one digit typed at start 3 gives 5.
                        // Unknown types use the type 0 positions.
                        switch (formatType) {
                            case 0:
                                if (start == 3 || start == 8) {//在3（或8）的位置新增一个空格
                                    cursorPosition = start + count + 1;
                                } else {
                                    cursorPosition = start + count;
                                }
                                break;
                            case 1:
                                if (start == 6 || start == 11 || start == 16) {//在6（或11，或16）的位置新增一个空格
                                    cursorPosition = start + count + 1;
                                } else {
                                    cursorPosition = start + count;
                                }
                                break;
                            case 2:
                                if (start == 4 || start == 9 || start == 14 || start == 19) {//在4（或9，或14，或19）的位置新增一个空格
                                    cursorPosition = start + count + 1;
                                } else {
                                    cursorPosition = start + count;
                                }
                                break;
                            default:
                                if (start == 3 || start == 8) {//在3（或8）的位置新增一个空格
                                    cursorPosition = start + count + 1;
                                } else {
                                    cursorPosition = start + count;
                                }
                                break;
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = getText().toString();
                if (TextUtils.isEmpty(content)) {
                    if (textChangeListener != null) textChangeListener.onFormattedText("");
                    return;
                }
                String formatString = CommonUtil.formatGroups(content, formatType);
                formattedText = formatString;
                //修正光标位置
                if(!formatString.equals(content)){
                    contentText.setText(formatString);
                    // The position is clamped to the new length; the catch covers any remaining
                    // out-of-range index.
                    int position = cursorPosition > formatString.length() ? formatString.length() :cursorPosition;
                    try {
                        contentText.setSelection(position);
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }

                // Runs even when nothing changed. After a write-back the nested pass also runs it,
                // so the listener can receive the same string twice.
                if (textChangeListener != null) textChangeListener.onFormattedText(formatString);
            }

        });
    }
}
