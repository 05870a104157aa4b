/*
 * Binds the car wash screen's views to the fields of an AddCarWashActivity, routes clicks on its
 * eight tappable views to that activity's onViewClicked, and undoes all of it in unbind. The
 * constructor looks up each view by id in source and throws an exception naming the field when a
 * view is missing or of another type. Clickable views are also kept in fields here so unbind can
 * detach their listeners. unbind may run only once after binding; a second call throws.
 */
package com.ixsavel.time.car.wash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsavel.time.R;
import com.ixsavel.time.methods.MyTextView;

/**
 * Holds its target until unbind; the view fields below exist only to reach the clickable views
 * again when detaching their listeners.
 */
public class AddCarWashActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind reads it to detect a second call.
   */
  private AddCarWashActivity target;

  private View viewLTypeWash;

  private View viewLMethod;

  private View viewLCarSize;

  private View viewLDate;

  private View viewLTime;

  private View viewLLocation;

  private View viewAdd;

  private View viewLBack;

  /**
   * Binds against the activity's decor view, so setContentView must already have run; otherwise
   * the ids are not found and the lookups throw.
   */
  @UiThread
  public AddCarWashActivity_ViewBinding(AddCarWashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCarWashActivity_ViewBinding(final AddCarWashActivity target, View source) {
    this.target = target;

    View view;
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.L_TypeWash, "field 'LTypeWash' and method 'onViewClicked'");
    target.LTypeWash = Utils.castView(view, R.id.L_TypeWash, "field 'LTypeWash'", LinearLayout.class);
    viewLTypeWash = view;
    // DebouncingOnClickListener drops a click that arrives while a click from another such
    // listener is still pending, so two quick taps on different rows give one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view calls the same onViewClicked with the clicked view, so the activity
        // must tell them apart by the view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.L_Method, "field 'LMethod' and method 'onViewClicked'");
    target.LMethod = Utils.castView(view, R.id.L_Method, "field 'LMethod'", LinearLayout.class);
    viewLMethod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.L_CarSize, "field 'LCarSize' and method 'onViewClicked'");
    target.LCarSize = Utils.castView(view, R.id.L_CarSize, "field 'LCarSize'", LinearLayout.class);
    viewLCarSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.L_Date, "field 'LDate' and method 'onViewClicked'");
    target.LDate = Utils.castView(view, R.id.L_Date, "field 'LDate'", LinearLayout.class);
    viewLDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Date and Time only show text; their rows LDate and LTime take the clicks.
    target.Date = Utils.findRequiredViewAsType(source, R.id.Date, "field 'Date'", MyTextView.class);
    target.Time = Utils.findRequiredViewAsType(source, R.id.Time, "field 'Time'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.L_Time, "field 'LTime' and method 'onViewClicked'");
    target.LTime = Utils.castView(view, R.id.L_Time, "field 'LTime'", LinearLayout.class);
    viewLTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.L_Location, "field 'LLocation' and method 'onViewClicked'");
    target.LLocation = Utils.castView(view, R.id.L_Location, "field 'LLocation'", LinearLayout.class);
    viewLLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views bound with findRequiredViewAsType get no listener, so they are not kept in a view
    // field for unbind.
    target.Location = Utils.findRequiredViewAsType(source, R.id.Location, "field 'Location'", MyTextView.class);
    target.TypeWash = Utils.findRequiredViewAsType(source, R.id.TypeWash, "field 'TypeWash'", MyTextView.class);
    target.Method = Utils.findRequiredViewAsType(source, R.id.Method, "field 'Method'", MyTextView.class);
    target.Size = Utils.findRequiredViewAsType(source, R.id.Size, "field 'Size'", MyTextView.class);
    target.TotalPrice = Utils.findRequiredViewAsType(source, R.id.Total_Price, "field 'TotalPrice'", MyTextView.class);
    target.Note = Utils.findRequiredViewAsType(source, R.id.Note, "field 'Note'", EditText.class);
    view = Utils.findRequiredView(source, R.id.Add, "field 'Add' and method 'onViewClicked'");
    target.Add = Utils.castView(view, R.id.Add, "field 'Add'", MyTextView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.L_Back, "field 'LBack' and method 'onViewClicked'");
    target.LBack = Utils.castView(view, R.id.L_Back, "field 'LBack'", LinearLayout.class);
    viewLBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears the activity's fields and detaches every listener, so the views no longer reach the
   * activity through their listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddCarWashActivity target = this.target;
    // Checking target before clearing it makes a second unbind throw this clear error instead of a
    // NullPointerException on the already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Title = null;
    target.LTypeWash = null;
    target.LMethod = null;
    target.LCarSize = null;
    target.LDate = null;
    target.Date = null;
    target.Time = null;
    target.LTime = null;
    target.LLocation = null;
    target.Location = null;
    target.TypeWash = null;
    target.Method = null;
    target.Size = null;
    target.TotalPrice = null;
    target.Note = null;
    target.Add = null;
    target.LBack = null;

    // Listeners are removed before the view references are dropped; without this the anonymous
    // listeners would keep holding the activity.
    viewLTypeWash.setOnClickListener(null);
    viewLTypeWash = null;
    viewLMethod.setOnClickListener(null);
    viewLMethod = null;
    viewLCarSize.setOnClickListener(null);
    viewLCarSize = null;
    viewLDate.setOnClickListener(null);
    viewLDate = null;
    viewLTime.setOnClickListener(null);
    viewLTime = null;
    viewLLocation.setOnClickListener(null);
    viewLLocation = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewLBack.setOnClickListener(null);
    viewLBack = null;
  }
}
