package com.yd.task.lucky.newyear.module.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.yd.base.base.BaseDialogFragment;
import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.module.dialog.pojo.LuckyExchangePoJo;

/**
 * 兑换成功的提示
 */
public class ExchangeDialogFragment extends BaseDialogFragment {
    private static final String BUNDLE_EXCHANGE = "Lx9#Ex2kTq";

    public void showDialog(FragmentManager manager, LuckyExchangePoJo luckyExchangePoJo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_EXCHANGE, luckyExchangePoJo);
        setArguments(bundle);
        show(manager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lucky_new_year_dialog_tip, container, false);
        LuckyExchangePoJo luckyExchangePoJo = getArguments() == null ? null : (LuckyExchangePoJo) getArguments().getSerializable(BUNDLE_EXCHANGE);
        ((TextView) view.findViewById(R.id.title_tv)).setText("兑换成功");
        ((TextView) view.findViewById(R.id.desc_tv)).setText(luckyExchangePoJo == null ? "" : luckyExchangePoJo.tip);
        view.findViewById(R.id.left_btn).setVisibility(View.GONE);
        TextView rightButton = view.findViewById(R.id.right_btn);
        rightButton.setText("我知道了");
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
