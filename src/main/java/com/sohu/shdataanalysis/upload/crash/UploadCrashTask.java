/*
 * Reads every stored crash row (type 4) recorded before now and hands each row to the shared pool
 * as its own UploadCrashSeparateTask, so each row is posted and deleted independently. The private
 * upload method builds its JSON with the plain action-info builder, while the per-row task uses
 * the builder with version. Both delete rows by id range only after a successful reply.
 */
package com.sohu.shdataanalysis.upload.crash;

import android.text.TextUtils;

import com.sohu.shdataanalysis.bean.SQLiteBean;
import com.sohu.shdataanalysis.database.DBManager;
import com.sohu.shdataanalysis.executor.SHPoolExecutor;
import com.sohu.shdataanalysis.net.CommonResp;
import com.sohu.shdataanalysis.net.HttpHelper;
import com.sohu.shdataanalysis.net.UrlConfig;
import com.sohu.shdataanalysis.utils.DebugLog;
import com.sohu.shdataanalysis.utils.ReportJsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传Crash数据
 */
public class UploadCrashTask implements Runnable {

    @Override
    public void run() {
        // 4: crash data type
        List<SQLiteBean> infos = DBManager.queryByTypeBefore(4,
                System.currentTimeMillis());
        // A null or empty result is logged and ends the run before anything is queued.
        if (infos == null || infos.size() == 0) {
            DebugLog.logError("UploadCrashTask  run()  (infos == null || infos.size() == 0)");
            return;
        }

        int len = infos.size();
        List<SQLiteBean> everyBeanList;
        // Each iteration creates a new one-element list, so 5 stored rows become 5 pool tasks and
        // 5 separate requests.
        for (int i = 0; i < len; i++) {
            everyBeanList = new ArrayList<>();
            everyBeanList.add(infos.get(i));
            SHPoolExecutor.getInstance().execute(new UploadCrashSeparateTask(everyBeanList));
        }
    }

    private void upload(List<SQLiteBean> infos) {
        String jsonStr = ReportJsonUtils.buildActionInfoJson(infos);

        DebugLog.logError("111111111=" + jsonStr);
        if (TextUtils.isEmpty(jsonStr)) {
            DebugLog.logError("UploadCrashTask  run()  TextUtils.isEmpty(jsonStr)=true");
            return;
        }

        // A missing response, a non-200 code, or a message without "success" returns before the
        // delete, so the rows are kept.
        CommonResp response = HttpHelper.post(UrlConfig.getSaUrlAlt(), jsonStr);
        if (response == null || response.getCode() != 200) {
            DebugLog.logError("UploadCrashTask    run()   失败  " + System.currentTimeMillis());
            return;// 上传失败后，则不删除数据，等待下次上传
        } else {
            String msg = response.getMessage();
            if (TextUtils.isEmpty(msg) || !msg.contains("success")) {
                DebugLog.logError("UploadCrashTask   run()   失败  Message-->" + msg + "时间：" + System.currentTimeMillis());
                return;
            }
        }
        // deleteData2 receives type 4 plus the first and last ids of the list as its bounds.
        long minId = infos.get(0).getId();
        long maxid = minId;
        if (infos.size() > 1) {
            maxid = infos.get(infos.size() - 1).getId();
        }
        DBManager.deleteData2(4, minId, maxid);
    }


}
