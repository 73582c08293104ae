/*
 * WebView whose destroy first removes it from its parent on Android 5.1 and later, and then runs
 * the normal WebView destroy.
 */
package com.sohu.uilib.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

public class ZWebView extends WebView {

    public ZWebView(Context context) {
        super(context);
    }

    public ZWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void destroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            ViewParent parent = getParent();
            // The parent is cast to ViewGroup in order to remove this view; below 5.1 the view
            // stays attached while it is destroyed.
            if(parent != null ) {
                ((ViewGroup)parent).removeView(this);
            }
        }
        super.destroy();
    }

}
