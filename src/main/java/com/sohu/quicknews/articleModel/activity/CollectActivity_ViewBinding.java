/*
 * Butter Knife binding for the collect activity: the constructor looks up six required views by id
 * under a root view and stores them in the activity's fields, and unbind clears them again. The
 * one-argument constructor uses the window's decor view as that root, so the layout must already
 * be in place. unbind works only once; a second call throws because the target reference is
 * already null.
 */
package com.sohu.quicknews.articleModel.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and its
    // error names the quoted field.
    target.sohuRecyclerView = Utils.findRequiredViewAsType(source, R.id.sohuRecyclerView, "field 'sohuRecyclerView'", SohuRecyclerView.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", UINavigation.class);
    target.blankPage = Utils.findRequiredViewAsType(source, R.id.blankPage, "field 'blankPage'", UIBlankPage.class);
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'deleteTv'", TextView.class);
    target.deleteAllTv = Utils.findRequiredViewAsType(source, R.id.delete_all_tv, "field 'deleteAllTv'", TextView.class);
    target.editOptionLayout = Utils.findRequiredViewAsType(source, R.id.edit_option_layout, "field 'editOptionLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields marks this binding as spent for the check above.
    this.target = null;

    target.sohuRecyclerView = null;
    target.navigationBar = null;
    target.blankPage = null;
    target.deleteTv = null;
    target.deleteAllTv = null;
    target.editOptionLayout = null;
  }
}
