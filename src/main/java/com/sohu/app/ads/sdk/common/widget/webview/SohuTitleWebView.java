/*
 * A vertical layout with a 49dp title bar, holding the title text and a close button, above a
 * SohuProgressWebView. The title bar shows either fixed text or, if that is empty, the page title
 * that the progress view fills in once loading completes. Close clicks are forwarded to the
 * registered WebViewCallBack.
 */
package com.sohu.app.ads.sdk.common.widget.webview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.mptv.ad.sdk.module.util.LogUtil;
import com.sohu.newsscadsdk.utils.DimensionUtils;
import com.sohu.newsscadsdk.utils.LogUtils;
import ad.utils.ResourceUtils;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

public class SohuTitleWebView extends LinearLayout {


    private SohuWebView mWebView;
    private Context mContext;
    private SohuProgressWebView progressWebView;
    private WebViewCallBack callBack;
    private TextView titleTv;
    private String mTitleTxt;

    private boolean mSupportDeeplink = true;
    public interface WebViewCallBack {
        void onCloseClick();
    }
    /**
     * Only non-empty text replaces the label. The progress view keeps the title it got at
     * construction, so this call does not change whether the page title is filled in later.
     */
    public void setTitle(String title){
        mTitleTxt = title;
        if(!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
    }
    public SohuTitleWebView(Context context){
        // An empty title means the page's own title is shown once it finishes loading.
        this(context,"");
    }

    public SohuTitleWebView(Context context,String title) {
        super(context);
        mContext = context;
        mTitleTxt = title;
        this.setOrientation(LinearLayout.VERTICAL);
        initView();
    }

    public SohuWebChromeClient getChromeClient() {
        if (progressWebView != null) {
            return progressWebView.getChromeClient();
        }
        // Null when initView failed before the progress view was created.
        return null;
    }

    /**
     * Errors are logged, including the null progress view left by a failed initView.
     */
    public void destory(){
        try {
            removeView(progressWebView);
            progressWebView.destory();
        }catch (Exception e){
            LogUtils.e(e);
        }
    }

    public void setSupportDeeplink(boolean supportDeeplink){
        mSupportDeeplink = supportDeeplink;
        // mWebView is null if initView failed, and this call is not guarded.
        mWebView.setSupportDeeplink(supportDeeplink);
    }

    public WebView getWebView(){
        return mWebView;
    }

    public void setWebViewCallBack(WebViewCallBack callBack) {
        this.callBack = callBack;
    }

    private void initView() {
        try {
            // The title bar must come first so that it sits at the top and titleTv exists before
            // being passed to the progress view.
            initTitleView();

            setBackgroundColor(Color.WHITE);
            progressWebView = new SohuProgressWebView(mContext);
            progressWebView.setTitleTextView(titleTv, mTitleTxt);
            mWebView = progressWebView.getWebView();
            progressWebView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            addView(progressWebView);

        } catch (Exception e) {
            LogUtil.printeException(e);
        }
    }
    private void initTitleView(){
        RelativeLayout layout = new RelativeLayout(mContext);
        layout.setBackgroundColor(Color.parseColor("#e8ebee"));
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,DimensionUtils.dp2px(mContext,49)));
        addView(layout);
        titleTv = new TextView(mContext);
        titleTv.setTextSize(18);
        titleTv.setSingleLine(true);
        // The label is limited to one line of 14 ems, with an ellipsis at the end when the text is
        // longer.
        titleTv.setMaxEms(14);
        titleTv.setEllipsize(TextUtils.TruncateAt.END);
        titleTv.setTextColor(Color.parseColor("#333334"));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.leftMargin = DimensionUtils.dp2px(mContext, 15);
        titleTv.setLayoutParams(params);
        layout.addView(titleTv);

        ImageView closeImg = new ImageView(mContext);
        closeImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                if (callBack != null) {
                    callBack.onCloseClick();
                }
                QAPMActionInstrumentation.onClickEventExit();
            }
        });
        closeImg.setImageResource(ResourceUtils.getDrawableId(mContext,"ic_title_web_close"));
        // A 22dp square, 20dp from the right edge, with 6px padding that shrinks the icon inside
        // that area.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(DimensionUtils.dp2px(mContext,22), DimensionUtils.dp2px(mContext,22));
        params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params2.rightMargin = DimensionUtils.dp2px(mContext,20);
        params2.addRule(RelativeLayout.CENTER_VERTICAL);
        closeImg.setLayoutParams(params2);
        closeImg.setPadding(6,6,6,6);
        layout.addView(closeImg);
    }

    public void loadUrl(String url) {
        try {
            // Null or empty URLs are ignored.
            if (!TextUtils.isEmpty(url)) {
                mWebView.loadUrl(url);
            }
        } catch (Exception e) {
            LogUtil.printeException(e);
        }
    }
}
