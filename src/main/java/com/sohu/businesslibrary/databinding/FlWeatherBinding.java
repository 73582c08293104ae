/*
 * Binds the fl_weather layout to typed, final references for its FrameLayout root and eleven child
 * views, so callers reach them without repeated lookups. A caller either uses one of the two
 * inflate overloads, which both end in bind, or calls bind on a view it inflated itself. bind
 * resolves every child by id before the constructor runs, so a returned binding always has every
 * field set. The first id that cannot be found ends the lookup with an exception naming it.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.quicknews.articleModel.widget.MarqueeTextView;
import com.sohu.uilib.widget.UIRoundImageView;
import com.sohu.uilib.widget.UITextView;

public final class FlWeatherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDegree;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final UITextView tvCurTemp;

  @NonNull
  public final TextView tvQuality;

  @NonNull
  public final TextView tvTemToday;

  @NonNull
  public final TextView tvTemTomorrow;

  @NonNull
  public final TextView tvTomorrow;

  @NonNull
  public final MarqueeTextView tvWeather;

  @NonNull
  public final MarqueeTextView tvWeatherTomorrow;

  @NonNull
  public final UIRoundImageView uiroundivBg;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * checked for null.
   */
  private FlWeatherBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDegree,
      @NonNull ImageView ivLocation, @NonNull TextView tvCity, @NonNull UITextView tvCurTemp,
      @NonNull TextView tvQuality, @NonNull TextView tvTemToday, @NonNull TextView tvTemTomorrow,
      @NonNull TextView tvTomorrow, @NonNull MarqueeTextView tvWeather,
      @NonNull MarqueeTextView tvWeatherTomorrow, @NonNull UIRoundImageView uiroundivBg) {
    this.rootView = rootView;
    this.ivDegree = ivDegree;
    this.ivLocation = ivLocation;
    this.tvCity = tvCity;
    this.tvCurTemp = tvCurTemp;
    this.tvQuality = tvQuality;
    this.tvTemToday = tvTemToday;
    this.tvTemTomorrow = tvTemTomorrow;
    this.tvTomorrow = tvTomorrow;
    this.tvWeather = tvWeather;
    this.tvWeatherTomorrow = tvWeatherTomorrow;
    this.uiroundivBg = uiroundivBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached anywhere nor given layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, so the inflater uses parent only to build layout parameters
    // and addView below does the attaching. With attachToParent true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fl_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlWeatherBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor call. id holds
    // the last id tried, so on an early exit it is the missing one.
    missingId: {
      id = R.id.iv_degree;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view of another class under this id raises ClassCastException rather than giving null.
      ImageView ivDegree = ViewBindings.findChildViewById(rootView, id);
      if (ivDegree == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_cur_temp;
      UITextView tvCurTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvCurTemp == null) {
        break missingId;
      }

      id = R.id.tv_quality;
      TextView tvQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality == null) {
        break missingId;
      }

      id = R.id.tv_tem_today;
      TextView tvTemToday = ViewBindings.findChildViewById(rootView, id);
      if (tvTemToday == null) {
        break missingId;
      }

      id = R.id.tv_tem_tomorrow;
      TextView tvTemTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (tvTemTomorrow == null) {
        break missingId;
      }

      id = R.id.tv_tomorrow;
      TextView tvTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (tvTomorrow == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      MarqueeTextView tvWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvWeather == null) {
        break missingId;
      }

      id = R.id.tv_weather_tomorrow;
      MarqueeTextView tvWeatherTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherTomorrow == null) {
        break missingId;
      }

      id = R.id.uiroundiv_bg;
      UIRoundImageView uiroundivBg = ViewBindings.findChildViewById(rootView, id);
      if (uiroundivBg == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new FlWeatherBinding((FrameLayout) rootView, ivDegree, ivLocation, tvCity, tvCurTemp,
          tvQuality, tvTemToday, tvTemTomorrow, tvTomorrow, tvWeather, tvWeatherTomorrow,
          uiroundivBg);
    }
    // For example, if tv_city is absent, the first two lookups pass and id stays at R.id.tv_city.
    // The message then ends with that id's full name, of the form package:id/tv_city.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
