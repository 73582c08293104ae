/*
 * Posts a given batch of ev rows (type 2) as experiment-info JSON to the SE URL, and deletes the
 * batch's id range from local storage only after a successful response. UploadEVTask creates one
 * of these per batch of at most 20 rows and runs it on the shared pool. Unlike UploadEVTask's own
 * upload, this task sends the JSON without passing it through JsonFormatter.
 */
package com.sohu.shdataanalysis.upload.ev;

import android.text.TextUtils;

import com.sohu.shdataanalysis.bean.SQLiteBean;
import com.sohu.shdataanalysis.database.DBManager;
import com.sohu.shdataanalysis.net.CommonResp;
import com.sohu.shdataanalysis.net.HttpHelper;
import com.sohu.shdataanalysis.net.UrlConfig;
import com.sohu.shdataanalysis.utils.DebugLog;
import com.sohu.shdataanalysis.utils.ReportJsonUtils;

import java.util.List;

/**
 * 一个线程，上传与UploadEVTask功能相似，但本类只是操作infos，而UploadEVTask是操作整个链表的
 */
public class UploadEVSeparateTask implements Runnable {
    private List<SQLiteBean> infos;

    public UploadEVSeparateTask(List<SQLiteBean> infos) {
        this.infos = infos;
    }

    @Override
    public void run() {
        // A null or empty batch ends the task without a request.
        if (infos != null && infos.size() > 0) {
            upload(infos);
        }
    }

    private void upload(List<SQLiteBean> infos) {
        String json = ReportJsonUtils.buildExpInfoJson(infos);

        if (TextUtils.isEmpty(json)) {
            DebugLog.logError("UploadEVSeparateTask  run()  TextUtils.isEmpty(json) = true -->");
            return;
        }
        // 上传事件数据
        CommonResp response = HttpHelper.post(UrlConfig.getSeUrl(), json);
        // HTTP 200 alone is not enough: the message must also contain "success". Otherwise the
        // rows stay stored for the next run.
        if (response == null || response.getCode() != 200) {
            DebugLog.logError("UploadEVSeparateTask   run()   失败  " + System.currentTimeMillis());
            return;
        } else {
            String msg = response.getMessage();
            if (TextUtils.isEmpty(msg) || !msg.contains("success")) {
                DebugLog.logError("UploadEVSeparateTask   run()   失败  Message-->" + msg + "时间：" + System.currentTimeMillis());
                return;
            }
        }
        // For a full 20-row batch, the bounds are the ids at positions 0 and 19.
        long minId = infos.get(0).getId();
        long maxid = minId;
        if (infos.size() > 1) {
            maxid = infos.get(infos.size() - 1).getId();
        }
        // 2: ev data type
        DBManager.deleteData2(2, minId, maxid);
    }
}
