package com.yd.base.http;

import com.yd.base.helper.HDBaseDataStorage;
import com.yd.base.pojo.ReportTaskPoJo;
import com.yd.base.util.HDConstant;
import com.yd.common.util.CommConstant;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 任务接口的公共部分：POST JSON 到 HDBaseDataStorage.getDomain() 下的路径，带上渠道、虚拟用户 ID 与设备信息
 */
public class BaseHttpDataStorage {
    private static BaseHttpDataStorage instance;

    public interface OnHttpDataListener<T> {
        void resort(T data);

        void error(Exception e);
    }

    public static BaseHttpDataStorage getInstance() {
        if (instance == null) {
            synchronized (BaseHttpDataStorage.class) {
                if (instance == null) {
                    instance = new BaseHttpDataStorage();
                }
            }
        }
        return instance;
    }

    protected Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        params.put("channel", HDBaseDataStorage.getInstance().getChannel());
        params.put("vuid", HDBaseDataStorage.getInstance().getVirtualUserId());
        params.put("marker", HDBaseDataStorage.getInstance().getMarker());
        params.put("sdk_version", CommConstant.SdkVersion.SDK_VERSION_VALUE);
        try {
            params.put("device_info", HDBaseDataStorage.getInstance().getDeviceInfoJsonObject());
        } catch (Exception ignored) {
        }
        return params;
    }

    protected <T> void request(String path, Map<String, Object> params, HDResponseCall.Parser<T> parser, OnHttpDataListener<T> listener) {
        HDResponseCall<T> call = new HDResponseCall<>(parser, listener);
        if (!HDResponseCall.isNetworkAvailable()) {
            call.onError(new IOException("网络不可用"));
            return;
        }
        HDHttpUtils.getInstance().doPost(HDBaseDataStorage.getInstance().getDomain() + path, params, call);
    }

    /**
     * Reports a finished task, e.g. a watched draw video, and answers the reward.
     */
    public void requestCompleteReport(int time, String data, int sdkType, String key, String taskId, OnHttpDataListener<ReportTaskPoJo> listener) {
        Map<String, Object> params = params();
        params.put("time", time);
        params.put("data", data);
        params.put("sdk_type", sdkType);
        params.put("key", key);
        params.put("task_id", taskId);
        request(HDConstant.DAO.COMPLETE_REPORT, params, new HDResponseCall.Parser<ReportTaskPoJo>() {
            @Override
            public ReportTaskPoJo parse(String response) {
                return new ReportTaskPoJo().parseData(response);
            }
        }, listener);
    }
}
