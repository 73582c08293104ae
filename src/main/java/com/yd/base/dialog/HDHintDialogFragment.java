package com.yd.base.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.yd.base.base.BaseDialogFragment;
import com.yd.base.base.R;
import com.yd.base.pojo.sign.EventSuccessPoJo;

/**
 * 提示弹窗：显示 EventSuccessPoJo 的标题与提示，"知道了"关闭
 */
public class HDHintDialogFragment extends BaseDialogFragment {
    static final String BUNDLE_EVENT = "LJc&mJ$QKCJB89";

    public void showDialog(FragmentManager manager, Bundle bundle) {
        setArguments(bundle);
        show(manager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.yd_base_tip_dialog, container, false);
        EventSuccessPoJo eventSuccessPoJo = getArguments() == null ? null : (EventSuccessPoJo) getArguments().getSerializable(BUNDLE_EVENT);
        TextView titleTextView = rootView.findViewById(R.id.tv_title);
        TextView descTextView = rootView.findViewById(R.id.tv_desc);
        if (eventSuccessPoJo != null) {
            titleTextView.setText(TextUtils.isEmpty(eventSuccessPoJo.title) ? "提示" : eventSuccessPoJo.title);
            descTextView.setText(eventSuccessPoJo.tip);
        }
        rootView.findViewById(R.id.cancel_submit).setVisibility(View.GONE);
        ((TextView) rootView.findViewById(R.id.btn_submit)).setText("知道了");
        rootView.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return rootView;
    }
}
