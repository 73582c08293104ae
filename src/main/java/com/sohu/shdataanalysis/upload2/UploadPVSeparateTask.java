/*
 * Uploads one batch of page-view records to the page-view endpoint and deletes them from the
 * database when the server confirms the upload. UploadPVTask creates this task for each batch of
 * at most 20 and runs it on the shared pool.
 */
package com.sohu.shdataanalysis.upload2;

import android.text.TextUtils;

import com.sohu.shdataanalysis.bean.SQLiteBean;
import com.sohu.shdataanalysis.database.DBManager;
import com.sohu.shdataanalysis.net.CommonResp;
import com.sohu.shdataanalysis.net.HttpHelper;
import com.sohu.shdataanalysis.net.ResponseConstants;
import com.sohu.shdataanalysis.net.UrlConfig;
import com.sohu.shdataanalysis.utils.DebugLog;
import com.sohu.shdataanalysis.utils.ReportJsonUtils;

import java.util.List;

/**
 * 发送PV数据请求, 分离出来,批量处理
 */

public class UploadPVSeparateTask implements Runnable {

    private List<SQLiteBean> records;

    public UploadPVSeparateTask(final List<SQLiteBean> records) {
        this.records = records;
    }

    @Override
    public void run() {
        // A null or empty batch does nothing.
        if (null != records && records.size() > 0) {
            upload(records);
        }
    }

    /**
     * 上传PV数据
     */
    private void upload(final List<SQLiteBean> list) {
        final String jsonStr = ReportJsonUtils.buildPvModulesJson(list);
        if (TextUtils.isEmpty(jsonStr)) {
            DebugLog.logError("UploadPVSeparateTask  run()  TextUtils.isEmpty(jsonStr)=true");
            return;
        }

        final CommonResp commonResp = HttpHelper.post(UrlConfig.getSvUrl(), jsonStr);
        // A batch counts as stored only for status 200 with a body that contains "success". Any
        // other result leaves the records in the database so a later run can send them again.
        if (commonResp != null && 200 == commonResp.getCode()) {
            final String message = commonResp.getMessage();
            if (!TextUtils.isEmpty(message) && message.contains(ResponseConstants.SUCCESS)) {
                // Deletion covers the id range from the first record to the last record, so the
                // range follows the list's order. A single record gives a range with equal ends.
                final long firstId = list.get(0).getId();
                long finalId = firstId;
                if (list.size() > 1) {
                    finalId = list.get(list.size() - 1).getId();
                }
                // 1: PV数据类型
                DBManager.deleteData2(1, firstId, finalId);
            } else {
                DebugLog.logError("UploadPVSeparateTask   run()   失败  Message-->" + message + "时间："
                        + System.currentTimeMillis());
            }
        } else {
            DebugLog.logError("UploadPVSeparateTask   run()   失败  时间：" + System.currentTimeMillis());
        }
    }
}
