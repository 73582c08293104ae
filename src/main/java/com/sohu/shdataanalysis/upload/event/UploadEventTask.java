/*
 * Reads every stored event row (type 3) recorded before now and uploads the rows according to
 * their count. Up to 20 rows are formatted with JsonFormatter and posted to the SA URL on the
 * current thread. More rows are split into batches of 20, which UploadEventSeparateTask jobs send
 * from the shared pool. Rows are deleted by type and id range only after a reply with code 200 and
 * a message containing "success".
 */
package com.sohu.shdataanalysis.upload.event;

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

/**
 * 上传Event数据
 */
public class UploadEventTask implements Runnable {

    @Override
    public void run() {
        // 3: event data type
        List<SQLiteBean> infos = DBManager.queryByTypeBefore(3, System.currentTimeMillis());

        // Unlike the ev and crash tasks, an empty result returns here without logging.
        if (infos == null || infos.size() == 0) {
            return;
        }

        int size = infos.size();

        // more than 20 items are split into batches of 20
        if (size > 20) {
            // The batch count is a ceiling division: 41 rows give 2 full batches plus 1 for the
            // single leftover row, so 3 jobs.
            int uploadCounts = size / 20;
            if (size % 20 > 0) {
                uploadCounts++;
            }
            List<SQLiteBean> everyBeanList;
            for (int i = 0; i < uploadCounts; i++) {
                everyBeanList = new ArrayList<>(32);
                // Batch i takes indexes from i*20 up to, but not including, the smaller of
                // (i+1)*20 and size. The last job for 41 rows holds only index 40.
                for (int index = i * 20;
                     index < (i + 1) * 20 && index < size; index++) {
                    everyBeanList.add(infos.get(index));
                }
                SHPoolExecutor.getInstance().execute(new UploadEventSeparateTask(everyBeanList));
            }
        } else {
            upload(infos);
        }
    }

    private void upload(List<SQLiteBean> infos) {
        String jsonStr = ReportJsonUtils.buildActionInfoJson(infos);

        jsonStr = JsonFormatter.format(jsonStr);

        if (TextUtils.isEmpty(jsonStr)) {
            DebugLog.logError("UploadEventTask  run()  TextUtils.isEmpty(jsonStr)=true");
            return;
        }
        CommonResp response = HttpHelper.post(UrlConfig.getSaUrl(), jsonStr);
        if (response == null || response.getCode() != 200) {
            DebugLog.logError("UploadEventTask    run()   失败  " + System.currentTimeMillis());
            return;// 上传失败后，则不删除数据，等待下次上传
        } else {
            String msg = response.getMessage();
            if (TextUtils.isEmpty(msg) || !msg.contains("success")) {
                DebugLog.logError("UploadEventTask   run()   失败  Message-->" + msg + "时间：" + System.currentTimeMillis());
                return;
            }
        }
        // The first and last ids of the list bound the delete; with one row, both bounds are the
        // same id.
        long minId = infos.get(0).getId();
        long maxid = minId;
        if (infos.size() > 1) {
            maxid = infos.get(infos.size() - 1).getId();
        }
        DBManager.deleteData2(3, minId, maxid);
    }
}
