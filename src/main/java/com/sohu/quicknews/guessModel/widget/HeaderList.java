/*
 * Shows a title beside an overlapping row of at most five round avatar images, loaded from URLs
 * given either as GuessPicBean objects or as a string array. Both setters store the URL list and
 * the title, then call populate. populate clears earlier avatars, trims the list and adds one
 * ringed avatar per URL. createAvatar builds each avatar with a left margin that staggers it along
 * the row.
 */
package com.sohu.quicknews.guessModel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.guessModel.bean.GuessPicBean;
import com.sohu.uilib.widget.OutSideRingImageView;
import com.sohu.uilib.widget.UITextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HeaderList extends RelativeLayout {

    public HeaderList(Context context) {
        this(context, null);
    }

    public HeaderList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderList(Context context, AttributeSet attrs,
                      int defStyle) {
        super(context, attrs, defStyle);
        // Inflating with this as root attaches the layout as child 0, which populate keeps by
        // never removing the first child.
        View mView = LayoutInflater.from(context).inflate(R.layout.widget_topic_header_list, this);
        numberText = (UITextView) mView.findViewById(R.id.tv_number);
    }

    private UITextView numberText;
    /**
     * Avatars are 20dp squares and their left margins step by 16dp, so neighbours overlap by 4dp.
     */
    private int avatarSize = DensityUtils.dp2px(20.0F);
    private static final int MAX_COUNT = 5;
    private List<String> imageUrls;
    private String title;
    /**
     * populate sets this before any createAvatar call, because the margin formula reads it.
     */
    private int imageCount;

    private static final String TAG = "jdoe";

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public void setHeaderList(List<GuessPicBean> beans,String title) {
        // On null or empty beans, imageUrls keeps what the previous call stored, so populate shows
        // those avatars again with the new title.
        if (beans != null && beans.size() > 0) {
            imageUrls = new ArrayList<>(beans.size());
            for (GuessPicBean bean : beans){
                imageUrls.add(bean.url);
            }
        }
        this.title = title;
        populate();
    }
    public void setHeaderList(String[] beans,String title) {
        // The fixed-size Arrays.asList view is copied into a new ArrayList before it is stored.
        imageUrls = new ArrayList<>(Arrays.asList(beans));
        this.title = title;
        populate();
    }

    /**
     * Each call first removes the avatar views of the previous call; child 0 is the inflated title.
     */
    private void populate() {
        // When only the title child is present the count is 0 and nothing is removed.
        removeViews(1, getChildCount() - 1);
        if (imageUrls == null || imageUrls.size() == 0) {
            return;
        }

        if (imageUrls.size() >= MAX_COUNT) {
            // Seven URLs become the first five; a list of exactly five becomes a subList of the
            // whole list.
            imageUrls = imageUrls.subList(0, MAX_COUNT);
        }
        imageCount = imageUrls.size();
        // added last-to-first so the first avatar is drawn on top
        for (int i = 0; i < imageCount; i++) {
            OutSideRingImageView avatar = createAvatar(i);
            ImageLoaderUtil.displayUrl(getContext(), imageUrls.get(imageCount - 1 - i), avatar);
            addView(avatar);
        }
        // The title is set only when at least one URL exists; the early return on an empty list
        // leaves the previous text.
        numberText.setText(title);
    }

    private OutSideRingImageView createAvatar(int pos) {
        OutSideRingImageView avatar = new OutSideRingImageView(getContext());
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(avatarSize, avatarSize);
        // With three URLs, i=0 shows URL 2 at 32dp and i=2 shows URL 0 at 0dp, so URL 0 ends up
        // leftmost.
        layoutParams.leftMargin = (imageCount - 1 - pos) * DensityUtils.dp2px(16.0F);
        avatar.setLayoutParams(layoutParams);
        avatar.setBorderWidth(DensityUtils.dp2px(2.0F));
        // The ring colour is read once as an int, so existing avatars keep it until populate
        // rebuilds them.
        avatar.setColor(SkinResources.getColor(R.color.cl_bg_normal));
        return avatar;
    }

}
