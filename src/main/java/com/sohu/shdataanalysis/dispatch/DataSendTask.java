/*
 * Runnable that writes either one pending record or a batch of records for a channel through
 * DBManager, choosing the write by its type code.
 */
package com.sohu.shdataanalysis.dispatch;

import android.text.TextUtils;

import com.sohu.shdataanalysis.database.DBManager;

import java.util.List;

public class DataSendTask implements Runnable {


	public final static int TYPE_STRING = 1;
	public final static int TYPE_LIST = 9;

	/**
	 * 类型 1-单条 9-批量
	 */
	private int type;
	private int channel;
	/**
	 * 要插入的数据
	 */
	private String data;
	/**
	 * 要插入的数据  -批量的
	 */
	private List<String> items;
	private long timestamp;

	public DataSendTask(int type, int channel, String data, List<String> list,
			long timestamp) {
		super();
		this.type = type;
		this.channel = channel;
		this.data = data;
		this.items = list;
		this.timestamp = timestamp;
	}

	@Override
	public void run() {
		// Any type other than TYPE_STRING or TYPE_LIST does nothing. A null or empty single record
		// is skipped, while the batch list is passed on unchecked and without the timestamp.
		if (this.type == TYPE_STRING) {
			if (!TextUtils.isEmpty(this.data)) {
				DBManager.insertOne2(this.channel, this.data, this.timestamp);
			}
		} else if (this.type == TYPE_LIST) {
			DBManager.insertAll2(channel, this.items);
		}

	}
}
