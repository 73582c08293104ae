package com.yd.task.idiom;

import com.yd.base.http.BaseHttpDataStorage;
import com.yd.base.pojo.ReportTaskPoJo;

/**
 * 任务完成上报结果的接收方，由任务列表在打开任务时设置
 */
public class IdiomCallbackListener {
    private static final IdiomCallbackListener instance = new IdiomCallbackListener();
    private BaseHttpDataStorage.OnHttpDataListener<ReportTaskPoJo> onHttpDataListener;

    public static IdiomCallbackListener getInstance() {
        return instance;
    }

    public void setOnHttpDataListener(BaseHttpDataStorage.OnHttpDataListener<ReportTaskPoJo> onHttpDataListener) {
        this.onHttpDataListener = onHttpDataListener;
    }
}
