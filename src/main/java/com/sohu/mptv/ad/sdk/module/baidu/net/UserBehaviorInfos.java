/*
 * Keeps a process-wide history of user behaviors in two bounded queues, and can save it to
 * SharedPreferences. add() appends to behaviorsList, which holds at most MAX_SIZE fresh records;
 * on overflow its oldest record moves into loopList, which is also capped at MAX_SIZE. poll()
 * hands out fresh records first and copies each one into loopList. Once no fresh records remain,
 * poll() cycles through loopList without end. init() must supply a Context first; when
 * DspProvider.isOpenPassParams allows it, init loads the saved list into loopList and every add
 * rewrites the saved list.
 */
package com.sohu.mptv.ad.sdk.module.baidu.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspProvider;
import com.sohu.mptv.ad.sdk.module.util.LogUtil;
import com.sohu.mptv.ad.sdk.module.util.TaskUtils;

import java.util.LinkedList;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能：用户行为集合
 */
public class UserBehaviorInfos {

	public static final String SP_FILE_USERBEHAVIOR = "tv_uservehavior_d";
	public static final String SP_KEY_USERBEHAVIOR_ARRAYLIST = "k_userbehavior_arraylist";
	public static final int MAX_SIZE = 50;
	public static final String TAG = "UserBehaviorInfos";
	public Context mContext;

	/**
	 * Volatile so that the double-checked locking in getInstance sees a fully constructed
	 * instance.
	 */
	public static volatile UserBehaviorInfos ourInstance;

	public static UserBehaviorInfos getInstance() {
		if (ourInstance == null) {
			synchronized (UserBehaviorInfos.class) {
				if (ourInstance == null) {
					ourInstance = new UserBehaviorInfos();
				}
			}
		}
		return ourInstance;
	}

	private void saveLocal(){
		if(mContext == null){
			LogUtil.d(TAG, "saveLocal, mContext = null");
			return;
		}
		// The task captures the application context, not mContext. It writes when it runs, so it
		// saves the queues as they are at that moment.
		final Context appContext = mContext.getApplicationContext();
		TaskUtils.executeInteractiveTask(new Runnable() {
			@Override
			public void run() {
				// 保存时加锁
				synchronized (UserBehaviorInfos.this){
					// Locking on the instance shares the monitor with add() and poll(), so neither
					// queue can change while it is being iterated. behaviorsList entries are
					// written first and loopList entries after them, up to 100 entries in all.
					try {
						SharedPreferences.Editor editor = appContext.getSharedPreferences(SP_FILE_USERBEHAVIOR,
								Context.MODE_PRIVATE).edit();
						JSONArray jsonArray = new JSONArray();
						for(UserBehavior each: behaviorsList){
							JSONObject jsonObject = each.toJsonObject();
							jsonArray.put(jsonObject);
						}
						for(UserBehavior each: loopList){
							JSONObject jsonObject = each.toJsonObject();
							jsonArray.put(jsonObject);
						}
						editor.putString(SP_KEY_USERBEHAVIOR_ARRAYLIST, jsonArray.toString());
						editor.commit();
					}catch (Exception e){
						LogUtil.printeException(TAG, e);
					}
				}
			}
		});
	}

	private void readLocal(){
		if(mContext == null){
			LogUtil.d(TAG, "readLocal, mContext = null");
			return;
		}
		final Context appContext = mContext.getApplicationContext();
		TaskUtils.executeInteractiveTask(new Runnable() {
			@Override
			public void run() {
				// 读取时加锁
				synchronized (UserBehaviorInfos.this){
					try {
						SharedPreferences pres = appContext.getSharedPreferences(SP_FILE_USERBEHAVIOR,
								Context.MODE_PRIVATE);
						String jsonArrayStr = pres.getString(SP_KEY_USERBEHAVIOR_ARRAYLIST, "");
						LogUtil.d(TAG, "readLocal(), jsonArrayStr = " + jsonArrayStr);
						if(!TextUtils.isEmpty(jsonArrayStr)){
							JSONArray jsonArray = new JSONArray(jsonArrayStr);
							for(int i=0;i<jsonArray.length();i++){
								JSONObject jsonObject = jsonArray.optJSONObject(i);
								UserBehavior behavior = new UserBehavior();
								behavior.setPageTitle(jsonObject.optString(UserBehavior.PAGE_TITLE, ""));
								behavior.setContentCategory(jsonObject.optString(UserBehavior.CONTENT_CATEGORY, ""));
								// Loaded records go into loopList, so poll() serves them only
								// after the fresh records run out.
								loopList.offer(behavior);
								// Stops once loopList reaches MAX_SIZE. The saved array can hold
								// 100 entries, so the later ones, the saved loopList part, may be
								// skipped.
								if(loopList.size() >= MAX_SIZE){
									break;
								}
							}
						}
					} catch (Exception e) {
						LogUtil.printeException(TAG, e);
					}
				}
			}
		});
	}

	/**
	 * Fresh records not yet polled, at most MAX_SIZE of them.
	 */
	public volatile Queue<UserBehavior> behaviorsList = new LinkedList<UserBehavior>();

	/**
	 * Records that were polled or pushed out of behaviorsList, served in rotation by pollLoopList;
	 * it also holds at most MAX_SIZE.
	 */
	public volatile Queue<UserBehavior> loopList = new LinkedList<UserBehavior>();

	/**
	 * With a null context nothing is loaded, and later adds only update the in-memory queues.
	 */
	public void init(Context context){
		mContext = context;
		if(mContext != null && DspProvider.isOpenPassParams(mContext)) {
			readLocal();
		}
	}

	/**
	 * 加锁，保证对行为集合的操作的原子性
	 */
	public synchronized void add(UserBehavior userBehavior){
		LogUtil.d(TAG, "add()");
		if (userBehavior == null) {
			LogUtil.e(TAG, "add failed, userBehavior == null");
			return;
		}
		try {
			LogUtil.d(TAG, "userBehavior.info() = " + userBehavior.info());
			behaviorsList.offer(userBehavior);
			// Example: the 51st add makes the size 51, which is more than 50, so the oldest record
			// moves to loopList and the size returns to 50.
			if(behaviorsList.size() > MAX_SIZE){
				LogUtil.d(TAG, "behaviorsList.size() = " + behaviorsList.size() + " > MAX_SIZE = " + MAX_SIZE);
				LogUtil.d(TAG, "超出队列最大存储限制, 弹出队头并加入loopList中");
				addLoopList(behaviorsList.poll());
			}
			if(mContext != null && DspProvider.isOpenPassParams(mContext)) {
				saveLocal();
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "" + e);
		}
	}

	private synchronized void addLoopList(UserBehavior userBehavior){
		LogUtil.d(TAG, "addLoopList()");
		if (userBehavior == null) {
			LogUtil.e(TAG, "addLoopList failed, userBehavior == null");
			return;
		}
		try {
			loopList.offer(userBehavior);
			// When the queue is over the cap, its oldest record is discarded.
			if(loopList.size() > MAX_SIZE){
				LogUtil.d(TAG, "loopList.size() = " + loopList.size() + " > MAX_SIZE = " + MAX_SIZE);
				LogUtil.d(TAG, "循环队列已满，弹出队头并丢弃，loopList.peek().info() = " + loopList.peek().info());
				loopList.poll();
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "" + e);
		}
	}

	/**
	 * 加锁，保证对行为集合的操作的原子性
	 */
	public synchronized UserBehavior poll(){
		LogUtil.d(TAG, "poll()");
		UserBehavior userBehavior;
		if(behaviorsList.size() > 0){
			LogUtil.d(TAG, "behaviorsList.size() > 0，从behaviorsList取数据返回，同时加入loopList中");
			// The record is returned and also kept in loopList, so it can be served again later.
			userBehavior = this.behaviorsList.poll();
			addLoopList(userBehavior);
		} else{
			LogUtil.d(TAG, "behaviorsList.size() <= 0，从loopList中取数据返回");
			userBehavior = pollLoopList();
		}
		if (userBehavior == null) {
			LogUtil.e(TAG, "poll failed, userBehavior == null");
		} else {
			LogUtil.d(TAG, "取出的数据poll userBehavior = " + userBehavior.info());
		}
		return userBehavior;
	}

	private synchronized UserBehavior pollLoopList(){
		LogUtil.d(TAG, "pollLoopList()");
		// Rotates the queue: with loopList [A, B, C] this returns A and leaves [B, C, A]. It
		// returns null only when loopList is empty.
		UserBehavior userBehavior = loopList.poll();
		if (userBehavior == null) {
			LogUtil.e(TAG, "pollLoopList failed, userBehavior == null");
		} else {
			LogUtil.d(TAG, "循环队列，头部取出的数据重新添加至尾部，loopList.offer(userBehavior)");
			loopList.offer(userBehavior);
		}
		return userBehavior;
	}
}
