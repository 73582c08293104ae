package com.sohu.quicknews.userModel.bean;

import java.io.Serializable;

/**
 * 剪切板上报实体类
 */
public class ClipboardReportEntity implements Serializable{
}
