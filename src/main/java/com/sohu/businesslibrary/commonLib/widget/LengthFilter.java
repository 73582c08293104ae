/*
 * An input filter that caps text length and calls an optional callback each time input is cut or
 * rejected, taking care not to leave half of a surrogate pair.
 */
package com.sohu.businesslibrary.commonLib.widget;

import android.text.InputFilter;
import android.text.Spanned;

public class LengthFilter implements InputFilter {
    private int mMaxLength;
    private MaxLengthCallback mCallback;
    public LengthFilter(int max, MaxLengthCallback callback) {
        mMaxLength = max;
        mCallback = callback;
    }

    public int getMaxLength() {
        return mMaxLength;
    }

    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The room left once the replaced range is removed. For example, with max 10, a text
        // length of 8, nothing replaced and 5 chars inserted, keep is 2, so only the first 2 chars
        // go in.
        int keep = mMaxLength - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            if (mCallback != null) {
                mCallback.onMaxLengthReached();
            }
            // No room at all: the whole insertion is rejected with an empty string.
            return "";
        } else if (keep >= end - start) {
            return null; // keep original
        } else {
            keep += start;
            if (mCallback != null) {
                mCallback.onMaxLengthReached();
            }
            // 避免截断处正好切断 emoji
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                --keep;
                if (keep == start) {
                    return "";
                }
            }
            return source.subSequence(start, keep);
        }

    }

    public interface MaxLengthCallback {
        void onMaxLengthReached();
    }
}
