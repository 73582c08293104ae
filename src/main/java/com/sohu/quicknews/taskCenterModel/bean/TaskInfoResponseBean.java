/*
 * Keeps normal and VIP tasks in two separate SingleTaskBean lists.
 */
package com.sohu.quicknews.taskCenterModel.bean;

import java.util.List;

/**
 * 展示模块的任务信息
 */
//抽离这个model的目的是因为，返回的接口有可能变更，不能让这个类的直接依赖到model的变化
public class TaskInfoResponseBean {

    public List<SingleTaskBean> normalTasks;
    public List<SingleTaskBean> vipTasks;


}
