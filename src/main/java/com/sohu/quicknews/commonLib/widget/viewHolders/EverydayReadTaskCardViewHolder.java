/*
 * Renders the daily-reading task card: title, read-time text, an optional novice-period prompt, up
 * to five reward stages and a progress bar across them. bindData fills the header, calls
 * initReadTaskStep once for each stage present in the read list, then calls setProgress, which
 * measures the bar after layout. Tapping a stage whose earn status is 1 claims its reward through
 * NewTaskNetManager; on success it posts a RefreshEveryDayReadTaskEvent on RxBus, shows a reward
 * toast and reports an event. Tapping the panel or any other stage opens an explanatory dialog. An
 * isNovicePeriod value of 1 both shows the prompt and turns on the extra-coin label in every
 * stage.
 */
package com.sohu.quicknews.commonLib.widget.viewHolders;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sohu.commonLib.bean.EveryDayReadBean;
import com.sohu.commonLib.bean.EveryDayReadEarnBean;
import com.sohu.commonLib.bean.EveryDayReadStageBean;
import com.sohu.commonLib.bean.request.EverydayReadEarnRequest;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.event.message.RefreshEveryDayReadTaskEvent;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.commonLib.utils.CusToastUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.newTaskModel.NewTaskPageActivity;
import com.sohu.quicknews.newTaskModel.net.NewTaskNetManager;
import com.sohu.quicknews.routeModel.routes.MainTabRoute;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EverydayReadTaskCardViewHolder extends BaseViewHolder<EveryDayReadBean> {

    private final ViewGroup mPanel;
    private final TextView mNewTaskCardTitleTv;
    private final TextView mNewTaskCardFlagTv;
    private final TextView mNewTaskCardDescTv;
    private final View mPromptContainer;
    private final TextView mPromptTextTv;
    private final TextView mPromptTimeTv;
    /**
     * The five stage containers map in order to indexes 0 to 4 of the read list; any list entries
     * past the fifth are never shown.
     */
    private final ViewGroup mReadTaskStep1;
    private final ViewGroup mReadTaskStep2;
    private final ViewGroup mReadTaskStep3;
    private final ViewGroup mReadTaskStep4;
    private final ViewGroup mReadTaskStep5;

    public EverydayReadTaskCardViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_new_task_everyday_read);
        mPanel = itemView.findViewById(R.id.cl_panel);
        // Tapping anywhere on the panel outside a stage always opens the hint dialog.
        SingleClickHelper.click(mPanel, v -> {
            showHintDialog();
        });
        mNewTaskCardTitleTv = itemView.findViewById(R.id.mNewTaskCardTitleTv);
        mNewTaskCardFlagTv = itemView.findViewById(R.id.mNewTaskCardFlagTv);
        mNewTaskCardDescTv = itemView.findViewById(R.id.mNewTaskCardDescTv);

        mPromptContainer = itemView.findViewById(R.id.mPromptContainer);
        mPromptTextTv = itemView.findViewById(R.id.mPromptTextTv);
        mPromptTimeTv = itemView.findViewById(R.id.mPromptTimeTv);

        mReadTaskStep1 = itemView.findViewById(R.id.mReadTaskStep1);
        mReadTaskStep2 = itemView.findViewById(R.id.mReadTaskStep2);
        mReadTaskStep3 = itemView.findViewById(R.id.mReadTaskStep3);
        mReadTaskStep4 = itemView.findViewById(R.id.mReadTaskStep4);
        mReadTaskStep5 = itemView.findViewById(R.id.mReadTaskStep5);
    }

    @Override
    public void bindData(EveryDayReadBean bean) {
        // A null bean is ignored, leaving itemData and the views as the last bind left them.
        if (bean == null) return;
        itemData = bean;
        mNewTaskCardTitleTv.setText(itemData.getTitle());
        mNewTaskCardDescTv.setText(itemData.getReadTimeText());
        // INVISIBLE keeps the flag's space in the layout while hiding it on every bind.
        mNewTaskCardFlagTv.setVisibility(View.INVISIBLE);
        if (itemData.getIsNovicePeriod() == 1) {
            mPromptContainer.setVisibility(View.VISIBLE);
            mPromptTextTv.setText(itemData.getNovicePeriodTitle());
            mPromptTimeTv.setText(itemData.getNovicePeriodTimeText());
        } else {
            mPromptContainer.setVisibility(View.GONE);
        }
        // A stage whose index is at or past the list size is not touched, so it keeps whatever
        // content a recycled view last showed.
        if (itemData.getReadList() != null) {
            boolean isFold = itemData.getIsNovicePeriod() == 1;
            if (itemData.getReadList().size() >= 1) {
                initReadTaskStep(mReadTaskStep1, 0, isFold);
            }
            if (itemData.getReadList().size() >= 2) {
                initReadTaskStep(mReadTaskStep2, 1, isFold);
            }
            if (itemData.getReadList().size() >= 3) {
                initReadTaskStep(mReadTaskStep3, 2, isFold);
            }
            if (itemData.getReadList().size() >= 4) {
                initReadTaskStep(mReadTaskStep4, 3, isFold);
            }
            if (itemData.getReadList().size() >= 5) {
                initReadTaskStep(mReadTaskStep5, 4, isFold);
            }
        }
        setProgress();
    }

    /**
     * The reached step is one more than the highest index whose earn status is above 0 (claimable
     * or done), e.g. statuses [2,2,1,0,0] give step 3. It is computed only when the list has at
     * least five entries; a shorter or null list leaves it 0 and the bar empty.
     */
    private void setProgress() {
        int finalReadStep = 0;
        List<EveryDayReadStageBean> readList = itemData.getReadList();
        if (readList != null && itemData.getReadList().size() >= 5) {
            for (int i = 0; i < 5; i++) {
                if (itemData.getReadList().get(i).getEarnStatus() > 0) {
                    finalReadStep = i + 1;
                }
            }
        }
        // Copied into a separate local so the anonymous Runnable can capture it.
        int finalFinalReadStep = finalReadStep;
        // Posted so the widths are read after layout; before the first layout pass getWidth
        // returns 0.
        itemView.post(new Runnable() {
            @Override
            public void run() {

                View fg = itemView.findViewById(R.id.mStepProgressFg);
                View bg = itemView.findViewById(R.id.mStepProgressBg);
                float w = mReadTaskStep5.getWidth();
                float maxW = bg.getWidth();
                // Progress runs up to half a stage width short of the bar's end, in quarters per
                // step. For example, with a bar of 300 and a stage of 60, offset is 270; step 3
                // gives 202.5, a scale of 0.675, and step 4 gives 270, a scale of 0.9. Step 5 or
                // more fills the whole bar.
                float offset = maxW - w * 0.5f;
                float pregressW = finalFinalReadStep >= 5 ? maxW : offset * 0.25f * finalFinalReadStep;
                fg.setScaleX(pregressW / maxW);

            }
        });
    }


    @SuppressLint("SetTextI18n")
    private void initReadTaskStep(View parent, int index, boolean isFold) {
        // The caller has already checked that index is below the list size; a null entry leaves
        // this stage's views and click listener unchanged.
        EveryDayReadStageBean  item = itemData.getReadList().get(index);
        if (item == null) return;

        TextView mSingleDayReadExtCountTv = parent.findViewById(R.id.mSingleDayReadExtCountTv);
        TextView mSingleDayReadCountTv = parent.findViewById(R.id.mSingleDayReadCountTv);
        ImageView mSingleDayReadIv = parent.findViewById(R.id.mSingleDayReadIv);
        TextView mSingleDayReadStatusTv = parent.findViewById(R.id.mSingleDayReadStatusTv);

        // The extra-coin label is shown only in the novice period; otherwise it is removed with
        // GONE.
        if (isFold) {
            mSingleDayReadExtCountTv.setVisibility(View.VISIBLE);
            mSingleDayReadExtCountTv.setText(item.getExtraCoinText());
        } else {
            mSingleDayReadExtCountTv.setVisibility(View.GONE);
        }
        mSingleDayReadCountTv.setText(item.getCoinText());
        // Statuses 0, 1 and 2 each set the icon, status-text color and background, and the count
        // colors. Any other value skips the switch, so the stage keeps its previous styling.
        switch (item.getEarnStatus()) {
            case 0:
                // 待领取
                mSingleDayReadIv.setImageDrawable(InfoNewsSkinManager.getDrawable(R.drawable.img_readtask_reward_ready));
                mSingleDayReadStatusTv.setText(item.getReadMinuteText());
                mSingleDayReadStatusTv.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level2));
                mSingleDayReadStatusTv.setBackground(null);
                mSingleDayReadCountTv.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_orange1));
                mSingleDayReadExtCountTv.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_red1));
                break;
            case 1:
                // 立即领取
                mSingleDayReadIv.setImageDrawable(InfoNewsSkinManager.getDrawable(R.drawable.img_readtask_reward_get));
                mSingleDayReadStatusTv.setText(item.getReadMinuteText());
                mSingleDayReadStatusTv.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_white1));
                mSingleDayReadStatusTv.setBackground(InfoNewsSkinManager.getDrawable(R.drawable.btn_bg_red));
                mSingleDayReadCountTv.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
                mSingleDayReadExtCountTv.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_red1));
                break;
            case 2:
                // 已完成
                mSingleDayReadIv.setImageDrawable(InfoNewsSkinManager.getDrawable(R.drawable.img_readtask_reward_done));
                mSingleDayReadStatusTv.setText(item.getReadMinuteText());
                mSingleDayReadStatusTv.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level3));
                mSingleDayReadStatusTv.setBackground(null);
                mSingleDayReadCountTv.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level3));
                mSingleDayReadExtCountTv.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level3));
                break;
        }

        // Each bind replaces the listener, which captures this bind's item, index and isFold.
        parent.setOnClickListener(v -> {
            if (item != null) {
                // Only status 1 sends a claim request; statuses 0 and 2 open the hint dialog.
                if (item.getEarnStatus() == 1) {
                    EverydayReadEarnRequest request = new EverydayReadEarnRequest();
                    request.setId(item.getId());
                    // The request runs on an IO thread and its callbacks run on the main thread,
                    // so the toast and the event post happen on the UI thread.
                    NewTaskNetManager.getInstance().everydayReadEarn(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseResponseSubscriberX<EveryDayReadEarnBean>() {
                                @Override
                                public void onSubscribe(io.reactivex.disposables.Disposable d) {

                                }

                                @Override
                                public void onSuccess(EveryDayReadEarnBean earnBean) {
                                    // The refresh event is posted first; if earnCoin is not a
                                    // number, parseInt throws and the toast and report are skipped
                                    // silently, but the refresh has already been sent.
                                    RxBus.getDefault().post(new RefreshEveryDayReadTaskEvent());
                                    try {
                                        CusToastUtil.showRewardToast(1, Integer.parseInt(earnBean.getEarnCoin()));
                                        Map<String, String> params = new HashMap<>(3);
                                        // The step is reported one-based, so index 2 is sent as
                                        // "3"; buff is "1" in the novice period and "0" otherwise.
                                        params.put("step", String.valueOf(index + 1));
                                        params.put("num", earnBean.getEarnCoin());
                                        params.put("buff", isFold ? "1" : "0");
                                        DataAnalysisUtil.event("9083",
                                                DataAnalysisUtil.getBury("task", "0", "0", pvId),
                                                new Gson().toJson(params));
                                    } catch (Exception e) {

                                    }
                                }
                                // A failed claim is ignored: no message appears and the stage
                                // keeps its claimable styling.
                                @Override
                                public void onFailed(int code, String msg, Throwable e) {
                                }
                            });
                } else {
                    showHintDialog();
                }
            }
        });
    }

    /**
     * Showing the dialog always reports event "9399". The text includes today's read-time text;
     * the left button only dismisses, and the right button reports "9400" and routes to the video
     * tab.
     */
    private void showHintDialog() {
        DataAnalysisUtil.event("9399", DataAnalysisUtil.getBury("task", "0", "0", pvId));
        new UINormalDialog.Builder(itemView.getContext())
                .setTitle2("每日阅读")
                .setContent("今日" + itemData.getReadTimeText() + "\n阅读文章、视频并领取浮动红包可累计阅读时长，达到每个阶段奖励后可以领取狐币奖励。")
                .setDoubleBtn("知道了", "去看视频", new BaseUIDialog.OnDoubleBtnClickListener<UINormalDialog>() {
                    @Override
                    public void onLeftBtnClick(UINormalDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightBtnClick(UINormalDialog dialog) {
                        // When the card sits inside NewTaskPageActivity, that page gets its bury
                        // parameters set before leaving for the video tab.
                        if (dialog.getContext() instanceof NewTaskPageActivity) {
                            ((NewTaskPageActivity) itemView.getContext()).setBuryParams("read", "s", "");
                        }
                        DataAnalysisUtil.event("9400", DataAnalysisUtil.getBury("task", "0", "0", pvId));
                        ActionRouter.route(dialog.getContext(), MainTabRoute.getVideoAction());
                        dialog.dismiss();
                    }
                }).build().show();
    }

}
