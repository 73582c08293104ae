package com.yd.task.lucky.newyear.helper;

import com.yd.base.http.BaseHttpDataStorage;
import com.yd.base.http.HDResponseCall;
import com.yd.task.lucky.newyear.module.dialog.pojo.LuckyDialogPoJo;
import com.yd.task.lucky.newyear.module.dialog.pojo.LuckyTipPoJo;
import com.yd.task.lucky.newyear.module.order.pojo.AddressPoJo;
import com.yd.task.lucky.newyear.pojo.checkin.CheckInResultPoJo;
import com.yd.task.lucky.newyear.pojo.exchange.ProductExchangePoJo;
import com.yd.task.lucky.newyear.pojo.exchange.mall.MallDetailListPoJo;
import com.yd.task.lucky.newyear.pojo.exchange.mall.MallDetailResultPoJo;
import com.yd.task.lucky.newyear.pojo.exchange.mall.MallRecordsListPoJo;
import com.yd.task.lucky.newyear.pojo.exchange.mall.MallResultPoJo;
import com.yd.task.lucky.newyear.pojo.main.MainResultPoJo;
import com.yd.task.lucky.newyear.pojo.notice.NoticeResultPoJo;
import com.yd.task.lucky.newyear.pojo.profile.ProfilePoJo;

import java.util.Map;

/**
 * 大转盘与积分商城的接口，路径见 LuckyNewYearConstants.DAO
 */
public class LuckyNewYearHttpDataStorage extends BaseHttpDataStorage {
    private static final String GET_ADDRESS = "/turntable/new/getAddress";
    private static LuckyNewYearHttpDataStorage instance;

    public static LuckyNewYearHttpDataStorage getInstance() {
        if (instance == null) {
            synchronized (LuckyNewYearHttpDataStorage.class) {
                if (instance == null) {
                    instance = new LuckyNewYearHttpDataStorage();
                }
            }
        }
        return instance;
    }

    /**
     * Answers the raw response; the callers read its code and data themselves.
     */
    private static final HDResponseCall.Parser<String> RAW = new HDResponseCall.Parser<String>() {
        @Override
        public String parse(String response) {
            return response;
        }
    };

    public void requestGetHomePageData(OnHttpDataListener<MainResultPoJo> listener) {
        request(LuckyNewYearConstants.DAO.GET_HOME_PAGE_DATA, params(), new HDResponseCall.Parser<MainResultPoJo>() {
            @Override
            public MainResultPoJo parse(String response) {
                return new MainResultPoJo().parseData(response);
            }
        }, listener);
    }

    public void requestCheckIn(OnHttpDataListener<CheckInResultPoJo> listener) {
        request(LuckyNewYearConstants.DAO.CHECK_IN, params(), new HDResponseCall.Parser<CheckInResultPoJo>() {
            @Override
            public CheckInResultPoJo parse(String response) {
                return new CheckInResultPoJo().parseData(response);
            }
        }, listener);
    }

    public void requestRotate(OnHttpDataListener<LuckyDialogPoJo> listener) {
        request(LuckyNewYearConstants.DAO.ROTATE, params(), new HDResponseCall.Parser<LuckyDialogPoJo>() {
            @Override
            public LuckyDialogPoJo parse(String response) {
                return new LuckyDialogPoJo().parseData(response);
            }
        }, listener);
    }

    public void requestMultiple(String uuid, OnHttpDataListener<String> listener) {
        Map<String, Object> params = params();
        params.put("uuid", uuid);
        request(LuckyNewYearConstants.DAO.MULTIPLE, params, RAW, listener);
    }

    public void requestExchange(String exchangeId, int stage, OnHttpDataListener<String> listener) {
        Map<String, Object> params = params();
        params.put("exchange_id", exchangeId);
        params.put("stage", stage);
        request(LuckyNewYearConstants.DAO.EXCHANGE, params, RAW, listener);
    }

    public void requestQueryInfo(String productId, OnHttpDataListener<ProductExchangePoJo> listener) {
        Map<String, Object> params = params();
        params.put("product_id", productId);
        request(LuckyNewYearConstants.DAO.QUERY_INFO, params, new HDResponseCall.Parser<ProductExchangePoJo>() {
            @Override
            public ProductExchangePoJo parse(String response) {
                return new ProductExchangePoJo().parseData(response);
            }
        }, listener);
    }

    public void requestOrderSubmit(String name, String phone, String address, String productId, String nonce, OnHttpDataListener<String> listener) {
        Map<String, Object> params = params();
        params.put("name", name);
        params.put("phone", phone);
        params.put("address", address);
        params.put("product_id", productId);
        params.put("nonce_str", nonce);
        request(LuckyNewYearConstants.DAO.ORDER_SUBMIT, params, RAW, listener);
    }

    /**
     * The answer is also kept, so later orders fill the picker without asking again.
     */
    public void requestAddress(OnHttpDataListener<AddressPoJo> listener) {
        request(GET_ADDRESS, params(), new HDResponseCall.Parser<AddressPoJo>() {
            @Override
            public AddressPoJo parse(String response) {
                AddressPoJo addressPoJo = new AddressPoJo().parseData(response);
                if (!addressPoJo.provincePoJos.isEmpty()) {
                    LuckyNewYearDataStorage.getInstance().putAddress(response);
                }
                return addressPoJo;
            }
        }, listener);
    }

    public void requestRule(int type, OnHttpDataListener<String> listener) {
        Map<String, Object> params = params();
        params.put("type", type);
        request(LuckyNewYearConstants.DAO.GET_RULE, params, RAW, listener);
    }

    public void requestGetChannelRewardDetail(int page, OnHttpDataListener<NoticeResultPoJo> listener) {
        Map<String, Object> params = params();
        params.put("page", page);
        request(LuckyNewYearConstants.DAO.GET_CHANNEL_REWARD_DETAIL, params, new HDResponseCall.Parser<NoticeResultPoJo>() {
            @Override
            public NoticeResultPoJo parse(String response) {
                return new NoticeResultPoJo().parseData(response);
            }
        }, listener);
    }

    public void requestGetUserInfo(OnHttpDataListener<ProfilePoJo> listener) {
        request(LuckyNewYearConstants.DAO.GET_USER_INFO, params(), new HDResponseCall.Parser<ProfilePoJo>() {
            @Override
            public ProfilePoJo parse(String response) {
                return new ProfilePoJo().parseData(response);
            }
        }, listener);
    }

    public void requestGetResultInfo(int type, int page, OnHttpDataListener<ProfilePoJo> listener) {
        Map<String, Object> params = params();
        params.put("type", type);
        params.put("page", page);
        request(LuckyNewYearConstants.DAO.GET_RESULT_INFO, params, new HDResponseCall.Parser<ProfilePoJo>() {
            @Override
            public ProfilePoJo parse(String response) {
                return new ProfilePoJo().parseData(response);
            }
        }, listener);
    }

    public void requestMallList(int page, OnHttpDataListener<MallResultPoJo> listener) {
        Map<String, Object> params = params();
        params.put("page", page);
        request(LuckyNewYearConstants.DAO.MALL_LIST, params, new HDResponseCall.Parser<MallResultPoJo>() {
            @Override
            public MallResultPoJo parse(String response) {
                return new MallResultPoJo().parseData(response);
            }
        }, listener);
    }

    public void requestMallDetail(String exchangeId, OnHttpDataListener<MallDetailResultPoJo> listener) {
        Map<String, Object> params = params();
        params.put("exchange_id", exchangeId);
        request(LuckyNewYearConstants.DAO.MALL_DETAIL, params, new HDResponseCall.Parser<MallDetailResultPoJo>() {
            @Override
            public MallDetailResultPoJo parse(String response) {
                return new MallDetailResultPoJo().parseData(response);
            }
        }, listener);
    }

    public void reportExchange(String exchangeId, OnHttpDataListener<LuckyTipPoJo> listener) {
        Map<String, Object> params = params();
        params.put("exchange_id", exchangeId);
        request(LuckyNewYearConstants.DAO.REPORT_EXCHANGE, params, new HDResponseCall.Parser<LuckyTipPoJo>() {
            @Override
            public LuckyTipPoJo parse(String response) {
                return new LuckyTipPoJo().parseData(response);
            }
        }, listener);
    }

    public void requestRecords(int page, OnHttpDataListener<MallRecordsListPoJo> listener) {
        Map<String, Object> params = params();
        params.put("page", page);
        request(LuckyNewYearConstants.DAO.RECORDS, params, new HDResponseCall.Parser<MallRecordsListPoJo>() {
            @Override
            public MallRecordsListPoJo parse(String response) {
                return new MallRecordsListPoJo().parseData(response);
            }
        }, listener);
    }

    public void requestDetailed(int page, OnHttpDataListener<MallDetailListPoJo> listener) {
        Map<String, Object> params = params();
        params.put("page", page);
        request(LuckyNewYearConstants.DAO.DETAILED, params, new HDResponseCall.Parser<MallDetailListPoJo>() {
            @Override
            public MallDetailListPoJo parse(String response) {
                return new MallDetailListPoJo().parseData(response);
            }
        }, listener);
    }
}
