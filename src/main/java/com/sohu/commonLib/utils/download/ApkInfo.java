package com.sohu.commonLib.utils.download;

/**
 * 下载任务所带的 apk 信息
 */
public class ApkInfo {
}
