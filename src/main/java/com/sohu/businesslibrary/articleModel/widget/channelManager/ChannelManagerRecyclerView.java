/*
 * A RecyclerView that can be pinned to a caller-given pixel size. Once both stored dimensions are
 * positive, measuring skips the normal pass and reports that size directly; otherwise it measures
 * as usual.
 */
package com.sohu.businesslibrary.articleModel.widget.channelManager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ChannelManagerRecyclerView extends RecyclerView {

  private int fixedHeight;
  private int fixedWidth;

  public ChannelManagerRecyclerView(Context context) {
    super(context);
  }

  public ChannelManagerRecyclerView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public ChannelManagerRecyclerView(Context context, @Nullable AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onMeasure(int widthSpec, int heightSpec) {
    // Both values must be positive. The default of 0 for either one falls back to normal
    // measurement.
    if(fixedHeight > 0 && fixedWidth > 0) {
      setMeasuredDimension(fixedWidth, fixedHeight);
    } else {
      super.onMeasure(widthSpec, heightSpec);
    }
  }

  /**
   * 设置RecyclerView在测量过程中的宽和高
   */
  public void setHeightAndWidth(int height, int width) {
    // The new size only takes effect on the next measure pass; nothing here requests a relayout.
    this.fixedHeight = height;
    this.fixedWidth = width;
  }
}
