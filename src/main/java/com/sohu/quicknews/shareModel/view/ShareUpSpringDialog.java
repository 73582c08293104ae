/*
 * Bottom-sheet style share dialog that lays out share targets in two horizontal rows. Platforms
 * from ShareSDK, minus QZone, are split by ShareUtils.ifSystemType into the first or second row,
 * and each row then gets one extra custom item. The share info and PlatformActionListener are
 * handed to both rows. Clicks inside either row arrive at shareItemClick, which notifies the
 * caller's listener and then dismisses. show plays an optional entrance animation plus spring
 * animations, and dismiss defers the real close until the exit animation ends.
 */
package com.sohu.quicknews.shareModel.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.utils.AnimationUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.widget.video.SohuStandardVideo;
import com.sohu.quicknews.shareModel.bean.ShareInfoBean;
import com.sohu.quicknews.shareModel.utils.ShareUtils;
import com.sohu.uilib.widget.UIDivider;
import com.sohu.uilib.widget.dialog.BaseUIDialog;

import java.util.ArrayList;
import java.util.List;

public class ShareUpSpringDialog extends BaseUIDialog
        implements HorizontalShareListView.onShareItemClickListener {
    public static final int SHARE_PAGE_TYPE_COMMENT = 0;
    public static final int SHARE_PAGE_TYPE_FRAGMENT = 1;
    private View mParentView;
    RelativeLayout mLayout;
    HorizontalShareListView shareViewLine1;
    HorizontalShareListView shareViewLine2;
    Button cancelButton;
    /**
     * Holds buttons added through addViewInLine1 and addViewInLine2 so getShareItem can find one
     * by its tag; items built by classifyShareItems are not in this list.
     */
    private List<Button> mBtnList = new ArrayList<>();
    /**
     * Fixed at construction, and the public constructor passes true. When false, neither the in
     * nor the out animation is loaded.
     */
    private boolean mNeedAnimation;
    private onShareItemClickListener mListener;
    private UIDivider mDivider;
    private UIDivider titleDivider;
    private RelativeLayout shareTitleLayout;
    private boolean fromCommentBar;

    public void setFromCommentBar(boolean fromCommentBar) {
        this.fromCommentBar = fromCommentBar;
    }

    /**
     * Uses three spacers by default.
     */
    public void setBtmShare(boolean spacer) {
        setBtmShare(spacer, 3);
    }

    /**
     * Applies the spacer setting to both rows and then rebuilds their items, so both rows must
     * already exist, since this dereferences them directly.
     */
    public void setBtmShare(boolean spacer, int spacerCount) {
        shareViewLine1.setBtmShare(spacer, spacerCount);
        shareViewLine2.setBtmShare(spacer, spacerCount);
        classifyShareItems();
    }

    /**
     * Keeps ShareSDK's order and drops only a platform whose name equals "QZone" exactly, with a
     * case-sensitive match. For example [QZone, X, Y] gives [X, Y].
     */
    private Platform[] filteredPlatforms() {
        Platform[] platformAll = ShareSDK.getPlatformList();
        List<Platform> platformList = new ArrayList<>();
        for (Platform temp : platformAll) {
            if (!temp.getName().equals("QZone")) {
                platformList.add(temp);
            }
        }
        return platformList.toArray(new Platform[platformList.size()]);
    }

    // 根据sharesdk提供的平台名称，分类ShareItem
    private void classifyShareItems() {
        // Worked example: if the filtered platforms are [A, B] and only B is a system type, row
        // one becomes [A, custom item] and row two becomes [B, copy item], so the custom entries
        // always come last. Runs from the constructor and again whenever setBtmShare changes the
        // spacer setting.
        Platform[] platformList = filteredPlatforms();
        ArrayList<ShareItem> platformLine1Temp = new ArrayList<>();
        ArrayList<ShareItem> platformLine2Temp = new ArrayList<>();
        for (Platform platform : platformList) {
            String shareTagName = platform.getName();
            // The platform name doubles as the icon key. obj holds the Platform itself, unlike the
            // custom items, whose obj is a string.
            ShareItem shareItem = new ShareItem(
                    shareTagName,
                    InfoNewsSkinManager.getDrawable(ShareUtils.getShareIcon(shareTagName)),
                    platform);
            if (!ShareUtils.ifSystemType(shareTagName)) {
                platformLine1Temp.add(shareItem);
            } else {
                platformLine2Temp.add(shareItem);
            }
        }
        // 在line1里添加狐友自定义分享，在line2里添加复制链接自定义分享
        platformLine1Temp.add(getHuYouShareItem());
        platformLine2Temp.add(getCopyShareItem());
        shareViewLine1.setShareItems(platformLine1Temp);
        shareViewLine2.setShareItems(platformLine2Temp);
    }

    /**
     * Uses the normal dialog theme with animations enabled.
     */
    public ShareUpSpringDialog(
            Context context, ShareInfoBean shareInfoBean, PlatformActionListener listener) {
        this(context, R.style.Theme_Normal_Dialog, true, shareInfoBean, listener);
    }

    private ShareUpSpringDialog(
            Context context,
            int theme,
            boolean needAnimation,
            ShareInfoBean shareInfoBean,
            PlatformActionListener listener) {
        // setShareInfos and classifyShareItems dereference both row views, so the rows must
        // already be inflated by the time super(context, theme) returns.
        super(context, theme);
        setShareInfos(shareInfoBean, listener);
        mNeedAnimation = needAnimation;
        classifyShareItems();
    }

    @Override
    protected void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflating against the content view with attachToRoot false resolves the root's layout
        // params without attaching it. The view is attached by setContentView below.
        mParentView =
                inflater.inflate(
                        R.layout.layout_share_upspring_dialog,
                        (ViewGroup) findViewById(android.R.id.content),
                        false);
        shareViewLine1 = mParentView.findViewById(R.id.share_view_line_1);
        shareViewLine2 = mParentView.findViewById(R.id.share_view_line_2);
        mLayout = mParentView.findViewById(R.id.share_view_parent);
        cancelButton = mParentView.findViewById(R.id.cancel_btn);
        mDivider = mParentView.findViewById(R.id.line_gray);
        shareTitleLayout = mParentView.findViewById(R.id.share_title_layout);
        titleDivider = mParentView.findViewById(R.id.line_gray_3);

        // Both rows report their clicks back to this dialog's shareItemClick.
        shareViewLine1.setOnShareItemClickListener(this);
        shareViewLine2.setOnShareItemClickListener(this);

        // The cast makes SingleClickHelper.OnClickListener the lambda's target type instead of
        // plain View.OnClickListener.
        cancelButton.setOnClickListener(
                (SingleClickHelper.OnClickListener) v -> {
                    dismiss();
                });

        super.setContentView(mParentView);
    }

    @Override
    public void show() {
        // The window is shown first, so the animations start on a view that is already in a
        // showing dialog.
        super.show();
        if (mNeedAnimation) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.inner_dialog_in);
            mParentView.startAnimation(animation);
        }

        // The same spring settings are applied to the container and to each row's parentPanel, so
        // all three start together once the dialog appears.
        AnimationUtil.startReboundSpringChainAnimation(
                AnimationUtil.ReboundTension,
                AnimationUtil.ReboundFriction,
                AnimationUtil.ReboundattachmentTension,
                AnimationUtil.ReboundattachmentFriction,
                mLayout,
                1000f,
                0);

        AnimationUtil.startReboundSpringChainAnimation(
                AnimationUtil.ReboundTension,
                AnimationUtil.ReboundFriction,
                AnimationUtil.ReboundattachmentTension,
                AnimationUtil.ReboundattachmentFriction,
                shareViewLine1.parentPanel,
                1000f,
                0);

        AnimationUtil.startReboundSpringChainAnimation(
                AnimationUtil.ReboundTension,
                AnimationUtil.ReboundFriction,
                AnimationUtil.ReboundattachmentTension,
                AnimationUtil.ReboundattachmentFriction,
                shareViewLine2.parentPanel,
                1000f,
                0);
    }

    @Override
    public void dismiss() {
        // With animation on, the real dismissal waits for the exit animation to finish.
        if (mNeedAnimation) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.inner_dialog_out);
            animation.setAnimationListener(
                    new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // A qualified super is needed here. Inside the anonymous listener,
                            // plain super would mean the listener's own superclass, and calling
                            // this dialog's dismiss would only start the exit animation again.
                            ShareUpSpringDialog.super.dismiss();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
            mParentView.startAnimation(animation);
        }
    }

    /**
     * Describes one share target. name is also the icon key, and obj is either a ShareSDK Platform
     * or, for the custom entries, the same string as name. As a non-static inner class, each
     * instance keeps a reference to its dialog.
     */
    public class ShareItem {
        public String name;
        public Drawable icon;
        public Object obj;

        public ShareItem(String name, Drawable icon, Object obj) {
            this.name = name;
            this.icon = icon;
            this.obj = obj;
        }
    }

    /**
     * Adds a caller-supplied button to row one and records it so getShareItem can find it by tag.
     */
    public void addViewInLine1(
            String label, Drawable iconDrawable, Object tag, View.OnClickListener onClickListener) {
        Button v = shareViewLine1.addButton(label, iconDrawable, tag, onClickListener);
        mBtnList.add(v);
    }

    public void addViewInLine2(
            String label, Drawable iconDrawable, Object tag, View.OnClickListener onClickListener) {
        Button v = shareViewLine2.addButton(label, iconDrawable, tag, onClickListener);
        mBtnList.add(v);
    }

    /**
     * Gives both rows the same bean and listener. It runs from the constructor and can be called
     * later to change what is shared.
     */
    public void setShareInfos(ShareInfoBean shareInfoBean, PlatformActionListener listener) {
        shareViewLine1.setShareActionListener(listener);
        shareViewLine2.setShareActionListener(listener);
        shareViewLine1.setShareInfoBean(shareInfoBean);
        shareViewLine2.setShareInfoBean(shareInfoBean);
    }

    private ShareItem getCopyShareItem() {
        return new ShareItem(
                "copy",
                InfoNewsSkinManager.getDrawable(ShareUtils.getShareIcon("copy")),
                "copy");
    }

    /**
     * Builds the custom row-one entry, whose name, icon key and tag are all the same escaped
     * string.
     */
    private ShareItem getHuYouShareItem() {
        return new ShareItem(
                "\u72d0\u53cb",
                InfoNewsSkinManager.getDrawable(ShareUtils.getShareIcon("\u72d0\u53cb")),
                "\u72d0\u53cb");
    }

    /**
     * Searches only the buttons added via addViewInLine1 and addViewInLine2, comparing with
     * tag.equals. The first match in insertion order wins, and null is returned when nothing
     * matches.
     */
    public Button getShareItem(Object tag) {
        if (mBtnList != null && mBtnList.size() > 0) {
            for (Button btn : mBtnList) {
                if (tag.equals(btn.getTag())) {
                    return btn;
                }
            }
        }
        return null;
    }

    /**
     * The caller's listener is notified before dismissal starts.
     */
    @Override
    public void shareItemClick() {
        // 更新视频是否需要播放
        SohuStandardVideo.isNeedResume = true;
        clickShareItem();
        dismiss();
    }

    public void hideshareViewLine1() {
        // The visibility check makes repeated calls no-ops, and the null check covers a call made
        // before the rows exist.
        if (shareViewLine1 != null && shareViewLine1.getVisibility() != View.GONE) {
            shareViewLine1.setVisibility(View.GONE);
        }
    }

    public void hideshareViewLine2() {
        if (shareViewLine2 != null && shareViewLine2.getVisibility() != View.GONE) {
            // Hiding row two also hides the gray divider, while hiding row one leaves the dividers
            // untouched.
            mDivider.setVisibility(View.GONE);
            shareViewLine2.setVisibility(View.GONE);
        }
    }

    public void setOnShareItemClickListener(onShareItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Does nothing when no listener has been registered.
     */
    private void clickShareItem() {
        if (this.mListener != null) {
            mListener.shareItemClick();
        }
    }

    public interface onShareItemClickListener {
        void shareItemClick();
    }
}
