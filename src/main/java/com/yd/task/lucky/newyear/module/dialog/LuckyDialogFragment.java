/*
 * Shows a full-screen, non-cancelable reward dialog whose content depends on the LuckyDialogPoJo
 * passed to showDialog. showDialog stores the pojo in the arguments bundle. onCreateView reads it
 * back and, if it is valid, loadData picks a view holder by the dialog's type and then by the
 * product's type, while loadAd fills the ad slot. Clicks that carry a multiplier start a rewarded
 * video through the shared YdAdManager, and its reward callback asks the server for the multiplied
 * result before showing it. dismiss notifies the listener and destroys the content holders that
 * were created.
 */
package com.yd.task.lucky.newyear.module.dialog;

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
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.yd.base.base.CustomActivity;
import com.yd.base.helper.HDBaseDataStorage;
import com.yd.base.pojo.ad.AdPoJo;
import com.yd.base.third.YdAdManager;
import com.yd.base.util.DensityUtils;
import com.yd.base.util.log.LogUtil;
import com.yd.config.exception.YdError;
import com.yd.task.lucky.newyear.Navigator;
import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.helper.LuckyNewYearHttpDataStorage;
import com.yd.task.lucky.newyear.module.dialog.holder.AdViewHolder;
import com.yd.task.lucky.newyear.module.dialog.holder.LuckyControlViewHolder;
import com.yd.task.lucky.newyear.module.dialog.holder.ProductDebrisViewHolder;
import com.yd.task.lucky.newyear.module.dialog.holder.ProductDetailViewHolder;
import com.yd.task.lucky.newyear.module.dialog.holder.ProductViewHolder;
import com.yd.task.lucky.newyear.module.dialog.holder.RuleViewHolder;
import com.yd.task.lucky.newyear.module.dialog.pojo.LuckyDialogPoJo;
import com.yd.task.lucky.newyear.pojo.main.RewardPoJo;

import java.lang.ref.WeakReference;
import java.util.Random;

import org.json.JSONObject;

/**
 * 恭喜弹框
 */
public class LuckyDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Set in onCreateView from the arguments; the click and video callbacks read it later.
     */
    private LuckyDialogPoJo luckyDialogPoJo;
    /**
     * Each holder field stays null unless loadData took its branch, which is why dismiss
     * null-checks them one by one.
     */
    private ProductDebrisViewHolder productDebrisViewHolder;
    private ProductDetailViewHolder productDetailViewHolder;
    private ProductViewHolder productViewHolder;
    private LuckyControlViewHolder luckyControlViewHolder;
    /**
     * Created in onCreateView and shared by the rewarded video and interstitial requests; the
     * video listener is set again on each request.
     */
    private YdAdManager ydAdManager;
    /**
     * Called from dismiss before the holders are destroyed.
     */
    private OnDismissListener onDismissListener;
    private AdViewHolder adViewHolder;

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, once the dialog exists. It stretches the window to the full display
        // size taken from the activity's metrics, makes the status bar translucent on KitKat and
        // later, and puts a translucent black backdrop behind the window. It also blocks both back
        // and outside-touch cancel, so only the code's own dismiss calls close the dialog.
        DisplayMetrics dm = new DisplayMetrics();
        WeakReference<FragmentActivity> weakReference = new WeakReference<>(getActivity());
        Window window = getDialog().getWindow();
        if (weakReference.get() != null && window != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            weakReference.get().getWindowManager().getDefaultDisplay().getMetrics(dm);
            window.setLayout(dm.widthPixels, dm.heightPixels);
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }
    }

    /**
     * 关闭事件
     */
    public void setDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * 显示弹框
     */
    public void showDialog(FragmentManager fm, LuckyDialogPoJo luckyDialogPoJo) {
        // A non-null dialog means this instance was already shown, so a second call is ignored; a
        // null manager gives nowhere to show it.
        if (getDialog() != null || fm == null) {
            return;
        }

        // The pojo travels through the arguments bundle, and onCreateView reads it under the same
        // key.
        Bundle bundle = new Bundle();
        bundle.putSerializable("xzDJ82iMCrP&]H", luckyDialogPoJo);
        setArguments(bundle);

        try {
            // The tag is a random number from 0 to 4999. If show throws, for example after the
            // activity has saved its state, the user gets a retry toast instead of a crash.
            show(fm, "" + new Random().nextInt(5000));
        } catch (Exception e) {
            try {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "请重试", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e1) {
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.lucky_new_year_dialog, null);

        // Each failed check below dismisses but still returns the inflated view.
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

        // Every type except 43678 reads productPoJo in loadData, so the product must be present;
        // type 43678 shows only the rule view.
        if (luckyDialogPoJo.productPoJo == null && luckyDialogPoJo.type != 43678) {
            dismiss();
            return view;
        }

        // Content is built first, then the ad slot is filled from the dialog's adPoJo.
        loadData(view);
        loadAd(view, luckyDialogPoJo.adPoJo);
        return view;
    }

    /**
     * 加载广告
     */
    private void loadAd(View fatherView, AdPoJo adPoJo) {
        // The holder is given 98dp converted to pixels as its size.
        adViewHolder = new AdViewHolder(fatherView, DensityUtils.dip2px(98));
        adViewHolder.requestNativeTemplateAd(adPoJo);
    }

    /**
     * 处理数据
     */
    private void loadData(View fatherView) {
        // The control holder is built for every type because its close button and title are
        // shared; the title is padded with one space on each side.
        luckyControlViewHolder = new LuckyControlViewHolder(fatherView);
        luckyControlViewHolder.closeImageButton.setOnClickListener(this);
        luckyControlViewHolder.setTitleTextView(" " + luckyDialogPoJo.title + " ");

        // Types 43678 and 132678 are decided by the dialog's own type and return early; all other
        // dialogs are routed by the product's type in the switch.
        if (luckyDialogPoJo.type == 43678) {
            RuleViewHolder ruleViewHolder = new RuleViewHolder(fatherView);
            ruleViewHolder.show();
            return;
        }

        if (luckyDialogPoJo.type == 132678) {
            // The shared control layout is hidden so only the detail view shows, and its close
            // callback just dismisses.
            luckyControlViewHolder.masterRelativeLayout.setVisibility(View.GONE);
            productDetailViewHolder = new ProductDetailViewHolder(fatherView);
            productDetailViewHolder.setData(luckyDialogPoJo, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            return;
        }

        switch (luckyDialogPoJo.productPoJo.type) {
            case 4:
            case 8:
                // Types 4 and 8 share the product view. A click on it closes the dialog, and type
                // 4 also opens the order screen with the same product.
                productViewHolder = new ProductViewHolder(fatherView);
                productViewHolder.setData(luckyDialogPoJo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (luckyDialogPoJo.productPoJo.type == 4) {
                            Navigator.getInstance().navigateToOrderActivity(getActivity(), luckyDialogPoJo.productPoJo);
                        }
                    }
                });
                break;

            case 1:
            case 3:
            case 7:
                // Types 1, 3 and 7 show the integral view with this fragment passed in as its
                // click listener, and its close image just dismisses.
                luckyControlViewHolder.showIntegral(fatherView, luckyDialogPoJo, this);
                luckyControlViewHolder.integralViewHolder.closeImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
                break;
            case 2:
                // Type 2 hands this fragment to the debris holder; onAdFailed later re-enables
                // that holder's doubleButton.
                productDebrisViewHolder = new ProductDebrisViewHolder(fatherView, this);
                productDebrisViewHolder.setData(luckyDialogPoJo);
                break;
            case 5:
                // 看广告领取
                luckyControlViewHolder.masterRelativeLayout.setVisibility(View.GONE);
                // Type 5 hides the shared layout and retitles the dialog with the product name
                // followed by an apostrophe. It then goes straight to the product's own ad, and
                // the dialog closes when that ad ends or fails.
                luckyControlViewHolder.setTitleTextView(luckyDialogPoJo.productPoJo.name + "'");
                loadProductAd(fatherView, luckyDialogPoJo.productPoJo.adPoJo);
                break;
            case 467238:
                // Type 467238 mirrors the integral case, using the money-debris view.
                luckyControlViewHolder.showMoneyDebris(fatherView, luckyDialogPoJo, this);
                luckyControlViewHolder.moneyDebrisViewHolder.closeImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
                break;
            // Any other product type leaves only the shared control view and the ad.
            default:
                break;
        }
    }

    /**
     * 加载商品广告
     */
    private void loadProductAd(View fatherView, AdPoJo adPoJo) {
        // Without an ad there is nothing to show for type 5, so the dialog closes at once.
        if (adPoJo == null) {
            dismiss();
            return;
        }

        // The first non-empty media id wins, in the order video, native template, interstitial.
        // For example, an empty videoMedia with nativeTemplateMedia set opens a second ad dialog
        // whose own dismissal closes this one. With none set, the dialog closes.
        if (!TextUtils.isEmpty(adPoJo.videoMedia)) {
            // The view is null here, so the video callbacks skip re-enabling a view and rely on
            // the type 5 checks to dismiss.
            requestVideo(adPoJo, null);
        } else if (!TextUtils.isEmpty(adPoJo.nativeTemplateMedia)) {
            RedPackageAdDialogFragment redPackageAdDialogFragment = new RedPackageAdDialogFragment();
            redPackageAdDialogFragment.setOnDismiss(new RedPackageAdDialogFragment.OnDismiss() {
                @Override
                public void dismiss() {
                    LuckyDialogFragment.this.dismiss();
                }
            });
            redPackageAdDialogFragment.showDialog(getActivity().getSupportFragmentManager(), adPoJo);
        } else if (!TextUtils.isEmpty(adPoJo.insertMedia)) {
            loadInsertAd(adPoJo.insertMedia);
        } else {
            dismiss();
        }
    }

    @Override
    public void onClick(final View v) {
        // The close button always dismisses. Any other view that routes its clicks here is treated
        // as a claim button; this fragment is passed as the listener to the integral, money-debris
        // and debris holders.
        if (v == luckyControlViewHolder.closeImageButton) {
            dismiss();
        } else {
            // 有多倍时需要看视频
            if (luckyDialogPoJo == null) {
                return;
            }

            // A positive multiple means the reward can be multiplied by watching a video. The
            // button is disabled so repeated taps cannot start several requests, and the video
            // callbacks re-enable it. A multiple of zero or less just closes the dialog.
            if (luckyDialogPoJo.multiple > 0) {
                v.setEnabled(false);
                requestVideo(luckyDialogPoJo.adPoJo, v);

                String productName = "";
                if (luckyDialogPoJo.productPoJo != null) {
                    // 名称x倍数
                    productName = luckyDialogPoJo.productPoJo.name + "x" + luckyDialogPoJo.multiple;
                }

                String eventType;
                // The event name depends on the dialog's own type being 1 or 3, not on the product
                // type.
                if (luckyDialogPoJo.type == 3 || luckyDialogPoJo.type == 1) {
                    eventType = "RewardDoubleButtonClick";
                } else {
                    eventType = "PrizeButtonClick";
                }

                ((CustomActivity) getActivity()).baiDuAnalyseEvent(eventType, productName);
            } else {
                dismiss();
            }
        }
    }

    public void requestVideo(final AdPoJo adPoJo, final View v) {
        // Without an activity or an ad the request cannot start, so the caller's button is
        // re-enabled and can be tapped again.
        if (getActivity() == null || adPoJo == null) {
            LogUtil.printE("NullException: media id is null or ad is null");
            if (v != null) {
                v.setEnabled(true);
            }

            return;
        }

        // 处理视频广告回调
        ydAdManager.setOnVideoListener(new YdAdManager.OnVideoListener() {
            @Override
            public void onAdClose() {
                // Closing the video re-enables the button. For type 5 the video was the whole
                // dialog, so the dialog closes too.
                if (v != null) {
                    v.setEnabled(true);
                }

                if (luckyDialogPoJo.productPoJo.type == 5) {
                    dismiss();
                }
            }

            @Override
            public void onVideoReward() {
                // The server is asked for the multiplied reward, keyed by the dialog's uuid, only
                // for product types other than 5.
                if (luckyDialogPoJo.productPoJo.type != 5) {
                    // 加倍奖励
                    LuckyNewYearHttpDataStorage.getInstance().requestMultiple(luckyDialogPoJo.uuid, new LuckyNewYearHttpDataStorage.OnHttpDataListener<String>() {
                        @Override
                        public void resort(String s) {
                            try {
                                // The reply's "data" object carries a "tag", and tag stays null
                                // when data is absent. showDoubleControl receives the tag together
                                // with the product type, url and multiple (for example "2"). A
                                // parse failure is dropped and leaves the dialog as it is.
                                JSONObject jsonObject = new JSONObject(s).optJSONObject("data");
                                String tag = null;
                                if (jsonObject != null) {
                                    tag = jsonObject.optString("tag");
                                }
                                // 显示加倍结果
                                luckyControlViewHolder.showDoubleControl(tag, luckyDialogPoJo.productPoJo.type,
                                        luckyDialogPoJo.productPoJo.url, String.valueOf(luckyDialogPoJo.multiple), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dismiss();
                                            }
                                        });
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void error(Exception e) {

                        }
                    });
                }
            }

            @Override
            public void onVideoPrepared() {
                if (ydAdManager == null) {
                    return;
                }
                // A prepared video is shown at once.
                ydAdManager.showVideo();
            }

            @Override
            public void onAdFailed(YdError error) {
                // A failed load re-enables the tapped button, and for type 2 the debris holder's
                // double button as well. Type 5 has nothing else to show, so the dialog closes.
                if (v != null) {
                    v.setEnabled(true);
                }

                if (luckyDialogPoJo.productPoJo.type == 2) {
                    productDebrisViewHolder.doubleButton.setEnabled(true);
                } else if (luckyDialogPoJo.productPoJo.type == 5) {
                    dismiss();
                }
            }
        });

        // 请求视频广告
        ydAdManager.requestVideo(getActivity(), adPoJo.videoMedia);
    }

    /**
     * 加载插屏广告
     */
    private void loadInsertAd(String mediaId) {
        WeakReference<Activity> weakReference = new WeakReference<>(getActivity());
        if (weakReference.get() == null) {
            return;
        }

        // The interstitial is a square one third of the stored screen width; for example, 1080 px
        // gives 360 x 360.
        int width = HDBaseDataStorage.getInstance().getWidthPixel() / 3;
        ydAdManager.requestInterstitial(weakReference.get(), width, width, mediaId);
        // A ready ad is shown immediately, and the dialog closes when the interstitial is closed
        // or fails.
        ydAdManager.setOnInterstitialListener(new YdAdManager.OnInterstitialListener() {
            @Override
            public void onAdReady() {
                ydAdManager.showInterstitial();
            }

            @Override
            public void onAdClose() {
                dismiss();
            }

            @Override
            public void onAdFailed(YdError error) {
                dismiss();
            }
        });
    }


    @Override
    public void dismiss() {
        // The listener runs first, then each holder that was created is destroyed, then the dialog
        // itself goes. onCreateView may call this before any holder exists, which the null checks
        // cover.
        if (onDismissListener != null) {
            onDismissListener.dismiss();
        }

        if (productDebrisViewHolder != null) {
            productDebrisViewHolder.destroy();
        }
        if (productViewHolder != null) {
            productViewHolder.destroy();
        }
        if (luckyControlViewHolder != null) {
            luckyControlViewHolder.destroy();
        }
        if (productDetailViewHolder != null) {
            productDetailViewHolder.destroy();
        }

        super.dismiss();
    }

    private void loadDebris(RewardPoJo rewardPoJo) {
    }

    private void loadGold(RewardPoJo rewardPoJo) {
    }

    private void loadIntegral(RewardPoJo rewardPoJo) {
    }

    private void loadProduct(RewardPoJo rewardPoJo) {
    }

    /**
     * Notified at the start of each dismiss call.
     */
    public interface OnDismissListener {
        void dismiss();
    }


}
