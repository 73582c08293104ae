package com.yd.base.pojo.ad;

import java.io.Serializable;

/**
 * 列表中的广告条目
 */
public class TaskListAdPoJo implements Serializable {
    public AdPoJo adPoJo;
}
