package com.sohu.quicknews.reportModel.manager;

public class ReportManager {
    private static ReportManager instance = new ReportManager();
    public static ReportManager getInstance() {
        return instance;
    }
}
