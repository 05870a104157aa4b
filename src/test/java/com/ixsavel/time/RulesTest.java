/*
 * Checks the app's booking rules and error paths by driving its screens under Robolectric. Each
 * check fills an Add screen step by step, taps Add, and reads back either the Toast it shows or
 * the button's label. It then reads the user's order history to see whether anything was stored.
 * Navigation, waiting and the fixture data come from inherited helpers. MainActivity.User_Id
 * carries the current user between screens, so a later startMain(MainActivity.User_Id) reopens the
 * main screen for whichever user the last helper created.
 */
package com.ixsavel.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixsavel.time.car.wash.AddCarWashActivity;
import com.ixsavel.time.car.wash.AddWashCarModel;
import com.ixsavel.time.main.secreen.Calender_Dailog;
import com.ixsavel.time.main.secreen.MainActivity;
import com.ixsavel.time.main.secreen.MapsActivity;
import com.ixsavel.time.my.car.Add_New_Car_Post_Item;
import com.ixsavel.time.my.car.My_Car_Activity;
import com.ixsavel.time.oil.change.Add_Oil_Change_Activity;
import com.ixsavel.time.spinner.Spinner_Dailog;
import com.ixsavel.time.api.Table;
import com.ixsavel.time.history.all.All_History_Activity;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * The rules and error paths that the jobs rest on.
 */
public class RulesTest extends AppTest {

    /** Taps Add and answers the Toast it shows. */
    private String add(Activity screen) {
        screen.findViewById(R.id.Add).performClick();
        // Some answers only arrive after a server reply, so pending calls must finish before the
        // latest Toast is read; otherwise an older Toast could be returned.
        waitForCalls();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The label tells the stage: Calculate_Price while no price is known, Order once one has been
     * shown.
     */
    private String addText(Activity screen) {
        return ((TextView) screen.findViewById(R.id.Add)).getText().toString();
    }

    /**
     * A new user gets one car through the API before the main screen opens, so the car list has an
     * entry at index 0 to choose.
     */
    private Add_Oil_Change_Activity oilScreen() throws Exception {
        String userId = newUser();
        api.Add_New_Car(new Add_New_Car_Post_Item("1", "1", userId, "2018")).execute();
        return open(startMain(userId), R.id.Oil_Change, Add_Oil_Change_Activity.class);
    }

    /**
     * Type, method, size and location are set for a fresh user; date and time are left open so
     * each check can pick the day and hour it needs.
     */
    private AddCarWashActivity washScreen() throws Exception {
        AddCarWashActivity wash = open(startMain(newUser()), R.id.Car_Wash, AddCarWashActivity.class);
        choose(wash, R.id.L_TypeWash, 0);
        choose(wash, R.id.L_Method, 0);
        choose(wash, R.id.L_CarSize, 0);
        answer(wash, R.id.L_Location, place());
        return wash;
    }

    @Test
    public void addScreensRefuseEmptyFieldsInOrderAndSendNothing() throws Exception {
        Add_Oil_Change_Activity oil = oilScreen();
        assertEquals(oil.getString(R.string.Select_Your_Car), add(oil));
        choose(oil, R.id.L_MyCar, 0);
        assertEquals(oil.getString(R.string.Select_Date), add(oil));
        answer(oil, R.id.L_Date, date(day(10)));
        assertEquals(oil.getString(R.string.Select_Time), add(oil));
        // firstFreeHour picks an hour still offered that day, so the time check passes; Cans is
        // then emptied to reach its own check, which comes before location.
        setHour(oil, firstFreeHour(oil));
        ((EditText) oil.findViewById(R.id.Cans)).setText("");
        assertEquals(oil.getString(R.string.Select_Cans), add(oil));
        ((EditText) oil.findViewById(R.id.Cans)).setText("4");
        assertEquals(oil.getString(R.string.Select_Location), add(oil));
        // A refused tap never moves the button past Calculate_Price.
        assertEquals(oil.getString(R.string.Calculate_Price), addText(oil));

        // The wash screen has its own order of checks: type, method, size, date, time, location.
        AddCarWashActivity wash = open(startMain(MainActivity.User_Id), R.id.Car_Wash, AddCarWashActivity.class);
        assertEquals(wash.getString(R.string.Select_Wash_Type), add(wash));
        choose(wash, R.id.L_TypeWash, 0);
        assertEquals(wash.getString(R.string.Select_Wash_Method), add(wash));
        choose(wash, R.id.L_Method, 0);
        assertEquals(wash.getString(R.string.Select_Car_Size), add(wash));
        choose(wash, R.id.L_CarSize, 0);
        assertEquals(wash.getString(R.string.Select_Date), add(wash));
        answer(wash, R.id.L_Date, date(day(10)));
        assertEquals(wash.getString(R.string.Select_Time), add(wash));
        setHour(wash, 9);
        assertEquals(wash.getString(R.string.Select_Location), add(wash));
        assertEquals(wash.getString(R.string.Calculate_Price), addText(wash));
        // None of the refused taps on either screen may send an order, so the history stays empty.
        assertTrue(history(MainActivity.User_Id).isEmpty());
    }

    @Test
    public void priceFirstThenOrderAndAnyChangeResetsToPrice() throws Exception {
        Add_Oil_Change_Activity oil = oilScreen();
        choose(oil, R.id.L_MyCar, 0);
        answer(oil, R.id.L_Date, date(day(11)));
        setHour(oil, firstFreeHour(oil));
        answer(oil, R.id.L_Location, place());
        // The first tap with every field filled only prices the order and sends nothing.
        add(oil);
        assertEquals("220", ((TextView) oil.findViewById(R.id.Total_Price)).getText().toString());
        assertEquals(oil.getString(R.string.Order), addText(oil));
        ((EditText) oil.findViewById(R.id.Cans)).setText("6");
        // Editing Cans after pricing drops the button back to Calculate_Price, so an outdated
        // total can't be ordered.
        assertEquals(oil.getString(R.string.Calculate_Price), addText(oil));
        add(oil);
        assertEquals("330", ((TextView) oil.findViewById(R.id.Total_Price)).getText().toString());
        // Pricing twice still stores nothing; only a tap while the label reads Order sends the
        // order.
        assertTrue(history(MainActivity.User_Id).isEmpty());
        add(oil);
        // The stored order carries the total shown when it was ordered, 330, not the earlier 220.
        assertEquals("330", history(MainActivity.User_Id).get(0).getPrice());

        AddCarWashActivity wash = washScreen();
        answer(wash, R.id.L_Date, date(day(11)));
        setHour(wash, 10);
        add(wash);
        assertEquals("40", ((TextView) wash.findViewById(R.id.Total_Price)).getText().toString());
        // Changing the method also resets the stage, and the new price differs: 40 becomes 60.
        choose(wash, R.id.L_Method, 2);
        assertEquals(wash.getString(R.string.Calculate_Price), addText(wash));
        add(wash);
        assertEquals("60", ((TextView) wash.findViewById(R.id.Total_Price)).getText().toString());
        // User_Id now names the fresh user washScreen made, who has only priced, so the earlier
        // user's oil order isn't in this history.
        assertTrue(history(MainActivity.User_Id).isEmpty());
    }

    @Test
    public void aPastDateOrHourIsRefusedButALaterPmHourTodayIsNot() throws Exception {
        AddCarWashActivity wash = washScreen();
        answer(wash, R.id.L_Date, date(day(0)));
        // Hour 0 is 12 AM, the start of the day, and must not be read as the hour after noon; like
        // 8, it counts as past today, while 15 does not.
        for (int pastHour : new int[]{8, 0}) {
            setHour(wash, pastHour);
            assertEquals(wash.getString(R.string.please_choose_correct_date), add(wash));
            // A refused time leaves the screen at the pricing stage.
            assertEquals(wash.getString(R.string.Calculate_Price), addText(wash));
        }
        setHour(wash, 15);
        add(wash);
        assertEquals(wash.getString(R.string.Order), addText(wash));

        // Yesterday is refused even at 15, an hour that passes today's check.
        answer(wash, R.id.L_Date, date(day(-1)));
        setHour(wash, 15);
        assertEquals(wash.getString(R.string.please_choose_correct_date), add(wash));

        Add_Oil_Change_Activity oil = oilScreen();
        choose(oil, R.id.L_MyCar, 0);
        answer(oil, R.id.L_Date, date(day(0)));
        answer(oil, R.id.L_Location, place());
        // The oil screen applies the same rule to midnight and to a later afternoon hour.
        setHour(oil, 0);
        assertEquals(oil.getString(R.string.please_choose_correct_date), add(oil));
        setHour(oil, 15);
        add(oil);
        assertEquals(oil.getString(R.string.Order), addText(oil));
    }

    @Test
    public void timePickerDisablesExactlyTheHoursNotOfferedAndOpensOnAnOfferedOne() throws Exception {
        // Another user books 12 AM and 12 PM on that day, so exactly hours 0 and 12 must be
        // disabled; this shows the two labels map to 0 and 12 and are not swapped.
        String other = newUser();
        for (String hour : new String[]{"12 AM", "12 PM"})
            api.Add_Car_Wash_Request(new AddWashCarModel("1", "1", "1", other, "40", "1", "2", text(day(12)), hour, null)).execute();
        AddCarWashActivity wash = washScreen();
        answer(wash, R.id.L_Date, date(day(12)));
        TimePickerDialog picker = timePicker(wash);
        // Every one of the 24 hours is checked, so a hour wrongly disabled or wrongly left open
        // fails with its number in the message.
        for (int hour = 0; hour < 24; hour++)
            assertEquals("hour " + hour, hour == 0 || hour == 12, picker.isOutOfRange(new Timepoint(hour)));

        // The picker must open on the first offered hour, 8, rather than on the current hour.
        atLocalHour(2);
        Add_Oil_Change_Activity oil = oilScreen();
        choose(oil, R.id.L_MyCar, 0);
        // If the day 8 days ahead is a Friday, the day after is used instead, because 8 is only
        // expected as the opening hour on the other days.
        answer(oil, R.id.L_Date, date(day(day(8).get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY ? 9 : 8)));
        assertEquals(8, timePicker(oil).getSelectedTime().getHour());
    }

    @Test
    public void serverFailuresEndInTheFailureToast() throws Exception {
        Add_Oil_Change_Activity oil = oilScreen();
        choose(oil, R.id.L_MyCar, 0);
        answer(oil, R.id.L_Date, date(day(13)));
        setHour(oil, firstFreeHour(oil));
        answer(oil, R.id.L_Location, place());
        ((EditText) oil.findViewById(R.id.Cans)).setText("0");
        // Zero cans get no price: the failure Toast shows instead of a total, and the button stays
        // at Calculate_Price.
        assertEquals(oil.getString(R.string.failed_calculate_price), add(oil));
        assertEquals(oil.getString(R.string.Calculate_Price), addText(oil));

        AddCarWashActivity wash = washScreen();
        answer(wash, R.id.L_Date, date(day(13)));
        setHour(wash, 13);
        // The 1 PM wash is priced first; then another user books that same hour, so the order tap
        // finds it taken.
        add(wash);
        api.Add_Car_Wash_Request(new AddWashCarModel("1", "1", "1", newUser(), "40", "1", "2", text(day(13)), "1 PM", null)).execute();
        assertEquals(wash.getString(R.string.failed_add_car_wash), add(wash));
        // A failed order does not close the screen.
        assertFalse(wash.isFinishing());

        MainActivity main = startMain(MainActivity.User_Id);
        // Nothing listens on port 1, so loading cars and history fails to connect and each screen
        // shows its own failure Toast.
        Table.Domain = "http://localhost:1/";
        open(main, R.id.My_Car, My_Car_Activity.class);
        assertEquals(main.getString(R.string.failed_get_cars), ShadowToast.getTextOfLatestToast());
        open(main, R.id.History, All_History_Activity.class);
        assertEquals(main.getString(R.string.failed_get_history), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingAScreenMidwayKeepsTheLanguageAndCrashesNothing() throws Exception {
        // Because "ar" is also the default, these checks fail only if leaving a screen writes a
        // different language.
        SharedPreferences user = RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        Add_Oil_Change_Activity oil = oilScreen();
        add(oil);
        assertEquals("ar", user.getString("language", "ar"));
        answer(oil, R.id.L_Date, date(day(14)));
        // The oil screen is destroyed halfway, after a refused tap and with a date set; this must
        // not crash or change the language.
        controller.pause().stop().destroy();
        assertEquals("ar", user.getString("language", "ar"));

        AddCarWashActivity wash = washScreen();
        answer(wash, R.id.L_Date, date(day(14)));
        setHour(wash, 11);
        add(wash);
        // The second tap orders the priced wash. The screen is paused and stopped while that call
        // may still be running, and it must still finish with the success Toast.
        wash.findViewById(R.id.Add).performClick();
        controller.pause().stop();
        waitFor(wash::isFinishing);
        assertEquals(wash.getString(R.string.success_car_wash), ShadowToast.getTextOfLatestToast());

        // After the history screen is set up and destroyed right away, the latest dialog must not
        // still be showing.
        Robolectric.buildActivity(All_History_Activity.class).setup().pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void filterWithNoCarStaysNoAndShowsTheHint() throws Exception {
        Add_Oil_Change_Activity oil = oilScreen();
        // Choosing the filter before any car asks for a car and keeps No checked.
        oil.findViewById(R.id.Yes).performClick();
        assertEquals(oil.getString(R.string.Select_Your_Car), ShadowToast.getTextOfLatestToast());
        assertTrue(((RadioButton) oil.findViewById(R.id.No)).isChecked());
        assertFalse(((RadioButton) oil.findViewById(R.id.Yes)).isChecked());
    }

    @Test
    public void loginRefusesAnEmptyPhone() {
        // With an empty user, tapping Add leads to a dialog; confirming it with no phone entered
        // is refused, and User_Id stays empty.
        Add_Oil_Change_Activity oil = open(startMain(""), R.id.Oil_Change, Add_Oil_Change_Activity.class);
        oil.findViewById(R.id.Add).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(oil.getString(R.string.enter_phone), ShadowToast.getTextOfLatestToast());
        assertEquals("", MainActivity.User_Id);
    }

    @Test
    public void pickerScreensAnswerWhatTheScreensRead() throws Exception {
        AddCarWashActivity wash = washScreen();
        wash.findViewById(R.id.L_Method).performClick();
        // The Intent the wash screen started is replayed into a real Spinner_Dailog, so its result
        // Intent can be read.
        Spinner_Dailog list = Robolectric.buildActivity(Spinner_Dailog.class, shadowOf(wash).getNextStartedActivity()).setup().get();
        ListView items = list.findViewById(R.id.ListView);
        // Tapping row 1 answers with "1" as text and the English name of the method at index 1 in
        // MainActivity.WashMethod_List.
        items.performItemClick(null, 1, 1);
        assertEquals("1", shadowOf(list).getResultIntent().getStringExtra("Pos"));
        assertEquals(MainActivity.WashMethod_List.get(1).geteName(), shadowOf(list).getResultIntent().getStringExtra("Title"));

        idle();
        wash.findViewById(R.id.L_Date).performClick();
        Calender_Dailog calendar = Robolectric.buildActivity(Calender_Dailog.class, shadowOf(wash).getNextStartedActivity()).setup().get();
        // Confirming without touching the calendar answers today, with the same extras the date
        // helper builds for today.
        calendar.findViewById(R.id.Add).performClick();
        Intent day = shadowOf(calendar).getResultIntent();
        Calendar today = Calendar.getInstance();
        assertEquals(date(today).getExtras().toString(), day.getExtras().toString());

        idle();
        wash.findViewById(R.id.L_Location).performClick();
        MapsActivity map = Robolectric.buildActivity(MapsActivity.class, shadowOf(wash).getNextStartedActivity()).setup().get();
        map.findViewById(R.id.Add).performClick();
        // Before any tap there is no position, so confirming is refused with a Toast.
        assertEquals(map.getString(R.string.select_location), ShadowToast.getTextOfLatestToast());
        View view = map.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        // The map view has no size until it is laid out; at 400 by 400 its centre is (200, 200).
        view.layout(0, 0, 400, 400);
        long now = SystemClock.uptimeMillis();
        // In the map's arithmetic, y 200 is the centre row, so latitude stays at the camera's
        // value. x 100 is 100 px left of centre, so longitude drops by 100 times the degrees per
        // pixel. The view only reacts to ACTION_UP, and the asserts expect latitude 0 and a
        // negative longitude.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 200, 0));
        map.findViewById(R.id.Add).performClick();
        assertTrue(Double.parseDouble(shadowOf(map).getResultIntent().getStringExtra("lng")) < 0);
        assertEquals(0, Double.parseDouble(shadowOf(map).getResultIntent().getStringExtra("lat")), 0);
    }
}
