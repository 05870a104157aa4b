/*
 * Binds the views of a Single_Car_History_Activity layout to its fields and sends taps on the back
 * control to the activity's onViewClicked. The constructor finds each view by id under a root view
 * and stores it on the activity. unbind undoes the same assignments and removes the click
 * listener, so it must run once, after construction.
 */
package com.ixsavel.time.main.secreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsavel.time.R;
import com.ixsavel.time.methods.MyTextView;

public class Single_Car_History_Activity_ViewBinding implements Unbinder {
  private Single_Car_History_Activity target;

  /**
   * Kept only so that unbind can remove the click listener it holds.
   */
  private View lBackView;

  @UiThread
  public Single_Car_History_Activity_ViewBinding(Single_Car_History_Activity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Single_Car_History_Activity_ViewBinding(final Single_Car_History_Activity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if no view has this id; castView likewise
    // throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.L_Back, "field 'LBack' and method 'onViewClicked'");
    target.LBack = Utils.castView(view, R.id.L_Back, "field 'LBack'", LinearLayout.class);
    lBackView = view;
    // The debouncing listener ignores further taps until a reset posted to the main thread runs,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", MyTextView.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    target.myTextView2 = Utils.findRequiredViewAsType(source, R.id.myTextView2, "field 'myTextView2'", MyTextView.class);
    target.myTextView = Utils.findRequiredViewAsType(source, R.id.myTextView, "field 'myTextView'", MyTextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Single_Car_History_Activity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LBack = null;
    target.Title = null;
    target.imageView4 = null;
    target.myTextView2 = null;
    target.myTextView = null;
    target.recyclerview = null;

    lBackView.setOnClickListener(null);
    lBackView = null;
  }
}
