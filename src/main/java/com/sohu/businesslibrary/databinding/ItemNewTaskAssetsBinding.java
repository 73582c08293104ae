/*
 * Binds the item_new_task_assets layout: bind looks up four required child views by id and stores
 * them as typed final fields beside the FrameLayout root. Both inflate overloads inflate the
 * layout and hand the result to bind. Every binding instance therefore holds non-null references
 * to all four views; otherwise construction fails with a NullPointerException naming the first id
 * that was not found.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UITextView;

public final class ItemNewTaskAssetsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UITextView iconCountView;

  @NonNull
  public final TextView iconTitleView;

  @NonNull
  public final ConstraintLayout userAssetContainer;

  @NonNull
  public final TextView withdrawalButton;

  /**
   * Only bind calls this constructor, after it has checked that each argument was found.
   */
  private ItemNewTaskAssetsBinding(@NonNull FrameLayout rootView,
      @NonNull UITextView mIconCountTv, @NonNull TextView mIconTitleTv,
      @NonNull ConstraintLayout mUserAssetContainer, @NonNull TextView mWithdrawalBtn) {
    this.rootView = rootView;
    this.iconCountView = mIconCountTv;
    this.iconTitleView = mIconTitleTv;
    this.userAssetContainer = mUserAssetContainer;
    this.withdrawalButton = mWithdrawalBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewTaskAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewTaskAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params. Adding the view
    // to the parent, when asked, happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_new_task_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewTaskAssetsBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are missing the exception names the
      // earliest one here, for example mIconCountTv before mIconTitleTv.
      id = R.id.mIconCountTv;
      UITextView mIconCountTv = ViewBindings.findChildViewById(rootView, id);
      if (mIconCountTv == null) {
        break missingId;
      }

      id = R.id.mIconTitleTv;
      TextView mIconTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mIconTitleTv == null) {
        break missingId;
      }

      id = R.id.mUserAssetContainer;
      ConstraintLayout mUserAssetContainer = ViewBindings.findChildViewById(rootView, id);
      if (mUserAssetContainer == null) {
        break missingId;
      }

      id = R.id.mWithdrawalBtn;
      TextView mWithdrawalBtn = ViewBindings.findChildViewById(rootView, id);
      if (mWithdrawalBtn == null) {
        break missingId;
      }

      return new ItemNewTaskAssetsBinding((FrameLayout) rootView, mIconCountTv, mIconTitleTv,
          mUserAssetContainer, mWithdrawalBtn);
    }
    // Reached only through a break, with id still holding the id that was just not found.
    // getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
