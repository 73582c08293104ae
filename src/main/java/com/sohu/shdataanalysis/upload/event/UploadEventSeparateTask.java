/*
 * Posts a given batch of event rows (type 3) as action-info JSON to the SA URL. It deletes that
 * batch's id range from local storage once the server replies with code 200 and a message
 * containing "success". UploadEventTask creates one per batch of up to 20 rows for the shared
 * pool, and this task sends the JSON without formatting it.
 */
package com.sohu.shdataanalysis.upload.event;

import android.text.TextUtils;

import com.sohu.shdataanalysis.bean.SQLiteBean;
import com.sohu.shdataanalysis.database.DBManager;
import com.sohu.shdataanalysis.net.CommonResp;
import com.sohu.shdataanalysis.net.HttpHelper;
import com.sohu.shdataanalysis.net.UrlConfig;
import com.sohu.shdataanalysis.utils.DebugLog;
import com.sohu.shdataanalysis.utils.ReportJsonUtils;

import java.util.List;

public class UploadEventSeparateTask implements Runnable {
    private List<SQLiteBean> infos;

    public UploadEventSeparateTask(List<SQLiteBean> infos) {
        this.infos = infos;
    }

    @Override
    public void run() {
        // A null or empty batch returns without sending a request.
        if (infos != null && infos.size() > 0) {
            upload(infos);
        }
    }

    private void upload(List<SQLiteBean> infos) {
        String jsonStr = ReportJsonUtils.buildActionInfoJson(infos);
        if (TextUtils.isEmpty(jsonStr)) {
            DebugLog.logError("UploadEventSeparateTask  run()  TextUtils.isEmpty(jsonStr)=true");
            return;
        }
        CommonResp response = HttpHelper.post(UrlConfig.getSaUrl(), jsonStr);
        // Any failure returns before the delete, so the batch stays stored for a later upload.
        if (response == null || response.getCode() != 200) {
            DebugLog.logError("UploadEventSeparateTask    run()   失败  " + System.currentTimeMillis());
            return;
        } else {
            String msg = response.getMessage();
            if (TextUtils.isEmpty(msg) || !msg.contains("success")) {
                DebugLog.logError("UploadEventSeparateTask   run()   失败  Message-->" + msg + "时间：" + System.currentTimeMillis());
                return;
            }
        }
        long minId = infos.get(0).getId();
        long maxid = minId;
        if (infos.size() > 1) {
            maxid = infos.get(infos.size() - 1).getId();
        }
        // 3: event data type
        DBManager.deleteData2(3, minId, maxid);
    }
}
