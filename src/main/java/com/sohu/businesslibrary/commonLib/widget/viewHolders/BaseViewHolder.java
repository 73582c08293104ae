/*
 * Base RecyclerView holder that inflates a row layout and wraps it in a ReportBaseView, so a
 * subclass's itemView is that exposure-reporting container rather than the inflated layout. The pv
 * id, spm values and auto-report switch live on the wrapper, and each accessor forwards to it
 * after an instanceof check. eventProducer is the one value kept on the holder itself. Subclasses
 * implement bindData to fill their views from a model of type T.
 */
package com.sohu.businesslibrary.commonLib.widget.viewHolders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 所有viewHolder的基类
 *
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    /**
     * Subclasses such as the task card holder assign this in bindData; it is null until then.
     */
    protected T data;
    protected String sourceId;
    protected String eventProducer;

    public BaseViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int layoutId) {
        // attachToRoot is false because the inflated view goes into the wrapper, not into the
        // RecyclerView; the parent is passed only so the layout's params resolve.
        super(wrapInReportView(parent.getContext(), inflater.inflate(layoutId, parent, false)));
    }

    private static View wrapInReportView(Context context, View child) {
        ReportBaseView reportBaseView = new ReportBaseView(context);
        reportBaseView.addView(child);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the row spans the list and
        // sizes to its content.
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
        // Returns an empty string, not null, when itemView is not the wrapper.
        return (itemView instanceof ReportBaseView) ? ((ReportBaseView) itemView).getPvid() : "";
    }

    /**
     * @return 获取spmB
     */
    public String getSpmB() {
        return (itemView instanceof ReportBaseView) ? ((ReportBaseView) itemView).getSpmB() : "";
    }

    /**
     * 是否已经曝光过
     *
     * @return true已经曝光过 false没有曝光过
     */
    public boolean isExposed() {
        // Answers true when there is no wrapper, so callers treat a holder that cannot report as
        // already exposed and skip it.
        return (itemView instanceof ReportBaseView) ? ((ReportBaseView) itemView).isReported() : true;
    }

    /**
     * 数据曝光
     */
    public void reportExposure() {
        if (itemView instanceof ReportBaseView) {
            ((ReportBaseView) itemView).report();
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
     * 绑定数据
     *
     * @param data 具体的数据model类
     */
    public abstract void bindData(T data);
}
