/*
 * Web page screen whose back press opens page 1 with articleTabTo set to task, then finishes.
 */
package com.sohu.businesslibrary.articleModel.activity;

import android.os.Bundle;

import com.sohu.businesslibrary.commonLib.activity.CommonWebViewActivity;
import com.sohu.businesslibrary.commonLib.utils.actionutils.ActionUtils;

public class NewPersonTaskActivity extends CommonWebViewActivity {

    @Override
    public void onBackPressed() {
        Bundle bundle = new Bundle();
        bundle.putString("articleTabTo", "task");
        ActionUtils.openPageWithBundle(this, 1, bundle);
        finish();
    }

}
