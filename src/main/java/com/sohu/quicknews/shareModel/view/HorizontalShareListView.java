/*
 * A horizontal row of share targets. `setShareItems` rebuilds the row, adding one view per item
 * into `parentPanel`: a Button with the icon above its label when names are shown, or a bare
 * ImageView otherwise. Each view's tag carries the item's `obj`. A click notifies the item-click
 * listener, appends user, device and channel parameters to the bean's content URL, then copies the
 * link, shares through `shareHuYou`, or shares through the `Platform` in the tag, and finally
 * sends an analytics event. Clicks do nothing until both `setShareActionListener` and
 * `setShareInfoBean` have been called.
 */
package com.sohu.quicknews.shareModel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.google.gson.JsonObject;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.shareModel.ShareActionListener;
import com.sohu.quicknews.shareModel.bean.ShareInfoBean;
import com.sohu.quicknews.shareModel.utils.ShareUtils;
import com.sohu.uilib.widget.toast.UINormalToast;

import java.util.ArrayList;

import skin.support.widget.SkinCompatImageView;

public class HorizontalShareListView extends RelativeLayout implements View.OnClickListener {
    public LinearLayout parentPanel;
    private Context mContext;
    private boolean haveName;
    private ShareActionListener mPlatformActionListener;
    private int nameColor;
    private int nameStyle;
    private float nameSize;
    private float iconLeftMargin;
    private float iconSideLength;//icon大小
    private View contentView;
    private ShareInfoBean mShareInfoBean;
    private onShareItemClickListener mListener;
    private ArrayList<ShareUpSpringDialog.ShareItem> shareItems;
    /**
     * Divisor for item widths in bottom-share mode and the index used to spot the last item;
     * `setShareItems` overwrites it with the list size.
     */
    private int itemCount = 3;
    /**
     * Index of the item currently being added, read by `addButton` to choose margins; it is -1
     * whenever no item is being added.
     */
    private int currentIndex = -1;
    private boolean isBtmShare;


    public interface onShareItemClickListener {
        public void shareItemClick();
    }


    /**
     * Only `isBtmShare` outlasts the next `setShareItems`, because that call replaces `count` with
     * the list size.
     */
    public void setBtmShare(boolean isShare, int count) {
        isBtmShare = isShare;
        itemCount = count;
    }


    public HorizontalShareListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The attributes below are read by position, so indices 0 to 5 must match the order of the
        // `HorizontalShareListView` styleable entries.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HorizontalShareListView);

        // Inflating with `this` as root attaches the layout directly to this view.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_share_list, this);

        parentPanel = (LinearLayout) contentView.findViewById(R.id.parent_panel);

        haveName = array.getBoolean(0, true);
        nameColor = array.getColor(3, Color.BLACK);
        nameSize = array.getDimension(4, getResources().getDimension(R.dimen.f6));
        nameStyle = array.getResourceId(5, R.style.F1);
        iconSideLength = array.getDimension(1, 0);
        iconLeftMargin = array.getDimension(2, 0);

        // An unset size becomes WRAP_CONTENT (-2). The ImageView path then wraps in both
        // directions, and `addButton`'s `> 0` test falls back to the drawable's minimum size.
        if (iconSideLength == 0) {
            iconSideLength = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

    }

    @Override
    public void onClick(View v) {

        // Fires before the null checks, so the listener is told of the click even when nothing is
        // shared.
        clickShareItem();

        if (mPlatformActionListener == null) {
            return;
        }

        if (mShareInfoBean == null) {
            return;
        }

        String platformName;

        Platform qrPlatform = null;
        // A String tag marks the copy or "狐友" entries, and a `Platform` tag marks an SDK platform.
        // Any other tag ends the click here.
        Object tag = v.getTag();
        if (tag instanceof String) {
            platformName = (String) tag;
        } else if (tag instanceof Platform) {
            qrPlatform = (Platform) tag;
            platformName = qrPlatform.getName();
        } else {
            return;
        }

        if (!TextUtils.isEmpty(mShareInfoBean.getContentUrl())) {
            String shareParams = "u=" + UserInfoManager.getUserInfo().getUserId()
                    + "&" + "d=" + DeviceUtil.getInstance().getDid();

            //客户端分享渠道标记，用于归因
            if (platformName.equals("Wechat") || platformName.equals("WechatMoments")) {
                shareParams = shareParams + "&" + "_trans_=010005_zxappwxfx";
            } else if (platformName.equals("QQ") || platformName.equals("QZone")) {
                shareParams = shareParams + "&" + "_trans_=010002_zxappqqfx";
            } else if (platformName.equals("SinaWeibo")) {
                shareParams = shareParams + "&" + "_trans_=010001_zxappwbfx";
            } else if (platformName.equals("copy")) {
                shareParams = shareParams + "&" + "_trans_=010004_zxappfzlj";
            }

            if (mShareInfoBean.getContentUrl().contains("?")) {
                mShareInfoBean.setContentUrl(mShareInfoBean.getContentUrl() + "&" + shareParams);
            } else {
                mShareInfoBean.setContentUrl(mShareInfoBean.getContentUrl() + "?" + shareParams);
            }
        }

        // Copy puts the final URL, after `addAdditionalValue`, on the clipboard and shows a toast;
        // no SDK share happens.
        if (platformName.equals("copy")) {
            mShareInfoBean.setPlatformName("copy");
            String url = ShareUtils.getInstance().addAdditionalValue(mShareInfoBean);
            mShareInfoBean.setContentUrl(url);
            SystemUtil.setClipboardData(mContext, mShareInfoBean.getContentUrl());
            UINormalToast.makeText(mContext, R.string.copy_success, 2000).show();
        } else if (platformName.equals("狐友")) {
            mShareInfoBean.setPlatformName("狐友");
            String url = ShareUtils.getInstance().addAdditionalValue(mShareInfoBean);
            mShareInfoBean.setContentUrl(url);
            // Entry 4 is set only for news types 1, 2, 3, 5 and 7; other types keep the entry
            // already in the bean.
            if(
                    mShareInfoBean.getNewsType() == 7
                            || mShareInfoBean.getNewsType() == 1
                            || mShareInfoBean.getNewsType() == 2
                            || mShareInfoBean.getNewsType() == 3
                            || mShareInfoBean.getNewsType() == 5){
                mShareInfoBean.setEntry(4);
            }
            ShareUtils.getInstance().shareHuYou(mContext, mShareInfoBean, mPlatformActionListener);
        } else {
            // A String tag other than copy or "狐友" reaches this branch without a platform and
            // returns before sharing or reporting.
            if (qrPlatform == null) return;
            mShareInfoBean.setEntry(4);
            ShareUtils.getInstance().share(mContext, qrPlatform, mShareInfoBean, mPlatformActionListener);
            if (mPlatformActionListener != null)
                mPlatformActionListener.reportShare();
        }
        // Runs for copy, "狐友" and SDK-platform shares, using the same name that chose the tracking
        // parameters.
        report(platformName, mShareInfoBean.getRequestId(), mShareInfoBean.getScm());
    }

    public void setShareActionListener(PlatformActionListener l) {
        // The cast throws unless `l` is a `ShareActionListener`, which `reportShare` needs.
        mPlatformActionListener = (ShareActionListener) l;
    }

    public void setShareInfoBean(ShareInfoBean bean) {
        mShareInfoBean = bean;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, parentPanel.getMeasuredHeight());
    }


    private void addShareIconView(ShareUpSpringDialog.ShareItem item) {

        if (haveName)
            addButton(item.name, item.icon, item.obj, this);
        else {
            ImageView imageView = new SkinCompatImageView(mContext);
            imageView.setImageDrawable(item.icon);
            imageView.setTag(item.obj);

            // Both dimensions use the same side length, so a configured size gives a square icon.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) iconSideLength, (int) iconSideLength);

            if (iconLeftMargin != 0) {
                params.setMargins((int) iconLeftMargin, 0, 0, 0);
                imageView.setLayoutParams(params);
            }

            imageView.setOnClickListener(this);
            parentPanel.addView(imageView, params);
        }
        // Resets the index so a later direct `addButton` call is not treated as a positioned item.
        currentIndex=-1;
    }


    /**
     * When called outside `setShareItems`, `currentIndex` is -1. In that case a normal row gives
     * the button a 32dp left margin, and a bottom row gives it no margin.
     */
    public Button addButton(String text, Drawable frame, Object obj, OnClickListener listener) {


        Button button = new Button(mContext);
        button.setText(ShareUtils.getShareName(text));
        button.setTextAppearance(mContext, nameStyle);
        button.setTextColor(nameColor);
        button.setGravity(Gravity.CENTER_HORIZONTAL);
        if (iconSideLength > 0) {
            frame.setBounds(0, 0, (int) iconSideLength, (int) iconSideLength);
        } else {
            frame.setBounds(0, 0, frame.getMinimumWidth(), frame.getMinimumHeight());
        }
        button.setCompoundDrawables(null, frame, null, null);
        button.setTag(obj);
        // Makes the default button background fully transparent so only the icon and label show;
        // this assumes the button has a background.
        button.getBackground().setAlpha(0);
        button.setOnClickListener(listener);


        button.setCompoundDrawablePadding(DisplayUtil.dip2px(4));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // In a normal row each button is 48dp wide, with a 28dp left margin on the first and 32dp
        // on the rest.
        if (!isBtmShare) {
            if (currentIndex == 0) {
                params.setMargins(DisplayUtil.dip2px(28), 0, 0, 0);
            } else {
                params.setMargins(DisplayUtil.dip2px(32), 0, 0, 0);
            }
            params.width = (DisplayUtil.dip2px(48));
        } else {

            // In a bottom row, the screen width minus 80dp is split evenly. For example, a 1080px
            // screen at density 3 gives 1080 - 72 - 168 = 840px, so four items get 210px each. The
            // first item gets a 28dp left margin and the last a 28dp right margin. Weight 1 shares
            // any space left over.
            int width = DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(24) - DisplayUtil.dip2px(56);
            params.weight = 1;
            params.width = width / itemCount;
            if (currentIndex == 0) {
                params.setMargins(DisplayUtil.dip2px(28), 0, 0, 0);
            } else if (currentIndex == itemCount - 1) {
                params.setMargins(0, 0, DisplayUtil.dip2px(28), 0);
            }
        }
        button.setPadding(0, DisplayUtil.dip2px(20), 0, 0);
        button.setLayoutParams(params);
        parentPanel.addView(button, params);
        return button;
    }

    public void setOnShareItemClickListener(onShareItemClickListener l) {
        mListener = l;
    }

    private void clickShareItem() {
        if (mListener != null)
            mListener.shareItemClick();
    }

    /**
     * Clears this view's copy of the previously set list before storing a copy of the new one, so
     * the caller's list is left as it is. The list must not be null.
     */
    public void setShareItems(ArrayList<ShareUpSpringDialog.ShareItem> shareItems) {
        clearShareItems();
        this.shareItems = new ArrayList<>(shareItems);
        // Set before the loop so `addButton` sees the full count for the width divisor and the
        // last-item check. An empty list adds no views, so the count is never used as a zero
        // divisor.
        itemCount = shareItems.size();
        for (int i = 0; i < shareItems.size(); i++) {
            currentIndex = i;
            addShareIconView(shareItems.get(i));
        }
    }

    public void clearShareItems() {
        // Removes the old views without requesting a new layout pass.
        parentPanel.removeAllViewsInLayout();
        if (shareItems != null)
            shareItems.clear();
        itemCount = 0;
    }


    /**
     * Sends event 9053 with the report id (or the news id when the report id is empty), the news
     * type, request id, scm and a short channel code. A platform name not listed leaves the `fx`
     * property out.
     */
    private void report(String enthusiastic, String requestId, String scm) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", TextUtils.isEmpty(mShareInfoBean.getReportId()) ? mShareInfoBean.getNewsId() : mShareInfoBean.getReportId());
        jsonObject.addProperty("type", String.valueOf(mShareInfoBean.getNewsType()));
        switch (enthusiastic) {
            case "Wechat":
                jsonObject.addProperty("fx", "wx");
                break;
            case "WechatMoments"://微信朋友圈
                jsonObject.addProperty("fx", "pyq");
                break;
            case "QQ":
                jsonObject.addProperty("fx", "qq");
                break;
            case "QZone":
                jsonObject.addProperty("fx", "qqkj");
                break;
            case "SinaWeibo":
                jsonObject.addProperty("fx", "wb");
                break;
            case "狐友":
                jsonObject.addProperty("fx", "hy");
                break;
            case "copy":
                jsonObject.addProperty("fx", "fzlj");
                break;
        }

        jsonObject.addProperty("request_id", requestId);
        jsonObject.addProperty("scm", scm);
        DataAnalysisUtil.event("9053", null, jsonObject.toString());
    }
}
