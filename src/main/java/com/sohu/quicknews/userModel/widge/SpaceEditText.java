/*
 * Keeps the inner contentText grouped with spaces as the user types or deletes, formatting through
 * UserModelUtils.addSpeaceByCredit with the current type. onTextChanged only works out the caret
 * position, or rewrites the text from lastString when a deletion removed just a space;
 * afterTextChanged then formats, stores lastString, writes the text back if it changed, restores
 * the caret and reports to the listener. Each setText re-enters the watcher.
 */
package com.sohu.quicknews.userModel.widge;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.sohu.quicknews.userModel.utils.UserModelUtils;
import com.sohu.uilib.widget.UIEditText;

public class SpaceEditText extends UIEditText {

    private TextChangeListener listener;
    
    /**
     * Chooses the space positions, here and in addSpeaceByCredit; 0 is the default.
     */
    private int type = 0; //格式类型，决定插入空格的位置
    private int selectPosition;
    /**
     * Last formatted text, used to tell whether a deletion removed only a space.
     */
    private String lastString;

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Filters go to the inner contentText field.
     */
    public void setFilters(InputFilter[] filters) {
        contentText.setFilters(filters);
    }

    private void initView(Context context) {

        contentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whole-text replacements, including the setText calls in this watcher, start at 0
                // with more than one character, so the caret is not recomputed.
                if (start == 0 && count > 1) return;//整段替换文本时不处理
                final String nsp = UserModelUtils.getNoStancePhoneNumber(getText().toString());
                if (TextUtils.isEmpty(nsp)) {
                    return;
                }
                // If the value from getNoStancePhoneNumber matches lastString with its spaces
                // removed, only a space was deleted, so the character before it is removed too:
                // backspacing the space at 3 in "138 1234" deletes the 8.
                if (before > 0) {
                    selectPosition = start;
                    if (TextUtils.isEmpty(lastString)) {
                        return;
                    }
                    if (nsp.equals(lastString.replaceAll(" ", ""))) {
                        StringBuffer stringBuffer = new StringBuffer(lastString);
                        start = start - 1;
                        if (start < 0 || start > stringBuffer.length()) {
                            return;
                        }
                        stringBuffer.deleteCharAt(start);
                        selectPosition = start;
                        contentText.setText(stringBuffer.toString());
                    }
                } else {
                        // At the listed positions for each type the caret moves one extra place:
                        // typing one character at 3 with type 0 gives 3 + 1 + 1 = 5; elsewhere it
                        // lands right after the typed text.
                        switch (type){
                            case 1:
                                if (start == 6 || start == 11 || start == 16) {
                                    selectPosition = start + count + 1;
                                } else {
                                    selectPosition = start + count;
                                }
                                break;
                                
                            case 2:
                                if (start == 4 || start == 9 || start == 14 || start == 19) {
                                    selectPosition = start + count + 1;
                                } else {
                                    selectPosition = start + count;
                                }
                                break;
                                
                            case 0:
                            default:
                                if (start == 3 || start == 8) {
                                    selectPosition = start + count + 1;
                                } else {
                                    selectPosition = start + count;
                                }
                                break;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String string = getText().toString();
                // Empty text is reported as an empty string without formatting.
                if(TextUtils.isEmpty(string)){
                    if (listener != null) {
                        listener.textChange("");
                    }
                    return;
                }
                String trim = UserModelUtils.addSpeaceByCredit(string , type);
                lastString = trim;
                if (!trim.equals(string)) {
                    contentText.setText(trim);
                    // Clamped to the new length; an out-of-range index is still caught and
                    // printed.
                    int position = selectPosition > trim.length() ? trim.length() : selectPosition;
                    try {
                        contentText.setSelection(position);
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
                if (listener != null) {
                    listener.textChange(trim);
                }
            }
        });

    }


    public void setHintSize(float size) {
        hintText.setTextSize(size);
    }

    public void setEditSize(float size) {
        contentText.setTextSize(size);
    }

    public void setTextChangeListener(TextChangeListener listener) {
        this.listener = listener;
    }

    public interface TextChangeListener {
        /**
         * Receives the formatted text, or an empty string when cleared.
         */
        void textChange(String type);
    }
    
    public SpaceEditText(Context context) {
        super(context);
        initView(context);
    }

    public SpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
}
