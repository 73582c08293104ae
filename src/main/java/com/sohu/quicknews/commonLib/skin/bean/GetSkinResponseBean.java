/*
 * Server skin config: a validity window, the server's clock, the resource URL with its MD5, and a
 * task id.
 */
package com.sohu.quicknews.commonLib.skin.bean;

import java.io.Serializable;

/**
 * 皮肤配置响应数据
 *
 */
public class GetSkinResponseBean implements Serializable {
    public long startTime;
    public long endTime;
    public long localTime;
    public String resourceUrl;
    public String resourceMd5;
    public String taskName;
    public int taskId;
}
