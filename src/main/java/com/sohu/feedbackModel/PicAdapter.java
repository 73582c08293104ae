/*
 * Adapter for the picture strip that renders every PicItem through a single PicViewDelegate.
 */
package com.sohu.feedbackModel;

import android.content.Context;

import com.sohu.widget.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class PicAdapter extends MultiItemTypeAdapter<PicItem> {

    public PicAdapter(Context context, List<PicItem> picItems_){
        super(context, picItems_);
        addItemViewDelegate(new PicViewDelegate());
    }
}
