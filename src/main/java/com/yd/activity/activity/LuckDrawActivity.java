package com.yd.activity.activity;

import android.app.Activity;
import android.os.Bundle;

import com.yd.activity.Navigator;
import com.yd.base.helper.HDBaseDataStorage;

/**
 * 抽大奖任务：交给大转盘模块打开，本页随即关闭
 */
public class LuckDrawActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HDBaseDataStorage storage = HDBaseDataStorage.getInstance();
        Navigator.getInstance().sendLaunchLuckyNewYearTaskByAction(this, storage.getMarker(), storage.getMasterColor(),
                storage.getNickName(), storage.getChannel(), storage.getVirtualUserId());
        finish();
    }
}
