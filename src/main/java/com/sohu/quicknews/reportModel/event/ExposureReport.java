/*
 * Fills a generic exposure event from a DyncBean or from positional noOp arguments, writing both
 * into the same Exposure message, which is created only if the log lacks one. Values that are
 * empty or null are skipped, so they never overwrite an earlier value.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.commonLib.router.strings.CharSequenceUtils;
import com.sohu.proto.rawlog.nano.Exposure;
import com.sohu.quicknews.reportModel.bean.DyncBean;

public class ExposureReport extends BaseLog<DyncBean> {

    @Override
    public void fillBean(DyncBean dyncBean) {
        super.fillBean(dyncBean);
        if (log.exposure == null) {
            log.exposure = new Exposure();
        }
        log.exposure.expActele = dyncBean.element;
        log.tab = dyncBean.tab;
        // The action id and action strings are copied only when non-empty, while ext and expActall
        // below only need to be non-null, so an empty ext is still written.
        if (!CharSequenceUtils.isEmpty((CharSequence) dyncBean.id)) {
            log.exposure.expActid = dyncBean.id;
        }
        if (!CharSequenceUtils.isEmpty((CharSequence) dyncBean.actA)) {
            log.exposure.expActa = dyncBean.actA;
        }
        if (!CharSequenceUtils.isEmpty((CharSequence) dyncBean.actB)) {
            log.exposure.expActb = dyncBean.actB;
        }
        if (!CharSequenceUtils.isEmpty((CharSequence) dyncBean.actC)) {
            log.exposure.expActc = dyncBean.actC;
        }
        if (!CharSequenceUtils.isEmpty((CharSequence) dyncBean.actD)) {
            log.exposure.expActd = dyncBean.actD;
        }
        if (dyncBean.ext != null) {
            log.exposure.expActext = dyncBean.ext;
        }
        if (dyncBean.expActall != null) {
            log.exposure.expActall = dyncBean.expActall;
        }

    }

    @Override
    public void noOp(Object... data) {
        super.noOp(data);
        if (log.exposure == null) {
            log.exposure = new Exposure();
        }
        // Arguments map by position to expActa through expActe and then expActext; missing or null
        // slots are skipped, so noOp("x", null, "z") sets a and c and leaves b untouched. Each
        // non-null argument must be a String or the cast throws ClassCastException.
        if (data.length > 0 && data[0] != null) {
            log.exposure.expActa = (String) data[0];
        }
        if (data.length > 1 && data[1] != null) {
            log.exposure.expActb = (String) data[1];
        }
        if (data.length > 2 && data[2] != null) {
            log.exposure.expActc = (String) data[2];
        }
        if (data.length > 3 && data[3] != null) {
            log.exposure.expActd = (String) data[3];
        }
        if (data.length > 4 && data[4] != null) {
            log.exposure.expActe = (String) data[4];
        }
        if (data.length > 5 && data[5] != null) {
            log.exposure.expActext = (String) data[5];
        }
    }

    @Override
    public int getEventId() {
        return 41;
    }
}
