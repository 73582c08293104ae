/*
 * Shows FeedbackReportBean.ReportType entries as a list of single-text rows. createItemViewHolder
 * builds one ReportViewHolder per row, and onBindViewHolder passes the item at that position to it
 * for display.
 */
package com.sohu.businesslibrary.commonLib.widget.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.adapter.MBaseRecyclerAdapter;
import com.sohu.businesslibrary.commonLib.bean.FeedbackReportBean;
import com.sohu.businesslibrary.commonLib.widget.refresh.MBaseViewHolder;

public class ReportDetailAdapter extends MBaseRecyclerAdapter<FeedbackReportBean.ReportType, ReportDetailAdapter.ReportViewHolder> {

    public ReportDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ReportViewHolder holder, int position) {
        // Reads dataList from the base adapter, so position must be below its size.
        holder.bind(dataList.get(position));
    }

    @Override
    public ReportViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ReportViewHolder(parent, context);
    }

    public static class ReportViewHolder extends MBaseViewHolder {

        private TextView itemText;

        public ReportViewHolder(ViewGroup parent, Context context) {
            // Inflated with no parent, so inflation does not apply the layout params of the XML
            // root element.
            super(LayoutInflater.from(context).inflate(R.layout.item_report_detail, null, false));
            this.itemText = itemView.findViewById(R.id.tv_report_item);
        }

        public void bind(FeedbackReportBean.ReportType reportType) {
            // Only the type's description is shown; no other field of ReportType reaches the row.
            itemText.setText(reportType.getDesc());
        }
    }
}
