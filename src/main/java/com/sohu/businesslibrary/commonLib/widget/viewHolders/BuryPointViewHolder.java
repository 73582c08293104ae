/*
 * Exposure-reporting holder base built on MBaseViewHolder instead of a typed RecyclerView holder.
 * Either constructor wraps the row in a ReportBaseView: one inflates a layout id into the parent,
 * the other takes a child view the caller already built. The pv id, spm B/C/D values and content
 * id and type are forwarded to that wrapper when itemView is one, and are ignored otherwise.
 * eventProducer is kept on the holder.
 */
package com.sohu.businesslibrary.commonLib.widget.viewHolders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.businesslibrary.commonLib.widget.refresh.MBaseViewHolder;

/**
 * 带埋点的viewHolder基类
 *
 */
public abstract class BuryPointViewHolder extends MBaseViewHolder {
    protected String sourceId;
    protected String eventProducer;

    public BuryPointViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int layoutId) {
        super(wrapInReportView(parent.getContext(), inflater.inflate(layoutId, parent, false)));
    }

    /**
     * The child goes inside a new ReportBaseView with match-parent width (-1) and wrap-content
     * height (-2).
     */
    private static View wrapInReportView(Context context, View child) {
        ReportBaseView reportBaseView = new ReportBaseView(context);
        reportBaseView.addView(child);
        reportBaseView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return reportBaseView;
    }

    /**
     * 设置item埋点开关
     *
     * @param enabled 是否开启埋点
     */
    public void setReportEnabled(boolean enabled) {
        if (itemView instanceof ReportBaseView) {
            ((ReportBaseView) itemView).setAutoReport(enabled);
        }
    }

    /**
     * 获取父容器pvid
     *
     * @return 父容器的pvid
     */
    public String getEventProducer() {
        return eventProducer;
    }

    /**
     * 获取当前数据插入的pvid
     *
     * @return 插入的pvid
     */
    public String getPvId() {
        // Empty string rather than null when itemView is not the wrapper.
        return (itemView instanceof ReportBaseView) ? ((ReportBaseView) itemView).getPvid() : "";
    }

    /**
     * @return 获取spmB
     */
    public String getSpmB() {
        return (itemView instanceof ReportBaseView) ? ((ReportBaseView) itemView).getSpmB() : "";
    }

    /**
     * Content id and type are stored only on the wrapper; without a wrapper they are dropped.
     */
    public void setContentId(String id) {
        if (itemView instanceof ReportBaseView) {
            ((ReportBaseView) itemView).setContentId(id);
        }
    }

    public void setContentType(String type) {
        if (itemView instanceof ReportBaseView) {
            ((ReportBaseView) itemView).setContentType(type);
        }
    }

    /**
     * 设置父容器pvid
     *
     * @param eventProducer 埋点事件的父容器pvid
     */
    public void setEventProducer(String eventProducer) {
        this.eventProducer = eventProducer;
    }

    /**
     * 设置数据的pivd
     *
     * @param pvId 数据的pvid，用于埋点上报
     */
    public void setPvId(String pvId) {
        if (itemView instanceof ReportBaseView) {
            ((ReportBaseView) itemView).setPvid(pvId);
        }
    }

    /**
     * 设置spmB
     *
     * @param spmB 上报字段的spmB值
     */
    public void setSpmB(String spmB) {
        if (itemView instanceof ReportBaseView) {
            ((ReportBaseView) itemView).setSpmB(spmB);
        }
    }

    public void setSpmC(String spmC) {
        if (itemView instanceof ReportBaseView) {
            ((ReportBaseView) itemView).setSpmC(spmC);
        }
    }

    public void setSpmD(int spmD) {
        if (itemView instanceof ReportBaseView) {
            ((ReportBaseView) itemView).setSpmD(spmD);
        }
    }

    /**
     * The child is added with addView, so it must not already have a parent or Android throws
     * IllegalStateException.
     */
    public BuryPointViewHolder(@NonNull Context context, View child) {
        super(wrapInReportView(context, child));
    }
}
