/*
 * View binding for the mine layout that exposes its root constraint layout and one recycler view.
 * inflate always inflates without attaching, adds the root to the parent when asked, then goes
 * through bind. bind looks up the recycler view by id and fails fast, naming the missing id's
 * resource. bind casts the given view straight to ConstraintLayout, so it must be the root of that
 * layout.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class FragmentMineBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mineRecyclerView;

  private FragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mineRecyclerView) {
    this.rootView = rootView;
    this.mineRecyclerView = mineRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView separately keeps the returned view equal to the
    // layout root; attaching during inflation would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      // The id is assigned before the lookup so that, on a miss, the code after the block reports
      // this exact view.
      id = R.id.mMineRv;
      RecyclerView mineRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mineRecyclerView == null) {
        break missingId;
      }

      return new FragmentMineBinding((ConstraintLayout) rootView, mineRecyclerView);
    }
    // Turns the numeric id into its package:type/name form, so the exception names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
