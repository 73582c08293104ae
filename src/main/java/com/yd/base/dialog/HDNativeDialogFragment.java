package com.yd.base.dialog;

import android.content.DialogInterface;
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
import com.yd.base.third.HDADManager;
import com.yd.common.pojo.YdNativePojo;
import com.yd.config.exception.YdError;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告弹窗：按参数请求原生或模板广告；没有广告时直接关闭
 */
public class HDNativeDialogFragment extends BaseDialogFragment {
    static final String BUNDLE_NATIVE = "aBc3pUa]z8#cqQ";
    static final String BUNDLE_NATIVE_TEMPLATE = "kK/=8mTcLQFBj8";
    private final HDADManager adManager = new HDADManager();
    private OnDismiss onDismiss;
    private RelativeLayout adRelativeLayout;

    public interface OnDismiss {
        void dismiss();
    }

    public void setOnDismiss(OnDismiss onDismiss) {
        this.onDismiss = onDismiss;
    }

    public void showDialog(FragmentManager manager, Bundle bundle) {
        setArguments(bundle);
        show(manager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.yd_base_tip_dialog, container, false);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText("");
        rootView.findViewById(R.id.btn_submit).setVisibility(View.GONE);
        rootView.findViewById(R.id.cancel_submit).setVisibility(View.GONE);
        rootView.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        adRelativeLayout = rootView.findViewById(R.id.ad_rl);
        Bundle args = getArguments();
        String nativeMedia = args == null ? null : args.getString(BUNDLE_NATIVE);
        String templateMedia = args == null ? null : args.getString(BUNDLE_NATIVE_TEMPLATE);
        if (!TextUtils.isEmpty(nativeMedia)) {
            requestNative(nativeMedia);
        } else if (!TextUtils.isEmpty(templateMedia)) {
            requestTemplate(templateMedia);
        } else {
            dismissAllowingStateLoss();
        }
        return rootView;
    }

    private void requestNative(String mediaId) {
        adManager.setOnNativeListener(new HDADManager.OnNativeListener() {
            @Override
            public void onAdDisplay(List<YdNativePojo> ads) {
                if (ads == null || ads.isEmpty()) {
                    dismissAllowingStateLoss();
                    return;
                }
                YdNativePojo ad = ads.get(0);
                ad.bindViewGroup(adRelativeLayout);
                List<View> clickViews = new ArrayList<>();
                clickViews.add(adRelativeLayout);
                ad.bindClickViews(clickViews);
                ad.render();
            }

            @Override
            public void onAdFailed(YdError error) {
                dismissAllowingStateLoss();
            }
        });
        adManager.requestNative(getActivity(), mediaId);
    }

    private void requestTemplate(String mediaId) {
        adManager.setOnNativeTemplateListener(new HDADManager.OnNativeTemplateListener() {
            @Override
            public void onAdDisplay(List<View> views) {
                if (views == null || views.isEmpty()) {
                    dismissAllowingStateLoss();
                    return;
                }
                adRelativeLayout.removeAllViews();
                adRelativeLayout.addView(views.get(0));
            }

            @Override
            public void onAdFailed(YdError error) {
                dismissAllowingStateLoss();
            }
        });
        adManager.requestNativeTemplate(adRelativeLayout, mediaId);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        adManager.destroy();
        if (onDismiss != null) {
            onDismiss.dismiss();
        }
    }
}
