/*
 * Adapts one native ad response to the IBaiduBanner interface of a feed. It exposes the response's
 * text, image URLs, sizes and download label, binds clicks on views the caller supplies, and sends
 * PV, click and av reports. All three reports derive a slot id the same way: the "allslotid" entry
 * in params is split on "|" and the element at the 1-based position is taken. For allslotid
 * "a|b|c" and position 2 the slot id is "b". A missing params map, a missing entry or an
 * out-of-range position gives "". Each report also adds p = "flow_" + position.
 */
package com.sohu.app.ads.baidu.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.anti.api.NativeResponse;
import ad.utils.SdkLog;
import com.sohu.app.ads.baidu.utils.BaiduAdReporter;
import com.sohu.app.ads.sdk.common.data.AdMetaData;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import ad.utils.CollectionUtils;
import com.sohu.app.ads.sdk.common.view.IBaiduBanner;
import com.sohu.app.ads.sdk.common.view.INativeBanner;
import com.sohu.app.ads.sdk.common.view.IVideoFlowBanner;
import app.ad.util.Logger2;
import com.sohu.newsscadsdk.banner.R;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaiduNativeBanner implements IBaiduBanner {

    private static final String TAG = "BaiduNativeBanner";

    private Context context;
    private NativeResponse nativeResponse;
    private AQuery aq;
    private String posId;
    private Map<String, String> params;
    private INativeBanner.INativeBannerCallback callback;
    /**
     * Kept only so callers can store and read back a value; nothing in this class uses it.
     */
    private int extra;
    //banner显示的位置
    private int position;
    private AdMetaData metaData;

    /**
     * Only stores its arguments. Position stays 0 until setPosition is called, and 0 makes every
     * report use an empty slot id.
     */
    public BaiduNativeBanner(Context context, AdMetaData metaData, NativeResponse nativeResponse,  String posId, Map<String, String>params) {
        super();
        this.context = context;
        this.nativeResponse = nativeResponse;
        aq = new AQuery(context);
        this.posId = posId;
        this.params = params;
        this.metaData = metaData;
    }

    @Override
    public void setPosition(int position) {
        // Position counts from 1. It picks the element of allslotid used by every report and forms
        // the "flow_" value of p.
        this.position = position;
    }

    /**
     * 获取 extra
     */
    @Override
    public int getExtra() {
        return extra;
    }

    /**
     * 设置 extra
     * @param extra
     */
    @Override
    public void setExtra(int extra){
        this.extra = extra;
    }

    /**
     * 视频广告pv上报
     */
    @Override
    public void reportPv() {
        // Sends a PV report with the slot id picked by position and the fixed DSP name.
        Logger2.debug(TAG, "reportPv()");
        String allslotidstr = "";
        if(null != params) {
            allslotidstr = params.get("allslotid");
            if(null != allslotidstr) {
                Logger2.debug(TAG, "allslotidstr = " + allslotidstr);
                Logger2.debug(TAG, "position = " + position);
                try {
                    // split takes a regular expression, so the bar is escaped. A bare "|" would
                    // match the empty string and split between every character.
                    String[] allslotidlist = allslotidstr.split("\\|");
                    // Guards the 1-based index. With "a|b" and position 3, or position 0, the slot
                    // id becomes "".
                    if(null != allslotidlist && position >= 1 && position <= allslotidlist.length ) {
                        allslotidstr = allslotidlist[position - 1];
                    } else {
                        allslotidstr = "";
                    }
                } catch (Exception e){
                    allslotidstr = "";
                    Logger2.debug(TAG, "allslotidstr.split exception = " + e);
                }
            } else {
                allslotidstr = "";
            }
        } else {
            allslotidstr = "";
            Logger2.debug(TAG, "mParams = null");
        }
        Logger2.debug(TAG, "allslotid = " + allslotidstr);
        Map<String, String> reportParams = BaiduAdReporter.getInstance().buildParams(allslotidstr, posId, getDspName(), params);
        // Adds the feed position after building, so p is "flow_2" for position 2.
        reportParams.put("p", "flow_" + position);
        BaiduAdReporter.getInstance().sendPv(reportParams);
    }

    /**
     * 获取Dsp类型
     */
    @Override
    public IVideoFlowBanner.AdDsp getAdDsp() {
        return IVideoFlowBanner.AdDsp.BAIDU;
    }

    /**
     * 获取广告元数据
     */
    @Override
    public AdMetaData getMetaData() {
        return metaData;
    }

    /**
     * 注册要点击的view
     * @param parent
     * @param clickViews banner对应可以进入落地页的view,比如说封面图，封面文字...
     */
    @Override
    public void registerInteractionViews(final ViewGroup parent, List<View> clickViews){
        // Passes the parent container to nativeResponse.a inside a try, so a failure there is
        // logged and the click views are still bound.
        if (parent!= null){
            try {
                nativeResponse.a(parent);
                Logger2.info(TAG, "recordImpression(parent)");
            } catch (Exception e) {
                SdkLog.error(TAG, e);
            }
        }

        // A null or empty list leaves the views without listeners, but the parent call above still
        // happens.
        if (CollectionUtils.isEmpty(clickViews)){
            return;
        }
        for (View view: clickViews){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QAPMActionInstrumentation.onClickEventEnter(v, this);
                    SdkLog.debug(TAG, "registerInteractionViews(): user click");
                    // On a click, nativeResponse.b receives the parent, not the clicked view. Then
                    // the click report is sent, and then the optional callback runs.
                    nativeResponse.b(parent);
                    reportClick2();
                    if(callback != null){
                        callback.onClick();
                    }
                    QAPMActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * 上报 click
     */
    private void reportClick2() {
        // Builds the same slot id as reportPv, then sends a click report instead of a PV.
        Logger2.debug(TAG, "reportClick()");
        String allslotidstr = "";
        if(null != params) {
            allslotidstr = params.get("allslotid");
            if(null != allslotidstr) {
                try {
                    String[] allslotidlist = allslotidstr.split("\\|");
                    if(null != allslotidlist && position >= 1 && position <= allslotidlist.length ) {
                        allslotidstr = allslotidlist[position - 1];
                    } else {
                        allslotidstr = "";
                    }
                } catch (Exception e){
                    allslotidstr = "";
                    Logger2.debug(TAG, "reportClick() allslotidstr.split exception = " + e);
                }
            } else {
                allslotidstr = "";
            }
        } else {
            allslotidstr = "";
            Logger2.debug(TAG, "mParams = null");
        }
        Logger2.debug(TAG, "allslotid = " + allslotidstr);
        SdkLog.debug(TAG, "reportClick(): report click event");
        Map<String, String> reportParams = BaiduAdReporter.getInstance().buildParams(allslotidstr, posId, getDspName(), params);
        reportParams.put("p", "flow_" + position);
        BaiduAdReporter.getInstance().sendClick(reportParams);
    }

    /**
     * 获取 icon
     * @return null or icon
     */
    @Override
    public String getAdLogo() {
        // Returns nativeResponse.i() as it comes, so it may be null.
        return nativeResponse.i();
    }

    /**
     * 广告文字默认，使用本地内置
     * @return null or text
     */
    @Override
    public String getAdText(){
        // Reads the label from local resources rather than from the response.
        return context.getResources().getString(R.string.ad_text);
    }

    /**
     * 广告的副标题，可能没有
     * @return null or alt text
     */
    @Override
    public String getAltText(){
        return nativeResponse.b();
    }

    /**
     * 广告title
     */
    @Override
    public String getTitle(){
        return nativeResponse.a();
    }

    /**
     * 广告的副标题，可能没有
     * @return null or title
     */
    @Override
    public String getBackgroundText(){
        // Returns the same value as getAltText().
        return getAltText();
    }

    /**
     * 返回单图链接，没有时返回空串
     * @return image url
     */
    @Override
    @Deprecated
    public String getImageUrl(){
        SdkLog.debug(TAG, "getImageUrl(),老方法不再使用");
        // Returns "" rather than null when nativeResponse.d() is null or empty.
        if(TextUtils.isEmpty(nativeResponse.d())){
            return "";
        } else {
            return nativeResponse.d();
        }
    }

    /**
     * 获取素材图片链接
     * @return list of image
     */
    @Override
    public List<String> getImageUrlsList(){
        List<String> imageUrls = nativeResponse.n();
        // Returns the list from nativeResponse.n() only when it has exactly three entries. Two or
        // four URLs fall through to the single-image branch below.
        if (imageUrls != null && imageUrls.size() == 3) {
            SdkLog.debug(TAG,"返回三图广告图片链接list，imageUrls = " + imageUrls.toString());
            return imageUrls;
        }else {
            List<String> imageUrlList = new ArrayList<>();
            // The fallback list holds the single nativeResponse.d() URL, or stays empty when that
            // is null or empty.
            if(TextUtils.isEmpty(nativeResponse.d())){
                SdkLog.debug(TAG,"未获取广告图片链接，返回空list");
            } else {
                imageUrlList.add(nativeResponse.d());
                SdkLog.debug(TAG,"返回单图广告图片链接list，imageUrls = " + imageUrlList.toString());
            }
            return imageUrlList;
        }
    }

    @Override
    public int getOriginImageWidth(){
        return nativeResponse.e();
    }

    @Override
    public int getOriginImageHeight(){
        return nativeResponse.f();
    }

    /**
     * 加载封面图
     */
    @Override
    public void loadImage(final ImageView imageView, String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            SdkLog.debug(TAG,"url is empty");
            return;
        }
        SdkLog.debug(TAG,"loadImage(): url = " + imgUrl);

        // Plain AQuery load with no callback, so nothing here tracks whether the image arrived.
        aq.id(imageView).image(imgUrl);// 加载图片
        SdkLog.debug(TAG,"#load bitmap success, title is "+getTitle());
    }

    /**
     * 下载按钮文案
     */
    @Override
    public String getDownloadButtonText(){
        // Picks the label from nativeResponse.j(). Both strings start with a space.
        if(nativeResponse.j()){
            //_立即下载
            return " 立即下载";
        }else {
            //_查看详情
            return " 查看详情";
        }
    }

    /**
     * 返回 download drawable，用于区分 "下载" 还是 "查看详情"
     */
    @Override
    public Drawable getDownloadDrawable(){
        if(nativeResponse.j()){
            //_立即下载
            Drawable mDrawable = context.getResources().getDrawable(com.sohu.app.ads.baidu.R.drawable.common_third_download);
            // Gives the drawable bounds of its minimum size so it can be drawn without further
            // sizing. The other branch does the same.
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
            return mDrawable;
        }else {
            //_查看详情
            Drawable mDrawable = context.getResources().getDrawable(com.sohu.app.ads.baidu.R.drawable.common_third_eyes);
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
            return mDrawable;
        }
    }

    /**
     * 返回 getDspSource 内容，dsource 使用
     */
    @Override
    public String getDspSource() {
        return nativeResponse.b();
    }

    /**
     * Starts true so the first onShow() sends an av report.
     */
    private boolean hidden = true;
    /**
     * Sent with each av report and then incremented, starting at 1.
     */
    private int impressionCount = 1;

    /**
     * 标记为隐藏，下次 onShow 时重新上报av
     */
    @Override
    public void onHidden() {
        SdkLog.info(TAG, "banner onHidden, title is: " + getTitle());
        hidden = true;
    }

    /**
     * 展示时上报av，隐藏后再次展示才会重新上报
     */
    @Override
    public void onShow() {
        // Reports only on a hidden-to-shown change. Repeated onShow() calls without onHidden() in
        // between send nothing.
        if(hidden){
            hidden = false;
            SdkLog.info(TAG, "banner onShow, title is: " + getTitle());
            SdkLog.info(TAG, "video impression tracking urls");
            reportAv2();
        }else {
            SdkLog.info(TAG, "banner not call onHidden");
        }
    }

    /**
     * Builds the slot id the same way as reportPv and reportClick2, then sends an impression with
     * the running count.
     */
    private void reportAv2() {
        Logger2.debug(TAG, "reportAv()");
        String allslotidstr = "";
        if(null != params) {
            allslotidstr = params.get("allslotid");
            if(null != allslotidstr) {
                try {
                    String[] allslotidlist = allslotidstr.split("\\|");
                    if(null != allslotidlist && position >= 1 && position <= allslotidlist.length ) {
                        allslotidstr = allslotidlist[position - 1];
                    } else {
                        allslotidstr = "";
                    }
                } catch (Exception e){
                    allslotidstr = "";
                    Logger2.debug(TAG, "allslotidstr.split exception = " + e);
                }
            } else {
                allslotidstr = "";
            }
        } else {
            allslotidstr = "";
            Logger2.debug(TAG, "mParams = null");
        }
        Logger2.debug(TAG, "allslotid = " + allslotidstr);
        Map<String, String> reportParams = BaiduAdReporter.getInstance().buildParams(allslotidstr, posId, getDspName(), params);
        reportParams.put("p", "flow_" + position);
        BaiduAdReporter.getInstance().sendImpression(reportParams, impressionCount);
        impressionCount++;

    }

    private DspName getDspName() {
        return DspName.BAIDU;
    }

    @Override
    public void onDestroy(){
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setCallback(INativeBanner.INativeBannerCallback callback) {
        this.callback = callback;
    }

    /**
     * Hands out the wrapped response object itself.
     */
    public NativeResponse getTtFeedAd() {
        return nativeResponse;
    }

    @Override
    public boolean isUnion() {
        return false;
    }
}
