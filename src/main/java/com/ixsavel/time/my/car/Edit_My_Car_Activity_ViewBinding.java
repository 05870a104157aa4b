/*
 * Connects Edit_My_Car_Activity's fields to the views of its layout and sends clicks on the back
 * and save views to onViewClicked; unbind undoes this once.
 */
package com.ixsavel.time.my.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsavel.time.R;
import com.ixsavel.time.methods.MyTextView;

public class Edit_My_Car_Activity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are set; unbind sets this to null, which marks the binding as cleared.
   */
  private Edit_My_Car_Activity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View lBackView;

  private View addView;

  @UiThread
  public Edit_My_Car_Activity_ViewBinding(Edit_My_Car_Activity target) {
    // Looks the views up under the activity's window decor view, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Edit_My_Car_Activity_ViewBinding(final Edit_My_Car_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the message names the field
    // and method involved.
    view = Utils.findRequiredView(source, R.id.L_Back, "field 'LBack' and method 'onViewClicked'");
    target.LBack = Utils.castView(view, R.id.L_Back, "field 'LBack'", LinearLayout.class);
    lBackView = view;
    // Clicks pass through a debouncing listener before reaching onViewClicked, which switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click method are looked up and type-checked in one step.
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", MyTextView.class);
    target.CarLogo = Utils.findRequiredViewAsType(source, R.id.Car_Logo, "field 'CarLogo'", ImageView.class);
    target.Type = Utils.findRequiredViewAsType(source, R.id.Type, "field 'Type'", MyTextView.class);
    target.LType = Utils.findRequiredViewAsType(source, R.id.L_Type, "field 'LType'", LinearLayout.class);
    target.Model = Utils.findRequiredViewAsType(source, R.id.Model, "field 'Model'", MyTextView.class);
    target.LModel = Utils.findRequiredViewAsType(source, R.id.L_Model, "field 'LModel'", LinearLayout.class);
    target.Year = Utils.findRequiredViewAsType(source, R.id.Year, "field 'Year'", MyTextView.class);
    target.LYear = Utils.findRequiredViewAsType(source, R.id.L_Year, "field 'LYear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.Add, "field 'Add' and method 'onViewClicked'");
    target.Add = Utils.castView(view, R.id.Add, "field 'Add'", MyTextView.class);
    addView = view;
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
    Edit_My_Car_Activity target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the references between the views and the activity.
    target.LBack = null;
    target.Title = null;
    target.CarLogo = null;
    target.Type = null;
    target.LType = null;
    target.Model = null;
    target.LModel = null;
    target.Year = null;
    target.LYear = null;
    target.Add = null;

    lBackView.setOnClickListener(null);
    lBackView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
