/*
 * Presents a bottom share sheet with two HorizontalShareListView rows. The first row holds the SDK
 * platforms plus the special item, and the second holds the copy-link item. Both rows get the same
 * ShareInfoBean, listener and share type and do the actual sharing. Each row calls back
 * onItemClick, which posts a bus event, forwards to the external listener and dismisses. show
 * plays the entry animations; dismiss posts a dismiss event and, when animated, waits for the
 * out-animation before really dismissing.
 */
package com.sohu.sharelibrary.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.sohu.commonLib.event.AbsEvent;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.event.message.DialogShowOrDismissEvent;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.AnimationUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonlibrary.R;
import com.sohu.sharelibrary.bean.ShareInfoBean;
import com.sohu.sharelibrary.utils.ShareUtils;
import com.sohu.uilib.widget.UIDivider;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

import java.util.ArrayList;
import java.util.List;

public class ShareUpSpringDialog extends BaseUIDialog implements HorizontalShareListView.onShareItemClickListener {

    private boolean animated;
    private View contentView;
    HorizontalShareListView lineOneView;
    HorizontalShareListView lineTwoView;
    RelativeLayout parentView;
    Button cancelButton;
    /**
     * Holds only buttons added through addLineOneButton or addLineTwoButton; items built by
     * refreshShareItems are not in this list, so findButtonByTag cannot return them.
     */
    private List<Button> buttons = new ArrayList<>();
    private onShareItemClickListener itemClickListener;
    private UIDivider divider;

    public ShareUpSpringDialog(Context context, ShareInfoBean shareInfoBean, UMShareListener listener, String type) {
        // This is the only caller of the private constructor, and it always passes animated as
        // true.
        this(context, R.style.Theme_Normal_Dialog, true, shareInfoBean, listener, type);
    }

    /**
     * 刷新分享项：第一行为第三方平台及狐友，第二行为复制链接
     */
    private void refreshShareItems() {
        SnsPlatform[] platformConfigs = getSnsPlatforms();
        ArrayList<ShareItem> list1 = new ArrayList<>();
        ArrayList<ShareItem> list2 = new ArrayList<>();
        if (null != platformConfigs) {
            for (SnsPlatform snsPlatform : platformConfigs) {
                String type = snsPlatform.mKeyword;
                list1.add(new ShareItem(type, InfoNewsSkinManager.getSkinDrawable(
                        ShareUtils.getIconRes(type)), snsPlatform));
            }
        }
        // The special item goes after the platforms, so row one holds WEIXIN, WEIXIN_CIRCLE, QQ,
        // SINA and then the special item, in that order.
        list1.add(createSpecialItem());
        list2.add(createCopyItem());
        // setShareItems clears each row first, so calling this again replaces the items rather
        // than adding to them.
        lineOneView.setShareItems(list1);
        lineTwoView.setShareItems(list2);
    }

    private void notifyItemClick() {
        if (itemClickListener != null) {
            itemClickListener.onItemClick();
        }
    }

    private void postDismissEvent() {
        AbsEvent mDismissEvent = new DialogShowOrDismissEvent();
        mDismissEvent.setEventType(132);
        RxBus.getInstance().post(mDismissEvent);
    }

    private SnsPlatform[] getSnsPlatforms() {
        List<SnsPlatform> platforms = new ArrayList<>();
        platforms.add(SHARE_MEDIA.WEIXIN.toSnsPlatform());
        platforms.add(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform());
        platforms.add(SHARE_MEDIA.QQ.toSnsPlatform());
        platforms.add(SHARE_MEDIA.SINA.toSnsPlatform());
        return platforms.toArray(new SnsPlatform[platforms.size()]);
    }

    private ShareItem createCopyItem() {
        // Its String tag sends taps down the copy branch of HorizontalShareListView.onClick.
        return new ShareItem(
                "copy",
                InfoNewsSkinManager.getSkinDrawable(ShareUtils.getIconRes("copy")),
                "copy"
        );
    }

    private ShareItem createSpecialItem() {
        // Uses the same string as label key, icon key and tag; the String tag makes the row call
        // ShareUtils.share instead of shareToPlatform.
        return new ShareItem(
                "狐友",
                InfoNewsSkinManager.getSkinDrawable(ShareUtils.getIconRes("狐友")),
                "狐友"
        );
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    @Override
    protected void onInitViews() {
        // Inflated against the window's content view with attachToRoot false, so the root's layout
        // params resolve without attaching; setContentView attaches it below.
        contentView = LayoutInflater.from(context).inflate(com.sohu.sharelibrary.R.layout.layout_share_upspring_dialog,
                (ViewGroup) findViewById(android.R.id.content), false);
        lineOneView = contentView.findViewById(com.sohu.sharelibrary.R.id.share_view_line_1);
        lineTwoView = contentView.findViewById(com.sohu.sharelibrary.R.id.share_view_line_2);
        parentView = contentView.findViewById(com.sohu.sharelibrary.R.id.share_view_parent);
        cancelButton = contentView.findViewById(com.sohu.sharelibrary.R.id.cancel_btn);
        divider = contentView.findViewById(com.sohu.sharelibrary.R.id.line_gray);
        // Both rows report taps to this dialog's onItemClick.
        lineOneView.setOnShareItemClickListener(this);
        lineTwoView.setOnShareItemClickListener(this);
        cancelButton.setOnClickListener((SingleClickHelper.OnClickListener) this::onCancelClicked);
        super.setContentView(contentView);
    }

    @Override
    public void dismiss() {
        // When animated, the real dismissal is deferred to super.dismiss in onAnimationEnd.
        if (animated) {
            Animation animation = AnimationUtils.loadAnimation(context, com.sohu.sharelibrary.R.anim.inner_dialog_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ShareUpSpringDialog.super.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            contentView.startAnimation(animation);
        }

        // The dismiss event is posted right away on every call, before any out-animation finishes.
        postDismissEvent();
    }

    public void addLineOneButton(String name, Drawable drawable, Object tag, View.OnClickListener clickListener) {
        // Kept in buttons so findButtonByTag can look it up later.
        Button button = lineOneView.addButton(name, drawable, tag, clickListener);
        buttons.add(button);
    }

    public void addLineTwoButton(String name, Drawable drawable, Object tag, View.OnClickListener clickListener) {
        Button button = lineTwoView.addButton(name, drawable, tag, clickListener);
        buttons.add(button);
    }

    /**
     * Returns the first tracked button whose tag equals obj, or null; obj must not be null because
     * equals is called on it.
     */
    public Button findButtonByTag(Object obj) {
        if (buttons != null && buttons.size() > 0) {
            for (Button button : buttons) {
                if (obj.equals(button.getTag())) {
                    return button;
                }
            }
        }
        return null;
    }

    public void hideLineOne() {
        if (this.lineOneView != null && lineOneView.getVisibility() != View.GONE) {
            this.lineOneView.setVisibility(View.GONE);
        }
    }

    public void hideLineTwo() {
        if (this.lineTwoView != null && lineTwoView.getVisibility() != View.GONE) {
            // The divider is hidden together with row two.
            divider.setVisibility(View.GONE);
            this.lineTwoView.setVisibility(View.GONE);
        }
    }

    public void setBottomShare(boolean if_btm_share) {
        // Bottom mode with 3 columns; the rebuild in configureShare then sets each row's column
        // count to its own item count.
        configureShare(if_btm_share, 3);
    }

    /**
     * 配置分享列表的属性
     */
    public void configureShare(boolean btmShare, int columnCount) {
        // The layout mode must be set before refreshShareItems, because each button's width and
        // margins are fixed when it is added.
        lineOneView.setBtmShare(btmShare, columnCount);
        lineTwoView.setBtmShare(btmShare, columnCount);
        refreshShareItems();
    }

    public void setItemClickListener(onShareItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void show() {
        // super.show runs first so the content view is shown before animations start on it.
        super.show();

        if (animated) {
            contentView.startAnimation(AnimationUtils.loadAnimation(context, com.sohu.sharelibrary.R.anim.inner_dialog_in));
        }
        // The same spring-chain translation runs on the container and on each row's inner panel.
        AnimationUtil.springChainTranslate(AnimationUtil.defaultTension, AnimationUtil.defaultFriction, AnimationUtil.defaultAttachTension, AnimationUtil.defaultAttachFriction, parentView, 1000d, 0);
        AnimationUtil.springChainTranslate(AnimationUtil.defaultTension, AnimationUtil.defaultFriction, AnimationUtil.defaultAttachTension, AnimationUtil.defaultAttachFriction, lineOneView.parentPanel, 1000d, 0);
        AnimationUtil.springChainTranslate(AnimationUtil.defaultTension, AnimationUtil.defaultFriction, AnimationUtil.defaultAttachTension, AnimationUtil.defaultAttachFriction, lineTwoView.parentPanel, 1000d, 0);
    }

    private ShareUpSpringDialog(Context context, int theme, boolean animated, ShareInfoBean shareInfoBean, UMShareListener listener, String shareType) {
        super(context, theme);
        // lineOneView and lineTwoView are used here, so onInitViews must have assigned them during
        // the super constructor; refreshShareItems then fills both rows.
        this.setShareInfo(shareInfoBean, listener, shareType);
        this.animated = animated;
        refreshShareItems();
    }

    public void setShareInfo(ShareInfoBean shareInfoBean, UMShareListener listener, String shareType) {
        // Both rows get the same bean object, so URL changes made by a tap in one row are seen by
        // the other.
        lineOneView.setShareActionListener(listener);
        lineTwoView.setShareActionListener(listener);
        lineOneView.setShareInfoBean(shareInfoBean);
        lineTwoView.setShareInfoBean(shareInfoBean);
        lineOneView.setShareType(shareType);
        lineTwoView.setShareType(shareType);
    }

    public interface onShareItemClickListener {
        public void onItemClick();
    }

    @Override
    public void onItemClick() {
        // Runs before the tapped row performs its share, because HorizontalShareListView notifies
        // first; the dismissal therefore starts before sharing.
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.eventType = 150;
        RxBus.getInstance().post(baseEvent);
        notifyItemClick();
        dismiss();
    }

    /**
     * 分享项
     */
    public class ShareItem {
        /**
         * Passed through ShareUtils.getChannelLabel to form the button text.
         */
        public String title;
        public Drawable icon;
        /**
         * Either a String keyword or an SnsPlatform; the type decides which branch of
         * HorizontalShareListView.onClick handles the tap.
         */
        public Object tag;

        public ShareItem(String name, Drawable drawable, Object tag) {
            this.title = name;
            this.icon = drawable;
            this.tag = tag;
        }
    }
}
