/*
 * Binds one patch-card row and runs its actions. setCard stores the card, and setData picks the
 * widgets from status and isGuessTicket: usable guess tickets get a checkbox mirrored in
 * card.isSelected and mIsChecked, and other cards get a button. For a regular card the button
 * starts a two-step server flow. usePatchCard fetches a confirmation message shown in a cached
 * dialog, and that dialog's right button calls doCompensateSign. Results, failures and selection
 * changes leave the holder only as RxBus BaseEvents told apart by requestTag, with the code in
 * what and a bean or message in data.
 */
package com.sohu.quicknews.taskCenterModel.widget.patchcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sohu.commonLib.bean.BaseResponse;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriber;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionUtils;
import com.sohu.quicknews.commonLib.widget.refresh.MBaseViewHolder;
import com.sohu.quicknews.taskCenterModel.bean.PatchCard;
import com.sohu.quicknews.taskCenterModel.bean.UserPatchSignBean;
import com.sohu.quicknews.userModel.bean.GetSignInfoBean;
import com.sohu.quicknews.userModel.bean.PatchCardDescBean;
import com.sohu.quicknews.userModel.net.AccountNetManager;
import com.sohu.uilib.widget.button.UIButton;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;
import com.sohu.uilib.widget.toast.UINormalToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class PatchCardViewHolder extends MBaseViewHolder {
    @BindView(R.id.rl_container)
    RelativeLayout rlHeadContainer;
    @BindView(R.id.iv_type)
    ImageView typeIv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_expira_time)
    TextView tvTime;
    @BindView(R.id.rl_btm_container)
    RelativeLayout rlBtmContainer;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.btn_click)
    UIButton btnClick;
    @BindView(R.id.cbx_click)
    CheckBox checkBox;
    /**
     * Confirmation dialog, built on the first successful usePatchCard reply and reused after that;
     * sendPatchEventBus dismisses it.
     */
    private UINormalDialog dialog;
    /**
     * Copy of the checkbox state, kept so the header tap can flip it.
     */
    private boolean mIsChecked =  false;
    private Context mContext;

    public PatchCardViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        // Inflated with a null parent, so the root has no layout params until setData supplies
        // them.
        super(inflater.inflate(R.layout.item_patch_card,null));
        // Fills the @BindView fields through PatchCardViewHolder_ViewBinding; a missing or wrongly
        // typed view fails here.
        ButterKnife.bind(this,itemView);
        mContext = inflater.getContext();
    }
    private PatchCard card;
    /**
     * Called on every bind. The card is kept in a field because click handlers and network
     * callbacks read it later, so a recycled holder acts on whichever card it holds at that
     * moment.
     */
    public void setCard(PatchCard card){
        this.card = card;
        setData();
    }

    private void setData(){
        // Status 1 marks a usable card. Any other status shows the can-not-use-now button in style
        // 7 instead of style 1.
        if (card.status == 1) {
            if (card.isGuessTicket) {
                checkBox.setVisibility(View.VISIBLE);
                btnClick.setVisibility(View.GONE);
                // Restores the check state and mIsChecked from the card, since the holder may have
                // shown another card before.
                if (card.isSelected) {
                    checkBox.setChecked(true);
                    mIsChecked = true;
                } else {
                    checkBox.setChecked(false);
                    checkBox.setBackgroundResource(R.drawable.icon_activity_ticket_n);
                    mIsChecked = false;
                }
            }else {
                checkBox.setVisibility(View.GONE);
                btnClick.setVisibility(View.VISIBLE);
                btnClick.setText(R.string.use_now);
                btnClick.applyStyle(1,2);
            }

        }else {
            checkBox.setVisibility(View.GONE);
            btnClick.setVisibility(View.VISIBLE);
            btnClick.setText(R.string.can_not_use_now);
            btnClick.applyStyle(7,2);
        }
        tvTitle.setText(card.name);
        tvTime.setText(card.expireDate);
        tvDesc.setText(card.desc);
        // Rows inflated without a parent lack params, so they are created here to let the height
        // below be set.
        if (itemView.getLayoutParams() == null) {
            itemView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        }
        itemView.measure(0, 0);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Longer descriptions get a taller ticket: a 22-character desc gives 142 dp and the
        // ticket2 background, while 21 characters or fewer give 124 dp and ticket1.
        if (card.desc.length() > 21) {
            layoutParams.height = DisplayUtil.dip2px(142.0F);
            itemView.setBackgroundResource(R.drawable.dialog_img_ticket2);
        }else {
            layoutParams.height = DisplayUtil.dip2px(124.0F);
            itemView.setBackgroundResource(R.drawable.dialog_img_ticket1);

        }
        // Guess tickets go to guessTicketItemOnClick, which acts only for status 0; for a usable
        // guess ticket the button is hidden anyway. Every other card starts the patch-sign flow,
        // whatever its status.
        SingleClickHelper.click(btnClick, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (card.isGuessTicket) {
                    guessTicketItemOnClick();
                }else {
                    getPatchSignInfo();
                }

            }
        });
        // Checking the box posts requestTag 107 with the card id and marks the card selected.
        // Unchecking only clears the flag and resets the background, and posts nothing.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsChecked = isChecked;
                if (isChecked) {
                    checkBox.setBackgroundResource(R.drawable.icon_activity_ticket_s);
                    sendGuessEeventBus();
                    card.isSelected = true;
                }else {
                    card.isSelected =false;
                    checkBox.setBackgroundResource(R.drawable.icon_activity_ticket_n);
                }
            }
        });
        // Tapping the header toggles the selection for usable guess tickets only. The state is
        // tracked in mIsChecked, which the checkbox listener keeps in step. Selecting and
        // deselecting both go through the checkbox.
        if (card.isGuessTicket && card.status == 1) {
            SingleClickHelper.click(rlHeadContainer, new SingleClickHelper.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIsChecked = !mIsChecked;
                    if (mIsChecked) {
                        checkBox.setChecked(true);
                    } else {
                        checkBox.setChecked(false);
                        checkBox.setPressed(false);
                        card.isSelected=false;
                        checkBox.setBackgroundResource(R.drawable.icon_activity_ticket_n);
                    }
                }
            });
        } else {
            // Clears a header listener that a recycled holder may still carry from an earlier
            // card.
            rlHeadContainer.setOnClickListener(null);
        }
    }
    /**
     * Opens the card's linkUrl through ActionUtils only when status is 0; other statuses do
     * nothing.
     */
    private void guessTicketItemOnClick(){
        if (card.status == 0) {
                ActionUtils.goTo(mContext,card.linkUrl);
        }
    }
    private void getPatchSignInfo(){
        // Posts requestTag 101 before the request starts, whatever its outcome.
        sendDismissEventBus();
        UserPatchSignBean bean = new UserPatchSignBean();
        bean.userId = UserInfoManager.getUserInfo().getUserId();
        bean.token = UserInfoManager.getUserInfo().getAppSessionToken();
        bean.cardId = card.id;
        // The request runs on the io scheduler and its results arrive on the main thread, where
        // the dialog and toast are touched.
        AccountNetManager.getTaskApi()
                .usePatchCard(bean)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<PatchCardDescBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<PatchCardDescBean> bean) {
                        // errorCode 0 shows the server's message in the confirmation dialog. Any
                        // other code is posted as a failure, requestTag 100, with that code and
                        // message.
                        if (bean.errorCode == 0) {
                            // Built only once; later successes only replace its text. Its right
                            // button calls patchSign for the card held at the time of the click.
                            if (dialog == null) {
                                dialog = new UINormalDialog.Builder(mContext)
                                        .setTitleResId(R.string.use_patch_card)
                                        .setDoubleBtnResIds(R.string.save_it, R.string.patch, new BaseUIDialog.OnDoubleBtnClickListener() {
                                            @Override
                                            public void onLeftBtnClick(BaseUIDialog dialog) {
                                                if (dialog.isShowing()) {
                                                    dialog.dismiss();
                                                }
                                            }

                                            @Override
                                            public void onRightBtnClick(BaseUIDialog dialog) {
                                                patchSign();
                                            }
                                        }).build();

                            }
                            dialog.setContents(bean.data.message);
                            dialog.show();
                        }else {
                            sendPatchEventBus(null,bean.errorCode,bean.message);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors only show a toast for 2000 ms and post no event.
                        UINormalToast.makeText(mContext,R.string.network_no_or_weak, 2000.0F).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Second step after the user confirms; it sends the same user id, token and card id to
     * doCompensateSign.
     */
    private void patchSign(){
        UserPatchSignBean bean = new UserPatchSignBean();
        bean.userId = UserInfoManager.getUserInfo().getUserId();
        bean.token = UserInfoManager.getUserInfo().getAppSessionToken();
        bean.cardId = card.id;
        AccountNetManager.getTaskApi()
                .doCompensateSign(bean)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriber<GetSignInfoBean>() {
                    @Override
                    public void onSuccess(GetSignInfoBean bean) {
                        // Success is posted as requestTag 99 with the sign info and code 0.
                        sendPatchEventBus(bean,0,"");
                    }

                    @Override
                    public void onFailed(int code, String msg, Throwable throwable) {
                        sendPatchEventBus(null,code,msg);
                    }

                    @Override
                    public void onFailedWeak(String msg, GetSignInfoBean data) {
                        // A weak-network reply is posted as a failure with code 1 and the local
                        // network message rather than the server's.
                        sendPatchEventBus(null,1,mContext.getString(R.string.network_no_or_weak));
                    }

                    @Override
                    public void onTokenOverdue(String msg) {
                        // An expired session posts requestTag 60 and nothing else; the
                        // confirmation dialog is left as it is.
                        sendOverTokenBus();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });

    }

    private void sendOverTokenBus(){
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.requestTag = 60;
        RxBus.getDefault().post(baseEvent);
    }

    private void sendGuessEeventBus(){
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.requestTag = 107;
        baseEvent.data = card.id;
        RxBus.getDefault().post(baseEvent);
    }
    private void sendDismissEventBus(){
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.requestTag = 101;
        RxBus.getDefault().post(baseEvent);
    }
    /**
     * Closes the confirmation dialog first, so each result of the flow also ends it. A non-null
     * bean is posted under requestTag 99 with the bean, and null under requestTag 100 with msg;
     * the code goes in what either way.
     */
    private void sendPatchEventBus(GetSignInfoBean bean,int code,String msg){
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        BaseEvent baseEvent = new BaseEvent();
        if (bean != null) {
            baseEvent.requestTag = 99;
            baseEvent.data = bean;
        }else {
            baseEvent.requestTag = 100;
            baseEvent.data = msg;
        }
        baseEvent.what = code;
        RxBus.getDefault().post(baseEvent);
    }
}
