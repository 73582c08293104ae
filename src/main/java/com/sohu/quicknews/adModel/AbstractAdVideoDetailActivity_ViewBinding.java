/*
 * Finds each view the activity's @BindView fields need by id in a source view and assigns it to
 * the matching field. unbind() clears the fields again.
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

public class AbstractAdVideoDetailActivity_ViewBinding implements Unbinder {
    private AbstractAdVideoDetailActivity target;

    public AbstractAdVideoDetailActivity_ViewBinding(AbstractAdVideoDetailActivity target) {
        // Uses the window's decor view as the source, so every id must already be in the
        // activity's inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    public AbstractAdVideoDetailActivity_ViewBinding(AbstractAdVideoDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing or the view has another type; the
        // quoted field name appears in that error.
        target.navigation = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigation'", UINavigation.class);
        target.adVideo = Utils.findRequiredViewAsType(source, R.id.sohu_ad_video, "field 'adVideo'", SoHuAdVideo.class);
        target.dragView = Utils.findRequiredViewAsType(source, R.id.drag_view, "field 'dragView'", DragLayout.class);
        target.adWebview = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'adWebview'", CommonWebView.class);
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_btn_container, "field 'rlContainer'", RelativeLayout.class);
        target.btnDownLoad = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btnDownLoad'", UIButton.class);
    }

    @Override
    public void unbind() {
        AbstractAdVideoDetailActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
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
