package com.sohu.quicknews.userModel.bean;

import com.sohu.quicknews.commonLib.net.bean.BaseRequestBean;

/**
 * 剪切板上报请求
 */
public class ClipboardReportRequestBean extends BaseRequestBean {
}
