/*
 * Caps the text of an input field at mMax chars, cutting or rejecting input past that limit and
 * calling back whenever it does.
 */
package com.sohu.quicknews.commonLib.widget;

import android.text.InputFilter;
import android.text.Spanned;

public class  LengthFilter implements InputFilter {
    private int mMax;
    private MaxLengthCallback mCallback;
    public LengthFilter(int max, MaxLengthCallback callback) {
        mMax = max;
        mCallback = callback;
    }

    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // Room left once the replaced range is removed. Example: mMax 10, 8 chars present, nothing
        // selected, 5 typed: keep is 2 and only the first 2 typed chars are inserted.
        int keep = mMax - (dest.length() - (dend - dstart));
        if (keep <= 0 || keep < end - start) {
            if(keep <= 0){
                if(mCallback != null){
                    mCallback.onMaxLength();
                }
                return "";//已经到达上限
            }else{
                //超过上限，对输入框里面的值进行截取

                int index = start+keep;
                if(mCallback != null){
                    mCallback.onMaxLength();
                }
                // If the cut lands just after a high surrogate, that char is dropped too so no
                // half pair is stored; with one free slot and an emoji this leaves nothing, so the
                // input is rejected.
                char c = source.charAt(index - 1);
                if (Character.isHighSurrogate(c)){  //避免截断代理对
                    index --;
                    if (index == start) {
                        return "";
                    }
                }
                return source.subSequence(start, index );
            }
        }else {//该次输入没有超过上限
            // Null tells the framework to accept the input unchanged.
            return null;
        }
    }

    public int getMax() {
        return mMax;
    }
    public interface MaxLengthCallback{
        void onMaxLength();
    }
}
