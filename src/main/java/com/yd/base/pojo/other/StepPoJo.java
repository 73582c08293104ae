package com.yd.base.pojo.other;

import com.yd.base.pojo.BasePoJo;

import java.io.Serializable;

/**
 * 服务端记录的今日步数
 */
public class StepPoJo extends BasePoJo<StepPoJo> implements Serializable {
    public long step;

    @Override
    public StepPoJo parseData(String data) {
        try {
            step = dataObject(data).optLong("step");
        } catch (Exception ignored) {
        }
        return this;
    }
}
