/*
 * Loads every page-view record created before now. Sets of 20 or fewer are uploaded on the calling
 * thread, and larger sets are split into batches of 20 that run in parallel on the shared pool. A
 * batch's records are deleted only after the server reports success.
 */
package com.sohu.shdataanalysis.upload2;

import android.text.TextUtils;

import com.sohu.shdataanalysis.bean.SQLiteBean;
import com.sohu.shdataanalysis.database.DBManager;
import com.sohu.shdataanalysis.executor.SHPoolExecutor;
import com.sohu.shdataanalysis.net.CommonResp;
import com.sohu.shdataanalysis.net.HttpHelper;
import com.sohu.shdataanalysis.net.ResponseConstants;
import com.sohu.shdataanalysis.net.UrlConfig;
import com.sohu.shdataanalysis.utils.DebugLog;
import com.sohu.shdataanalysis.utils.JsonFormatter;
import com.sohu.shdataanalysis.utils.ReportJsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送PV数据请求
 */

public class UploadPVTask implements Runnable {

    @Override
    public void run() {
        // 先查出所有 (1: PV数据类型)
        final List<SQLiteBean> allList = DBManager.queryByTypeBefore(1, System
                .currentTimeMillis());
        // Nothing is queried or sent when there are no stored page-view records.
        if (null == allList || allList.size() == 0) {
            return;
        }

        final int size = allList.size();
        final int maxCount = 20;
        if (size > maxCount) {
            // The task count rounds up. For example, 45 records give 2 full batches plus a
            // remainder of 5, so 3 tasks cover indexes 0-19, 20-39 and 40-44.
            int taskCount = size / maxCount;
            final int remainder = size % maxCount;
            if (remainder > 0) {
                taskCount = taskCount + 1;
            }

            for (int i = 0; i < taskCount; i++) {
                // 32 is only the starting capacity. The inner loop never adds more than 20
                // records.
                final ArrayList<SQLiteBean> children = new ArrayList<>(32);
                for (int j = i * maxCount; j < (i + 1) * maxCount && j < size; j++) {
                    final SQLiteBean bean = allList.get(j);
                    children.add(bean);
                }
                // 开始子线程分批发
                SHPoolExecutor.getInstance().execute(new UploadPVSeparateTask(children));
            }
        } else { //正常发
            // Exactly 20 records take this path too, because only sizes above 20 are split.
            upload(allList);
        }
    }

    /**
     * 上传PV数据
     */
    private void upload(List<SQLiteBean> list) {
        String jsonStr = ReportJsonUtils.buildPvModulesJson(list);

        // Unlike the batch task, the JSON passes through JsonFormatter before the empty check and
        // the upload.
        jsonStr = JsonFormatter.format(jsonStr);

        if (TextUtils.isEmpty(jsonStr)) {
            DebugLog.logError("UploadPVTask  run()  TextUtils.isEmpty(jsonStr)=true");
            return;
        }

        CommonResp commonResp = HttpHelper.post(UrlConfig.getSvUrl(), jsonStr);
        // The success test matches UploadPVSeparateTask: status 200 and a body containing
        // "success".
        if (commonResp != null && 200 == commonResp.getCode()) {
            String message = commonResp.getMessage();
            if (!TextUtils.isEmpty(message) && message.contains(ResponseConstants.SUCCESS)) {
                long firstId = list.get(0).getId();
                long finalId = firstId;
                if (list.size() > 1) {
                    finalId = list.get(list.size() - 1).getId();
                }
                // Removes page-view records (type 1) from the first id in the list through the
                // last.
                DBManager.deleteData2(1, firstId,finalId);
            } else {
                DebugLog.logError("UploadPVTask   run()   失败  Message-->" + message + "时间："
                        + System.currentTimeMillis());
            }
        } else {
            DebugLog.logError("UploadPVTask   run()   失败  时间：" + System.currentTimeMillis());
        }

    }
}
