/*
 * Builds one row of share targets inside an inflated LinearLayout panel and turns a tap on any of
 * them into a share. setShareItems clears the row and adds one child per ShareItem: a Button with
 * icon and label, or a bare icon. Each child is tagged with the item's String or SnsPlatform tag.
 * On a click, onClick notifies the item-click listener and decorates the ShareInfoBean's URL. It
 * then picks clipboard copy, ShareUtils.share or ShareUtils.shareToPlatform by tag and reports the
 * channel through reportShare. setShareInfoBean and setShareActionListener must be called before
 * any click, otherwise onClick returns right after the notification.
 */
package com.sohu.sharelibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.privacypolicylibrary.PrivacyPolicyManager;
import com.sohu.privacypolicylibrary.PrivacyPolicyType;
import com.sohu.sharelibrary.R;
import com.sohu.sharelibrary.bean.ShareInfoBean;
import com.sohu.sharelibrary.listener.ShareActionListener;
import com.sohu.sharelibrary.utils.ShareUtils;
import com.sohu.uilib.widget.toast.UINormalToast;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.shareboard.SnsPlatform;

import java.util.ArrayList;

import skin.support.widget.SkinCompatImageView;

public class HorizontalShareListView extends RelativeLayout implements View.OnClickListener {
    private Context context;
    public LinearLayout parentPanel;
    private boolean haveName;
    private int nameColor;
    private float nameSize;
    private int nameStyle;
    /**
     * Icon edge in pixels. A 0 from attributes is replaced by WRAP_CONTENT (-2), which the
     * icon-only branch passes straight into its layout params.
     */
    private float iconSideLength;
    private ArrayList<ShareUpSpringDialog.ShareItem> shareItems;
    private onShareItemClickListener shareItemClickListener;
    private ShareActionListener shareActionListener;
    private ShareInfoBean shareInfoBean;
    private String shareType;
    /**
     * Divisor for item width in bottom mode; clearItems resets it to 0 and setShareItems then sets
     * it to the item count.
     */
    private int columnCount = 3;
    private boolean btmShare;
    /**
     * Index of the item being added, set by setShareItems and reset to -1 after each item, so
     * buttons added later through addButton are not treated as the first item.
     */
    private int itemIndex = -1;
    private float leftIntervalMargin;
    private int btnRightMargin = DisplayUtil.dp2px(32);
    private View contentView;

    public HorizontalShareListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HorizontalShareListView);
        // Inflates with this view as the root, so the layout's children are attached here and
        // parentPanel is looked up inside them.
        contentView = LayoutInflater.from(this.context).inflate(R.layout.layout_share_list, this);
        parentPanel = (LinearLayout) contentView.findViewById(R.id.parent_panel);

        haveName = ta.getBoolean(R.styleable.HorizontalShareListView_haveName, true);
        nameColor = ta.getColor(R.styleable.HorizontalShareListView_nameColor, Color.BLACK);
        nameSize = ta.getDimension(R.styleable.HorizontalShareListView_nameSize, getResources().getDimension(R.dimen.f6));
        nameStyle = ta.getResourceId(R.styleable.HorizontalShareListView_nameStyle, R.style.F1);
        iconSideLength = ta.getDimension(R.styleable.HorizontalShareListView_iconSideLength, 0);
        leftIntervalMargin = ta.getDimension(R.styleable.HorizontalShareListView_leftIntervalMargin, 0);
        if (iconSideLength == 0) {
            iconSideLength = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        // Recomputed from the current screen width, replacing the 32dp field initializer.
        btnRightMargin = getBtnRightMargin();
    }

    /**
     * With names, delegates to addButton. Without names, it adds an image sized iconSideLength by
     * iconSideLength with this view as click handler, so both paths reach onClick carrying the
     * item's tag.
     */
    private void addShareItem(ShareUpSpringDialog.ShareItem item) {
        if (haveName) {
            addButton(item.title, item.icon, item.tag, this);
        } else {
            ImageView imageView = new SkinCompatImageView(context);
            imageView.setImageDrawable(item.icon);
            imageView.setTag(item.tag);
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams((int) iconSideLength, (int) iconSideLength);
            // The left margin is applied only when the attribute was set; otherwise the params
            // keep zero margins.
            if (leftIntervalMargin != 0) {
                mParams.setMargins((int) leftIntervalMargin, 0, 0, 0);
                imageView.setLayoutParams(mParams);
            }
            imageView.setOnClickListener(this);
            parentPanel.addView(imageView, mParams);
        }
        itemIndex = -1;
    }

    private void notifyShareItemClick() {
        if (shareItemClickListener != null) {
            shareItemClickListener.onItemClick();
        }
    }

    /**
     * Builds the share event payload: report id, news type, channel code, request id, scm and
     * privacy flag. It is called from onClick only after shareInfoBean has been null-checked.
     */
    private void reportShare(String channel, String requestId, String scm) {
        boolean enable = PrivacyPolicyManager.isPolicyEnabled(PrivacyPolicyType.KEY_SHARE_PRIVACY_POLICY_ENABLE);
        JsonObject object = new JsonObject();
        // 上报id
        String reportId;
        // A null or empty report id falls back to the news id.
        if (TextUtils.isEmpty(shareInfoBean.getReportId())) {
            reportId = shareInfoBean.getNewsId();
        } else {
            reportId = shareInfoBean.getReportId();
        }
        object.addProperty("id", reportId);
        // 上报新闻类型
        object.addProperty("type", String.valueOf(shareInfoBean.getNewsType()));
        // 上报渠道
        switch (channel) {
            // Maps the channel keyword to a short code; a keyword not listed here leaves the fx
            // property out of the payload.
            case "qq":
                object.addProperty("fx", "qq");
                break;
            case "qzone":
                object.addProperty("fx", "qqkj");
                break;
            case "wechat":
                object.addProperty("fx", "wx");
                break;
            case "wxcircle":
                object.addProperty("fx", "pyq");
                break;
            case "copy":
                object.addProperty("fx", "fzlj");
                break;
            case "狐友":
                object.addProperty("fx", "hy");
                break;
            case "sina":
                object.addProperty("fx", "wb");
                break;
        }
        // 上报request_id
        object.addProperty("request_id", requestId);
        // 上报scm
        object.addProperty("scm", scm);
        // 上报隐私政策是否开启
        object.addProperty("ys", enable ? "0" : "1");
        // ys is "0" when the share privacy policy is enabled and "1" when it is not; the payload
        // goes out as a JSON string.
        DataAnalysisUtil.sendEventExt("9053", null, object.toString());
    }

    /**
     * 获取按钮右边的Margin
     */
    private int getBtnRightMargin() {
        int width = DisplayUtil.getScreenWidth();
        // Splits the screen width left after 28dp, 24dp and four and a half 48dp buttons into four
        // gaps. Example at 1080 px wide and 3 px per dp: (1080 - 84 - 72 - 648) / 4 = 69 px.
        return (int) ((width - DisplayUtil.dp2px(28) - DisplayUtil.dp2px(24) - DisplayUtil.dp2px(48) * 4.5) / 4);
    }

    /**
     * Creates a labeled button with the drawable above the text, adds it to the panel and returns
     * it so callers can keep a reference. Its width and margins depend on btmShare and itemIndex.
     */
    public Button addButton(String name, Drawable drawable, Object tag, OnClickListener clickListener) {
        Button button = new Button(context);
        button.setText(ShareUtils.getChannelLabel(name));
        button.setTextAppearance(context, nameStyle);
        button.setTextColor(nameColor);
        button.setGravity(Gravity.CENTER_HORIZONTAL);
        //设置button的图标大小
        if (iconSideLength > 0) {
            // A positive iconSideLength forces a square icon; the WRAP_CONTENT value (-2) falls to
            // the drawable's own minimum size.
            drawable.setBounds(0, 0, (int) iconSideLength, (int) iconSideLength);
        } else {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        button.setCompoundDrawables(null, drawable, null, null);
        button.setTag(tag);
        // Makes the default button background fully transparent while keeping it set.
        button.getBackground().setAlpha(0);
        button.setOnClickListener(clickListener);
        button.setCompoundDrawablePadding(DisplayUtil.dp2px(4));
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Fixed-width mode: each button is 48dp wide with btnRightMargin after it, and only the
        // first item gets an extra 28dp leading margin.
        if (!btmShare) {
            if (itemIndex == 0) {
                mParams.setMargins(DisplayUtil.dp2px(28), 0, btnRightMargin, 0);
            } else {
                mParams.setMargins(0, 0, btnRightMargin, 0);
            }
            mParams.width = DisplayUtil.dp2px(48);
        }
        // 按列数平分宽度
        else {
            // Bottom mode: screen width minus 24dp and 56dp, divided by columnCount. For example,
            // 1080 px at 3 px per dp with 3 columns gives (1080 - 72 - 168) / 3 = 280 px each, and
            // weight 1 lets items share leftover space. The first and last items get 28dp outer
            // margins.
            int shareItemWidth = DisplayUtil.getScreenWidth() - DisplayUtil.dp2px(24) - DisplayUtil.dp2px(56);
            mParams.weight = 1.0f;
            mParams.width = shareItemWidth / columnCount;
            if (itemIndex == 0) {
                mParams.setMargins(DisplayUtil.dp2px(28), 0, 0, 0);
            } else if (itemIndex == columnCount - 1) {
                mParams.setMargins(0, 0, DisplayUtil.dp2px(28), 0);
            }
        }
        // 20dp top padding moves the icon and label down inside the button.
        button.setPadding(0, DisplayUtil.dp2px(20), 0, 0);
        button.setLayoutParams(mParams);
        parentPanel.addView(button, mParams);
        return button;
    }

    /**
     * Also empties this view's copy of the list last passed to setShareItems.
     */
    public void clearItems() {
        // Removes children without requesting a layout pass; the addView calls that follow in
        // setShareItems request one.
        parentPanel.removeAllViewsInLayout();
        if (shareItems != null) {
            shareItems.clear();
        }
        // Stays 0 until setShareItems sets it to the new item count.
        columnCount = 0;
    }

    @Override
    public void onClick(View v) {
        // The listener is told before any check, so the host reacts even when no bean or action
        // listener is set or the tag is unknown.
        notifyShareItemClick();
        if (shareActionListener == null) {
            return;
        }
        if (shareInfoBean == null) {
            return;
        }
        String platform;
        SnsPlatform snsPlatform = null;
        // Tags from ShareItem are either a String keyword (copy and the special item) or an
        // SnsPlatform, whose mKeyword becomes the platform key; any other tag ends the click here.
        Object object = v.getTag();
        if (object instanceof String) {
            platform = (String) object;
        } else if (object instanceof SnsPlatform) {
            snsPlatform = (SnsPlatform) object;
            platform = snsPlatform.mKeyword;
        } else {
            return;
        }
        // 分享链接追加用户、设备及渠道参数
        if (!TextUtils.isEmpty(shareInfoBean.getContentUrl())) {
            String userId = UserInfoManager.getUserInfo().getUserId();
            String deviceId = DeviceUtil.getInstance().getCid2();
            String params = "u=" + userId + "&d=" + deviceId;
            if (platform.equals("wechat")) {
                params += "&_trans_=010005_zxappwxfx";
            } else if (platform.equals("qq") || platform.equals("qzone")) {
                params += "&_trans_=010002_zxappqqfx";
            } else if (platform.equals("sina")) {
                params += "&_trans_=010001_zxappwbfx";
            } else if (platform.equals("copy")) {
                params += "&_trans_=010004_zxappfzlj";
            }
            if (shareInfoBean.getContentUrl().contains("?")) {
                shareInfoBean.setContentUrl(shareInfoBean.getContentUrl() + "&" + params);
            } else {
                shareInfoBean.setContentUrl(shareInfoBean.getContentUrl() + "?" + params);
            }
        }
        // 分享复制链接
        if (platform.equals("copy")) {
            shareInfoBean.setPlatformName("copy");
            // The platform name is set on the bean before appendPlatformParam, which receives the
            // whole bean; the clipboard gets the URL after both appends.
            shareInfoBean.setContentUrl(ShareUtils.getInstance().appendPlatformParam(shareInfoBean));
            SystemUtil.copyToClipboard(context, shareInfoBean.getContentUrl());
            UINormalToast.makeText(context, R.string.copy_success, 2000.0F)
                    .show();
        }
        // 分享狐友
        else if (platform.equals("狐友")) {
            shareInfoBean.setPlatformName("狐友");
            shareInfoBean.setContentUrl(ShareUtils.getInstance().appendPlatformParam(shareInfoBean));
            // Entry is set to 4 only for news types 7, 1, 2, 3 and 5; other types keep the entry
            // already on the bean.
            if (shareInfoBean.getNewsType() == 7
                    || shareInfoBean.getNewsType() == 1
                    || shareInfoBean.getNewsType() == 2
                    || shareInfoBean.getNewsType() == 3
                    || shareInfoBean.getNewsType() == 5) {
                shareInfoBean.setEntry(4);
            }
            ShareUtils.getInstance().share(context, shareInfoBean, shareActionListener);
        }
        // 其余视为分享到第三方
        else {
            // A String tag that is neither copy nor the special keyword has no platform to share
            // to, so the click returns without sharing or reporting.
            if (snsPlatform == null) {
                return;
            }
            shareInfoBean.setEntry(4);
            ShareUtils.getInstance().shareToPlatform(context, snsPlatform, shareInfoBean, shareType, shareActionListener);
        }
        // Reached only by the copy, special and platform branches, after the share or copy has
        // started.
        reportShare(platform, shareInfoBean.getRequestId(), shareInfoBean.getScm());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, parentPanel.getMeasuredHeight());
    }

    /**
     * setShareItems later replaces columnCount with the item count, so the value given here
     * affects only buttons added through addButton before that.
     */
    public void setBtmShare(boolean btmShare, int columnCount) {
        this.btmShare = btmShare;
        this.columnCount = columnCount;
    }

    public void setOnShareItemClickListener(onShareItemClickListener clickListener) {
        shareItemClickListener = clickListener;
    }

    public interface onShareItemClickListener {
        public void onItemClick();
    }

    /**
     * The listener must be a ShareActionListener; any other UMShareListener makes this cast throw
     * ClassCastException.
     */
    public void setShareActionListener(UMShareListener shareActionListener) {
        this.shareActionListener = (ShareActionListener) shareActionListener;
    }

    public void setShareInfoBean(ShareInfoBean shareInfoBean) {
        this.shareInfoBean = shareInfoBean;
    }

    public void setShareType(String type) {
        this.shareType = type;
    }

    /**
     * Copies the list, so later changes to the caller's list do not affect this view. Each item is
     * added with its index set, so addButton can give the first and last items their margins.
     */
    public void setShareItems(ArrayList<ShareUpSpringDialog.ShareItem> shareItems) {
        this.clearItems();
        this.shareItems = new ArrayList<>(shareItems);
        this.columnCount = shareItems.size();
        for (int i = 0; i < shareItems.size(); ++i) {
            itemIndex = i;
            addShareItem(shareItems.get(i));
        }
    }
}
