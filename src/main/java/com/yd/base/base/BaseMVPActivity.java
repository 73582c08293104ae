/*
 * Its init, run by BaseActivity after the view is set, attaches a presenter, reads configuration
 * from the launching Intent's data URI and then calls initData. The subclass creates the
 * presenter, which is attached to this activity as its view type V and to mContext, then detached
 * and dropped in onDestroy. The layout id comes from rootLayoutId. launch clears HDBaseDataStorage
 * and starts a target activity with an element id and a type as extras.
 */
package com.yd.base.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.yd.base.helper.HDBaseDataStorage;
import com.yd.base.util.log.LogUtil;
import com.yd.ydsdk.manager.YdConfig;

/**
 * Description : 通用mvpActivity
 */
public abstract class BaseMVPActivity<V, P extends Presenter<V>> extends BaseActivity {
    protected P mPresenter;

    // 初始化主要的参数
    private void initScheme() {
        // Without a data URI nothing is configured, and init continues normally.
        Uri data = getIntent().getData();
        if(data == null) {
            return;
        }
        String channelId = data.getQueryParameter("channel_id");
        String virtualUserId = data.getQueryParameter("virtual_user_id");
        String masterColor  = data.getQueryParameter("master_color");
        String nickname  = data.getQueryParameter("nickname");
        boolean debug =  data.getBooleanQueryParameter("debug",false);
        // A missing channel_id or virtual_user_id finishes the activity; finish does not stop
        // init, so initData still runs afterwards.
        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(virtualUserId)) {
            LogUtil.printE("master parameter is null");
            finish();
        } else {
            if (TextUtils.isEmpty(masterColor)) {
                masterColor = "#2887FF";
            }
            // The SDK-level YdConfig is initialised with the application and channel. The base
            // util YdConfig is then built with the colour, immersion, a null status bar colour,
            // the nickname and the debug flag.
            YdConfig instance = YdConfig.getInstance();
            instance.init(this.getApplication(),channelId);
            com.yd.base.util.YdConfig.getInstance()
                    .setMasterColor(masterColor)
                    .setImmersion()
                    .setStatusBarColor(null)
                    .setNickname(nickname)
                    .setDebug(debug)
                    .build(this.getApplicationContext(),channelId,virtualUserId);
        }
    }

    @Override
    public void init() {
        // createPresenter is called twice, once for the null check and once for the kept instance.
        // A null result leaves mPresenter null, which onDestroy tolerates.
        if (createPresenter() != null) {
            mPresenter = createPresenter();
            mPresenter.attachView((V) this);
            mPresenter.attachContext(mContext);
        }
        initScheme();
        // 初始化数据
        initData();
    }

    @Override
    protected int getRootLayoutId() {
        return rootLayoutId();
    }

    public static void launch(Context mContext, String eltId, int type, Class<?> targetActivity) {

        // Shared HDBaseDataStorage state is cleared before the new screen starts.
        HDBaseDataStorage.getInstance().destroy();
        Intent intent = new Intent(mContext, targetActivity);
        intent.putExtra("M$DU2eJu9[XV", eltId);
        intent.putExtra("u3QY$4LLf$qH", type);

        intent.setAction(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context such as the application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        mContext.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter.detachContext();
            mPresenter = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    protected abstract P createPresenter();

    protected abstract int rootLayoutId();

    protected abstract void initData();

}
