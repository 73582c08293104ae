/*
 * Loads notices for a MessageListView and keeps a local copy with read state. subscribeEvents
 * fetches through BankcardRepository's API rather than the model. On an io thread it tags each
 * notice with its stored read state and the request's user id and stores it. It then shows on the
 * main thread what getNoticeList reads back. markMessagesRead marks every stored unread notice as
 * read and posts a read event. Failure, empty and token-expiry outcomes map to separate view
 * states.
 */
package com.sohu.quicknews.userModel.presenter;

import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.net.ResponseObserver;
import com.sohu.quicknews.userModel.api.DefaultUserApi;
import com.sohu.quicknews.userModel.api2.BankcardRepository;
import com.sohu.quicknews.userModel.bean.MsgBean;
import com.sohu.quicknews.userModel.bean.MsgRequestBean;
import com.sohu.quicknews.userModel.bean.UserMessageBean;
import com.sohu.quicknews.userModel.msgdao.MsgDao;
import com.sohu.quicknews.userModel.util.MessageModel;
import com.sohu.quicknews.userModel.view.MessageListView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MessagePresenter extends BasePresenter {

    private static final String TAG = "MessagePresenter";
    /**
     * Shared by network writes, read marking and getNoticeList, from io threads and from the main
     * thread.
     */
    protected MsgDao messageDao;

    public MessagePresenter(MessageListView view) {
        super(view);
        messageDao = new MsgDao() ;
    }

    @Override
    protected void onEvent(EventItem event) {

    }

    @Override
    protected BaseModel createModel(DisposableManager client) {
        return createRepository(client);
    }

    /**
     * Supplies no model; every request in this presenter goes through BankcardRepository instead.
     */
    protected DefaultUserApi createRepository(DisposableManager client) {
        return null;
    }

    public void subscribeEvents() {

        MsgRequestBean msgRequestBean = new MsgRequestBean();
        LogUtil.debug(TAG, "uid: "+msgRequestBean.userId+" did: "+msgRequestBean.did);
        // The id is captured once, so every notice stored from this response is tagged with the id
        // sent in the request.
        final String uid = msgRequestBean.userId;
        // The request runs on io, and the ResponseObserver callbacks run on the main thread.
        BankcardRepository.getBankcardApi().getNotice(msgRequestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<UserMessageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(UserMessageBean obj) {
                        LogUtil.debug(TAG, "onSuccess, obj.noticeList == null:"+(obj.noticeList == null) +"  noticelist size: "+ (obj.noticeList == null ? 0 : obj.noticeList.size()));
                        // Store the notices with their read state off the main thread, then show the stored list
                        Observable.create((ObservableOnSubscribe<Object>) e -> {
                            if (obj.noticeList != null && obj.noticeList.size() > 0) {
                                for (MsgBean item : obj.noticeList) {
                                    LogUtil.debug(TAG, "noticeId: "+item.noticeId);
                                    // Looking up the read state before the insert keeps a
                                    // refetched, already-read notice marked as read.
                                    boolean isRead = messageDao.isNoticeRead(item.noticeId);
                                    item.setIsRead(isRead);
                                    item.setUid(uid);
                                    // Uses the same count of 100 that getNoticeList reads back.
                                    messageDao.insertAndTrim(item, 100);
                                }
                            }
                            // A placeholder is emitted even when the list is null or empty, so the
                            // view still shows whatever the store already holds.
                            e.onNext("");
                            e.onComplete();
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Object>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onNext(Object responsePresence) {
                                        ((MessageListView)view).showMessages(getNoticeList());
                                    }

                                    // Any exception thrown while storing notices switches the view
                                    // to its refreshing state.
                                    @Override
                                    public void onError(Throwable e) {
                                        ((MessageListView)view).showRefreshing();
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });

                    }

                    @Override
                    public void onFailed(int statusCode, String message, Throwable throwable) {
                        LogUtil.debug(TAG, "onFailed:" + message);
                        // A non-null message leads to the refreshing state; a null message leads
                        // to the empty state.
                        if(message != null) {
                            ((MessageListView)view).showRefreshing();
                        } else {
                            ((MessageListView)view).showEmpty();
                        }
                    }

                    @Override
                    public void onTokenOverdue(String e) {
                        // Token expiry switches the view to its loading-more state.
                        LogUtil.debug(TAG, "onTokenOverdue:" + e);
                        ((MessageListView)view).showLoadingMore();
                    }
                });
    }

    public void markMessagesRead() {
        // The subscription has no handlers and is not passed to addDisposable; the emitted value
        // is ignored.
        Observable.create((ObservableOnSubscribe<Object>) e -> {
            persistReadStatus(e);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    private void persistReadStatus(ObservableEmitter e) throws Exception {
        // Each unread notice is rewritten with isRead set. The read event is posted only after all
        // writes, and it is posted even when nothing was unread.
        List<MsgBean> unreadMsgList = messageDao.getUnread();
        for(MsgBean item: unreadMsgList) {
            item.isRead = true;
            messageDao.insertAndTrim(item, 100);
        }
        MessageModel.getInstance().postReadMsgEvent();
        e.onNext("");
        e.onComplete();
    }

    /**
     * Reads back with the same count used when inserting.
     */
    protected List<MsgBean> getNoticeList() {
        return messageDao.getRecent(100);
    }
}
