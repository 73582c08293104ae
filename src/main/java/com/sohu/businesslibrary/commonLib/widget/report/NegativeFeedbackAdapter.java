/*
 * Binds a list of NegativeFeedbackBean items into RecyclerView rows: createItemViewHolder inflates
 * one row per holder, and onBindViewHolder passes the bean at each position to that holder. The
 * holder fills in the title and description, and shows the arrow only for one specific title.
 */
package com.sohu.businesslibrary.commonLib.widget.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.adapter.MBaseRecyclerAdapter;
import com.sohu.businesslibrary.commonLib.bean.NegativeFeedbackBean;
import com.sohu.businesslibrary.commonLib.widget.refresh.MBaseViewHolder;

public class NegativeFeedbackAdapter extends MBaseRecyclerAdapter<NegativeFeedbackBean, NegativeFeedbackAdapter.NegativeFeedbackViewHolder> {
    public NegativeFeedbackAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull NegativeFeedbackViewHolder holder, int position) {
        // Reads from the base adapter's dataList by position, so the list must hold at least
        // position + 1 items.
        holder.bind(dataList.get(position));
    }

    @Override
    public NegativeFeedbackViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new NegativeFeedbackViewHolder(parent, context);
    }

    public static class NegativeFeedbackViewHolder extends MBaseViewHolder {
        private TextView titleView;
        private TextView descView;
        private ImageView arrowView;
        private Context context;

        public NegativeFeedbackViewHolder(ViewGroup parent, Context context) {
            // Inflating against parent with attachToRoot false gives the row the parent's layout
            // params while leaving the attaching to RecyclerView.
            super(LayoutInflater.from(context).inflate(R.layout.item_negative_feedback, parent, false));
            this.context = context;
            titleView = itemView.findViewById(R.id.tv_negative_feedback_title);
            descView = itemView.findViewById(R.id.tv_negative_feedback_desc);
            arrowView = itemView.findViewById(R.id.iv_negative_feedback_arrow);
        }

        public void bind(NegativeFeedbackBean negativeFeedbackBean) {
            titleView.setText(negativeFeedbackBean.getTitle());
            descView.setText(negativeFeedbackBean.getDesc());
            // The arrow shows only when the title exactly equals the article_report_title string
            // resource. Any other title hides it with GONE, so it takes no space. getTitle must
            // not return null here, or equals throws.
            if (negativeFeedbackBean.getTitle().equals(context.getString(R.string.article_report_title))) {
                arrowView.setVisibility(View.VISIBLE);
            } else {
                arrowView.setVisibility(View.GONE);
            }
        }
    }
}
