/*
 * Binds the income screen's six views into fields of the target activity and clears them again.
 * The constructor looks up each view by id in the given source view and casts it to the field's
 * type. unbind() sets the same six fields to null and then drops the target, so the two lists must
 * match.
 */
package com.sohu.quicknews.userModel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.CommonWebView;

public class UserIncomeActivity_ViewBinding<T extends UserIncomeActivity> implements Unbinder {
  protected T target;

  public UserIncomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing from source,
    // so the layout must contain every id bound here.
    target.toolbarText = Utils.findRequiredViewAsType(source, R.id.toolbarText, "field 'toolbarText'", TextView.class);
    target.toolbarBtn = Utils.findRequiredViewAsType(source, R.id.toolbarBtn, "field 'toolbarBtn'", TextView.class);
    target.webviewContent = Utils.findRequiredViewAsType(source, R.id.webview_content, "field 'webviewContent'", CommonWebView.class);
    target.toolbarBackBtn = Utils.findRequiredViewAsType(source, R.id.toolbarBackBtn, "field 'toolbarBackBtn'", ImageView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", LinearLayout.class);
    target.webprogressBar = Utils.findRequiredViewAsType(source, R.id.webprogressBar, "field 'webprogressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarText = null;
    target.toolbarBtn = null;
    target.webviewContent = null;
    target.toolbarBackBtn = null;
    target.stateLayout = null;
    target.webprogressBar = null;

    this.target = null;
  }
}
