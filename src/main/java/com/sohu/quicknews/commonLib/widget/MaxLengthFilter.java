/*
 * Trims inserted text so the edited content stays within maxLength chars, and notifies the
 * listener whenever input is cut or refused.
 */
package com.sohu.quicknews.commonLib.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制最大输入字符长度
 */
public class MaxLengthFilter implements InputFilter {

    public interface LengthLimitListener{
        void onLengthReached();
    }

    private int maxLength;
    private LengthLimitListener listener;

    public MaxLengthFilter(int maxLength, LengthLimitListener listener) {
        this.maxLength = maxLength;
        this.listener = listener;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // keep is the room left once the replaced range is removed: with max 10, dest length 8 and
        // 2 chars replaced, keep is 10-(8-2)=4.
        int keep = this.maxLength - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            if (listener != null) {
                listener.onLengthReached();
            }
            return "";
        } else if (keep >= end - start) {
            return null; // keep original
        } else {
            keep += start;
            if (listener != null) {
                listener.onLengthReached();
            }
            // If the cut would leave a lone high surrogate, it is dropped so a surrogate pair is
            // never split. If nothing then remains, the insert is refused.
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                --keep;
                if (keep == start) {
                    return "";
                }
            }
            return source.subSequence(start, keep);
        }
    }

    public int getMaxLength() {
        return maxLength;
    }

}
