package com.yd.base.helper;

import android.text.TextUtils;

import com.yd.base.pojo.other.AliPayPoJo;
import com.yd.base.pojo.other.TaskPoJo;
import com.yd.base.util.HDSPUtil;

import java.math.BigDecimal;

import org.json.JSONObject;

/**
 * 任务页的数据：资产、兑换比例、当前任务与支付宝账号，其余设置同 HDBaseDataStorage
 */
public class HDDataStorage extends HDBaseDataStorage {
    private static HDDataStorage instance;
    private int rate;
    private int balance = -1;
    private int voucherNum;
    private int checkInRemainCount;
    private int taskPosition;
    private TaskPoJo taskPoJo;

    public static HDDataStorage getInstance() {
        if (instance == null) {
            synchronized (HDDataStorage.class) {
                if (instance == null) {
                    instance = new HDDataStorage();
                }
            }
        }
        return instance;
    }

    /**
     * Name of the reward unit shown beside amounts.
     */
    public String getCurrency() {
        return "金币";
    }

    public int getRate() {
        if (rate == 0) {
            rate = HDSPUtil.getInstance().getInt("r4T#e8Hd2Rate", 0);
        }
        return rate;
    }

    public void putRate(int rate) {
        this.rate = rate;
        HDSPUtil.getInstance().putInt("r4T#e8Hd2Rate", rate);
    }

    public int getBalance() {
        if (balance == -1) {
            balance = HDSPUtil.getInstance().getInt("b9L$aN7Hd1Bal", 0);
        }
        return balance;
    }

    public void putBalance(int balance) {
        this.balance = balance;
        HDSPUtil.getInstance().putInt("b9L$aN7Hd1Bal", balance);
    }

    /**
     * The balance in yuan at the stored rate, two decimals; "0.00" while no rate is known.
     */
    public String getMoney() {
        int rate = getRate();
        if (rate == 0) {
            return "0.00";
        }
        return new BigDecimal(getBalance()).divide(new BigDecimal(rate), 2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public void putVoucherNum(int voucherNum) {
        this.voucherNum = voucherNum;
    }

    public void putCheckInRemainCount(int count) {
        this.checkInRemainCount = count;
    }

    public int getTaskPosition() {
        return taskPosition;
    }

    public void setTaskPosition(int taskPosition) {
        this.taskPosition = taskPosition;
    }

    /**
     * The task opened last, kept so the list can refresh it on return; null when none.
     */
    public TaskPoJo getTaskPoJo() {
        return taskPoJo;
    }

    public void setTaskPoJo(TaskPoJo taskPoJo) {
        this.taskPoJo = taskPoJo;
    }

    public void putAliPay(AliPayPoJo aliPayPoJo) {
        JSONObject object = new JSONObject();
        try {
            object.put("username", aliPayPoJo.username);
            object.put("account", aliPayPoJo.accountFill);
            object.put("account1", aliPayPoJo.accountFill1);
        } catch (Exception ignored) {
        }
        HDSPUtil.getInstance().putString("a2L%iP6Hd3Pay", object.toString());
    }

    /**
     * The account saved by the last Alipay form, or null when none was saved.
     */
    public AliPayPoJo getAliPay() {
        String value = HDSPUtil.getInstance().getString("a2L%iP6Hd3Pay");
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(value);
            return new AliPayPoJo(object.optString("username"), object.optString("account"), object.optString("account1"));
        } catch (Exception e) {
            return null;
        }
    }
}
