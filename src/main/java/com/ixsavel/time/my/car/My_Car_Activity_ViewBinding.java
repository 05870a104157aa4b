/*
 * Connects My_Car_Activity's fields to the views of its layout and sends clicks on the back and
 * add views to onViewClicked; unbind clears them once.
 */
package com.ixsavel.time.my.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsavel.time.R;
import com.ixsavel.time.methods.MyTextView;

public class My_Car_Activity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are set; null after unbind, which marks the binding as cleared.
   */
  private My_Car_Activity target;

  private View lBackView;

  private View addView;

  @UiThread
  public My_Car_Activity_ViewBinding(My_Car_Activity target) {
    // Uses the window decor view as the root for lookups, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public My_Car_Activity_ViewBinding(final My_Car_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.L_Back, "field 'LBack' and method 'onViewClicked'");
    target.LBack = Utils.castView(view, R.id.L_Back, "field 'LBack'", LinearLayout.class);
    lBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", MyTextView.class);
    target.Recy = Utils.findRequiredViewAsType(source, R.id.Recy, "field 'Recy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.Add, "field 'Add' and method 'onViewClicked'");
    target.Add = Utils.castView(view, R.id.Add, "field 'Add'", MyTextView.class);
    addView = view;
    // The add view gets the same debouncing listener as the back view, both ending in
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    My_Car_Activity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LBack = null;
    target.Title = null;
    target.Recy = null;
    target.Add = null;

    // Listeners are removed so the views no longer reference the activity.
    lBackView.setOnClickListener(null);
    lBackView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
