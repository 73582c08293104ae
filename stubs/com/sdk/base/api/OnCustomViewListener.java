// Stand-in for the China Unicom login SDK (com.sdk): a click on a view the app adds to the SDK's
// login screen.
package com.sdk.base.api;

import android.view.View;

import com.sdk.mobile.handler.UiHandler;

public interface OnCustomViewListener {
    void onClick(View view, UiHandler uiHandler);
}
