/*
 * Turns a content report bean into event 6 records: the reported content id and review flag go
 * into the detail, and the chosen reason codes and free-text reason go into a ReportReason.
 */
package com.sohu.quicknews.reportModel.event;

import android.text.TextUtils;

import com.sohu.proto.rawlog.nano.EntityDetail;
import com.sohu.proto.rawlog.nano.ReportReason;
import com.sohu.quicknews.reportModel.bean.ReportLogBean;

public class ReportLogMapper extends BaseLog<ReportLogBean> {
    @Override
    public void fillFields(ReportLogBean obj) {
        super.fillFields(obj);
        final EntityDetail entityDetail = new EntityDetail();
        // The single contentId is wrapped in a one-element array.
        entityDetail.contentId = new String[]{obj.contentId};
        entityDetail.isUserreview = obj.isUserreview;
        log.entityDetail = entityDetail;
        final ReportReason reportReason = new ReportReason();
        // The list is unboxed into an int array, e.g. [2, 5] becomes {2, 5}. A null list leaves
        // predefineReason unset, and a null element throws.
        if (obj.redefineReason != null) {
            int[] predefineReason = new int[obj.redefineReason.size()];
            for (int i = 0; i < predefineReason.length; i++) {
                predefineReason[i] = obj.redefineReason.get(i);
            }
            reportReason.predefineReason = predefineReason;
        }
        // A null or empty custom reason is skipped.
        if(!TextUtils.isEmpty(obj.userDefineReason)){
            reportReason.userDefineReason = obj.userDefineReason;
        }
        // reportReason is attached even when neither reason was set.
        log.reportReason = reportReason;
    }

    @Override
    public int getEventId() {
        return 6;
    }
}
