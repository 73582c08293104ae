/*
 * Connects AdDynamicFloatActivity's layout to its fields and its click handler. The constructor
 * looks up the container, image and close views in the source view and assigns them to the
 * activity's fields. It gives the image, the close icon and the root a debouncing listener that
 * wraps target.onClick in QAPM click tracing. References to the clickable views are kept so that
 * unbind can detach the listeners and clear the fields; unbind works only once.
 */
package com.sohu.quicknews.adModel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

public class AdDynamicFloatActivity_ViewBinding implements Unbinder {
  private AdDynamicFloatActivity target;

  private View webpView;

  private View closeView;

  private View rootView;

  public AdDynamicFloatActivity_ViewBinding(AdDynamicFloatActivity target) {
    // With no source given, the activity's decor view is searched, so binding must follow
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AdDynamicFloatActivity_ViewBinding(final AdDynamicFloatActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mContainerFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mContainerFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_webp, "field 'mWebpImageView' and method 'onClick'");
    target.mWebpImageView = Utils.castView(view, R.id.iv_webp, "field 'mWebpImageView'", ImageView.class);
    webpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        QAPMActionInstrumentation.onClickEventEnter(v,this);
        target.onClick(v);
        QAPMActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mCloseImageView' and method 'onClick'");
    target.mCloseImageView = Utils.castView(view, R.id.iv_close, "field 'mCloseImageView'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        QAPMActionInstrumentation.onClickEventEnter(v,this);
        target.onClick(v);
        QAPMActionInstrumentation.onClickEventExit();
      }
    });
    // The root view is bound for clicks only, so it has no field on the activity.
    view = Utils.findRequiredView(source, R.id.rl_root, "method 'onClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        QAPMActionInstrumentation.onClickEventEnter(v,this);
        target.onClick(v);
        QAPMActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    AdDynamicFloatActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerFrameLayout = null;
    target.mWebpImageView = null;
    target.mCloseImageView = null;

    webpView.setOnClickListener(null);
    webpView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
