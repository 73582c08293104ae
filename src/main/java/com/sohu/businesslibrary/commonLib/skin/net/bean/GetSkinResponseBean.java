/*
 * Serializable description of a skin task returned by the server: its id and name, time window,
 * resource URL and that resource's MD5.
 */
package com.sohu.businesslibrary.commonLib.skin.net.bean;

import java.io.Serializable;

public class GetSkinResponseBean implements Serializable {

	public long localTime;
	public int taskId;
	public long startTime;
	public String resourceMd5;
	public String taskName;
	public String resourceUrl;
	public long endTime;
}
