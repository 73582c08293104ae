/*
 * Uploads a given list of crash rows as one JSON body to the alternate analytics URL, then deletes
 * those rows from local storage only when the server reports success. The list arrives through the
 * constructor, and UploadCrashTask builds one of these per stored crash row.
 */
package com.sohu.shdataanalysis.upload.crash;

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
 * 上传Crash数据
 * 与UploadCrashTask 功能相似，但是本类仅上传infos
 * 这个类是PoolExecutor线程池中的
 */
public class UploadCrashSeparateTask implements Runnable {
    private List<SQLiteBean> infos;

    public UploadCrashSeparateTask(List<SQLiteBean> infos) {
        this.infos = infos;
    }

    @Override
    public void run() {
        // A null or empty list ends the task without sending a request.
        if (infos != null && infos.size() > 0) {
            upload(infos);
        }
    }

    private void upload(List<SQLiteBean> infos) {
        String jsonStr = ReportJsonUtils.buildActionInfoWithVersionJson(infos);
        if (TextUtils.isEmpty(jsonStr)) {
            DebugLog.logError("UploadCrashSeparateTask  run()  TextUtils.isEmpty(jsonStr)=true");
            return;
        }
        CommonResp response = HttpHelper.post(UrlConfig.getSaUrlAlt(), jsonStr);
        // Success needs both HTTP 200 and a message containing "success". Any other outcome
        // returns early, so the rows stay stored for a later run.
        if (response == null || response.getCode() != 200) {
            DebugLog.logError("UploadCrashSeparateTask    run()   失败  " + System.currentTimeMillis());
            return;// 上传失败后，则不删除数据，等待下次上传
        } else {
            String msg = response.getMessage();
            if (TextUtils.isEmpty(msg) || !msg.contains("success")) {
                DebugLog.logError("UploadCrashSeparateTask   run()   失败  Message-->" + msg + "时间：" + System.currentTimeMillis());
                return;
            }
        }
        // The delete range runs from the first id to the last id of the list. For the single-row
        // lists that UploadCrashTask builds, both bounds are the same id.
        long minId = infos.get(0).getId();
        long maxId = minId;
        if (infos.size() > 1) {
            maxId = infos.get(infos.size() - 1).getId();
        }
        // 4: crash data type
        DBManager.deleteData2(4, minId, maxId);
    }
}
