/*
 * Provides a lazily created singleton that fetches the notice count and broadcasts message events
 * on RxBus. getMessages runs the request on io and delivers on the main thread. Each post method
 * sends an EventItem with its own fixed type code for subscribers elsewhere to match.
 */
package com.sohu.quicknews.userModel.util;

import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.userModel.api2.BankcardRepository;
import com.sohu.quicknews.userModel.bean.MsgRequestBean;
import com.sohu.quicknews.userModel.bean.UserMessageBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MessageModel {

    private static final String TAG = "MsgModelUtil";
    private static MessageModel instance;

    public static MessageModel getInstance() {
        if (instance == null) {
            instance = new MessageModel();
        }
        return instance;
    }

    public Observable<BaseResponse<UserMessageBean>> getMessages() {
        // Builds a new empty MsgRequestBean on each call. The request goes through
        // BankcardRepository's API and is sent only when the caller subscribes.
        return BankcardRepository.getBankcardApi().getNoticeCount(new MsgRequestBean())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }


    public void postGetMsgEvent() {
        LogUtil.debug(TAG, "sendGetMsgEvent");
        EventItem item = new EventItem();
        item.type = 61;
        RxBus.getInstance().post(item);
    }

    public void postGuessTicketMsgEvent(boolean msg) {
        LogUtil.debug(TAG, "sendGuessTicketMsgEvent " + msg);
        EventItem item = new EventItem();
        // This is the only event here that carries data: the boolean, for subscribers of type 108.
        item.data = msg;
        item.type = 108;
        RxBus.getInstance().post(item);
    }

    public void postBetInGuessTicketSuccess() {
        LogUtil.debug(TAG, "sendBetInGuessTicketSuccess");
        EventItem item = new EventItem();
        item.type = 111;
        RxBus.getInstance().post(item);
    }


    public void postReadMsgEvent() {
        LogUtil.debug(TAG, "sendReadMsgEvent");
        EventItem item = new EventItem();
        item.type = 62;
        RxBus.getInstance().post(item);
    }
}
