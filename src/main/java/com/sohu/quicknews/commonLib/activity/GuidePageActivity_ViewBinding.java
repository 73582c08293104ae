/*
 * Binds GuidePageActivity's views in the ButterKnife style. The constructor finds rl_root in the
 * source view, which defaults to the window's decor view, and forwards its touches to
 * target.onTouch. unbind undoes this once; a second call throws because target is then null.
 */
package com.sohu.quicknews.commonLib.activity;

import android.view.MotionEvent;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;

public class GuidePageActivity_ViewBinding implements Unbinder {
  private GuidePageActivity target;

  private View rootView;

  public GuidePageActivity_ViewBinding(GuidePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuidePageActivity_ViewBinding(final GuidePageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if rl_root is missing, and the description names the method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.rl_root, "method 'onTouch'");
    rootView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        // The MotionEvent is dropped because onTouch takes only the view; its return value says
        // whether the touch is consumed.
        return target.onTouch(touchedView);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener stops later touches from reaching the cleared target.
    rootView.setOnTouchListener(null);
    rootView = null;
  }
}
