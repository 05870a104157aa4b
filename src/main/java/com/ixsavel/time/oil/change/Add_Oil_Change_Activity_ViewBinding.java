/*
 * Binds the oil-change screen's views into the fields of an Add_Oil_Change_Activity and routes
 * clicks on seven of them to the activity's single onViewClicked, passing the clicked view. The
 * constructor must run after the activity's layout is set, because every lookup is required and
 * fails when an id is absent. The clickable views are also kept in this object's own fields so
 * unbind can detach their listeners. unbind then nulls both the activity's fields and those
 * references, and may be called only once.
 */
package com.ixsavel.time.oil.change;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsavel.time.R;
import com.ixsavel.time.methods.MyEditText;
import com.ixsavel.time.methods.MyTextView;

public class Add_Oil_Change_Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind detect the repeat and throw.
   */
  private Add_Oil_Change_Activity target;

  /**
   * This field and the six view fields below are kept only so unbind can remove each listener.
   */
  private View viewLBack;

  private View viewChangeOil;

  private View viewChangeCans;

  private View viewLDate;

  private View viewLTime;

  private View viewLLocation;

  private View viewAdd;

  @UiThread
  public Add_Oil_Change_Activity_ViewBinding(Add_Oil_Change_Activity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Add_Oil_Change_Activity_ViewBinding(final Add_Oil_Change_Activity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when the id is missing, naming the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.L_Back, "field 'LBack' and method 'onViewClicked'");
    target.LBack = Utils.castView(view, R.id.L_Back, "field 'LBack'", LinearLayout.class);
    viewLBack = view;
    // The debouncing listener ignores a further click that arrives before the previous one has
    // finished dispatching, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without listeners use findRequiredViewAsType, which looks up and casts in one step; a
    // view of the wrong type fails with an error naming the field.
    target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", MyTextView.class);
    target.CarLogo = Utils.findRequiredViewAsType(source, R.id.Car_Logo, "field 'CarLogo'", ImageView.class);
    target.MyCar = Utils.findRequiredViewAsType(source, R.id.MyCar, "field 'MyCar'", MyTextView.class);
    target.LMyCar = Utils.findRequiredViewAsType(source, R.id.L_MyCar, "field 'LMyCar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.Change_Oil, "field 'ChangeOil' and method 'onViewClicked'");
    target.ChangeOil = Utils.castView(view, R.id.Change_Oil, "field 'ChangeOil'", MyTextView.class);
    viewChangeOil = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.Change_Cans, "field 'ChangeCans' and method 'onViewClicked'");
    target.ChangeCans = Utils.castView(view, R.id.Change_Cans, "field 'ChangeCans'", MyTextView.class);
    viewChangeCans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.Yes = Utils.findRequiredViewAsType(source, R.id.Yes, "field 'Yes'", RadioButton.class);
    target.No = Utils.findRequiredViewAsType(source, R.id.No, "field 'No'", RadioButton.class);
    target.Date = Utils.findRequiredViewAsType(source, R.id.Date, "field 'Date'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.L_Date, "field 'LDate' and method 'onViewClicked'");
    target.LDate = Utils.castView(view, R.id.L_Date, "field 'LDate'", LinearLayout.class);
    viewLDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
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
    target.Location = Utils.findRequiredViewAsType(source, R.id.Location, "field 'Location'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.L_Location, "field 'LLocation' and method 'onViewClicked'");
    target.LLocation = Utils.castView(view, R.id.L_Location, "field 'LLocation'", LinearLayout.class);
    viewLLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.TotalPrice = Utils.findRequiredViewAsType(source, R.id.Total_Price, "field 'TotalPrice'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.Add, "field 'Add' and method 'onViewClicked'");
    target.Add = Utils.castView(view, R.id.Add, "field 'Add'", MyTextView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.Oil = Utils.findRequiredViewAsType(source, R.id.Oil, "field 'Oil'", MyTextView.class);
    // Cans and Note are the editable MyEditText inputs; the other text views bound here are
    // MyTextView.
    target.Cans = Utils.findRequiredViewAsType(source, R.id.Cans, "field 'Cans'", MyEditText.class);
    target.Note = Utils.findRequiredViewAsType(source, R.id.Note, "field 'Note'", MyEditText.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Add_Oil_Change_Activity target = this.target;
    // Throws on a repeat unbind instead of failing later on the already-nulled listener views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeat call always sees null even if this call fails
    // partway.
    this.target = null;

    // After this, any access to these fields in the activity sees null, and the views are no
    // longer held through them.
    target.LBack = null;
    target.Title = null;
    target.CarLogo = null;
    target.MyCar = null;
    target.LMyCar = null;
    target.ChangeOil = null;
    target.ChangeCans = null;
    target.Yes = null;
    target.No = null;
    target.Date = null;
    target.LDate = null;
    target.Time = null;
    target.LTime = null;
    target.Location = null;
    target.LLocation = null;
    target.TotalPrice = null;
    target.Add = null;
    target.Oil = null;
    target.Cans = null;
    target.Note = null;
    target.rg = null;

    // Removing each listener drops the anonymous listener's reference to target, so the views no
    // longer keep the activity reachable.
    viewLBack.setOnClickListener(null);
    viewLBack = null;
    viewChangeOil.setOnClickListener(null);
    viewChangeOil = null;
    viewChangeCans.setOnClickListener(null);
    viewChangeCans = null;
    viewLDate.setOnClickListener(null);
    viewLDate = null;
    viewLTime.setOnClickListener(null);
    viewLTime = null;
    viewLLocation.setOnClickListener(null);
    viewLLocation = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
