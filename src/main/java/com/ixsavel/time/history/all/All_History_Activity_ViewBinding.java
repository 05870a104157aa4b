/*
 * Connects All_History_Activity's annotated fields and its back-click handler to the views of its
 * layout. The constructor finds L_Back, Title and ListView by id, stores them in the activity and
 * routes L_Back clicks to onViewClicked through a debouncing listener. unbind undoes this by
 * clearing the fields and the listener, and a second call throws because target is already null.
 */
package com.ixsavel.time.history.all;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsavel.time.R;
import com.ixsavel.time.methods.MyTextView;

public class All_History_Activity_ViewBinding implements Unbinder {
  private All_History_Activity target;

  private View lBackView;

  @UiThread
  public All_History_Activity_ViewBinding(All_History_Activity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public All_History_Activity_ViewBinding(final All_History_Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.L_Back, "field 'LBack' and method 'onViewClicked'");
    target.LBack = Utils.castView(view, R.id.L_Back, "field 'LBack'", LinearLayout.class);
    // Kept so unbind can still remove the click listener after the activity's field has been
    // cleared.
    lBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", MyTextView.class);
    target.ListView = Utils.findRequiredViewAsType(source, R.id.ListView, "field 'ListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    All_History_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LBack = null;
    target.Title = null;
    target.ListView = null;

    lBackView.setOnClickListener(null);
    lBackView = null;
  }
}
