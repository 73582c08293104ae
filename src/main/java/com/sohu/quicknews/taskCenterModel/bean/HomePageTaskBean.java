/*
 * Wraps the task bar entries for the home page; the list stays null until assigned.
 */
package com.sohu.quicknews.taskCenterModel.bean;

import java.util.List;

public class HomePageTaskBean {

    public List<TaskBarBean> list;
}
