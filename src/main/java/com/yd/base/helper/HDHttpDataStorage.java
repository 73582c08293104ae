package com.yd.base.helper;

import com.yd.base.http.BaseHttpDataStorage;
import com.yd.base.http.HDResponseCall;
import com.yd.base.pojo.BasePoJo;
import com.yd.base.pojo.ReportTaskPoJo;
import com.yd.base.pojo.app.AppPoJo;
import com.yd.base.pojo.deal.DealHistoryPoJo;
import com.yd.base.pojo.deal.DealPoJo;
import com.yd.base.pojo.deal.PayResultPoJo;
import com.yd.base.pojo.other.AliPayPoJo;
import com.yd.base.pojo.other.AssetPoJo;
import com.yd.base.pojo.other.HDPoJo;
import com.yd.base.pojo.other.HomeBannerPoJo;
import com.yd.base.pojo.other.NoticePoJo;
import com.yd.base.pojo.other.StepPoJo;
import com.yd.base.pojo.other.TaskPoJo;
import com.yd.base.pojo.other.TaskResponsePoJo;
import com.yd.base.pojo.other.TimeRewardPoJo;
import com.yd.base.pojo.sign.EventSuccessPoJo;
import com.yd.base.pojo.walk.WalkPoJo;
import com.yd.base.util.HDConstant;
import com.yd.base.util.HDSPUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 任务首页、走路赚与提现的接口
 */
public class HDHttpDataStorage extends BaseHttpDataStorage {
    private static HDHttpDataStorage instance;

    public static HDHttpDataStorage getInstance() {
        if (instance == null) {
            synchronized (HDHttpDataStorage.class) {
                if (instance == null) {
                    instance = new HDHttpDataStorage();
                }
            }
        }
        return instance;
    }

    private static final HDResponseCall.Parser<EventSuccessPoJo> EVENT_PARSER = new HDResponseCall.Parser<EventSuccessPoJo>() {
        @Override
        public EventSuccessPoJo parse(String response) {
            return new EventSuccessPoJo().parseData(response);
        }
    };

    /**
     * The raw response is cached for the next start, so HDTaskActivity can fill the list before
     * the network answers.
     */
    public void requestHomePageData(OnHttpDataListener<HDPoJo> listener) {
        request(HDConstant.DAO.HOME_PAGE_DATA, params(), new HDResponseCall.Parser<HDPoJo>() {
            @Override
            public HDPoJo parse(String response) {
                HDPoJo hdPoJo = new HDPoJo().parseData(response);
                if (hdPoJo.code == 200) HDSPUtil.getInstance().putString("dB3npZcxVQ+2/a", response);
                return hdPoJo;
            }
        }, listener);
    }

    public void requestCarouse(OnHttpDataListener<HomeBannerPoJo> listener) {
        request(HDConstant.DAO.CAROUSEL, params(), new HDResponseCall.Parser<HomeBannerPoJo>() {
            @Override
            public HomeBannerPoJo parse(String response) {
                HomeBannerPoJo bannerPoJo = new HomeBannerPoJo().parseData(response);
                if (bannerPoJo.code == 200) HDSPUtil.getInstance().putString("&Rav{N3v2CGeVv", response);
                return bannerPoJo;
            }
        }, listener);
    }

    public void requestUserBalance(OnHttpDataListener<AssetPoJo> listener) {
        request(HDConstant.DAO.USER_BALANCE, params(), new HDResponseCall.Parser<AssetPoJo>() {
            @Override
            public AssetPoJo parse(String response) {
                return new AssetPoJo().parseData(response);
            }
        }, listener);
    }

    /**
     * A code other than 200 in the answer means the task is gone.
     */
    public void requestTaskById(String taskId, OnHttpDataListener<TaskPoJo> listener) {
        Map<String, Object> params = params();
        params.put("task_id", taskId);
        request(HDConstant.DAO.TASK_BY_ID, params, new HDResponseCall.Parser<TaskPoJo>() {
            @Override
            public TaskPoJo parse(String response) {
                TaskPoJo taskPoJo = new TaskPoJo();
                return taskPoJo.parseDataJsonObject(response) == null ? taskPoJo : taskPoJo.parseResultData(response);
            }
        }, listener);
    }

    public void requestRecentReward1(OnHttpDataListener<List<NoticePoJo>> listener) {
        request(HDConstant.DAO.RECENT_REWARD, params(), new HDResponseCall.Parser<List<NoticePoJo>>() {
            @Override
            public List<NoticePoJo> parse(String response) throws Exception {
                List<NoticePoJo> noticePoJos = new ArrayList<>();
                JSONObject data = new JSONObject(response).optJSONObject("data");
                JSONArray array = data == null ? null : data.optJSONArray("list");
                for (int i = 0; array != null && i < array.length(); i++) {
                    noticePoJos.add(new NoticePoJo().parseData(array.getJSONObject(i)));
                }
                return noticePoJos;
            }
        }, listener);
    }

    public void requestTaskClick(int position, String taskId, String sdkCode, OnHttpDataListener<BasePoJo> listener) {
        Map<String, Object> params = params();
        params.put("position", position);
        params.put("task_id", taskId);
        params.put("sdk_code", sdkCode);
        request(HDConstant.DAO.TASK_CLICK, params, new HDResponseCall.Parser<BasePoJo>() {
            @Override
            public BasePoJo parse(String response) {
                return new ReportTaskPoJo().parseData(response);
            }
        }, listener);
    }

    public void requestReportRemind(OnHttpDataListener<EventSuccessPoJo> listener) {
        request(HDConstant.DAO.REPORT_REMIND, params(), EVENT_PARSER, listener);
    }

    public void requestSubmitSignIn(OnHttpDataListener<EventSuccessPoJo> listener) {
        request(HDConstant.DAO.SIGN_IN, params(), EVENT_PARSER, listener);
    }

    public void requestSubmitTaskSignIn(String taskId, OnHttpDataListener<EventSuccessPoJo> listener) {
        Map<String, Object> params = params();
        params.put("task_id", taskId);
        request(HDConstant.DAO.TASK_SIGN_IN, params, EVENT_PARSER, listener);
    }

    /**
     * Claims the multiple reward after its video, by the callback and uuid of the first reward.
     */
    public void requestSignVideoReport(String callback, String uuid, OnHttpDataListener<EventSuccessPoJo> listener) {
        Map<String, Object> params = params();
        params.put("callback", callback);
        params.put("uuid", uuid);
        request(HDConstant.DAO.SIGN_VIDEO_REPORT, params, EVENT_PARSER, listener);
    }

    public void requestVideoReport(int position, String taskId, String type, OnHttpDataListener<TaskResponsePoJo> listener) {
        Map<String, Object> params = params();
        params.put("position", position);
        params.put("task_id", taskId);
        params.put("type", type);
        request(HDConstant.DAO.VIDEO_REPORT, params, new HDResponseCall.Parser<TaskResponsePoJo>() {
            @Override
            public TaskResponsePoJo parse(String response) {
                return new TaskResponsePoJo().parseData(response);
            }
        }, listener);
    }

    public void requestTimeRewardStatus(OnHttpDataListener<TimeRewardPoJo> listener) {
        request(HDConstant.DAO.TIME_REWARD, params(), new HDResponseCall.Parser<TimeRewardPoJo>() {
            @Override
            public TimeRewardPoJo parse(String response) {
                return new TimeRewardPoJo().parseData(response);
            }
        }, listener);
    }

    public void requestNewDrawRedPackage(String openId, OnHttpDataListener<EventSuccessPoJo> listener) {
        Map<String, Object> params = params();
        params.put("id", openId);
        request(HDConstant.DAO.DRAW_RED_PACKAGE, params, new HDResponseCall.Parser<EventSuccessPoJo>() {
            @Override
            public EventSuccessPoJo parse(String response) {
                return new EventSuccessPoJo().parseRedPackageData(response);
            }
        }, listener);
    }

    public void requestDeepLink(OnHttpDataListener<List<AppPoJo>> listener) {
        request(HDConstant.DAO.DEEP_LINK, params(), new HDResponseCall.Parser<List<AppPoJo>>() {
            @Override
            public List<AppPoJo> parse(String response) throws Exception {
                List<AppPoJo> appPoJos = new ArrayList<>();
                JSONObject data = new JSONObject(response).optJSONObject("data");
                JSONArray array = data == null ? null : data.optJSONArray("list");
                for (int i = 0; array != null && i < array.length(); i++) {
                    appPoJos.add(new AppPoJo().parseData(array.getJSONObject(i)));
                }
                return appPoJos;
            }
        }, listener);
    }

    public void requestWalk(String stepCount, OnHttpDataListener<WalkPoJo> listener) {
        Map<String, Object> params = params();
        params.put("step", stepCount);
        request(HDConstant.DAO.WALK, params, new HDResponseCall.Parser<WalkPoJo>() {
            @Override
            public WalkPoJo parse(String response) {
                return new WalkPoJo().parseData(response);
            }
        }, listener);
    }

    public void requestReportWalkReward(int position, String rewardId, OnHttpDataListener<EventSuccessPoJo> listener) {
        Map<String, Object> params = params();
        params.put("position", position);
        params.put("id", rewardId);
        request(HDConstant.DAO.WALK_REWARD, params, EVENT_PARSER, listener);
    }

    public void requestReportWalkExchange(int position, String stepCount, OnHttpDataListener<EventSuccessPoJo> listener) {
        Map<String, Object> params = params();
        params.put("position", position);
        params.put("step", stepCount);
        request(HDConstant.DAO.WALK_EXCHANGE, params, EVENT_PARSER, listener);
    }

    /**
     * Sends the sensor's running count and the seconds since boot, so the server can tell a
     * reboot from a new day.
     */
    public void requestReportUserStep(long systemStep, long uptimeSeconds, OnHttpDataListener<BasePoJo> listener) {
        Map<String, Object> params = params();
        params.put("system_step", systemStep);
        params.put("uptime", uptimeSeconds);
        request(HDConstant.DAO.REPORT_USER_STEP, params, new HDResponseCall.Parser<BasePoJo>() {
            @Override
            public BasePoJo parse(String response) {
                return new StepPoJo().parseData(response);
            }
        }, listener);
    }

    public void requestGetUserStep(OnHttpDataListener<StepPoJo> listener) {
        request(HDConstant.DAO.GET_USER_STEP, params(), new HDResponseCall.Parser<StepPoJo>() {
            @Override
            public StepPoJo parse(String response) {
                return new StepPoJo().parseData(response);
            }
        }, listener);
    }

    public void requestDrawMoney(int taskType, OnHttpDataListener<DealPoJo> listener) {
        Map<String, Object> params = params();
        params.put("task_type", taskType);
        request(HDConstant.DAO.DRAW_MONEY, params, new HDResponseCall.Parser<DealPoJo>() {
            @Override
            public DealPoJo parse(String response) {
                return new DealPoJo().parseData(response);
            }
        }, listener);
    }

    /**
     * Answers the raw response, whose code tells whether the amount may be drawn.
     */
    public void requestCheckData(String drawMoneyId, OnHttpDataListener<String> listener) {
        Map<String, Object> params = params();
        params.put("id", drawMoneyId);
        request(HDConstant.DAO.CHECK_DATA, params, new HDResponseCall.Parser<String>() {
            @Override
            public String parse(String response) {
                return response;
            }
        }, listener);
    }

    public void requestSubmitPay(int taskType, int payWay, String stage, String drawMoneyId, AliPayPoJo aliPayPoJo, long timeStamp, OnHttpDataListener<PayResultPoJo> listener) {
        Map<String, Object> params = params();
        params.put("task_type", taskType);
        params.put("pay_way", payWay);
        params.put("stage", stage);
        params.put("id", drawMoneyId);
        params.put("time_stamp", timeStamp);
        if (aliPayPoJo != null) {
            params.put("name", aliPayPoJo.username);
            params.put("account", aliPayPoJo.accountFill);
        }
        request(HDConstant.DAO.SUBMIT_PAY, params, new HDResponseCall.Parser<PayResultPoJo>() {
            @Override
            public PayResultPoJo parse(String response) {
                return new PayResultPoJo().parseData(response);
            }
        }, listener);
    }

    public void requestUploadOpenId(String openId, OnHttpDataListener<PayResultPoJo> listener) {
        Map<String, Object> params = params();
        params.put("open_id", openId);
        request(HDConstant.DAO.UPLOAD_OPEN_ID, params, new HDResponseCall.Parser<PayResultPoJo>() {
            @Override
            public PayResultPoJo parse(String response) {
                return new PayResultPoJo().parseData(response);
            }
        }, listener);
    }

    public void requestDealHistory(int taskType, int page, OnHttpDataListener<DealHistoryPoJo> listener) {
        Map<String, Object> params = params();
        params.put("task_type", taskType);
        params.put("page", page);
        request(HDConstant.DAO.DEAL_HISTORY, params, new HDResponseCall.Parser<DealHistoryPoJo>() {
            @Override
            public DealHistoryPoJo parse(String response) {
                return new DealHistoryPoJo().parseData(response);
            }
        }, listener);
    }
}
