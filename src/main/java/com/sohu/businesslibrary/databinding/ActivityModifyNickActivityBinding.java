/*
 * Binds the activity_modify_nick_activity layout, holding its RelativeLayout root plus three
 * required children: an image view, the navigation bar and the nickname text field. Both inflate
 * overloads create the view tree and pass it to bind. bind resolves each child by id and builds
 * the instance only when all three are present. Otherwise it throws, naming the missing view's
 * resource.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UINavigation;

public final class ActivityModifyNickActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clearBtn;

  @NonNull
  public final UINavigation navigationBar;

  @NonNull
  public final EditText nickName;

  private ActivityModifyNickActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView clearBtn, @NonNull UINavigation navigationBar,
      @NonNull EditText nickName) {
    this.rootView = rootView;
    this.clearBtn = clearBtn;
    this.navigationBar = navigationBar;
    this.nickName = nickName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyNickActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyNickActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root itself is returned; with attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.activity_modify_nick_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks clear_btn, then navigation_bar, then nick_name; if more than one is absent, only the
   * first in that order is reported.
   */
  @NonNull
  public static ActivityModifyNickActivityBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the throw after the block can name it.
    int id;
    missingId: {
      id = R.id.clear_btn;
      ImageView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      UINavigation navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.nick_name;
      EditText nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a RelativeLayout or the
      // cast fails.
      return new ActivityModifyNickActivityBinding((RelativeLayout) rootView, clearBtn,
          navigationBar, nickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
