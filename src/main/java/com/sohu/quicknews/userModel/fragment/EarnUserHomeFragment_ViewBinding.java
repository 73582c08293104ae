/*
 * Connects EarnUserHomeFragment's eleven @BindView fields to views in its layout. The constructor,
 * which ButterKnife.bind runs from onCreateView, looks up each id in the fragment's root view and
 * casts the match to the field's type. unbind() sets the same eleven fields back to null and
 * releases the target. Any view added to the fragment must appear in both lists.
 */
package com.sohu.quicknews.userModel.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;

public class EarnUserHomeFragment_ViewBinding<T extends EarnUserHomeFragment> implements Unbinder {
  protected T target;

  public EarnUserHomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view has another type, and the
    // message names the quoted field. The layout must therefore provide all eleven ids with
    // matching view types.
    target.settingBtn = Utils.findRequiredViewAsType(source, R.id.setting_btn, "field 'settingBtn'", ImageView.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'userHead'", ImageView.class);
    target.newsButton = Utils.findRequiredViewAsType(source, R.id.news_btn, "field 'newsButton'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.moneyTitle = Utils.findRequiredViewAsType(source, R.id.money_title, "field 'moneyTitle'", TextView.class);
    target.goldTitle = Utils.findRequiredViewAsType(source, R.id.gold_title, "field 'goldTitle'", TextView.class);
    target.apprenticeTitle = Utils.findRequiredViewAsType(source, R.id.apprentice_title, "field 'apprenticeTitle'", TextView.class);
    target.cashLayout = Utils.findRequiredViewAsType(source, R.id.cashLayout, "field 'cashLayout'", LinearLayout.class);
    target.goldLayout = Utils.findRequiredViewAsType(source, R.id.goldLayout, "field 'goldLayout'", LinearLayout.class);
    target.prenticeLayout = Utils.findRequiredViewAsType(source, R.id.prenticeLayout, "field 'prenticeLayout'", LinearLayout.class);
    target.redNewsHintView = Utils.findRequiredViewAsType(source, R.id.news_red_hint, "field 'redNewsHintView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice is an error: the first call clears target, and the second throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.settingBtn = null;
    target.userHead = null;
    target.newsButton = null;
    target.userName = null;
    target.moneyTitle = null;
    target.goldTitle = null;
    target.apprenticeTitle = null;
    target.cashLayout = null;
    target.goldLayout = null;
    target.prenticeLayout = null;
    target.redNewsHintView = null;

    // Dropping the target reference means this binder no longer holds the fragment.
    this.target = null;
  }
}
