/*
 * Binds the read_countnumber_layout layout, whose root is a LinearLayout, to four ImageView
 * references. inflate produces the view tree and hands it to bind. bind resolves number_add,
 * number_decade, number_theunit and number_thousand in that order. It either returns a fully
 * populated holder or throws, naming the first absent id.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class ReadCountnumberLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final ImageView decadeIcon;

  @NonNull
  public final ImageView unitIcon;

  @NonNull
  public final ImageView thousandIcon;

  /**
   * Field names differ from parameter names (numberTheunit goes to unitIcon, numberAdd to
   * addIcon), so match them by position when editing.
   */
  private ReadCountnumberLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView numberAdd, @NonNull ImageView numberDecade,
      @NonNull ImageView numberTheunit, @NonNull ImageView numberThousand) {
    this.rootView = rootView;
    this.addIcon = numberAdd;
    this.decadeIcon = numberDecade;
    this.unitIcon = numberTheunit;
    this.thousandIcon = numberThousand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadCountnumberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadCountnumberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only consulted for layout params here; the real attach is the addView below, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.read_countnumber_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadCountnumberLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.number_add;
      // The result type is inferred from the assignment, so a view with this id that is not an
      // ImageView throws ClassCastException instead of breaking out.
      ImageView numberAdd = ViewBindings.findChildViewById(rootView, id);
      if (numberAdd == null) {
        break missingId;
      }

      id = R.id.number_decade;
      ImageView numberDecade = ViewBindings.findChildViewById(rootView, id);
      if (numberDecade == null) {
        break missingId;
      }

      id = R.id.number_theunit;
      ImageView numberTheunit = ViewBindings.findChildViewById(rootView, id);
      if (numberTheunit == null) {
        break missingId;
      }

      id = R.id.number_thousand;
      ImageView numberThousand = ViewBindings.findChildViewById(rootView, id);
      if (numberThousand == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if bind is given a view of another type.
      return new ReadCountnumberLayoutBinding((LinearLayout) rootView, numberAdd, numberDecade,
          numberTheunit, numberThousand);
    }
    // If only number_thousand is absent, the three earlier lookups pass, id is left at
    // R.id.number_thousand, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
