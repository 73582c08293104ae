/*
 * Turns a video load timeout bean into event 60 records carrying an ErrorInfo.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.proto.rawlog.nano.ErrorInfo;
import com.sohu.quicknews.reportModel.bean.VideoLoadTimeOutLogBean;

public class VideoLoadTimeOutLogMapper extends BaseLog<VideoLoadTimeOutLogBean> {

    @Override
    public void fillFields(VideoLoadTimeOutLogBean obj) {
        super.fillFields(obj);
        ErrorInfo errorInfo = new ErrorInfo();
        // Id and message are read through the bean's getters and copied as is.
        errorInfo.errorId = obj.getError_id();
        errorInfo.errorMessage = obj.getError_message();
        log.errorInfo = errorInfo;
    }

    @Override
    public int getEventId() {
        return 60;
    }

}
