package com.yd.base.pojo.other;

import com.yd.base.pojo.BasePoJo;

import java.io.Serializable;

/**
 * 任务上报的奖励
 */
public class TaskResponsePoJo extends BasePoJo<TaskResponsePoJo> implements Serializable {
    public int reward;

    @Override
    public TaskResponsePoJo parseData(String data) {
        try {
            reward = dataObject(data).optInt("reward");
        } catch (Exception ignored) {
        }
        return this;
    }
}
