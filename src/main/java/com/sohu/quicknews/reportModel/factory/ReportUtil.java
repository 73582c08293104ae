package com.sohu.quicknews.reportModel.factory;

public class ReportUtil {
    private static ReportUtil instance = new ReportUtil();
    public static ReportUtil getInstance() {
        return instance;
    }
}
