/*
 * Shows a bottom-sheet card with a fortune picture, a scrollable description, weather text and up
 * to two ad slots. Both constructors inflate the layout, wire the close and detail buttons, then
 * start an ad request. The ad reply may show an image ad in the top container (positionId 1) and
 * may turn the detail button into an ad link (positionId 2). Only after the reply or an error is
 * the sheet's peek and content height measured and set. Callers fill in data through showFortune
 * and showWeather, and onStop disposes the pending request.
 */
package com.sohu.quicknews.taskCenterModel.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.adModel.AdLoader;
import com.sohu.quicknews.adModel.AdNativeBean;
import com.sohu.quicknews.adModel.AdNativeListBean;
import com.sohu.quicknews.articleModel.bean.WeatherBean;
import com.sohu.quicknews.articleModel.bean.WeatherDetailBean;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.commonLib.widget.CommonBtmSheetDialog;
import com.sohu.quicknews.commonLib.widget.fragmentPager.activity.PageFragmentActivity;
import com.sohu.quicknews.commonLib.widget.fragmentPager.bean.PageItem;
import com.sohu.quicknews.reportModel.bean.AdReportBean;
import com.sohu.quicknews.reportModel.bean.DyncBean;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.quicknews.taskCenterModel.SignAndLimitedTaskActivity;
import com.sohu.quicknews.taskCenterModel.bean.Luck;
import com.sohu.uilib.widget.UIRoundImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class FortuneDialog extends CommonBtmSheetDialog {

    private View contentView;

    private TextView locationText;
    private TextView descText;
    private TextView tempText;
    private TextView adFlagText;

    private TextView detailButton;

    private ImageView closeButton;
    private ImageView fortuneImage;
    private RelativeLayout container;

    private UIRoundImageView adImage;

    /**
     * Subscription of the ad request, captured in onSubscribe; onStop disposes it so a late reply
     * does not touch this dialog's views.
     */
    private Disposable disposable;

    /**
     * Set by showFortune and read only by the default detail-button click; it stays 0 if
     * showFortune was never called.
     */
    private int channelId;

    /**
     * Built when a configType 1 ad arrives for that position; click handlers read these fields
     * when clicked, so they report the last bean built for the position.
     */
    private AdReportBean adReportTop;
    private AdReportBean adReportBottom;

    /**
     * Same role as the ad report beans, for ads whose configType is not 1.
     */
    private DyncBean dyncTop;
    private DyncBean dyncBottom;

    private List<AdNativeBean> adList;

    /**
     * Ordered in reverse, so luck_index 1 picks img_fortune_details_5 and luck_index 5 picks
     * img_fortune_details_1; showFortune indexes it with luck_index - 1.
     */
    private int[] fortuneImages  = new int[]{
            R.drawable.img_fortune_details_5,
            R.drawable.img_fortune_details_4,
            R.drawable.img_fortune_details_3,
            R.drawable.img_fortune_details_2,
            R.drawable.img_fortune_details_1
    };


    /**
     * Both constructors use the same order: views are looked up before loadAd starts, because the
     * ad callback writes to those views.
     */
    public FortuneDialog(Context context) {
        super(context);
        applyPeekHeight();
        applyContentHeight();
    }

    public FortuneDialog(Context context, int theme) {
        super(context, theme);
        applyPeekHeight();
        applyContentHeight();
    }


    /**
     * Inflates the card, sets it as content, finds every view and installs the default close and
     * detail clicks; an ad for position 2 may later replace the detail click.
     */
    private void applyPeekHeight() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.fortune_card_dialog, null);
        setContentView(contentView);
        // Makes the sheet's parent container transparent; any failure, such as a parent that is
        // not a ViewGroup, is caught and printed so the dialog is still built.
        try {
            ((ViewGroup) contentView.getParent()).setBackgroundColor(SkinResources.getColor(R.color.transparent));
        } catch (Exception e) {
            e.printStackTrace();
        }
        closeButton = contentView.findViewById(R.id.dialog_close);
        tempText = contentView.findViewById(R.id.tv_tempre);
        locationText = contentView.findViewById(R.id.tv_loc);
        fortuneImage = contentView.findViewById(R.id.iv_fortune_card);
        descText = contentView.findViewById(R.id.tv_fortune_desc);
        detailButton = contentView.findViewById(R.id.btn_see_detail);
        container = contentView.findViewById(R.id.fl_container);
        adImage = contentView.findViewById(R.id.ad_img);
        adFlagText = contentView.findViewById(R.id.tv_ad_flag);

        // Lets a long fortune description scroll inside its own TextView rather than grow the
        // card.
        descText.setMovementMethod(ScrollingMovementMethod.getInstance());

        SingleClickHelper.click(closeButton, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guard so a click that arrives after the dialog has closed does not dismiss it a
                // second time.
                if (FortuneDialog.this.isShowing()) {
                    dismiss();
                }
            }
        });

        SingleClickHelper.click(detailButton, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default detail action only runs when the owner is a
                // SignAndLimitedTaskActivity; in any other case the click does nothing and the
                // dialog stays open. When it runs, it reports element 158 and adds a page of type
                // 7 that carries channelId as redirectChannelId.
                if (getOwnerActivity() instanceof SignAndLimitedTaskActivity) {
                    ReportUtil.getInstance().reportClickElement(158, null);
                    PageItem item = new PageItem();
                    item.type = 7;
                    Bundle arguments = new Bundle();
                    arguments.putInt("redirectChannelId", channelId);
                    item.bundle = arguments;
                    ((PageFragmentActivity) getOwnerActivity()).addPage(item);
                    dismiss();
                }
            }
        });
    }



    /**
     * Only starts the ad load; the heights themselves are set later, from the ad callback.
     */
    private void applyContentHeight() {
        loadAd();
    }

    /**
     * Measures the content without limits and uses that pixel height for both peek and content
     * height. Example: measured 900, container GONE and dp2px(120) = 360 gives 1260. On a
     * 1200-pixel screen that is too tall, so it becomes getHeight() + dp2px(35). A result of 0 or
     * less leaves the sheet's heights unchanged.
     */
    private void bindBottomSheetCallback() {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(widthSpec, heightSpec);
        int heightDp = contentView.getMeasuredHeight();



        // When no top ad is shown, 120dp is added to the measured height.
        if (container.getVisibility() == View.GONE) {
            heightDp += DensityUtils.dp2px(120.0F);
        }
        if (heightDp > DensityUtils.getScreenHeight()) {
            // If the view has not been laid out yet, getHeight() is 0 and only the 35dp margin
            // remains.
            heightDp = contentView.getHeight() + DensityUtils.dp2px(35.0F);
        }
        if (heightDp > 0) {
            setPeekHeight(heightDp);
            setContentHeight(heightDp);
        }
    }
    
    /**
     * Requests ads and ends in onNext or onError; both paths call bindBottomSheetCallback, while
     * onComplete does nothing.
     */
    private void loadAd() {
        AdLoader.getAd(1, new Observer<BaseResponse<AdNativeListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(BaseResponse<AdNativeListBean> adNativeListBeanResponse) {
                onAdResponse(adNativeListBeanResponse);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error("FortuneAd", "onError: " + e.getMessage());
                bindBottomSheetCallback();
            }

            @Override
            public void onComplete() {

            }

            // Applies the reply ad by ad. positionId 1 fills the top image slot and positionId 2
            // takes over the detail button. Any other position is ignored, as are a non-zero
            // errorCode, null data and an empty list.
            public void onAdResponse(BaseResponse<AdNativeListBean> baseResponse) {
                if (baseResponse.errorCode == 0 && baseResponse.data != null) {
                    adList = baseResponse.data.adList;
                    if (adList!=null&&adList.size()>0) {
                        for (final AdNativeBean ad : adList) {
                            if (ad.positionId==1) {
                                container.setVisibility(View.VISIBLE);
                                // ad_style 1 hides the ad flag label; otherwise it stays as laid
                                // out.
                                if (ad.ad_style==1){
                                    adFlagText.setVisibility(View.GONE);
                                }
                                // configType 1 ads are reported as exposure event 36 with event 37
                                // on click; all other ads use the dynamic report and its click
                                // variant.
                                if (ad.configType==1) {
                                    adReportTop = buildAdReport(1,ad);
                                    ReportUtil.getInstance().reportAdExposure(36,adReportTop,null);
                                }else {
                                    dyncTop = buildDyncReport(1,ad);
                                    ReportUtil.getInstance().reportDync(dyncTop,null);
                                }
                                ImageLoaderUtil.displayUrlDefault(getOwnerActivity(),ad.imageUrl,adImage);
                                // Clicking the image reports the click, opens the ad's url through
                                // UriRouter and closes the dialog.
                                SingleClickHelper.click(adImage, new SingleClickHelper.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (ad.configType==1){
                                            ReportUtil.getInstance().reportAdExposure(37,adReportTop,null);
                                        }else {
                                            ReportUtil.getInstance().reportDyncAlt(dyncTop,null);
                                        }
                                        UriRouter.openUri(getContext(),ad.url);
                                        dismiss();
                                    }
                                });
                            }else if (ad.positionId==2) {
                                // Position 2 has no image of its own. Its exposure is reported
                                // here, the detail button is relabelled with viewMore, and the
                                // default page-opening click is replaced with one that opens the
                                // ad url.
                                if (ad.configType==1){
                                    adReportBottom = buildAdReport(2,ad);
                                    ReportUtil.getInstance().reportAdExposure(36,adReportBottom,null);
                                }else {
                                    dyncBottom = buildDyncReport(2,ad);
                                    ReportUtil.getInstance().reportDync(dyncBottom,null);
                                }
                                detailButton.setText(ad.viewMore);

                                SingleClickHelper.click(detailButton, new SingleClickHelper.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (ad.configType==1){
                                            ReportUtil.getInstance().reportAdExposure(37,adReportBottom,null);
                                        }else {
                                            ReportUtil.getInstance().reportDyncAlt(dyncBottom,null);
                                        }
                                        UriRouter.openUri(getContext(),ad.url);
                                        dismiss();
                                    }
                                });
                            }
                        }
                    }
                }
                // Runs on every reply, including error codes and empty lists, so the sheet gets
                // its height once the request has finished.
                bindBottomSheetCallback();
            }
        });
    }


    /**
     * A null luck leaves the card unchanged. luck_index is read as 1 to 5; for example, 3 selects
     * fortuneImages[2], which is img_fortune_details_3.
     */
    public void showFortune(Luck luck) {
        if (luck!=null) {
            fortuneImage.setImageResource(fortuneImages[luck.luck_index-1]);
            descText.setText(luck.compre_luck);
            channelId = luck.chnlId;
        }

    }

    /**
     * Fills the temperature and city lines; a null bean or an empty weather list leaves the
     * fallback text in the temperature line.
     */
    public void showWeather(WeatherBean weatherBean) {
        String temp = "天气加载失败";
        if (weatherBean!=null) {
            List<WeatherDetailBean> weatherDetailBeans = weatherBean.weather;
            if (weatherDetailBeans != null && weatherDetailBeans.size() > 0) {
                WeatherDetailBean detailBean = weatherDetailBeans.get(0);
                // Uses only the first forecast entry. For example, tempLow 12, tempHigh 20 and
                // weather "sunny" give "12˚~20˚ / sunny".
                temp = detailBean.tempLow + "˚" + "~" + detailBean.tempHigh + "˚ / " + detailBean.weather;
            }
            tempText.setText(temp);
            locationText.setText(weatherBean.city);
        }else {
            // With no bean, only the temperature line changes; the city text stays as it was.
            tempText.setText(temp);
        }
    }


    /**
     * Index 1 maps to adPosition 1 and any other index to 2. sort and id are turned into strings,
     * and the image url goes into url while the click target goes into landingUrl.
     */
    private AdReportBean buildAdReport(int index,AdNativeBean adChannelCenterBean) {
        AdReportBean adReport = new AdReportBean();
        if (index == 1) {
            adReport.adPosition = 1;
        } else {
            adReport.adPosition = 2;
        }
        adReport.adopTimes = adChannelCenterBean.sort +"";
        adReport.adTitle = adChannelCenterBean.title;
        adReport.adstyle = adChannelCenterBean.ad_style;
        adReport.advertiserName = adChannelCenterBean.advertiser;
        adReport.landingUrl = adChannelCenterBean.url;
        adReport.url = adChannelCenterBean.imageUrl;
        adReport.adResource = 4;
        adReport.advertId = adChannelCenterBean.id+"";
        adReport.adType = 16;
        return adReport;
    }

    /**
     * Packs the slot index, title, sort and landing url into actA to actD, with element fixed at
     * 10.
     */
    private DyncBean buildDyncReport(int index,AdNativeBean adChannelCenterBean) {
        DyncBean dyncBean = new DyncBean();
        dyncBean.id = adChannelCenterBean.id +"";
        dyncBean.element = 10;
        dyncBean.actA = index+"";
        dyncBean.actB = adChannelCenterBean.title;
        dyncBean.actC = adChannelCenterBean.sort + "";
        dyncBean.actD = adChannelCenterBean.url;
        return dyncBean;
    }

    /**
     * Disposing here stops a pending ad reply from reaching this dialog once it stops; a dialog
     * stopped before the reply never has its heights set.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (disposable!=null) {
            disposable.dispose();
        }
    }
}
