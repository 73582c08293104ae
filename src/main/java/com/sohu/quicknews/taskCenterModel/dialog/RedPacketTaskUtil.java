/*
 * Keeps the day's red-packet task list in the static field cachedResponse and works out, for each
 * task, whether a time slot is pending, open or over. The list comes from a same-day, same-user
 * database cache or, failing that, from the network. loadCachedOrFetch tries the database first
 * and falls back to fetchFromNet. Both paths end in dispatchTasks, which preloads each task's
 * images and calls scheduleTask to set an alarm for the next slot boundary and tell every
 * registered TaskStateListener the state. The two dialog methods claim a reward, mark the slot
 * done in the cached list, reschedule that task and write the list back to the database.
 */
package com.sohu.quicknews.taskCenterModel.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.sohu.commonLib.db.cache.RequestCache;
import com.sohu.commonLib.db.entity.CacheEntry;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.RequestCacheUtils;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.request.CommonRedPacketBean;
import com.sohu.quicknews.articleModel.widget.ActivityRedBagDialog;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.net.ResponseCallback;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.sohu.quicknews.commonLib.utils.action.ActionTarget;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.commonLib.utils.action.handler.NoLoginHandler;
import com.sohu.quicknews.commonLib.utils.countdownutils.AlarmScheduler;
import com.sohu.quicknews.userModel.api2.PointRepository;
import com.sohu.quicknews.userModel.api2.TaskRewardApi;
import com.sohu.quicknews.userModel.bean.RedPacketReWardRequest;
import com.sohu.quicknews.userModel.bean.RedPacketTaskBean;
import com.sohu.quicknews.userModel.bean.RedPacketTaskRequest;
import com.sohu.quicknews.userModel.bean.RedPacketTaskResponse;
import com.sohu.quicknews.userModel.bean.Reward;
import com.sohu.quicknews.userModel.bean.SubRedPacketTaskBean;
import com.sohu.uilib.bean.RedPacketBean;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UIRewardDialog;
import com.sohu.uilib.widget.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so the cached response, the reward flags and the listener list are
 * shared by all callers in the process.
 */
public class RedPacketTaskUtil {
  /**
   * These three values are the possible results of scheduleTask's slot search, and each one
   * selects a different listener callback.
   */
  public static final int STATE_BEFORE_START = 0;
  public static final int STATE_IN_PROGRESS = 1;
  public static final int STATE_ENDED = 2;

  /**
   * scheduleTask appends the task id to this prefix, so each task gets its own alarm name (task 7
   * uses REDPACKET_ALARM7) and cancelAlarm can target just that task.
   */
  public static final String ALARM_ACTION = "REDPACKET_ALARM";
  public static final String RED_BEAN_KEY = "REDBEAN";
  /**
   * This is the Bundle key under which scheduleTask stores the task id in the alarm extras.
   */
  public static final String TASK_ID_KEY = "TASKID";
  public static final String STATE_KEY = "redpacket_state";

  /**
   * Holds the latest task list, taken from the database or the network; rescheduleTaskById and
   * markTaskDone search it, and saveToDb persists it.
   */
  private static BaseResponse<RedPacketTaskResponse> cachedResponse;
  /**
   * Records the outcome of the most recent reward request from either dialog, and the result
   * buttons read it to choose between following rewardAction and opening the task tab.
   */
  private static boolean rewarded;
  /**
   * Listeners are called in the order they were added, and duplicates are not filtered, so a
   * listener added twice hears every event twice.
   */
  private static List<TaskStateListener> listeners = new ArrayList<>();
  /**
   * Holds the target URI from the last successful claim; when it is empty, the result button opens
   * nothing.
   */
  private static String rewardAction = "";
  /**
   * Holds the subtitle link from the last successful activity-dialog claim, which the activity
   * dialog's result link opens.
   */
  private static String rewardSubtitleAction = "";

  static {
    // This runs once when the class loads, so it happens before any cache read or write on the
    // same endpoint path below.
    RequestCacheUtils.insertEmptyCache("/point/getActivityRedPacket");
  }

  /**
   * Every callback receives the whole task bean and the chosen subtask id. scheduleTask only sets
   * the id together with the pending or in-progress state, so onTaskEnded always gets 0.
   */
  public interface TaskStateListener {
    void onTaskInProgress(RedPacketTaskBean redPacketTaskBean, int subTaskId);

    void onTaskEnded(RedPacketTaskBean redPacketTaskBean, int subTaskId);

    void onTaskPending(RedPacketTaskBean redPacketTaskBean, int subTaskId);

    void onFetchFailed();

    void onRewardDismissed(RedPacketBean RedPacketBean);
  }

  /**
   * The request's fields are filled by init(). The call runs on the io scheduler and delivers
   * results on the main thread, so callbacks may touch views.
   */
  private static Observable requestTaskObservable() {
    TaskRewardApi api = PointRepository.getTaskRewardApi();
    RedPacketTaskRequest request = new RedPacketTaskRequest();
    request.init();
    return api.getActivityRedPacket(request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io());
  }

  /**
   * Asks the server to grant the reward for one slot of one task, using the same threading as
   * requestTaskObservable.
   */
  private static Observable<BaseResponse<Reward>> requestReward(int taskId, int subTaskId) {
    return PointRepository.getTaskRewardApi()
            .participateGrabRedPacket(new RedPacketReWardRequest(taskId, subTaskId))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io());
  }

  /**
   * Reads the database on a new thread to keep disk access off the main thread. Then, on the main
   * thread, it fetches from the network only if nothing usable was restored. If restoreFromDb
   * throws, the exception reaches the empty onError, which ends the chain without a network fetch.
   */
  public static void loadCachedOrFetch() {
    Observable.create(new ObservableOnSubscribe<Boolean>() {
      @Override
      public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        boolean restored = restoreFromDb();
        emitter.onNext(restored);
        emitter.onComplete();
      }
    })
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer() {
              @Override
              public void onSubscribe(Disposable d) {
              }

              @Override
              public void onNext(Object o) {
                handleRestored((Boolean) o);
              }

              @Override
              public void onError(Throwable e) {
              }

              @Override
              public void onComplete() {
              }

              public void handleRestored(Boolean restored) {
                if (!restored) {
                  fetchFromNet();
                }
              }
            });
  }

  /**
   * Accepts the stored entry only if it belongs to the current identity and was saved on the
   * current server day. On success it sets cachedResponse and posts dispatchTasks to the main
   * looper, because loadCachedOrFetch calls this method off the main thread. It returns false in
   * every other case, including a stored response that has no data.
   */
  public static boolean restoreFromDb() {
    CacheEntry<RedPacketTaskRequest, BaseResponse<RedPacketTaskResponse>> cacheEntry =
            getDbCache();
    if (cacheEntry == null) {
      return false;
    }
    RedPacketTaskRequest request = cacheEntry.requestData;
    if (request == null) {
      return false;
    }
    // A logged-in user must match the stored userId exactly. An empty stored userId marks an entry
    // written while logged out, so such an entry is rejected.
    if (UserInfoManager.isLoggedIn()) {
      if (TextUtils.isEmpty(request.userId) || !request.userId.equals(
              UserInfoManager.getCurrentUser().getUserId())) {
        return false;
      }
    } else {
      // When logged out, the entry must carry this install id and no userId, so an entry cached
      // for a logged-in user is not reused for a guest on the same device.
      if (!DeviceUtil.getInstance().getInstallId().equals(request.did) || !TextUtils.isEmpty(
              request.userId)) {
        return false;
      }
    }
    // The cache is valid only for the server day on which it was saved; for example, an entry
    // stored at 23:50 is rejected after midnight server time.
    if (DateUtils.isSameDay(cacheEntry.responseTime, DateUtils.getCurrentServerTime())) {
      cachedResponse = cacheEntry.responseData;
      if (cachedResponse != null && cachedResponse.data != null) {
        // The post runs dispatchTasks on the main looper later, after this method has already
        // returned true.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
          @Override
          public void run() {
            LogUtil.debug("rina_RedPacketTaskUtil", "getRedPacketFromDBb response = " +
                    cachedResponse.data);
            dispatchTasks(cachedResponse.data);
          }
        });
        return true;
      }
    }
    return false;
  }

  /**
   * Persists only when a response is already held. It replaces cachedResponse with the argument
   * and writes it under the endpoint path. Callers in this class pass cachedResponse itself, so
   * the field keeps pointing at the same object.
   */
  private static void saveToDb(BaseResponse<RedPacketTaskResponse> response) {
    if (cachedResponse == null) {
      return;
    }
    cachedResponse = response;
    RequestCache requestCache = new RequestCache();
    requestCache.setResponseData("/point/getActivityRedPacket", cachedResponse);
  }

  /**
   * Both success callbacks rebuild cachedResponse around the returned data, set the server time
   * from its loadtime and dispatch the tasks. onFailedWeak records errorCode -1 but still uses the
   * data. A hard failure only notifies listeners and leaves cachedResponse as it was. Nothing
   * fetched here is written to the database.
   */
  public static void fetchFromNet() {
    requestTaskObservable().subscribe(new ResponseCallback<RedPacketTaskResponse>() {

      @Override
      public void onSuccess(RedPacketTaskResponse data) {
        cachedResponse = new BaseResponse<>();
        cachedResponse.data = data;
        cachedResponse.errorCode = 0;
        cachedResponse.message = "success";
        LogUtil.debug("rina_RedPacketTaskUtil", "getRedPacketFromNet onSuccess   " +
                "RedPacketTaskResponse  = " + data.toString());
        // The server time is set before dispatchTasks, so scheduleTask compares slot times against
        // the refreshed clock.
        DateUtils.setServerTime(data.loadtime, RedPacketTaskUtil.class.getName() + "111");
        dispatchTasks(data);
      }

      @Override
      public void onFailed(int errorCode, String errorMessage, Throwable throwable) {
        LogUtil.debug("rina_RedPacketTaskUtil", "RedPacketTaskResponse onFailed = " + errorMessage);
        if (listeners != null) {
          for (TaskStateListener listener : listeners) {
            // Listeners learn of the failure only through this call; no task state is dispatched.
            listener.onFetchFailed();
          }
        }
      }

      @Override
      public void onFailedWeak(String message, RedPacketTaskResponse data) {
        cachedResponse = new BaseResponse<RedPacketTaskResponse>();
        cachedResponse.data = data;
        cachedResponse.errorCode = -1;
        cachedResponse.message = "failweak";
        LogUtil.debug("rina_RedPacketTaskUtil", "getRedPacketFromNet onFailedWeak " +
                "RedPacketTaskResponse  = " + data.toString());
        DateUtils.setServerTime(data.loadtime, RedPacketTaskUtil.class.getName() + "222");
        dispatchTasks(data);
      }

      @Override
      public void onSubscribe(Disposable d) {
      }

      @Override
      public void onMessage(String message) {

      }
    });
  }

  /**
   * Reads the stored request and response for the endpoint and deserialises each one with its
   * TypeReference.
   */
  private static CacheEntry<RedPacketTaskRequest, BaseResponse<RedPacketTaskResponse>>
  getDbCache() {
    RequestCache requestCache = new RequestCache();
    return requestCache.getEntry("/point/getActivityRedPacket", new TypeReference<RedPacketTaskRequest>() {
              },
            new TypeReference<BaseResponse<RedPacketTaskResponse>>() {
            }
    );
  }

  /**
   * A response without a task list is ignored; otherwise each task is preloaded and scheduled in
   * list order.
   */
  private static void dispatchTasks(RedPacketTaskResponse response) {
    if (response.task == null) return;
    for (RedPacketTaskBean bean : response.task) {
      preloadPics(bean);
      scheduleTask(bean);
    }
  }

  /**
   * Warms Glide's cache with every artwork URL of the task, so the dialogs can draw them without
   * waiting for downloads.
   */
  private static void preloadPics(RedPacketTaskBean bean) {
    Glide.with(MApplication.mContext).load(bean.coverOpenPic).preload();
    Glide.with(MApplication.mContext).load(bean.coverPic).preload();
    Glide.with(MApplication.mContext).load(bean.closePic).preload();
    Glide.with(MApplication.mContext).load(bean.envelopeBasePic).preload();
    Glide.with(MApplication.mContext).load(bean.envelopeBottomPic).preload();
    Glide.with(MApplication.mContext).load(bean.shareButtonPic).preload();
    Glide.with(MApplication.mContext).load(bean.rewardBasePic).preload();
  }

  /**
   * Walks the slots in list order and stops at the first winner. A slot that has not started yet
   * wins as pending, with an alarm at its start. An open slot wins as in progress, with an alarm
   * at its end, but only if it has not been claimed. Past slots and claimed open slots are
   * skipped. If nothing wins, the state stays ended. Each listener then gets exactly one callback.
   */
  public static void scheduleTask(RedPacketTaskBean bean) {
    long now = DateUtils.getCurrentServerTime();
    // If the time is outside the task's overall window, or the task has no slots, the method
    // returns with no alarm and no listener call.
    if (now < bean.startTime || now > bean.endTime || bean.times == null || bean.times.size() <=
            0) {
      return;
    }
    int state = STATE_ENDED;
    int id = 0;
    Bundle extras = new Bundle();
    extras.putInt(TASK_ID_KEY, bean.taskId);
    for (int i = 0; i < bean.times.size(); i++) {
      SubRedPacketTaskBean subTask = bean.times.get(i);
      // parseTodayTime turns each slot's time of day into a timestamp on today's date, which is
      // then compared with now.
      long start = DateUtils.parseTodayTime(subTask.startTime);
      long end = DateUtils.parseTodayTime(subTask.endTime);
      LogUtil.debug("rina_RedPacketTaskUtil", "start = " + DateUtils.formatDateTimeSeconds(start)
              + ",end = " + DateUtils.formatDateTimeSeconds(end) + ",current = " +
              DateUtils.formatDateTimeSeconds(now) + ",hasDone = " + subTask.hasDone);
      // Slots whose start or end is 0 are skipped entirely.
      if (start != 0 && end != 0) {
        // Take slots 10:00–10:30 and 20:00–20:30 with the time now 10:15. If the first slot is
        // unclaimed, it is in progress with an alarm at 10:30. If it is already claimed, the loop
        // moves on, and 20:00 becomes pending with an alarm at 20:00.
        if (now < start) {
          id = subTask.subTaskId;
          state = STATE_BEFORE_START;
          AlarmScheduler.scheduleAtMillisWithExtras(ALARM_ACTION + bean.taskId, start,
                  extras);
          break;
        } else if (now < end) {
          // A hasDone value of 0 means the slot has not been claimed; markTaskDone sets it to 1.
          if (subTask.hasDone == 0) {
            id = subTask.subTaskId;
            state = STATE_IN_PROGRESS;
            AlarmScheduler.scheduleAtMillisWithExtras(ALARM_ACTION + bean.taskId, end,
                    extras);
            break;
          }
        }
      }
    }
    for (TaskStateListener listener : listeners) {
      switch (state) {
        case STATE_BEFORE_START:
          listener.onTaskPending(bean, id);
          break;
        case STATE_IN_PROGRESS:
          listener.onTaskInProgress(bean, id);
          break;
        case STATE_ENDED:
          listener.onTaskEnded(bean, id);
          break;

      }
    }
  }

  public static void rescheduleTask(RedPacketTaskBean bean) {
    scheduleTask(bean);
  }

  /**
   * Reschedules the first cached task with a matching id. Nothing happens if no response is cached
   * or the id is not in it.
   */
  public static void rescheduleTaskById(int taskId) {
    if (cachedResponse != null && cachedResponse.data != null && cachedResponse.data.task != null) {
      for (RedPacketTaskBean bean : cachedResponse.data.task) {
        if (taskId == bean.taskId) {
          rescheduleTask(bean);
          return;
        }
      }
    }

  }

  public static void addListener(TaskStateListener listener) {
    listeners.add(listener);
  }

  /**
   * Removes every listener, including ones added by other callers, because the list is shared.
   */
  public static void clearListeners() {
    listeners.clear();
  }

  /**
   * Does nothing when rewards are disabled. Opening the packet passes through NoLoginHandler
   * before the reward call, and the dialog rotates until the server replies with a count or a
   * failure message. Either reply marks the slot done locally, and a refused claim also refetches
   * the task list.
   */
  public static void showRewardDialog(Context context, CommonRedPacketBean bean) {
    if (ConfigurationUtil.getInstance().isRewardDisabled()) {
      return;
    }
    LogUtil.debug("rina_RedPacketTaskUtil", "showRedPacketDialog mRedPacketBean = " + bean.toString());
    UIRewardDialog dialog = new UIRewardDialog.Builder(context)
            .setRedPacket(bean, new BaseUIDialog.OnOpenClickReturnBeanListener<UIRewardDialog, CommonRedPacketBean>() {
              @Override
              public void onOpenClickReturnBean(UIRewardDialog dialog, CommonRedPacketBean packet) {

                UriRouter.openPageWithListener(new NoLoginHandler(),
                        new ActionTarget(context, 20) {
                          @Override
                          public void run() {
                            // Rewards may have been disabled after the dialog appeared, so the
                            // setting is checked again when the packet is opened.
                            if (ConfigurationUtil.getInstance().isRewardDisabled()) {
                              dialog.dismiss();
                              return;
                            }
                            dialog.startRotation();
                            requestReward(packet.taskId, packet.subTaskId).subscribe(new Observer() {
                              @Override
                              public void onSubscribe(Disposable d) {

                              }

                              @Override
                              public void onNext(Object o) {
                                handleResponse((BaseResponse<Reward>) o);
                              }

                              @Override
                              public void onError(Throwable e) {
                                // A network error does not mark the slot done, so the slot can
                                // still be claimed later.
                                rewarded = false;
                                dialog.showFailInfo(context.getResources().getString(R.string.rcmd_kids_fail));
                              }

                              @Override
                              public void onComplete() {

                              }

                              public void handleResponse(BaseResponse<Reward> response) {
                                if (response.errorCode == 0) {
                                  rewarded = true;
                                  rewardAction = response.data.action;
                                  // Other parts of the app are told that the account changed,
                                  // since the reward changes its balance.
                                  UserInfoManager.notifyAccountChanged();
                                  dialog.showRewardCount(response.data.number);
                                  // markTaskDone receives the ids of the bean passed to
                                  // showRewardDialog.
                                  markTaskDone(bean.taskId, bean.subTaskId);
                                } else {
                                  rewarded = false;
                                  dialog.showFailInfo(response.message);
                                  markTaskDone(bean.taskId, bean.subTaskId);
                                  // After a refused claim, the list is refetched so that listeners
                                  // get the server's current slot states.
                                  fetchFromNet();
                                }
                              }

                              // Sets hasDone on the matching slot and cancels that task's alarm.
                              // It then runs scheduleTask so listeners hear the task's next state,
                              // and finally persists the updated list. It dereferences
                              // cachedResponse.data.task and each bean.times, so those must be
                              // non-null.
                              public void markTaskDone(int packetId, int subPacketId) {
                                for (RedPacketTaskBean bean : cachedResponse.data.task) {
                                  if (bean.taskId == packetId) {
                                    for (SubRedPacketTaskBean subTask : bean.times) {
                                      if (subTask.subTaskId == subPacketId) {
                                        subTask.hasDone = 1;
                                        AlarmScheduler.cancelAlarm(ALARM_ACTION + bean.taskId);
                                        break;
                                      }
                                    }
                                    scheduleTask(bean);
                                  }
                                }

                                saveToDb(cachedResponse);
                              }
                            });
                          }
                        });
              }
            })
            .setOpenBtnClickListener(new BaseUIDialog.OnBtnClickListener() {
              @Override
              public void onBtnClick(BaseUIDialog dialog) {
                // After a successful claim, the button follows the server's action if one exists.
                // Otherwise it opens page 1 with the task tab selected and closes the dialog.
                if (rewarded) {
                  if (!TextUtils.isEmpty(rewardAction)) {
                    UriRouter.openUri(context, rewardAction);
                  }
                } else {
                  Bundle bundle = new Bundle();
                  bundle.putString("articleTabTo", "task");
                  UriRouter.openPageWithBundle(context, 1, bundle);
                  dialog.dismiss();
                }
              }
            })
            .setLinkClickListener(new BaseUIDialog.OnRewardLinkListener() {
              @Override
              public void onRewardLink(UIRewardDialog dialog) {
                Bundle bundle = new Bundle();
                // hideMoney is 1 when money display is configured as hidden, and 0 otherwise.
                int showHide = ConfigurationUtil.getInstance().isMoneyHidden() ? 1 : 0;
                // Cash rewards use income-page suffix 1, and every other reward type uses 2.
                if (bean.rewardType == RedPacketBean.REWARDTYPE.cash) {
                  bundle.putString("url", ServerHost.appHost + context.getResources().getString(R.string.income_url_path) + "1&hideMoney=" + showHide);
                } else {
                  bundle.putString("url", ServerHost.appHost + context.getResources().getString(R.string.income_url_path) + "2&hideMoney=" + showHide);
                }
                UriRouter.openPageWithBundle(context, 17, bundle);
                dialog.dismiss();
              }
            })
            .setDismissListener(new UIRewardDialog.OnUIRewardDialogDismissListener() {
              @Override
              public void onDismiss(UIRewardDialog dialog, boolean opened) {
                // Listeners hear of the dismissal only when the packet was closed unopened.
                if (!opened) {
                  for (TaskStateListener listener : listeners) {
                    listener.onRewardDismissed(bean);
                  }
                }
              }
            })
            .build();
    dialog.show();

  }

  /**
   * Follows the same claim flow as showRewardDialog, but for the activity dialog. Rewards are not
   * rechecked when the packet is opened, and a network error shows a toast instead of in-dialog
   * text. A successful claim also stores the subtitle action for the result link.
   */
  public static void showActivityRedBagDialog(Context context, CommonRedPacketBean bean) {
    if (ConfigurationUtil.getInstance().isRewardDisabled()) {
      return;
    }
    ActivityRedBagDialog dialog = new ActivityRedBagDialog.Builder(context)
            .setRedPacketBean(bean,
                    new BaseUIDialog.OnOpenClickReturnBeanListener<ActivityRedBagDialog, CommonRedPacketBean>() {
                      @Override
                      public void onOpenClickReturnBean(ActivityRedBagDialog dialog, CommonRedPacketBean packet) {
                        UriRouter.openPageWithListener(new NoLoginHandler(),
                                new ActionTarget(context, 20) {
                                  @Override
                                  public void run() {
                                    dialog.startOpenBtnAnim();

                                    requestReward(packet.taskId, packet.subTaskId).subscribe(new Observer() {
                                      @Override
                                      public void onSubscribe(Disposable d) {

                                      }

                                      @Override
                                      public void onNext(Object o) {
                                        handleResponse((BaseResponse<Reward>) o);
                                      }

                                      @Override
                                      public void onError(Throwable e) {
                                        // Stops the open-button animation, and the slot stays
                                        // unclaimed, so the user can tap again.
                                        dialog.cancelBtnAnim();
                                        ToastUtils.makeToast(MApplication.mContext, context.getResources().getString(R.string.rcmd_kids_fail), 2000F).display();
                                      }

                                      @Override
                                      public void onComplete() {
                                      }

                                      public void handleResponse(BaseResponse<Reward> response) {
                                        if (response.errorCode == 0) {
                                          rewarded = true;
                                          rewardAction = response.data.action;
                                          // This field is static, so the result link of a later
                                          // activity dialog opens the value from the latest
                                          // successful claim.
                                          rewardSubtitleAction = response.data.rewardSubtitleAction;
                                          UserInfoManager.notifyAccountChanged();
                                          dialog.setGetRedbagSuccess(response.data);
                                          markTaskDone(bean.taskId, bean.subTaskId);
                                        } else {
                                          rewarded = false;
                                          dialog.setGetRedbagFail(response.message);
                                          markTaskDone(bean.taskId, bean.subTaskId);
                                          // Refreshes the task list after a refused claim, as
                                          // showRewardDialog does.
                                          fetchFromNet();
                                        }
                                      }

                                      public void markTaskDone(int packetId, int subPacketId) {
                                        for (RedPacketTaskBean bean : cachedResponse.data.task) {
                                          if (bean.taskId == packetId) {
                                            for (SubRedPacketTaskBean subTask : bean.times) {
                                              if (subTask.subTaskId == subPacketId) {
                                                subTask.hasDone = 1;
                                                AlarmScheduler.cancelAlarm(ALARM_ACTION + bean.taskId);
                                                break;
                                              }
                                            }
                                            scheduleTask(bean);
                                          }
                                        }

                                        saveToDb(cachedResponse);
                                      }
                                    });
                                  }
                                });
                      }
                    })
            .setResultLinkClickListener(new ActivityRedBagDialog.OnActivityRewardLink() {
              @Override
              public void link(ActivityRedBagDialog dialog) {
                // Opens whatever subtitle action the most recent successful activity claim stored.
                UriRouter.openUri(context, rewardSubtitleAction);
                dialog.dismiss();
              }
            })
            .setResultBtnClickListener(new BaseUIDialog.OnBtnClickListener() {
              @Override
              public void onBtnClick(BaseUIDialog dialog) {
                // Uses the same rules as the reward dialog's result button.
                if (rewarded) {
                  if (!TextUtils.isEmpty(rewardAction)) {
                    UriRouter.openUri(context, rewardAction);
                  }
                } else {
                  Bundle bundle = new Bundle();
                  bundle.putString("articleTabTo", "task");
                  UriRouter.openPageWithBundle(context, 1, bundle);
                  dialog.dismiss();
                }
              }
            })
            .setOnActivityRedBagDismissListener(new ActivityRedBagDialog.OnActivityRedBagDialogDismissListener() {
              @Override
              public void onActivityRedBagDialogDismiss(ActivityRedBagDialog dialog, boolean opened) {
                // Listeners hear of the dismissal only when the packet was closed unopened.
                if (!opened) {
                  for (TaskStateListener listener : listeners) {
                    listener.onRewardDismissed(bean);
                  }
                }
              }
            })
            .create();
    dialog.show();
  }
}
