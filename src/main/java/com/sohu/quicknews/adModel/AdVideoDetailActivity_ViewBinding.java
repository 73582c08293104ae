/*
 * Binds the activity's six view fields to views looked up by ID under a root view, and clears them
 * again in unbind. Each lookup is required and typed, so a missing view or one of the wrong class
 * fails as soon as binding runs.
 */
package com.sohu.quicknews.adModel;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.CommonWebView;
import com.sohu.quicknews.commonLib.widget.DragLayout;
import com.sohu.quicknews.commonLib.widget.video.SoHuAdVideo;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public class AdVideoDetailActivity_ViewBinding implements Unbinder {
  private AdVideoDetailActivity target;

  public AdVideoDetailActivity_ViewBinding(AdVideoDetailActivity target) {
    // The single-argument form uses the activity window's decor view as the root, so the whole
    // layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AdVideoDetailActivity_ViewBinding(AdVideoDetailActivity target, View source) {
    this.target = target;

    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigation'", UINavigation.class);
    target.adVideo = Utils.findRequiredViewAsType(source, R.id.sohu_ad_video, "field 'adVideo'", SoHuAdVideo.class);
    target.dragView = Utils.findRequiredViewAsType(source, R.id.drag_view, "field 'dragView'", DragLayout.class);
    target.adWebview = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'adWebview'", CommonWebView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_btn_container, "field 'rlContainer'", RelativeLayout.class);
    target.btnDownLoad = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btnDownLoad'", UIButton.class);
  }

  @Override
  public void unbind() {
    AdVideoDetailActivity target = this.target;
    // unbind works only once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation = null;
    target.adVideo = null;
    target.dragView = null;
    target.adWebview = null;
    target.rlContainer = null;
    target.btnDownLoad = null;
  }
}
