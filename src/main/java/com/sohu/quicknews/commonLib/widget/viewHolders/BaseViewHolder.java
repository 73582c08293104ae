/*
 * Base RecyclerView holder that wraps every inflated item layout in a ReportBaseView, so itemView
 * is that wrapper. The pvid, spm and auto or manual report methods each forward to the wrapper
 * after an instanceof check, and return a default when the check fails. eventProducer is kept on
 * the holder itself. Subclasses fill in the item through bindData.
 */
package com.sohu.quicknews.commonLib.widget.viewHolders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected T itemData;
    protected String pvId;
    protected String eventProducer;

    public BaseViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutId) {
        // The wrapper has to be built inside the super call, because ViewHolder keeps the view it
        // receives as itemView.
        super(prepareView(parent.getContext(), inflater.inflate(layoutId, parent, false)));
    }

    public void enableAutoReport(boolean enable){
        if(itemView instanceof ReportBaseView){
            ((ReportBaseView) itemView).enableAutoReport(enable);
        }
    }

    public boolean hasReported(){
        if(itemView instanceof ReportBaseView){
            return ((ReportBaseView) itemView).hasReported();
        } else{
            // Reports true when there is no ReportBaseView to ask.
            return true;
        }
    }

    /**
     * Reads the pvid from the wrapper view, not from the pvId field.
     */
    public String getPvId(){
        if(itemView instanceof ReportBaseView){
            return ((ReportBaseView) itemView).getPvid();
        }else {
            return "";
        }
    }


    public void setPvId(String pvid){
        if(itemView instanceof ReportBaseView){
            ((ReportBaseView) itemView).setPvid(pvid);
        }
    }

    public void setSpmB(String spmB){
        if(itemView instanceof ReportBaseView){
            ((ReportBaseView) itemView).setSpmB(spmB);
        }
    }

    public String getSpmB(){
        if(itemView instanceof ReportBaseView){
            return ((ReportBaseView) itemView).getSpmB();
        }
        return "";
    }

    public void setSpmC(String spmC){
        if(itemView instanceof ReportBaseView){
            ((ReportBaseView) itemView).setSpmC(spmC);
        }
    }

    public void setSpmD(int spmD){
        if(itemView instanceof ReportBaseView){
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
     * Triggers the wrapper's report directly, regardless of the auto-report setting passed to
     * enableAutoReport.
     */
    public void manualReport(){
        if(itemView instanceof ReportBaseView){
            ((ReportBaseView) itemView).report();
        }
    }

    public abstract void bindData(T data);

    /**
     * Static because it runs as the argument to super, before the instance exists. The child is
     * inflated unattached and added here, and the wrapper fills the list's width and wraps its
     * content height.
     */
    private static View prepareView(Context context, View child) {
        ReportBaseView reportBaseView = new ReportBaseView(context);
        reportBaseView.addView(child);
        reportBaseView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return reportBaseView;
    }
}
