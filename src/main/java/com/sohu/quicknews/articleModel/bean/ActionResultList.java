package com.sohu.quicknews.articleModel.bean;

import java.util.List;

/**
 * 红包结果页的活动列表，缓存于 SP 的 "redbag_result_limit"
 */
public class ActionResultList {
    public List<ActionResultBean> action;

    @Override
    public String toString() {
        return "ActionResultList{action=" + action + '}';
    }
}
