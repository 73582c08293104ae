/*
 * A red-packet dialog whose cancel action first opens page 1 with a bundle requesting the news tab
 * and a refresh, then runs the parent's cancel handling.
 */
package com.sohu.businesslibrary.articleModel.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.sohu.businesslibrary.commonLib.utils.actionutils.ActionUtils;
import com.sohu.businesslibrary.commonLib.widget.UIRedbagDialog;

/**
 * 红包弹窗，点击后跳转到news tab并刷新
 */
public class RealRedbagDialog extends UIRedbagDialog {
    public RealRedbagDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCancelClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("articleTabTo", "news");
        bundle.putBoolean("articleRefresh", true);
        // Uses the context field inherited from UIRedbagDialog. The page id and bundle keys go to
        // ActionUtils unchanged.
        ActionUtils.openPageWithBundle(this.context, 1, bundle);
        super.onCancelClick(view);
    }
}
