/*
 * Reads every stored ev row (type 2) recorded before now and uploads the rows in one of two ways,
 * depending on the count. Up to 20 rows are posted directly on the current thread as one formatted
 * JSON body. More rows are split into consecutive batches of 20, which run as UploadEVSeparateTask
 * jobs on the shared pool. In both paths, rows are deleted by type and id range only after the
 * server reports success.
 */
package com.sohu.shdataanalysis.upload.ev;

import android.text.TextUtils;

import com.sohu.shdataanalysis.bean.SQLiteBean;
import com.sohu.shdataanalysis.database.DBManager;
import com.sohu.shdataanalysis.executor.SHPoolExecutor;
import com.sohu.shdataanalysis.net.CommonResp;
import com.sohu.shdataanalysis.net.HttpHelper;
import com.sohu.shdataanalysis.net.UrlConfig;
import com.sohu.shdataanalysis.utils.DebugLog;
import com.sohu.shdataanalysis.utils.JsonFormatter;
import com.sohu.shdataanalysis.utils.ReportJsonUtils;

import java.util.ArrayList;
import java.util.List;

public class UploadEVTask implements Runnable {

    @Override
    public void run() {
        // 2: ev data type
        List<SQLiteBean> infos = DBManager.queryByTypeBefore(2, System.currentTimeMillis());
        if (infos == null || infos.size() == 0) {
            DebugLog.logError("UploadEVTask  run()  (infos == null || infos.size() == 0)");
            return;
        }

        int size = infos.size();
        // more than 20 items are split into batches of 20
        if (size > 20) {
            // This is ceiling division: 45 rows give 45/20 = 2, plus 1 for the remainder of 5, so
            // 3 batches.
            int uploadCounts = size / 20;
            if (size % 20 > 0) {
                uploadCounts++;
            }
            List<SQLiteBean> everyBeanList;
            for (int i = 0; i < uploadCounts; i++) {
                everyBeanList = new ArrayList<>(32);
                // Batch i covers indexes i*20 through i*20+19, cut off at size. For 45 rows, the
                // third batch holds indexes 40 to 44.
                for (int index = i * 20;
                     index < (i + 1) * 20 && index < size; index++) {
                    everyBeanList.add(infos.get(index));
                }
                SHPoolExecutor.getInstance().execute(new UploadEVSeparateTask(everyBeanList));
            }
        } else {
            upload(infos);
        }


    }

    private void upload(List<SQLiteBean> infos) {
        String json = ReportJsonUtils.buildExpInfoJson(infos);

        // Only this direct path formats the JSON; the pooled batches send the builder's output as
        // is.
        json = JsonFormatter.format(json);

        if (TextUtils.isEmpty(json)) {
            DebugLog.logError("UploadEVTask  run()  TextUtils.isEmpty(json) = true -->");
            return;
        }
        // 上传事件数据
        CommonResp response = HttpHelper.post(UrlConfig.getSeUrl(), json);
        if (response == null || response.getCode() != 200) {
            DebugLog.logError("UploadEVTask   run()   失败  " + System.currentTimeMillis());
            return;
        } else {
            String msg = response.getMessage();
            if (TextUtils.isEmpty(msg) || !msg.contains("success")) {
                DebugLog.logError("UploadEVTask   run()   失败  Message-->" + msg + "时间：" + System.currentTimeMillis());
                return;
            }
        }
        // For a list of 20, the delete bounds are the ids of the first and the last item.
        long minId = infos.get(0).getId();
        long maxid = minId;
        if (infos.size() > 1) {
            maxid = infos.get(infos.size() - 1).getId();
        }
        DBManager.deleteData2(2, minId, maxid);
    }


}
