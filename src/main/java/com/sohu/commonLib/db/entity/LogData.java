package com.sohu.commonLib.db.entity;

/**
 * 一条待上传的原始日志: content 为序列化后的日志字节按 ISO-8859-1 转成的字符串
 */
public class LogData {

    public Long id;
    public String content;
}
