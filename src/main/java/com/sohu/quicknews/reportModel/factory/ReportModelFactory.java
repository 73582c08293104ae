/*
 * Turns an integer event ID into a new, empty log event object for the logging layer, which is
 * reached through the overridden create method of LogEventFactory. The method is a flat chain of
 * equality checks, each returning a new instance of one event class. Nothing is cached or shared
 * between calls. Any ID without a matching check falls through to a null result, so callers must
 * handle that case.
 */
package com.sohu.quicknews.reportModel.factory;

import com.sohu.commonLib.log.model.BaseLogEvent;
import com.sohu.commonLib.log.model.LogEventFactory;
import com.sohu.quicknews.reportModel.event.MarketShareLogMapper;
import com.sohu.quicknews.reportModel.event.OperationFeedLogMapper;
import com.sohu.quicknews.reportModel.event.OutOpenNewsLogMapper;
import com.sohu.quicknews.reportModel.event.PageCloseLogMapper;
import com.sohu.quicknews.reportModel.event.PushArrivalLogMapper;
import com.sohu.quicknews.reportModel.event.PushClickBarLogMapper;
import com.sohu.quicknews.reportModel.event.PushClickLogMapper;
import com.sohu.quicknews.reportModel.event.ReferArticleExposureLogMapper;
import com.sohu.quicknews.reportModel.event.ReportLogMapper;
import com.sohu.quicknews.reportModel.event.SearchLogMapper;
import com.sohu.quicknews.reportModel.event.ShareLogMapper;
import com.sohu.quicknews.reportModel.event.SmallVideoCloseLogMapper;
import com.sohu.quicknews.reportModel.event.SmallVideoLog;
import com.sohu.quicknews.reportModel.event.ChannelLoadLogMapper;
import com.sohu.quicknews.reportModel.event.VideoLoadTimeOutLogMapper;
import com.sohu.quicknews.reportModel.event.ViewExposureLogMapper;
import com.sohu.quicknews.reportModel.event.WakeUpLog;
import com.sohu.quicknews.reportModel.event.WifiListLog;
import com.sohu.quicknews.reportModel.event.AdDetailLog;
import com.sohu.quicknews.reportModel.event.AdLoadCompleteLog;
import com.sohu.quicknews.reportModel.event.PushOpenLog;
import com.sohu.quicknews.reportModel.event.PhoneAppListLog;
import com.sohu.quicknews.reportModel.event.StartupLog;
import com.sohu.quicknews.reportModel.event.StayingTimeLog;
import com.sohu.quicknews.reportModel.event.BetLog;
import com.sohu.quicknews.reportModel.event.ChangeTabLog;
import com.sohu.quicknews.reportModel.event.DeviceInfoLog;
import com.sohu.quicknews.reportModel.event.ActivityLog;
import com.sohu.quicknews.reportModel.event.DislikeLog;
import com.sohu.quicknews.reportModel.event.ClickLog;
import com.sohu.quicknews.reportModel.event.ExposureReport;
import com.sohu.quicknews.reportModel.event.ResponseReport;
import com.sohu.quicknews.reportModel.event.ClickReport;
import com.sohu.quicknews.reportModel.event.ErrorLogReport;
import com.sohu.quicknews.reportModel.event.ExposureLogReport;
import com.sohu.quicknews.reportModel.event.FeedLoadReport;
import com.sohu.quicknews.reportModel.event.OperationFeedReport;
import com.sohu.quicknews.reportModel.event.InitReport;
import com.sohu.quicknews.reportModel.event.LoginResultReport;
import com.sohu.quicknews.reportModel.event.AdReportMapper;
import com.sohu.quicknews.reportModel.event.AdReportLog;

/**
 * 按事件ID创建对应的上报事件对象，未知ID返回null
 */
public class ReportModelFactory extends LogEventFactory {

    /**
     * Every call builds a fresh object, so two calls with the same ID never return the same
     * instance. For example, create(37) returns a new AdReportMapper and create(38) returns a new
     * AdReportLog. The object comes back with whatever state its constructor sets and carries no
     * data from the ID beyond its class.
     */
    @Override
    public BaseLogEvent create(int eventID) {
        // The checks are not in numeric order, as 5 is tested before 4. Every ID appears only once
        // in the chain, so the order never changes which class is returned. A new check added for
        // an ID that is already listed would never be reached, because the earlier check returns
        // first.
        if (eventID == 5) {
            return new AdLoadCompleteLog();
        }

        if (eventID == 6) {
            return new ReportLogMapper();
        }

        if (eventID == 4) {
            return new ExposureLogReport();
        }

        if (eventID == 8) {
            return new DeviceInfoLog();
        }

        if (eventID == 9) {
            return new DislikeLog();
        }

        if (eventID == 11) {
            return new ShareLogMapper();
        }

        if (eventID == 15) {
            return new BetLog();
        }

        if (eventID == 16) {
            return new ErrorLogReport();
        }

        if (eventID == 17) {
            return new OperationFeedLogMapper();
        }

        if (eventID == 18) {
            return new PhoneAppListLog();
        }

        if (eventID == 20) {
            return new PushArrivalLogMapper();
        }

        if (eventID == 21) {
            return new ClickReport();
        }

        // The value 19 is tested after 20 and 21. This is harmless because each check compares for
        // exact equality and returns at once. The gaps in the sequence, such as 7, 10, 12 to 14,
        // 23 and 24, have no branch and therefore reach the null return at the end.
        if (eventID == 19) {
            return new MarketShareLogMapper();
        }

        if (eventID == 22) {
            return new ActivityLog();
        }

        if (eventID == 25) {
            return new ReferArticleExposureLogMapper();
        }

        if (eventID == 26) {
            return new WifiListLog();
        }

        if (eventID == 27) {
            return new SearchLogMapper();
        }

        if (eventID == 30) {
            return new PushClickLogMapper();
        }

        if (eventID == 32) {
            return new ViewExposureLogMapper();
        }

        if (eventID == 35) {
            return new LoginResultReport();
        }

        if (eventID == 36) {
            return new AdDetailLog();
        }

        if (eventID == 37) {
            return new AdReportMapper();
        }

        if (eventID == 38) {
            return new AdReportLog();
        }

        if (eventID == 39) {
            return new StartupLog();
        }

        if (eventID == 40) {
            return new ClickLog();
        }

        if (eventID == 41) {
            return new ExposureReport();
        }
        if (eventID == 42) {
            return new ChannelLoadLogMapper();
        }
        if (eventID == 43) {
            return new StayingTimeLog();
        }

        if (eventID == 45) {
            return new OutOpenNewsLogMapper();
        }

        if (eventID == 46) {
            return new PushOpenLog();
        }
        if (eventID == 47) {
            return new OperationFeedReport();
        }
        if (eventID == 50) {
            return new ChangeTabLog();
        }
        if (eventID == 52) {
            return new WakeUpLog();
        }

        if (eventID == 54) {
            return new PushClickBarLogMapper();
        }
        if (eventID == 55) {
            return new SmallVideoLog();
        }

        if (eventID == 56) {
            return new SmallVideoCloseLogMapper();
        }

        if (eventID == 58) {
            return new ResponseReport();
        }

        if (eventID == 59) {
            return new FeedLoadReport();
        }

        if (eventID == 60) {
            return new VideoLoadTimeOutLogMapper();
        }

        if (eventID == 61) {
            return new InitReport();
        }

        // IDs 62, 63 and 64 build the same class as ID 8, so four distinct IDs map to
        // DeviceInfoLog. The returned object does not record which of these IDs was requested. Any
        // later code that needs to tell them apart must keep the ID itself rather than rely on the
        // object's type.
        if (eventID == 62) {
            return new DeviceInfoLog();
        }

        if (eventID == 63) {
            return new DeviceInfoLog();
        }
        if (eventID == 64) {
            return new DeviceInfoLog();
        }

        // Reached for every ID without a branch, including zero, negative values and anything
        // above 64. For example, create(0), create(7) and create(65) all return null. No exception
        // is thrown, so a caller that uses the result without a null check will fail later, at the
        // point of use.
        return null;
    }
}
