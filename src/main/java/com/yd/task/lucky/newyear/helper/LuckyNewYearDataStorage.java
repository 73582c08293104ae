package com.yd.task.lucky.newyear.helper;

import com.yd.base.helper.HDBaseDataStorage;
import com.yd.base.util.HDSPUtil;
import com.yd.task.lucky.newyear.pojo.main.ProductPoJo;

import java.util.Map;

/**
 * 大转盘的数据：收货信息、省市区缓存与本期奖品，其余设置同 HDBaseDataStorage
 */
public class LuckyNewYearDataStorage extends HDBaseDataStorage {
    private static final String SP_ADDRESS = "kL2@dR5#aDdR";
    private static LuckyNewYearDataStorage instance;
    private Map<String, ProductPoJo> productObjectMap;

    public static LuckyNewYearDataStorage getInstance() {
        if (instance == null) {
            synchronized (LuckyNewYearDataStorage.class) {
                if (instance == null) {
                    instance = new LuckyNewYearDataStorage();
                }
            }
        }
        return instance;
    }

    /**
     * The prizes of the current wheel by product id.
     */
    public void setProductObjectMap(Map<String, ProductPoJo> productObjectMap) {
        this.productObjectMap = productObjectMap;
    }

    public String getOrderName() {
        return HDSPUtil.getInstance().getString(LuckyNewYearConstants.SP.SP_ORDER_NAME);
    }

    public void putOrderName(String name) {
        HDSPUtil.getInstance().putString(LuckyNewYearConstants.SP.SP_ORDER_NAME, name);
    }

    public String getOrderPhone() {
        return HDSPUtil.getInstance().getString(LuckyNewYearConstants.SP.SP_ORDER_PHONE);
    }

    public void putOrderPhone(String phone) {
        HDSPUtil.getInstance().putString(LuckyNewYearConstants.SP.SP_ORDER_PHONE, phone);
    }

    public String getOrderAddress() {
        return HDSPUtil.getInstance().getString(LuckyNewYearConstants.SP.SP_ORDER_ADDRESS);
    }

    public void putOrderAddress(String address) {
        HDSPUtil.getInstance().putString(LuckyNewYearConstants.SP.SP_ORDER_ADDRESS, address);
    }

    public String getOrderDetailAddress() {
        return HDSPUtil.getInstance().getString(LuckyNewYearConstants.SP.SP_ORDER_DETAIL_ADDRESS);
    }

    public void putOrderDetailAddress(String address) {
        HDSPUtil.getInstance().putString(LuckyNewYearConstants.SP.SP_ORDER_DETAIL_ADDRESS, address);
    }

    /**
     * The province, city and county response saved by the last address request; "" before one.
     */
    public String getAddress() {
        return HDSPUtil.getInstance().getString(SP_ADDRESS);
    }

    public void putAddress(String address) {
        HDSPUtil.getInstance().putString(SP_ADDRESS, address);
    }

    /**
     * Drops the caches of this storage and of the shared one.
     */
    @Override
    public void destroy() {
        super.destroy();
        productObjectMap = null;
        instance = null;
    }
}
