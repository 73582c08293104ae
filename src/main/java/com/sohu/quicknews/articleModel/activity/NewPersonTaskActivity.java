/*
 * Web view activity whose back press opens an ActionUtils target of type 1 with articleTabTo set
 * to task, then closes itself.
 */
package com.sohu.quicknews.articleModel.activity;

import android.os.Bundle;

import com.sohu.quicknews.commonLib.activity.CommonWebViewActivity;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionUtils;

public class NewPersonTaskActivity extends CommonWebViewActivity {
    @Override
    public void onBackPressed() {
        Bundle bundle = new Bundle();
        bundle.putString("articleTabTo", "task");
        ActionUtils.startActivity(this, 1, bundle);
        finish();
    }
}
