package com.yd.base.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.yd.base.base.BaseDialogFragment;
import com.yd.base.base.R;
import com.yd.base.pojo.other.HDPoJo;
import com.yd.base.third.HDADManager;
import com.yd.config.exception.YdError;

import java.util.List;

/**
 * 退出挽留：确认后回调 OnExit，"继续赚钱"留在页面
 */
public class HDExitDialog extends BaseDialogFragment {
    private final HDADManager adManager = new HDADManager();
    private OnExit onExit;
    private String templateMedia;

    public interface OnExit {
        void onExit();
    }

    public void setOnExit(OnExit onExit) {
        this.onExit = onExit;
    }

    /**
     * The template ad, if any, fills the dialog.
     */
    public void showDialog(FragmentManager manager, String nativeMedia, String nativeTemplateMedia, HDPoJo hdPoJo) {
        templateMedia = TextUtils.isEmpty(nativeTemplateMedia) ? null : nativeTemplateMedia;
        show(manager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.yd_base_tip_dialog, container, false);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText("确定要离开吗？");
        ((TextView) rootView.findViewById(R.id.tv_desc)).setText("还有任务奖励没有领取哦");
        TextView stay = rootView.findViewById(R.id.btn_submit);
        stay.setText("继续赚钱");
        stay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        TextView exit = rootView.findViewById(R.id.cancel_submit);
        exit.setText("残忍离开");
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onExit != null) onExit.onExit();
            }
        });
        final RelativeLayout adRelativeLayout = rootView.findViewById(R.id.ad_rl);
        if (templateMedia != null) {
            adManager.setOnNativeTemplateListener(new HDADManager.OnNativeTemplateListener() {
                @Override
                public void onAdDisplay(List<View> views) {
                    if (views != null && !views.isEmpty()) adRelativeLayout.addView(views.get(0));
                }

                @Override
                public void onAdFailed(YdError error) {
                    adRelativeLayout.setVisibility(View.GONE);
                }
            });
            adManager.requestNativeTemplate(adRelativeLayout, templateMedia);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adManager.destroy();
    }
}
