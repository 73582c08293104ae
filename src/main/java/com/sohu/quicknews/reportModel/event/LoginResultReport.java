/*
 * Fills the login result event two ways: fillBean copies request id, element and play time into
 * new EntityDetail and ActionMeasure messages, while noOp takes login status, element, carrier and
 * SIM number as positional arguments.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.quicknews.reportModel.bean.LoginResultBean;

public class LoginResultReport extends BaseLog<LoginResultBean> {
    @Override
    public void fillBean(LoginResultBean bean) {
        super.fillBean(bean);
        // A null bean is tolerated after the parent call and simply leaves both messages unset.
        if (bean != null) {
            com.sohu.proto.rawlog.nano.EntityDetail entityDetail = new com.sohu.proto.rawlog.nano.EntityDetail();
            entityDetail.requestId = bean.requestId;
            entityDetail.requestEle = bean.requestElement;
            log.entityDetail = entityDetail;

            com.sohu.proto.rawlog.nano.ActionMeasure actionMeasure = new com.sohu.proto.rawlog.nano.ActionMeasure();
            actionMeasure.playingTime = bean.playTime;
            log.actionMeasure = actionMeasure;
        }
    }

    @Override
    public void noOp(Object... data) {
        super.noOp(data);
        // Slots 0 and 1 must be Integers unboxed by the int cast, slots 2 and 3 Strings, and slot
        // 4 an Integer stored on the log itself; noOp(1, 2) sets loginStatus 1 and requestEle 2. A
        // new EntityDetail replaces the old one, so noOp after fillBean drops its requestId.
        if (data != null && data.length > 0) {
            com.sohu.proto.rawlog.nano.EntityDetail entityDetail = new com.sohu.proto.rawlog.nano.EntityDetail();
            if (data.length > 0 && data[0] != null) {
                entityDetail.loginStatus = (int) data[0];
            }
            if (data.length > 1 && data[1] != null) {
                entityDetail.requestEle = (int) data[1];
            }
            if (data.length > 2 && data[2] != null) {
                entityDetail.loginCarrier = (String) data[2];
            }
            if (data.length > 3 && data[3] != null) {
                entityDetail.loginSimnumber = (String) data[3];
            }
            if (data.length > 4 && data[4] != null) {
                log.actionStatus = (int) data[4];
            }
            log.entityDetail = entityDetail;
        }
    }

    @Override
    public int getEventId() {
        return 35;
    }
}
