/*
 * Owns a DisposableManager shared with its model, plus a subscription to RxBus EventItem events.
 * The constructor creates the manager, gets the model from createModel, then subscribes. Events
 * whose type is in requestIds are skipped, and the rest go to handleEvent, which defaults to
 * onEvent. Exceptions from a handler are logged so they do not end the subscription.
 * unsubscribeEvents and ensureSubscribed pause and resume delivery, and onDestroy disposes the
 * subscription and clears the manager.
 */
package com.sohu.quicknews.commonLib.mvp.presenter;

import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.mvp.view.BaseView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * @desp presenter基类
 */
public abstract class BasePresenter<T extends BaseView, W extends BaseModel> {

    protected W model;

    protected T view;

    protected Disposable subscription;

    protected DisposableManager client;

    // 需要忽略的eventBus事件id
    protected ArrayList<Integer> requestIds;

    public BasePresenter(T view) {
        this.view = view;
        client = new DisposableManager();
        // createModel is called inside this constructor, before subclass field initializers have
        // run, so it should rely only on the client it is given.
        model = createModel(client);
        requestIds = new ArrayList<>();
        // requestIds is created before subscribing, so the event consumer never sees a null list.
        subscribeEvents();
    }

    public void addDisposable(Disposable disposable) {
        client.add(disposable);
    }

    private void subscribeEvents() {
        // onBackpressureDrop discards events that arrive while the consumer is still busy, rather
        // than buffering them.
        subscription = RxBus.getInstance().toObservableDeprecated(EventItem.class).onBackpressureDrop()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        EventItem eventItem = (EventItem) o;
                        // An empty list lets every event through; after addRequestId(5), for
                        // example, events of type 5 are ignored.
                        if (requestIds.size() == 0 || !requestIds.contains(eventItem.type)) {
                            try {
                                handleEvent(eventItem);
                            } catch (Exception e) {
                                LogUtil.error(e);
                            }
                        }
                    }
                });
    }

    /**
     * 收到 RxBus 事件时调用，默认交给 onEvent；子类覆写其中一个即可
     */
    protected void handleEvent(EventItem item) {
        onEvent(item);
    }

    protected void onEvent(EventItem item) {
    }

    protected abstract W createModel(DisposableManager client);

    public void addRequestId(int id) {
        // Duplicates are never added, so a single removeRequestId call is enough to restore
        // delivery for that type.
        if (!requestIds.contains(id)) {
            requestIds.add(id);
        }
    }

    public void removeRequestId(int id) {
        // indexOf returns -1 when the id is absent, which the contains check guards against.
        // Passing the int index selects remove-by-position, not remove-by-value.
        int index = requestIds.indexOf(id);
        if (requestIds.contains(id)) {
            requestIds.remove(index);
        }
    }

    public void onDestroy() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        client.clear();
    }

    /**
     * 取消所有接口请求
     */
    public void cancelRequests() {
        client.clear();
    }

    // 取消订阅event事件
    public void unsubscribeEvents() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        // Nulling the field lets ensureSubscribed subscribe again. onDestroy leaves the disposed
        // subscription in place, so ensureSubscribed after onDestroy does nothing.
        subscription = null;
    }

    // 订阅event事件
    public void ensureSubscribed() {
        // Subscribes only when no subscription is held. Like subscribeEvents, this consumer skips
        // events whose type is in requestIds.
        if (subscription == null) {
            subscription = RxBus.getInstance().toObservableDeprecated(EventItem.class).onBackpressureDrop()
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            EventItem eventItem = (EventItem) o;
                            if (requestIds.size() == 0 || !requestIds.contains(eventItem.type)) {
                                try {
                                    handleEvent(eventItem);
                                } catch (Exception e) {
                                    LogUtil.error(e);
                                }
                            }
                        }
                    });
        }
    }
}
