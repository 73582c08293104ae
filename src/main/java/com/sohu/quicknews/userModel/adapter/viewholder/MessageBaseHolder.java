/*
 * Base row holder for message items. The constructor registers the item listener, binds the title,
 * time and read-marker views through ButterKnife, and creates a MsgDao. bindCommon fills those
 * shared views, and subclasses supply bindData. markAsRead sets the bean to read, updates the
 * marker at once and writes the bean through the DAO on an IO thread.
 */
package com.sohu.quicknews.userModel.adapter.viewholder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sohu.commonLib.utils.DateUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.refresh.MBaseViewHolder;
import com.sohu.quicknews.commonLib.widget.refresh.MBaseItemListener;
import com.sohu.quicknews.userModel.bean.MsgBean;
import com.sohu.quicknews.userModel.msgdao.MsgDao;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public abstract class MessageBaseHolder extends MBaseViewHolder {
    private static final String TAG = MessageBaseHolder.class.getSimpleName();

    @BindView(R.id.msg_title)
    protected TextView msgTitle;

    @BindView(R.id.create_time)
    protected TextView createTime;

    @BindView(R.id.isread_img)
    protected ImageView isReadImg;
    /**
     * Each holder creates its own DAO instance; here it is used only by saveReadState.
     */
    protected MsgDao msgDao;

    /**
     * Left null by this constructor; MessageViewHolder assigns it after calling super.
     */
    protected Context context;

    public MessageBaseHolder(View itemView, MBaseItemListener eventListener) {
        super(itemView);
        this.setmItemClickListener(eventListener);
        // Fills the @BindView fields from itemView; they stay null until this runs, so bindCommon
        // cannot work before construction finishes.
        ButterKnife.bind(this, itemView);
        msgDao = new MsgDao();
    }


    public void bindCommon(MsgBean msgBean) {
        // Unread shows the marker. Read hides it with INVISIBLE, so the layout keeps its space.
        if (msgBean.isRead) {
            isReadImg.setVisibility(View.INVISIBLE);
        } else {
            isReadImg.setVisibility(View.VISIBLE);
        }
        // A null title leaves the text unchanged, so a recycled row keeps the previous item's
        // title.
        if (null != msgBean.title) {
            try {
                // Markup is reduced to plain text, and any failure while parsing blanks the title.
                String tempTitle = Html.fromHtml(msgBean.title).toString();
                if (TextUtils.isEmpty(tempTitle))
                    msgTitle.setText("");
                else
                    msgTitle.setText(tempTitle);
            } catch (Exception e) {
                msgTitle.setText("");
            }
        }
        createTime.setText("" + DateUtils.formatDateTimeMinutes(msgBean.createTime));
    }

    /**
     * Updates the model and the marker immediately, then saves in the background; a failed save
     * is only logged.
     */
    protected void markAsRead(final MsgBean msgBean) {
        msgBean.setIsRead(true);
        if (msgBean.isRead) {
            isReadImg.setVisibility(View.INVISIBLE);
        } else {
            isReadImg.setVisibility(View.VISIBLE);
        }
        // persist the read state off the main thread
        Observable.create((ObservableOnSubscribe<Object>) emitter -> saveReadState(msgBean, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(o -> { }, throwable -> android.util.Log.e(TAG, "saveReadState failed", throwable));


    }


    private void saveReadState(MsgBean msgBean, ObservableEmitter emitter) throws Exception {
        // Writes the bean, passing 100 to insertAndTrim. An exception thrown here reaches the
        // error callback in markAsRead and is logged there.
        msgDao.insertAndTrim(msgBean, 100);
        // Emits one empty item and then completes; the subscriber ignores the value, so the item
        // only signals that the save finished.
        emitter.onNext("");
        emitter.onComplete();
    }

    public abstract void bindData(MsgBean messageBean);
}
