/*
 * Shows ArticleItemBean rows as 16:9 cover cards sized from the screen width. Each holder sets its
 * size once in its constructor. bindItem then fills the cover, title, optional flag tag and ad
 * label for the row at the index it is given. Taps pass through a debounced listener to the
 * adapter's OnItemClickListener, which is read at tap time, so it may be set after rows are bound.
 */
package com.sohu.quicknews.articleModel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sohu.commonLib.router.strings.CharSequenceUtils;
import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.adModel.AdItemBean;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.OperationItemFlag;
import com.sohu.quicknews.articleModel.bean.PicBean;
import com.sohu.quicknews.commonLib.utils.DebouncedClickListener;
import com.sohu.uilib.widget.UIClipImageView;

import java.util.List;

/**
 *
 * 今日热点adapter
 */
public class HotTopicBigPicAdapter extends RecyclerView.Adapter {

    /**
     * The adapter keeps the list it was given, so getItemCount follows that list's current size.
     */
    protected List<ArticleItemBean> items;
    private Context context;

    public HotTopicBigPicAdapter(Context context, List<ArticleItemBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Inflating against the parent without attaching gives itemView RecyclerView.LayoutParams,
        // which the holder constructor casts and resizes.
        View inflate = LayoutInflater.from(context).inflate(R.layout.hot_topic_adapter_item, parent, false);
        return new HotTopicViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof HotTopicViewHolder){
            HotTopicViewHolder myHolder = (HotTopicViewHolder)holder;
            myHolder.bindItem(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class HotTopicViewHolder extends RecyclerView.ViewHolder {
        private UIClipImageView coverImage;
        private UIClipImageView gradientView;
        private TextView titleView;
        private TextView adFlagView;
        private RelativeLayout itemLayout;

        private TextView flagView;

        public HotTopicViewHolder(View itemView) {
            super(itemView);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // Width is the screen width minus 55 dp, and height is 9/16 of that, truncated. For
            // example, 1080 px at density 3 gives 1080 - 165 = 915 wide by 514 high.
            int itemWidth = DensityUtils.getScreenWidth() - DensityUtils.dp2px(55);
            int itemHeight = itemWidth * 9 / 16;
            coverImage = (UIClipImageView) itemView.findViewById(R.id.hot_topic_adapter_iv);
            flagView = (TextView) itemView.findViewById(R.id.hot_topic_title_flag);
            titleView = (TextView) itemView.findViewById(R.id.hot_topic_title);
            gradientView = (UIClipImageView) itemView.findViewById(R.id.shape_black_gradientcolor);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.hot_topic_rl);
            adFlagView = (TextView) itemView.findViewById(R.id.tv_ad_flag);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;

            // itemView and the cover image get the same size, so the picture fills the whole card.
            itemView.setLayoutParams(layoutParams);
            coverImage.setLayoutParams(params);
        }

        /**
         * position is an index into items; the endless subclass passes an already wrapped index
         * here.
         */
        public void bindItem(final int position) {
            ArticleItemBean itemBean = items.get(position);

            List<PicBean> pics = itemBean.pics;

            // Only the first picture is loaded; a row with no pictures leaves the cover image as
            // it was.
            if (pics != null && pics.size() > 0) {
                ImageLoaderUtil.loadImage(context, pics.get(0).url, coverImage);
            }
            // Stores the row index on the layout as a tag under hot_topic_tag_index.
            itemLayout.setTag(R.id.hot_topic_tag_index, position);
            String title = itemBean.title;
            // Line spacing is set to a 1.15 multiplier with no extra spacing, on every bind.
            titleView.setLineSpacing(0f, 1.15f);
            if (!CharSequenceUtils.isEmpty(title)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);

            } else {
                titleView.setVisibility(View.GONE);
            }
            OperationItemFlag icon = itemBean.flag;
            // The tag shows only when the flag has non-empty text; otherwise it is hidden, which
            // also clears a tag left by a recycled row.
            if (icon != null) {
                String text = icon.text;
                if (!CharSequenceUtils.isEmpty(text)) {
                    flagView.setVisibility(View.VISIBLE);
                    flagView.setText(text);
                    flagView.setTextColor(SkinResources.getColor(R.color.cl_white1));
                    flagView.setBackground(createTagBackground(icon.fillBgColor, icon.borderColor));
                } else {
                    flagView.setVisibility(View.GONE);
                }

            } else {
                flagView.setVisibility(View.GONE);
            }
            // Ad label visibility depends only on whether the row's runtime type is AdItemBean.
            if (itemBean instanceof AdItemBean) {
                AdItemBean adItem = (AdItemBean) itemBean;
                adFlagView.setVisibility(View.VISIBLE);
            } else {
                adFlagView.setVisibility(View.GONE);
            }

            // The callback receives the index passed to bindItem, captured when the row was bound.
            itemLayout.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    // 点击回调接口

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Builds a 3 dp rounded rectangle filled with fillBgColor; Color.parseColor throws
     * IllegalArgumentException for a colour string it cannot parse.
     */
    private GradientDrawable createTagBackground(String fillBgColor, String borderColor) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DensityUtils.dp2px(3));
        background.setColor(Color.parseColor(fillBgColor));
        return background;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
