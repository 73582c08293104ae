package com.yd.base.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.yd.base.base.BaseDialogFragment;
import com.yd.base.base.R;
import com.yd.base.pojo.other.TimeRewardPoJo;

/**
 * 新人红包：服务端已发放奖励，收下后通知页面刷新资产
 */
public class HDRedPackageDialogFragment extends BaseDialogFragment {
    private OnDataListener onDataListener;

    public interface OnDataListener {
        void onData(TimeRewardPoJo timeRewardPoJo);
    }

    public void setOnDataListener(OnDataListener onDataListener) {
        this.onDataListener = onDataListener;
    }

    public void showDialog(FragmentManager manager, Bundle bundle) {
        setArguments(bundle);
        show(manager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.yd_base_tip_dialog, container, false);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText("恭喜获得新人红包");
        ((TextView) rootView.findViewById(R.id.tv_desc)).setText("红包已存入你的账户");
        rootView.findViewById(R.id.cancel_submit).setVisibility(View.GONE);
        rootView.findViewById(R.id.ad_rl).setVisibility(View.GONE);
        TextView submit = rootView.findViewById(R.id.btn_submit);
        submit.setText("开心收下");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (onDataListener != null) {
                    onDataListener.onData(null);
                }
            }
        });
        return rootView;
    }
}
