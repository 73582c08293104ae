/*
 * Shows a full-screen lucky-draw result dialog built from a serialized LuckyDialogPoJo carried in
 * the fragment arguments. showDialog stores the data and shows the fragment, and onCreateView
 * reads it back, dismissing at once when it is missing. Otherwise loadData fills the layout
 * through view holders chosen by the dialog type and then the reward type, and loadAd requests a
 * native template ad. One YdAdManager, created in onCreateView, drives the rewarded video and
 * interstitial requests, and their callbacks decide when the dialog closes. The closing paths in
 * this class call the overridden dismiss, which notifies the listener and destroys the holders
 * before the fragment goes away.
 */
package com.yd.task.lucky.module.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.yd.base.base.CustomActivity;
import com.yd.base.helper.HDBaseDataStorage;
import com.yd.base.pojo.AdPoJo;
import com.yd.base.third.YdAdManager;
import com.yd.base.util.DensityUtils;
import com.yd.base.util.log.LogUtil;
import com.yd.config.exception.YdError;
import com.yd.task.lucky.Navigator;
import com.yd.task.lucky.R;
import com.yd.task.lucky.helper.LuckyHttpDataStorage;
import com.yd.task.lucky.module.dialog.holder.AdViewHolder;
import com.yd.task.lucky.module.dialog.holder.DebrisViewHolder;
import com.yd.task.lucky.module.dialog.holder.LuckyControlViewHolder;
import com.yd.task.lucky.module.dialog.holder.ProductViewHolder;
import com.yd.task.lucky.module.dialog.holder.RuleViewHolder;
import com.yd.task.lucky.module.dialog.pojo.LuckyDialogPoJo;
import com.yd.task.lucky.pojo.main.RewardPoJo;

import java.lang.ref.WeakReference;
import java.util.Random;

/**
 * Also the click listener for the close button and for any other view wired to this fragment; this
 * fragment is handed to the debris and integral holders.
 */
public class LuckyDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Read from the arguments in onCreateView and null before that, which is why onClick checks it
     * before use.
     */
    private LuckyDialogPoJo luckyDialogPoJo;
    private OnDismissListener onDismissListener;
    /**
     * Built in loadData; onClick compares the clicked view against its close button, and dismiss
     * destroys it.
     */
    private LuckyControlViewHolder luckyControlViewHolder;
    /**
     * Set only for reward type 2; onAdFailed re-enables its double button and dismiss destroys it.
     */
    private DebrisViewHolder debrisViewHolder;
    private AdViewHolder adViewHolder;
    private ProductViewHolder productViewHolder;
    /**
     * Created in onCreateView once the arguments bundle exists; requestVideo and loadInsertAd
     * register listeners on it and request ads through it.
     */
    private YdAdManager ydAdManager;
    /**
     * Stretches the dialog window to the full display size over a half-transparent black backdrop
     * (alpha 0x80 of 0xFF), and turns off cancelling by outside touch or back key, so the dialog
     * closes only through dismiss.
     */
    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        WeakReference<Activity> weakReference = new WeakReference<>(getActivity());
        Window dialogWindow = getDialog().getWindow();
        // Skips all styling when the fragment has no activity or the dialog has no window.
        if (weakReference.get() == null || dialogWindow == null) {
            return;
        }

        // The translucent status flag exists from API 19, so older releases keep the normal status
        // bar.
        if (Build.VERSION.SDK_INT >= 19) {
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        weakReference.get().getWindowManager().getDefaultDisplay().getMetrics(dm);
        dialogWindow.setLayout(dm.widthPixels, dm.heightPixels);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        this.getDialog().setCanceledOnTouchOutside(false);
        this.getDialog().setCancelable(false);
    }

    /*************************************************************************************************
     * <p>功能描述: 显示弹窗</p>
     ************************************************************************************************/
    public void showDialog(FragmentManager manager, LuckyDialogPoJo luckyDialogPoJo) {
        // Ignored when this fragment already has a dialog or no manager is given. The data goes
        // into the arguments so onCreateView can read it back after the fragment is created; the
        // tag is a random number from 0 to 4999. If show throws, the user sees a "please retry"
        // toast instead of a crash, and a failure of the toast itself is swallowed.
        if (this.getDialog() != null || manager == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("xzDJ82iMCrP&]H", luckyDialogPoJo);
        setArguments(bundle);
        try {
            show(manager, "" + new Random().nextInt(5000));
        } catch (Exception e) {
            try {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "请重试", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e1) {
            }
        }
    }

    /**
     * Inflates the layout first so a view is returned even on the early exits, each of which calls
     * dismiss: no arguments, no dialog data, or no product for any type other than 43678.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.lucky_dialog, null);
        Bundle bundle = getArguments();
        if (bundle == null) {
            dismiss();
            return view;
        }
        ydAdManager = new YdAdManager();
        luckyDialogPoJo = (LuckyDialogPoJo) bundle.getSerializable("xzDJ82iMCrP&]H");
        if (luckyDialogPoJo == null) {
            dismiss();
            return view;
        }
        // 规则弹窗不需要商品数据
        if (luckyDialogPoJo.productPoJo == null && luckyDialogPoJo.type != 43678) {
            dismiss();
            return view;
        }
        loadData(view);
        loadAd(view, luckyDialogPoJo.adPoJo);
        return view;
    }

    /*************************************************************************************************
     * <p>功能描述: 加载广告</p>
     ************************************************************************************************/
    private void loadAd(View view, AdPoJo adPoJo) {
        // The ad holder gets 98 dp converted to pixels, and the native template ad uses the
        // dialog's own ad data, separate from the type 5 product ad.
        adViewHolder = new AdViewHolder(view, DensityUtils.dip2px(98.0F));
        adViewHolder.requestNativeTemplateAd(adPoJo);
    }

    /*************************************************************************************************
     * <p>功能描述: 加载数据</p>
     ************************************************************************************************/
    private void loadData(View view) {
        // The title is padded with one space on each side. Type 43678 shows only the rule holder
        // and skips the reward switch. Otherwise the reward type picks the body: 1 and 3 share the
        // integral view, 2 shows debris, 4 shows a product with an order button, and 5 hides the
        // master layout and goes straight to an ad; any other value adds nothing.
        luckyControlViewHolder = new LuckyControlViewHolder(view);
        luckyControlViewHolder.closeImageButton.setOnClickListener(this);
        luckyControlViewHolder.setTitleTextView(" " + luckyDialogPoJo.title + " ");
        if (luckyDialogPoJo.type == 43678) {
            RuleViewHolder ruleViewHolder = new RuleViewHolder(view);
            ruleViewHolder.show();
            return;
        }
        switch (luckyDialogPoJo.productPoJo.type) {
            case 1:
            case 3: {
                loadIntegral(view, luckyDialogPoJo.productPoJo);
                break;
            }
            case 2: {
                loadDebris(view, luckyDialogPoJo.productPoJo);
                break;
            }
            case 4: {
                loadProduct(view, luckyDialogPoJo.productPoJo);
                break;
            }
            case 5: {
                luckyControlViewHolder.masterRelativeLayout.setVisibility(View.GONE);
                // Type 5 replaces the padded title with the product name followed by an
                // apostrophe.
                luckyControlViewHolder.setTitleTextView(luckyDialogPoJo.productPoJo.name + "'");
                loadProductAd(view, luckyDialogPoJo.productPoJo.adPoJo);
                break;
            }
            default: {
                break;
            }
        }
    }

    /*************************************************************************************************
     * <p>功能描述: 加载商品广告</p>
     ************************************************************************************************/
    private void loadProductAd(View view, AdPoJo adPoJo) {
        // Picks the ad format from the first non-empty media id in this order: video, native
        // template, interstitial. Missing ad data, or no media id at all, closes the dialog.
        if (adPoJo == null) {
            dismiss();
            return;
        }
        //如果是视频媒体，则为视频广告
        if (!TextUtils.isEmpty(adPoJo.videoMedia)) {
            requestVideo(adPoJo);
            //激励视频
        } else if (!TextUtils.isEmpty(adPoJo.nativeTemplateMedia)) {
            RedPackageAdDialogFragment redPackageAdDialogFragment = new RedPackageAdDialogFragment();
            // Closing the template ad dialog also closes this one, so a type 5 dialog ends
            // together with its ad.
            redPackageAdDialogFragment.setOnDismiss(new RedPackageAdDialogFragment.OnDismiss() {
                @Override
                public void dismiss() {
                    LuckyDialogFragment.this.dismiss();
                }
            });
            redPackageAdDialogFragment.showDialog(getActivity().getSupportFragmentManager(), adPoJo);

        } else if (!TextUtils.isEmpty(adPoJo.insertMedia)) {
            //插屏广告
            loadInsertAd(adPoJo.insertMedia);
        } else {
            dismiss();
        }

    }

    /*************************************************************************************************
     * <p>功能描述: 加载碎片</p>
     ************************************************************************************************/
    private void loadDebris(View view, RewardPoJo rewardPoJo) {
        debrisViewHolder = new DebrisViewHolder(view, this);
        // The holder receives the whole dialog data, not only the reward; the field keeps it
        // reachable for dismiss and the video failure callback.
        debrisViewHolder.setData(luckyDialogPoJo);
    }

    /*************************************************************************************************
     * <p>功能描述: 获得商品信息并更新</p>
     ************************************************************************************************/
    private void loadProduct(View view, RewardPoJo rewardPoJo) {
        // 解析控件
        productViewHolder = new ProductViewHolder(view);
        // The order button closes this dialog first and then opens the order page with the won
        // product.
        productViewHolder.setData(luckyDialogPoJo, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // 跳转到订单填写页面
                Navigator.getInstance().navigateToOrderActivity(getActivity(), luckyDialogPoJo.productPoJo);
            }
        });

    }

    /*************************************************************************************************
     * <p>功能描述: 加载金币</p>
     ************************************************************************************************/
    private void loadGold(View view, RewardPoJo rewardPoJo) {

    }

    /*************************************************************************************************
     * <p>功能描述: 加载积分</p>
     ************************************************************************************************/
    private void loadIntegral(View view, RewardPoJo rewardPoJo) {

        // showIntegral creates the integral holder inside the control holder, so its close image
        // can only be wired after that call.
        luckyControlViewHolder.showIntegral(view, luckyDialogPoJo, this);
        luckyControlViewHolder.integralViewHolder.closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /*************************************************************************************************
     * <p>功能描述: 点击事件</p>
     ************************************************************************************************/
    @Override
    public void onClick(View view) {
        // The close button always dismisses. Any other click needs the dialog data; with multiple
        // above zero, the view is disabled and relabelled as loading (it must be a Button) so it
        // cannot start a second video, a rewarded video is requested, and an event is sent through
        // the host, which must be a CustomActivity. The event is RewardDoubleButtonClick for
        // dialog types 1 and 3 and PrizeButtonClick otherwise, labelled for instance "Coin x2" for
        // product name Coin and multiple 2. With multiple zero or below the dialog just closes.
        if (view == luckyControlViewHolder.closeImageButton) {
            dismiss();
            return;
        }

        if (luckyDialogPoJo == null) {
            return;
        }
        if (luckyDialogPoJo.multiple > 0) {
            view.setEnabled(false);
            ((Button) view).setText("加载中");
            requestVideo(luckyDialogPoJo.adPoJo);
            String productName = "";
            if (luckyDialogPoJo.productPoJo != null) {
                productName = luckyDialogPoJo.productPoJo.name + "x" + luckyDialogPoJo.multiple;
            }

            String type = "PrizeButtonClick";
            if (luckyDialogPoJo.type == 1 || luckyDialogPoJo.type == 3) {
                type = "RewardDoubleButtonClick";
            }
            ((CustomActivity) getActivity()).baiDuAnalyseEvent(type, productName);
            return;
        }
        dismiss();
    }

    /**
     * Logs and returns when the fragment is detached or there is no ad data. The listener is set
     * before the request so all callbacks reach this fragment. The callbacks read
     * productPoJo.type, so they expect a dialog that has a product.
     */
    public void requestVideo(AdPoJo adPoJo) {
        if (getActivity() == null || adPoJo == null) {
            LogUtil.printE("NullException: media id is null or ad is null");
            return;
        }
        ydAdManager.setOnVideoListener(new YdAdManager.OnVideoListener() {
            @Override
            public void onVideoPrepared() {
                if (ydAdManager == null) {
                    return;
                }
                // A prepared video is shown straight away, with no further user step.
                ydAdManager.showVideo();
            }
            @Override
            public void onVideoReward() {
                // For every reward type except 5 the reward is reported for this draw's uuid; no
                // response listener is given.
                if (luckyDialogPoJo.productPoJo.type != 5) {
                    LuckyHttpDataStorage.getInstance().requestMultiple(luckyDialogPoJo.uuid, null);
                }
            }
            @Override
            public void onAdFailed(YdError error) {
                // Debris keeps the dialog open and re-enables its double button so another attempt
                // is possible; type 5 closes the dialog.
                if (luckyDialogPoJo.productPoJo.type == 2) {
                    debrisViewHolder.doubleButton.setEnabled(true);
                    return;
                }
                if (luckyDialogPoJo.productPoJo.type == 5) {
                    dismiss();
                    return;
                }
            }
            @Override
            public void onAdClose() {
                // After the video, types other than 5 switch to the doubled-reward controls
                // showing the multiple, whose own button closes the dialog; type 5 simply closes.
                if (luckyDialogPoJo.productPoJo.type != 5) {
                    luckyControlViewHolder.showDoubleControl(luckyDialogPoJo.productPoJo.type, luckyDialogPoJo.productPoJo.url, String.valueOf(luckyDialogPoJo.multiple), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismiss();
                        }
                    });
                    return;
                }
                dismiss();
            }
        });
        ydAdManager.requestVideo(getActivity(), adPoJo.videoMedia);
    }

    /*************************************************************************************************
     * <p>功能描述: 插屏广告</p>
     ************************************************************************************************/
    private void loadInsertAd(String mediaId) {
        // Returns when the fragment has no activity. The interstitial is a square one third of the
        // stored screen width, e.g. 360 by 360 pixels for a width of 1080. It is shown as soon as
        // it is ready, and both failure and close end this dialog.
        WeakReference<Activity> weakReference = new WeakReference<>(getActivity());
        if (weakReference.get() == null) {
            return;
        }
        int width = HDBaseDataStorage.getInstance().getWidthPixel() / 3;
        int height = width;
        ydAdManager.requestInterstitial(weakReference.get(), width, height, mediaId);
        ydAdManager.setOnInterstitialListener(new YdAdManager.OnInterstitialListener() {
            @Override
            public void onAdReady() {
                ydAdManager.showInterstitial();
            }
            @Override
            public void onAdFailed(com.yd.config.exception.YdError error) {
                dismiss();
            }
            @Override
            public void onAdClose() {
                dismiss();
            }
        });
    }

    /*************************************************************************************************
     * <p>功能描述: 设置dismiss监听器</p>
     ************************************************************************************************/
    public void setDismissListener(OnDismissListener onDismissListener) {
        // Stored for dismiss; setting it again replaces the earlier listener.
        this.onDismissListener = onDismissListener;
    }

    /**
     * The listener hears first, then the holders built in loadData are destroyed, then the
     * fragment itself is dismissed. Holders not built for this reward type are null and skipped.
     */
    @Override
    public void dismiss() {
        if (onDismissListener != null) {
            onDismissListener.dismiss();
        }

        if (debrisViewHolder != null) {
            debrisViewHolder.destroy();
        }
        if (productViewHolder != null) {
            productViewHolder.destroy();
        }
        if (luckyControlViewHolder != null) {
            luckyControlViewHolder.destroy();
        }

        super.dismiss();
    }

    /**
     * Lets the host learn that the dialog closed; no result is passed.
     */
    public interface OnDismissListener {
        void dismiss();
    }
}
