/*
 * A red-bag dialog whose more-news action opens an activity through ActionUtils with a tab and
 * refresh bundle, then hands the click back to the base dialog.
 */
package com.sohu.quicknews.articleModel.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.sohu.quicknews.commonLib.utils.actionutils.ActionUtils;
import com.sohu.quicknews.commonLib.widget.UIRedbagDialog;

public class RealRedbagDialog extends UIRedbagDialog {
    public RealRedbagDialog(Context context) {
        super(context);
    }

    /**
     * 更多资讯
     */
    @Override
    protected void moreNewsClick(View view) {
        //跳转到资讯首页
        Bundle bundle = new Bundle();
        bundle.putString("articleTabTo", "news");
        bundle.putBoolean("articleRefresh", true);
        // The bundle asks for the news tab with a refresh; super runs after the launch.
        ActionUtils.startActivity(mContext, 1, bundle);
        super.moreNewsClick(view);
    }
}
