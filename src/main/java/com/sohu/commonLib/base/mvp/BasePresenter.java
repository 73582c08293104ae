/*
 * Presenter base whose constructor stores the view, creates one RXCallController, builds the
 * interactor around that same controller and subscribes to RxBus events. Each event is checked by
 * its requestTag against ignoredEventIds before reaching eventCallBack(), and exceptions from the
 * handler are logged instead of propagated. addRxCall() feeds request subscriptions into the
 * shared controller, which cancelRequests() and destroy() dispose. The event subscription ends
 * with destroy() or unsubscribeEvents() and is restarted by resubscribeEvents().
 */
package com.sohu.commonLib.base.mvp;

import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.utils.LogUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * Base for presenters that track their requests in one RXCallController and receive every
 * BaseEvent from RxBus through eventCallBack().
 */
public abstract class BasePresenter <T extends BaseView, W extends BaseInteractor>{
    protected T mView;
    protected RXCallController rxController;
    protected W mInteractor;

    protected ArrayList<Integer> ignoredEventIds;
    protected Disposable eventDisposable;

    public BasePresenter(T mView){
        this.mView = mView;
        rxController = new RXCallController();
        // This is called from inside this constructor, so subclass instance fields are not yet
        // assigned when createInteractor() runs; it should use only its argument.
        mInteractor = createInteractor(rxController);
        // The list is created before subscribing because the event consumer reads it.
        ignoredEventIds = new ArrayList<>();
        subscribeEvents();
    }
    protected abstract W createInteractor(RXCallController requestController);

    private void subscribeEvents(){
        // onBackpressureDrop() discards events that arrive while the consumer is still busy,
        // instead of buffering them.
        eventDisposable = RxBus.getInstance().observeEvent(BaseEvent.class).onBackpressureDrop().subscribe(
                new Consumer<BaseEvent>() {
                    @Override
                    public void accept(BaseEvent baseEvent) throws Exception {
                        // Events whose type was passed to addDisableEventId() are dropped here.
                        if (ignoredEventIds.size() == 0 || ! ignoredEventIds.contains(baseEvent.requestTag)){
                            // Catching here stops a throwing eventCallBack() from ending the RxBus
                            // subscription.
                            try {
                                eventCallBack(baseEvent);
                            } catch (Exception e) {
                                LogUtil.logThrowable(e);
                            }
                        }
                    }
                });

    }

    protected abstract void eventCallBack(BaseEvent event);

    public void addDisableEventId(int eventType){
        if (! ignoredEventIds.contains(eventType)){
            ignoredEventIds.add(eventType);
        }
    }

    public void removeDisableEventId(int eventType){
        // The position is looked up first because remove(int) removes by index, so passing
        // eventType to it directly would remove the wrong element.
        int index = ignoredEventIds.indexOf(eventType);
        if (ignoredEventIds.contains(eventType)){
            ignoredEventIds.remove(index);
        }
    }

    public void addRxCall(Disposable disposable) {
        rxController.addRxCall(disposable);
    }

    public void cancelRequests(){
        rxController.disposeAll();
    }

    public void destroy(){
        // destroy() leaves eventDisposable non-null, so a later resubscribeEvents() does not
        // subscribe again.
        if (eventDisposable != null && ! eventDisposable.isDisposed()){
            eventDisposable.dispose();
        }
        rxController.disposeAll();
    }

    public void unsubscribeEvents(){
        if (eventDisposable != null && ! eventDisposable.isDisposed()) {
            eventDisposable.dispose();
        }
        // 加上这一句的话resubscribe后一定subscribe
        eventDisposable = null;
    }

    public void resubscribeEvents(){
        // The null check keeps repeated calls from stacking duplicate subscriptions; the consumer
        // applies the same requestTag filter as subscribeEvents().
        if(eventDisposable == null) {
            eventDisposable = RxBus.getInstance().observeEvent(BaseEvent.class).onBackpressureDrop().subscribe(
                    new Consumer<BaseEvent>() {
                        @Override
                        public void accept(BaseEvent baseEvent) throws Exception {
                            if (ignoredEventIds.size() == 0 || ! ignoredEventIds.contains(baseEvent.requestTag)){
                                try {
                                    eventCallBack(baseEvent);
                                }catch (Exception e){
                                    LogUtil.logThrowable(e);
                                }
                            }
                        }
                    });
        }
    }
}
