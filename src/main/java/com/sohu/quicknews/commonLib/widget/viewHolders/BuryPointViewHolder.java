/*
 * Reporting wrapper like BaseViewHolder's, built on MBaseViewHolder. The constructor wraps the
 * inflated layout in a ReportBaseView before passing it up. The pvid and spm accessors forward to
 * that wrapper, returning an empty string when itemView is not one. It has no bind, hasReported or
 * manual report methods, and enableReport switches auto reporting.
 */
package com.sohu.quicknews.commonLib.widget.viewHolders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sohu.quicknews.commonLib.widget.refresh.MBaseViewHolder;

public abstract class BuryPointViewHolder extends MBaseViewHolder {

    protected String pvId;
    protected String eventProducer;

    /**
     * prepareView is static because it runs as the argument to super, before any instance field
     * exists.
     */
    public BuryPointViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutId) {
        super(prepareView(parent.getContext(), inflater.inflate(layoutId, parent, false)));
    }

    /**
     * Forwards to the wrapper's enableAutoReport.
     */
    public void enableReport(boolean enable) {
        if (itemView instanceof ReportBaseView) {
            ((ReportBaseView) itemView).enableAutoReport(enable);
        }
    }

    public String getPvId() {
        if (itemView instanceof ReportBaseView) {
            return ((ReportBaseView) itemView).getPvid();
        } else {
            return "";
        }
    }

    public void setPvId(String pvid) {
        if (itemView instanceof ReportBaseView) {
            ((ReportBaseView) itemView).setPvid(pvid);
        }
    }

    public void setSpmB(String spmB) {
        if (itemView instanceof ReportBaseView) {
            ((ReportBaseView) itemView).setSpmB(spmB);
        }
    }

    public String getSpmB() {
        if (itemView instanceof ReportBaseView) {
            return ((ReportBaseView) itemView).getSpmB();
        }
        return "";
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

    public String getEventProducer() {
        return eventProducer;
    }

    public void setEventProducer(String eventProducer) {
        this.eventProducer = eventProducer;
    }

    /**
     * The child is inflated unattached and added here. The wrapper fills the list's width and
     * wraps its content height.
     */
    private static View prepareView(Context context, View child) {
        ReportBaseView reportBaseView = new ReportBaseView(context);
        reportBaseView.addView(child);
        reportBaseView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return reportBaseView;
    }
}
