/*
 * Renders one patch card row and runs its actions. bindPatchCard stores the card, then
 * bindCardData shows a selection checkbox for usable guess tickets and an action button for
 * everything else, fills the texts, sizes the row by description length and rewires each listener,
 * because holders are reused across cards. Selecting a guess ticket writes isSelected back onto
 * the card and posts an RxBus event. Using a normal card first fetches a description, shows a
 * confirmation dialog and, on confirm, submits the patch sign request. Results go out as RxBus
 * events with numeric types, except a network error on the description fetch, which shows a toast.
 */
package com.sohu.businesslibrary.taskCenterModel.widget.patchcard;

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

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.net.BaseResponseSubscriber;
import com.sohu.businesslibrary.commonLib.utils.actionutils.ActionUtils;
import com.sohu.businesslibrary.commonLib.widget.refresh.MBaseViewHolder;
import com.sohu.businesslibrary.taskCenterModel.bean.PatchCard;
import com.sohu.businesslibrary.taskCenterModel.bean.UserPatchSignBean;
import com.sohu.businesslibrary.userModel.bean.GetSignInfoBean;
import com.sohu.businesslibrary.userModel.bean.PatchCardDescBean;
import com.sohu.businesslibrary.userModel.net.AccountNetManager;
import com.sohu.commonLib.bean.BaseResponse;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.uilib.widget.button.UIButton;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;
import com.sohu.uilib.widget.toast.UINormalToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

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
    private PatchCard patchCard;
    /**
     * Mirrors the checkbox state for this row; the header tap flips it and the checked-change
     * listener keeps it in step.
     */
    private boolean isChecked = false;
    private Context context;
    /**
     * Confirmation dialog, built on the first successful description fetch and reused afterwards
     * with new contents; postSignResult dismisses it.
     */
    private UINormalDialog dialog;

    public PatchCardViewHolder(LayoutInflater mInflater, ViewGroup parent) {
        // Inflated with a null parent, so the row starts without layout params and bindCardData
        // supplies them.
        super(mInflater.inflate(R.layout.item_patch_card, null));
        ButterKnife.bind(this, itemView);
        this.context = mInflater.getContext();
    }

    /**
     * Closes the confirmation dialog if it is open, then posts type 99 with the sign result when
     * one is given, or type 100 with the message otherwise; code carries the error code, which is
     * 0 on success. For example, a failure with code 5 and text "x" posts type 100, data "x", code
     * 5.
     */
    private void postSignResult(GetSignInfoBean signInfoBean,int errorcode,String message){
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        BaseEvent baseEvent = new BaseEvent();
        if(signInfoBean != null){
            baseEvent.type = 99;
            baseEvent.data = signInfoBean;
        }else{
            baseEvent.type = 100;
            baseEvent.data = message;
        }
        baseEvent.code = errorcode;
        RxBus.getInstance().post(baseEvent);
    }

    private void bindCardData() {
        // Status 1 marks a usable card. Usable guess tickets show only the checkbox, other usable
        // cards show the use-now button, and any other status shows a cannot-use button.
        if (patchCard.status == 1) {
            if (patchCard.isGuessTicket) {
                checkBox.setVisibility(View.VISIBLE);
                btnClick.setVisibility(View.GONE);
                if (patchCard.isSelected) {
                    checkBox.setChecked(true);
                    isChecked = true;
                } else {
                    checkBox.setChecked(false);
                    // The selected case sets no drawable here; the checked-change listener sets
                    // the selected drawable when the box changes to checked.
                    checkBox.setBackgroundResource(R.drawable.icon_activity_ticket_n);
                    isChecked = false;
                }
            } else {
                checkBox.setVisibility(View.GONE);
                btnClick.setVisibility(View.VISIBLE);
                btnClick.setText(R.string.use_now);
                btnClick.applyStyle(1, 2);
            }
        } else {
            checkBox.setVisibility(View.GONE);
            btnClick.setVisibility(View.VISIBLE);
            btnClick.setText(R.string.can_not_use_now);
            btnClick.applyStyle(7, 2);
        }

        tvTitle.setText(patchCard.name);
        tvTime.setText(patchCard.expireDate);
        tvDesc.setText(patchCard.desc);

        if(null == this.itemView.getLayoutParams()){
            this.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Measures at unspecified size before the height is fixed below.
        this.itemView.measure(0,0);
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();

        // Longer descriptions use the taller ticket background
        if(patchCard.desc.length() > 21){
            // For example, a 22-character description gets the 142 dp row and a 21-character one
            // the 124 dp row; desc must be non-null here.
            lp.height = DisplayUtil.dp2px(142);
            itemView.setBackgroundResource(R.drawable.dialog_img_ticket2);
        }else{
            lp.height = DisplayUtil.dp2px(124);
            itemView.setBackgroundResource(R.drawable.dialog_img_ticket1);
        }

        // For guess tickets the button is visible only when status is not 1, and openCardLink then
        // acts only for status 0. Other cards start the use flow, including cards shown as
        // cannot-use.
        SingleClickHelper.setOnClickListener(btnClick, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (patchCard.isGuessTicket) {
                    openCardLink();
                } else {
                    useCard();
                }

            }
        });


        // Replaced on every bind, so it writes to the card now bound. Checking posts the selected
        // event (type 107) before marking the card; unchecking only clears the flag and restores
        // the unselected drawable.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PatchCardViewHolder.this.isChecked = isChecked;
                if (isChecked) {
                    checkBox.setBackgroundResource(R.drawable.icon_activity_ticket_s);
                    postSelectedEvent();
                    patchCard.isSelected = true;
                } else {
                    patchCard.isSelected = false;
                    checkBox.setBackgroundResource(R.drawable.icon_activity_ticket_n);
                }
            }
        });

        // Header taps toggle selection only for usable guess tickets. Selecting and deselecting
        // both go through the box, whose listener above keeps isChecked in step.
        if (patchCard.isGuessTicket && patchCard.status == 1) {
            SingleClickHelper.setOnClickListener(rlHeadContainer, new SingleClickHelper.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isChecked = !isChecked;
                    if (isChecked) {
                        checkBox.setChecked(true);
                    } else {
                        checkBox.setChecked(false);
                        checkBox.setPressed(false);
                        patchCard.isSelected = false;
                        checkBox.setBackgroundResource(R.drawable.icon_activity_ticket_n);
                    }
                }
            });
        } else {
            // Cleared so a reused holder does not keep the toggle from a guess ticket it showed
            // earlier.
            rlHeadContainer.setOnClickListener(null);
        }
    }

    /**
     * Posts the use-start event (type 101), then asks the server for the card's patch description
     * using the current user's id, session token and the card id. Error code 0 shows the
     * confirmation dialog with the returned message; its right button runs signCard and its left
     * button dismisses it. Any other code goes through postSignResult as type 100, and a transport
     * error only shows a two-second toast.
     */
    private void useCard() {
        postUseStartEvent();
        UserPatchSignBean userPatchSignBean = new UserPatchSignBean();
        userPatchSignBean.userId = UserInfoManager.getUserInfo().getUserId();
        userPatchSignBean.token = UserInfoManager.getUserInfo().getAppSessionToken();
        userPatchSignBean.cardId = patchCard.id;
        AccountNetManager.getTaskApi().getPatchCardDesc(userPatchSignBean)
                .H5(Schedulers.d())
                .l7(Schedulers.d())
                .Z3(AndroidSchedulers.c())
                .subscribe(new Observer<BaseResponse<PatchCardDescBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<PatchCardDescBean> patchCardResultBaseResponseEntity) {
                        int errCode = patchCardResultBaseResponseEntity.errorCode;
                        if (errCode == 0) {
                            // The dialog and its button callbacks are created once per holder;
                            // later successes only change its text.
                            if(dialog == null){
                                dialog =
                                        new UINormalDialog.Builder(context)
                                                .setTitleResource(R.string.use_patch_card)
                                                .setDoubleBtnResIds(R.string.save_it, R.string.patch,new BaseUIDialog.OnDoubleBtnClickListener() {
                                                    @Override
                                                    public void onRightBtnClick(BaseUIDialog dialog) {
                                                        signCard();
                                                    }

                                                    @Override
                                                    public void onLeftBtnClick(BaseUIDialog dialog) {
                                                        if(dialog.isShowing()){
                                                            dialog.dismiss();
                                                        }
                                                    }
                                                })
                                                .build();
                            }

                            dialog.setContents(patchCardResultBaseResponseEntity.data.message);
                            dialog.show();
                        } else {
                            postSignResult(null,errCode,patchCardResultBaseResponseEntity.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        UINormalToast.makeText(context, R.string.network_no_or_weak, 2 * 1000).show();
                    }

                    @Override
                    public void onComplete() {
                    }

                });
    }

    /**
     * Only status 0 opens the card's link. Because the button is shown only when status is not 1,
     * status values other than 0 and 1 do nothing.
     */
    private void openCardLink() {
        if (patchCard.status == 0) {
            ActionUtils.handleUrl(context, patchCard.linkUrl);
        }
    }

    /**
     * Submits the patch sign for this card with the same user id, token and card id. Success posts
     * type 99 with the result and code 0, a failure posts type 100 with the server code and
     * message, a data error posts type 100 with code 1 and the network message, and a
     * login-required response posts type 60 instead.
     */
    private void signCard() {
        UserPatchSignBean userPatchSignBean = new UserPatchSignBean();
        userPatchSignBean.userId = UserInfoManager.getUserInfo().getUserId();
        userPatchSignBean.token = UserInfoManager.getUserInfo().getAppSessionToken();
        userPatchSignBean.cardId = patchCard.id;
        AccountNetManager.getTaskApi().patchSign(userPatchSignBean)
                .H5(Schedulers.d())
                .l7(Schedulers.d())
                .Z3(AndroidSchedulers.c())
                .subscribe(new BaseResponseSubscriber<GetSignInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onFailure(int errCode, String errMsg, Throwable throwable) {
                        postSignResult(null,errCode,errMsg);
                    }

                    @Override
                    public void onNeedLogin(String errMsg) {
                        postAlertEvent();
                    }

                    @Override
                    public void onDataError(String errMsg, GetSignInfoBean signInfoBean) {
                        postSignResult(null,1, context.getString(R.string.network_no_or_weak));
                    }

                    @Override
                    public void onSuccess(GetSignInfoBean signInfoBean) {
                        postSignResult(signInfoBean,0,"");
                    }
                });
    }

    private void postUseStartEvent(){
        BaseEvent loginEvent = new BaseEvent();
        loginEvent.type = 101;
        RxBus.getInstance().post(loginEvent);
    }

    /**
     * Type 107 with the card id is the same event the dialog's close button posts for the selected
     * card.
     */
    private void postSelectedEvent(){
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.type = 107;
        baseEvent.data = patchCard.id;
        RxBus.getInstance().post(baseEvent);
    }

    private void postAlertEvent(){
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.type = 60;
        RxBus.getInstance().post(baseEvent);
    }

    /**
     * The card must be stored before bindCardData runs, because that method and the listeners it
     * sets read this field on every later click.
     */
    public void bindPatchCard(PatchCard pd) {
        this.patchCard = pd;
        bindCardData();
    }

}
