/*
 * Serializable holder for a skin task's resource location, checksum, time window and identity.
 */
package com.sohu.commonLib.skin.bean;

import java.io.Serializable;

public class GetSkinResponseBean implements Serializable {

    public String resourceMd5;
    public String resourceUrl;
    public long startTime;
    public int taskId;
    public long endTime;
    public String taskName;
    public long localTime;//本地换肤时间

}
