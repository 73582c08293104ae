/*
 * Keeps recent UserBehavior records in two bounded FIFO queues behind a lazily created singleton.
 * add appends to behaviorsQueue and, past MAX_SIZE, moves the oldest entry into loopQueue, which
 * also drops its own oldest beyond MAX_SIZE. poll drains fresh records first, moving each into
 * loopQueue, and once none are left it rotates loopQueue so saved records are handed out again in
 * turn. When DspProvider.isOpenPassParams allows it, both queues are stored as one JSON array in
 * SharedPreferences on the TaskExecutor and restored into loopQueue by init; the background tasks
 * lock the same monitor as the synchronized methods.
 */
package app.ad.behavior;

import ad.utils.SdkLog;
import app.ad.util.TaskExecutor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspProvider;

import java.util.LinkedList;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @desc 访客用户信息的管理器
 *      1. 使用 volatile + double check 单例
 *      2. 使用 LinkedList 作为访客的浏览数据的持久对象，FIFO
 *      3. 以 synchronized + TaskExecutor 保证安全地调度本地
 *      4. 每个队列最多保存[50]条，超过以循环队列的方式，循环覆盖
 */
public class UserBehaviorManager {

    public static final String LOG_TAG = "UserBehaviorInfos";

    /*************************** Sp相关 *****************************/

    public static final String SHARED_PREFS_NAME = "tv_uservehavior_d";
    public static final String SHARED_PREFS_KEY = "k_userbehavior_arraylist";

    /**
     * Null until init; while it is null, add does not persist and nothing is restored.
     */
    public Context context;

    /*************************************************************/

    public static final int MAX_SIZE = 50;

    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance.
     */
    public volatile static UserBehaviorManager INSTANCE = null;

    /**
     * Fresh records not yet polled, capped at MAX_SIZE by add.
     */
    public volatile Queue<UserBehavior> behaviorsQueue = new LinkedList<>();

    /**
     * Records already handed out or pushed out of behaviorsQueue, capped at MAX_SIZE; also the
     * only target of readLocal.
     */
    public volatile Queue<UserBehavior> loopQueue = new LinkedList<>();

    /**
     * Raw-typed accessors used by the background Runnables, which cast the result back to
     * Queue<UserBehavior>.
     */
    public static Queue getBehaviorQueue(UserBehaviorManager manager) {
        return manager.behaviorsQueue;
    }

    public static Queue getLoopQueue(UserBehaviorManager manager) {
        return manager.loopQueue;
    }

    /***************************** LinkedList<> 相关 ******************************/

    public static UserBehaviorManager getInstance() {
        // The lock is taken only while no instance exists, and the second check stops two racing
        // threads from each creating one.
        if (INSTANCE == null) {
            synchronized (UserBehaviorManager.class) {
                if (INSTANCE == null)
                    INSTANCE = new UserBehaviorManager();
            }
        }
        return INSTANCE;
    }

    /**
     * 初始化携带上下文对象
     *
     * @param context
     */
    public void init(Context context) {
        this.context = context;
        // The restore runs asynchronously, so records may still be loading when init returns.
        if (this.context != null && DspProvider.isOpenPassParams(this.context)) {
            readLocal();
        }
    }

    /**
     * 往队列尾部添加
     * @param userBehavior
     */
    public synchronized void add(UserBehavior userBehavior) {
        SdkLog.logDebug2(LOG_TAG, "add()");
        if (userBehavior == null) {
            SdkLog.logError(LOG_TAG, "add failed, userBehavior == null");
            return;
        }
        try {
            SdkLog.logDebug2(LOG_TAG, "userBehavior.info() = " + userBehavior.info());
            behaviorsQueue.offer(userBehavior);
            // With MAX_SIZE 50, the 51st add moves the oldest fresh record into loopQueue and
            // leaves 50 in behaviorsQueue.
            if (behaviorsQueue.size() > MAX_SIZE) {
                SdkLog.logDebug2(LOG_TAG, "behaviorsList.size() = " + behaviorsQueue.size() + " > MAX_SIZE = " + MAX_SIZE);
                SdkLog.logDebug2(LOG_TAG, "超出队列最大存储限制, 弹出队头并加入loopList中");
                addLoopList(behaviorsQueue.poll());
            }
            // Each successful add rewrites the whole stored array; poll and the loop rotation are
            // not saved until the next add.
            if (context != null && DspProvider.isOpenPassParams(context)) {
                // 本地化
                saveLocal();
            }
        } catch (Exception e) {
            SdkLog.logError(LOG_TAG, "" + e);
        }
    }

    /**
     * 加入循环队列
     * @param userBehavior
     */
    private synchronized void addLoopList(UserBehavior userBehavior) {
        SdkLog.logDebug2(LOG_TAG, "addLoopList()");
        if (userBehavior == null) {
            SdkLog.logError(LOG_TAG, "addLoopList failed, userBehavior == null");
            return;
        }
        try {
            loopQueue.offer(userBehavior);
            // At most one entry is dropped per call, which is enough because each call adds only
            // one.
            if (loopQueue.size() > MAX_SIZE) {
                SdkLog.logDebug2(LOG_TAG, "loopList.size() = " + loopQueue.size() + " > MAX_SIZE = " + MAX_SIZE);
                SdkLog.logDebug2(LOG_TAG, "循环队列已满，弹出队头并丢弃，loopList.peek().info() = " + loopQueue.peek().info());
                loopQueue.poll();
            }
        } catch (Exception e) {
            SdkLog.logError(LOG_TAG, "" + e);
        }
    }

    /**
     * 从队列头部取出一个对象并加入循环队列；队列为空时从循环队列中取
     *
     * @return
     */
    public synchronized UserBehavior poll() {
        SdkLog.logDebug2(LOG_TAG, "poll()");
        UserBehavior userBehavior;
        // Fresh records win; e.g. with behaviorsQueue [A] and loopQueue [B], poll returns A and
        // loopQueue becomes [B, A].
        if (behaviorsQueue.size() > 0) {
            SdkLog.logDebug2(LOG_TAG, "behaviorsList.size() > 0，从behaviorsList取数据返回，同时加入loopList中");
            userBehavior = behaviorsQueue.poll();
            addLoopList(userBehavior);
        } else {
            SdkLog.logDebug2(LOG_TAG, "behaviorsList.size() <= 0，从loopList中取数据返回");
            // Returns null only when both queues are empty.
            userBehavior = pollLoopList();
        }
        if (userBehavior == null) {
            SdkLog.logError(LOG_TAG, "poll failed, userBehavior == null");
        } else {
            SdkLog.logDebug2(LOG_TAG, "取出的数据poll userBehavior = " + userBehavior.info());
        }
        return userBehavior;
    }

    /**
     * 取出循环队列的数据
     * @return
     */
    private synchronized UserBehavior pollLoopList() {
        SdkLog.logDebug2(LOG_TAG, "pollLoopList()");
        // Rotation: loopQueue [A, B] yields A and becomes [B, A], so repeated polls cycle through
        // it.
        UserBehavior userBehavior = loopQueue.poll();
        if (userBehavior == null) {
            SdkLog.logError(LOG_TAG, "pollLoopList failed, userBehavior == null");
        } else {
            SdkLog.logDebug2(LOG_TAG, "循环队列，头部取出的数据重新添加至尾部，loopList.offer(userBehavior)");
            loopQueue.offer(userBehavior);
        }
        return userBehavior;
    }

    /***************************** SharePreference 相关 ******************************/

    /**
     * 以 SP 的方式本地化所有的访客浏览信息
     */
    private void saveLocal() {
        if (context == null) {
            SdkLog.logDebug2(LOG_TAG, "saveLocal, mContext = null");
            return;
        }
        // The application context is captured for use on the executor thread.
        final Context appContext = context.getApplicationContext();

        // I/O 操作交给 TaskExecutor 执行
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Locking on the manager keeps add and poll from changing the queues while they
                // are iterated.
                synchronized (UserBehaviorManager.this) {
                    try {
                        SharedPreferences mySharedPreferences = appContext.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = mySharedPreferences.edit();

                        // 1. 序列化队列数据
                        JSONArray jsonArray = new JSONArray();
                        // Fresh records are written first and loop records after, so the array
                        // follows the two queues head to tail.
                        for (UserBehavior queue : (Queue<UserBehavior>) getBehaviorQueue(UserBehaviorManager.this)) {
                            jsonArray.put(queue.toJson());
                        }
                        // ※　添加循环队列作为尾部数据
                        for(UserBehavior queue : (Queue<UserBehavior>) getLoopQueue(UserBehaviorManager.this)) {
                            jsonArray.put(queue.toJson());
                        }

                        // 2. 读写数据
                        editor.putString(SHARED_PREFS_KEY, jsonArray.toString());

                        // commit blocks until the write finishes, on the executor thread rather
                        // than the caller's.
                        editor.commit();
                    } catch (Exception e) {
                        SdkLog.logErrorWithStack(LOG_TAG, e);
                    }
                }
            }
        });
    }

    /**
     * 【初始化】读取本地缓存
     */
    private void readLocal() {
        if (context == null) {
            SdkLog.logDebug2(LOG_TAG, "readLocal, mContext = null");
            return;
        }
        final Context appContext = context.getApplicationContext();

        // I/O 操作交给 TaskExecutor 执行
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (UserBehaviorManager.this) {
                    try {
                        SharedPreferences mySharedPreferences = appContext.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);

                        // 1. 读取数据
                        String jsonArrayStr = mySharedPreferences.getString(SHARED_PREFS_KEY, "");

                        SdkLog.logDebug2(LOG_TAG, "readLocal(), jsonArrayStr = " + jsonArrayStr);

                        // An absent key yields the empty default and leaves the queues untouched.
                        if (!TextUtils.isEmpty(jsonArrayStr)) {
                            // 2. 反序列化队列数据
                            JSONArray jsonArray = new JSONArray(jsonArrayStr);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObj = jsonArray.optJSONObject(i);
                                UserBehavior userBehavior = new UserBehavior();
                                // Only title and category are restored, matching what toJson
                                // writes; the other fields stay null.
                                userBehavior.setPageTitle(jsonObj.optString(UserBehavior.PAGE_TITLE, ""));
                                userBehavior.setContentCategory(jsonObj.optString(UserBehavior.CONTENT_CATEGORY, ""));
                                // Everything restored goes into loopQueue, so it is served only
                                // after fresh records run out.
                                getLoopQueue(UserBehaviorManager.this).offer(userBehavior);
                                // Stops once loopQueue holds MAX_SIZE entries; e.g. a stored array
                                // of 70 restores its first 50 when loopQueue started empty.
                                if (getLoopQueue(UserBehaviorManager.this).size() >= MAX_SIZE) {
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure is logged, and records offered before it are kept.
                        SdkLog.logErrorWithStack(LOG_TAG, e);
                    }
                }
            }
        });
    }
}
