/*
 * Receives touch coordinates and returns a boolean; it also has a release hook.
 */
package com.sohu.businesslibrary.articleModel.danmuku.view;

public interface OnDanMuViewTouchListener {
    boolean onTouch(float x, float y);
    void release();
}
