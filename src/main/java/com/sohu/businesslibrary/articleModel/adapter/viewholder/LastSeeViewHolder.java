/*
 * Shows a single message row whose text says whether the position marks the last visit or just
 * now, with a skin-supplied refresh icon at its end.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;

public class LastSeeViewHolder extends BaseViewHolderX {

    @BindView(5878)
    TextView tvArticleMessage;
    /**
     * These flags are static, so one value is shared by every holder in the process.
     */
    public static boolean lastSeeEnabled = true;
    public static boolean lastSeeVisible = false;

    public LastSeeViewHolder(LayoutInflater mInflater, ViewGroup parent) {
        super(mInflater, parent,R.layout.item_article_lastsee);
    }

    public LastSeeViewHolder(LayoutInflater mInflater, ViewGroup parent, int layoutId) {
        super(mInflater, parent, layoutId);
    }

    @Override
    void attachLayout() {

    }

    @Override
    public void onViewsBound() {
        try {
            // setCompoundDrawables uses the drawable's bounds as given, so they are set to 20dp
            // square first. Any failure in the skin lookup is printed, and the row then shows no
            // icon.
            Drawable drawable = InfoNewsSkinManager.getSkinDrawable(R.drawable.ic_homepage_refresh_normal);
            if (drawable != null) {
                drawable.setBounds(0, 0, DisplayUtil.dp2px(20.0F), DisplayUtil.dp2px(20.0F));
                tvArticleMessage.setCompoundDrawables(null, null, drawable, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindItem(ResourceBean resourceBean, int position, boolean hideDivider) {
        // The word is "上次" (last time) when the bean is flagged lastSee and "刚刚" (just now)
        // otherwise. It fills the format slot of the article_lastsee string.
        String last = resourceBean.isLastSee() ? "上次" : "刚刚";
        tvArticleMessage.setText(String.format(context.getString(R.string.article_lastsee), last));
    }
}
