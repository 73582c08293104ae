package com.yd.base.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.yd.base.base.BaseDialogFragment;
import com.yd.base.base.R;
import com.yd.base.helper.HDDataStorage;
import com.yd.base.helper.HDHttpDataStorage;
import com.yd.base.pojo.ad.AdPoJo;
import com.yd.base.pojo.sign.EventSuccessPoJo;
import com.yd.base.third.HDADManager;
import com.yd.config.exception.YdError;

import java.util.List;

/**
 * 奖励弹窗：显示获得的奖励；带翻倍 uuid 时可看视频领取翻倍奖励。关闭时把结果交给 OnDataResult。
 */
public class HDRewardDialogFragment extends BaseDialogFragment {
    static final String BUNDLE_REWARD = "CCyQ8U^#N8qioi";
    static final String BUNDLE_EXCHANGE = "P)bemE}Z^.g3x};4";
    private EventSuccessPoJo eventSuccessPoJo;
    private OnDataResult onDataResult;
    private HDADManager adManager;
    private TextView descTextView;
    private TextView doubleButton;

    public interface OnDataResult {
        void result(EventSuccessPoJo eventSuccessPoJo);
    }

    public void setDataListener(OnDataResult onDataResult) {
        this.onDataResult = onDataResult;
    }

    public void showDialog(FragmentManager manager, Bundle bundle) {
        if (!isAdded()) setArguments(bundle);
        show(manager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.yd_base_tip_dialog, container, false);
        Bundle args = getArguments();
        if (args != null) {
            eventSuccessPoJo = (EventSuccessPoJo) args.getSerializable(BUNDLE_REWARD);
            if (eventSuccessPoJo == null) {
                eventSuccessPoJo = (EventSuccessPoJo) args.getSerializable(BUNDLE_EXCHANGE);
            }
        }
        if (eventSuccessPoJo == null) {
            eventSuccessPoJo = new EventSuccessPoJo();
        }
        TextView titleTextView = rootView.findViewById(R.id.tv_title);
        titleTextView.setText(TextUtils.isEmpty(eventSuccessPoJo.title) ? "恭喜获得" : eventSuccessPoJo.title);
        descTextView = rootView.findViewById(R.id.tv_desc);
        doubleButton = rootView.findViewById(R.id.btn_submit);
        TextView closeButton = rootView.findViewById(R.id.cancel_submit);
        closeButton.setText("开心收下");
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        rootView.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        showReward();
        requestAd((RelativeLayout) rootView.findViewById(R.id.ad_rl));
        return rootView;
    }

    private void showReward() {
        String reward = eventSuccessPoJo.reward > 0 ? "+" + eventSuccessPoJo.reward + " " + HDDataStorage.getInstance().getCurrency() : "";
        String tip = eventSuccessPoJo.tip == null ? "" : eventSuccessPoJo.tip;
        descTextView.setText(TextUtils.isEmpty(reward) ? tip : reward + (TextUtils.isEmpty(tip) ? "" : "\n" + tip));
        final AdPoJo adPoJo = eventSuccessPoJo.adPoJo;
        boolean canDouble = !eventSuccessPoJo.isVideoSuccess && !TextUtils.isEmpty(eventSuccessPoJo.uuid)
                && eventSuccessPoJo.multiple > 1 && adPoJo != null && !TextUtils.isEmpty(adPoJo.videoMedia);
        doubleButton.setVisibility(canDouble ? View.VISIBLE : View.GONE);
        doubleButton.setText("看视频 奖励翻" + (int) eventSuccessPoJo.multiple + "倍");
        doubleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playDoubleVideo(adPoJo.videoMedia);
            }
        });
    }

    /**
     * The multiple is claimed only when the video paid out its reward before closing.
     */
    private void playDoubleVideo(String videoMedia) {
        final FragmentActivity activity = getActivity();
        if (activity == null) return;
        doubleButton.setEnabled(false);
        final boolean[] rewarded = {false};
        adManager().setOnVideoListener(new HDADManager.OnVideoListener() {
            @Override
            public void onVideoPrepared() {
                adManager().showVideo();
            }

            @Override
            public void onVideoReward() {
                rewarded[0] = true;
            }

            @Override
            public void onAdClose() {
                if (rewarded[0]) {
                    requestDouble();
                } else {
                    doubleButton.setEnabled(true);
                }
            }

            @Override
            public void onAdFailed(YdError error) {
                doubleButton.setEnabled(true);
            }
        });
        adManager().requestVideo(activity, videoMedia);
    }

    private void requestDouble() {
        HDHttpDataStorage.getInstance().requestSignVideoReport(eventSuccessPoJo.callback, eventSuccessPoJo.uuid,
                new HDHttpDataStorage.OnHttpDataListener<EventSuccessPoJo>() {
                    @Override
                    public void resort(EventSuccessPoJo data) {
                        if (data.code == 200) {
                            eventSuccessPoJo.isVideoSuccess = true;
                            if (data.reward > 0) eventSuccessPoJo.reward = data.reward;
                        }
                        if (isAdded()) showReward();
                    }

                    @Override
                    public void error(Exception e) {
                        if (isAdded()) doubleButton.setEnabled(true);
                    }
                });
    }

    private void requestAd(final RelativeLayout adRelativeLayout) {
        AdPoJo adPoJo = eventSuccessPoJo.adPoJo;
        if (adPoJo == null || TextUtils.isEmpty(adPoJo.nativeTemplateMedia)) {
            adRelativeLayout.setVisibility(View.GONE);
            return;
        }
        adManager().setOnNativeTemplateListener(new HDADManager.OnNativeTemplateListener() {
            @Override
            public void onAdDisplay(List<View> views) {
                adRelativeLayout.removeAllViews();
                if (views != null && !views.isEmpty()) adRelativeLayout.addView(views.get(0));
            }

            @Override
            public void onAdFailed(YdError error) {
                adRelativeLayout.setVisibility(View.GONE);
            }
        });
        adManager().requestNativeTemplate(adRelativeLayout, adPoJo.nativeTemplateMedia);
    }

    private HDADManager adManager() {
        if (adManager == null) adManager = new HDADManager();
        return adManager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adManager != null) {
            adManager.destroy();
            adManager = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDataResult != null) {
            onDataResult.result(eventSuccessPoJo);
        }
    }
}
