/*
 * Callback type whose single method receives the clicked View.
 */
package com.sohu.quicknews.commonLib.utils;

import android.view.View;

public interface ViewClickListener {
    void onClick(View view);
}
