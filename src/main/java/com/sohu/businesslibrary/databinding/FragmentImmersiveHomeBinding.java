/*
 * Binds the fragment_immersive_home layout: a RelativeLayout root, three radio buttons, the radio
 * group and a ViewPager2 content pager. Both inflate overloads inflate the layout and end in bind.
 * bind resolves the five children by id in order and builds the binding only when none is missing;
 * otherwise it throws with the first missing id's name. The binding only stores references, so
 * tying the radio group's selection to the pager's page is left to the caller.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.sohu.businesslibrary.R;

public final class FragmentImmersiveHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton rbFollow;

  @NonNull
  public final RadioButton rbRecommend;

  @NonNull
  public final RadioButton rbRss;

  /**
   * Looked up by its own id, like the three buttons. bind does not check that the buttons sit
   * inside this group.
   */
  @NonNull
  public final RadioGroup rgNewsHome;

  @NonNull
  public final ViewPager2 vpContent;

  private FragmentImmersiveHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton rbFollow, @NonNull RadioButton rbRecommend, @NonNull RadioButton rbRss,
      @NonNull RadioGroup rgNewsHome, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.rbFollow = rbFollow;
    this.rbRecommend = rbRecommend;
    this.rbRss = rbRss;
    this.rgNewsHome = rgNewsHome;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImmersiveHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImmersiveHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_immersive_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImmersiveHomeBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups fixes which id is reported. If rb_follow and vp_content are both
    // missing, only rb_follow is named.
    missingId: {
      id = R.id.rb_follow;
      RadioButton rbFollow = ViewBindings.findChildViewById(rootView, id);
      if (rbFollow == null) {
        break missingId;
      }

      id = R.id.rb_recommend;
      RadioButton rbRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rbRecommend == null) {
        break missingId;
      }

      id = R.id.rb_rss;
      RadioButton rbRss = ViewBindings.findChildViewById(rootView, id);
      if (rbRss == null) {
        break missingId;
      }

      id = R.id.rg_news_home;
      RadioGroup rgNewsHome = ViewBindings.findChildViewById(rootView, id);
      if (rgNewsHome == null) {
        break missingId;
      }

      id = R.id.vp_content;
      // Last lookup; the cast to ViewPager2 happens on assignment, so another view class under
      // vp_content throws ClassCastException.
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentImmersiveHomeBinding((RelativeLayout) rootView, rbFollow, rbRecommend,
          rbRss, rgNewsHome, vpContent);
    }
    // For example, if rb_rss is missing, the two buttons before it pass, id stays at R.id.rb_rss,
    // and the message ends with that entry's package:id/rb_rss name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
