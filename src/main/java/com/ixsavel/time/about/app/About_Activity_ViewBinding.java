/*
 * ButterKnife binding for About_Activity. The constructor looks up each annotated view, assigns it
 * to the activity's fields and wires debounced click listeners to the three click handlers,
 * keeping references to those clickable views. unbind reverses this by clearing the fields and
 * listeners, and it can succeed only once per binding.
 */
package com.ixsavel.time.about.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsavel.time.R;
import com.ixsavel.time.methods.MyTextView;

public class About_Activity_ViewBinding implements Unbinder {
  private About_Activity target;

  private View lBackView;

  private View callLinearView;

  private View websiteLinearView;

  @UiThread
  public About_Activity_ViewBinding(About_Activity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public About_Activity_ViewBinding(final About_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.L_Back, "field 'LBack' and method 'onViewClicked'");
    target.LBack = Utils.castView(view, R.id.L_Back, "field 'LBack'", LinearLayout.class);
    lBackView = view;
    // DebouncingOnClickListener suppresses clicks arriving in quick succession, so a double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    // Title has no click handler, so no view reference is kept for it.
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.call_linear, "field 'callLinear' and method 'initCalling'");
    target.callLinear = Utils.castView(view, R.id.call_linear, "field 'callLinear'", LinearLayout.class);
    callLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.initCalling();
      }
    });
    view = Utils.findRequiredView(source, R.id.website_linear, "field 'websiteLinear' and method 'initWebsite'");
    target.websiteLinear = Utils.castView(view, R.id.website_linear, "field 'websiteLinear'", LinearLayout.class);
    websiteLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.initWebsite();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    About_Activity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind throws instead of
    // touching views that were set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LBack = null;
    target.Title = null;
    target.callLinear = null;
    target.websiteLinear = null;

    // The listeners are removed so these views stop calling into the activity after unbinding.
    lBackView.setOnClickListener(null);
    lBackView = null;
    callLinearView.setOnClickListener(null);
    callLinearView = null;
    websiteLinearView.setOnClickListener(null);
    websiteLinearView = null;
  }
}
