package com.ixsavel.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ixsavel.time.api.API_Service;
import com.ixsavel.time.api.Table;
import com.ixsavel.time.history.all.History_Item;
import com.ixsavel.time.main.secreen.MainActivity;
import com.ixsavel.time.model.MyCar_Item;
import com.sun.net.httpserver.HttpServer;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import server.TimeServer;

/**
 * Runs the app's screens under Robolectric against the stand-in server, started in-process on a
 * free port unless the time.domain setting names a running one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * This is static, so one server serves every test in the JVM. It is started once and not
     * stopped here.
     */
    private static HttpServer server;
    /**
     * This counter, added to nanoTime, keeps phone numbers distinct even when two calls share a
     * nanoTime value.
     */
    private static int users;
    private TimeZone zone;
    protected API_Service api;
    /** The lifecycle of the screen that open last started. */
    protected ActivityController<? extends Activity> controller;

    /**
     * Runs each test at 10 AM local time, in a zone chosen for now: today's 8 AM is past and 3 PM
     * is not.
     */
    @Before
    public void setTenAm() {
        // The zone is saved so idle() can restore it after each test.
        zone = TimeZone.getDefault();
        atLocalHour(10);
    }

    /** Sets the default zone to one where it is now that hour. */
    protected static void atLocalHour(int hour) {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset is (hour - utcHour + 36) % 24 - 12, which stays within -12..+11. For hour 10
        // at 22 UTC it is 24 % 24 - 12 = -12, giving "GMT-12:00". The zone holds only while the
        // UTC hour stays the same.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%+03d:00", (hour - utcHour + 36) % 24 - 12)));
    }

    @Before
    public void startServer() {
        // When time.domain is set, Table.Domain is left as it is.
        if (System.getProperty("time.domain") == null) {
            // Port 0 lets the system pick a free port, which is read back below for Table.Domain.
            if (server == null)
                server = TimeServer.start(0);
            Table.Domain = "http://localhost:" + server.getAddress().getPort() + "/";
        }
        // The api is built after the domain is set, so tests reach the same server as the screens.
        api = new Retrofit.Builder().baseUrl(Table.Domain).addConverterFactory(GsonConverterFactory.create()).build().create(API_Service.class);
        // MainActivity keeps these lists in statics that outlive a test. They are reset so the
        // waits in startMain see fresh loads.
        MainActivity.User_Id = "";
        // MyCar_List gets a new list rather than clear(), so startMain can detect the reload by
        // identity.
        MainActivity.MyCar_List = new ArrayList<>();
        MainActivity.CarSize_List.clear();
        MainActivity.WashType_List.clear();
        MainActivity.WashMethod_List.clear();
        MainActivity.Oil_Type_List.clear();
    }

    /** Runs what the test left queued, such as the re-enabling of ButterKnife's debounced clicks. */
    @After
    public void idle() {
        // Queued work is run before the zone is restored, so it still sees the test's zone.
        shadowOf(Looper.getMainLooper()).idle();
        TimeZone.setDefault(zone);
    }

    /** A new user on the server, by phone number. */
    protected String newUser() throws Exception {
        // Each call logs in with a new number, for example "0500" + "123456" + "0". nanoTime %
        // 1000000 is not zero-padded, so numbers vary in length.
        return api.Login("0500" + System.nanoTime() % 1000000 + users++).execute().body().getData();
    }

    /** Launches MainActivity, keeping userId as the signed-in user, and waits for its lists. */
    protected MainActivity startMain(String userId) {
        // The id is written before launch so MainActivity starts with it. An empty id means signed
        // out.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("id", userId).apply();
        // The old list is held for an identity check: the wait below ends when MainActivity puts a
        // different list there.
        final List<MyCar_Item.Car_Item> before = MainActivity.MyCar_List;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With an empty userId, the car list is not waited for.
        waitFor(() -> !MainActivity.CarSize_List.isEmpty() && !MainActivity.WashType_List.isEmpty()
                && !MainActivity.WashMethod_List.isEmpty() && !MainActivity.Oil_Type_List.isEmpty()
                && (userId.isEmpty() || MainActivity.MyCar_List != before));
        return main;
    }

    /** Taps the view, then opens the screen it starts, as the program would. */
    protected <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
        from.findViewById(viewId).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // This checks that the tap started the expected screen before building it.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> opened = Robolectric.buildActivity(screen, intent);
        // The controller is kept so a test can drive the opened screen's lifecycle.
        controller = opened;
        T activity = opened.setup().get();
        waitForCalls();
        return activity;
    }

    /** Taps the view and answers the picker it starts with data; answers the picker's intent. */
    protected Intent answer(Activity activity, int viewId, Intent data) {
        activity.findViewById(viewId).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // receiveResult delivers data to onActivityResult with the picker's own request code.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, data);
        waitForCalls();
        return picker;
    }

    /** Picks the entry at pos from the list picker that the view starts, as Spinner_Dailog answers. */
    protected String choose(Activity activity, int viewId, int pos) {
        activity.findViewById(viewId).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // The title comes from the list the screen sent, so pos must be within that list.
        String title = picker.getStringArrayListExtra("List").get(pos);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("Title", title).putExtra("Pos", String.valueOf(pos)));
        waitForCalls();
        return title;
    }

    /** The date answer of Calender_Dailog. */
    protected static Intent date(Calendar day) {
        // "Day" counts months from 1, while the "month" extra is 0-based as Calendar keeps it. For
        // a day in March, month is "2" and Day reads "d/3/y".
        return new Intent().putExtra("Day", day.get(Calendar.DAY_OF_MONTH) + "/" + (day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.YEAR))
                .putExtra("year", "" + day.get(Calendar.YEAR)).putExtra("month", "" + day.get(Calendar.MONTH)).putExtra("day", "" + day.get(Calendar.DAY_OF_MONTH));
    }

    protected static Calendar day(int fromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        return day;
    }

    /** The server's form of a date: day.month.year. */
    protected static String text(Calendar day) {
        // Neither day nor month is zero-padded, and the month counts from 1: the 5th of March
        // gives "5.3." followed by the year.
        return day.get(Calendar.DAY_OF_MONTH) + "." + (day.get(Calendar.MONTH) + 1) + "." + day.get(Calendar.YEAR);
    }

    /** The map's answer, as MapsActivity gives it. */
    protected static Intent place() {
        return new Intent().putExtra("lat", "24.7136").putExtra("lng", "46.6753");
    }

    /** Taps the time field and answers the time picker it shows. */
    protected TimePickerDialog timePicker(Activity activity) {
        activity.findViewById(R.id.L_Time).performClick();
        // This shows the dialog fragment now rather than on a later loop turn, so the lookup below
        // finds it.
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return (TimePickerDialog) activity.getFragmentManager().findFragmentByTag("TimePicker");
    }

    protected void setHour(Activity activity, int hourOfDay) {
        TimePickerDialog picker = timePicker(activity);
        // The listener is called directly, as if the user picked the hour with minute and second
        // at 0.
        picker.getOnTimeSetListener().onTimeSet(picker, hourOfDay, 0, 0);
        picker.dismiss();
    }

    /** The first hour the time picker offers. */
    protected int firstFreeHour(Activity activity) {
        TimePickerDialog picker = timePicker(activity);
        int hour = 0;
        // This returns the first hour, counting from midnight, that the picker accepts.
        while (picker.isOutOfRange(new Timepoint(hour)))
            hour++;
        picker.dismiss();
        return hour;
    }

    protected List<History_Item.Car_Item> history(String userId) throws Exception {
        return api.GetHistory(userId).execute().body().getData();
    }

    /** Turns on or off a path where the server answers each of the screens' calls with HTTP 404. */
    protected static void httpErrors(boolean on) {
        // Calls must alternate. Turning it on twice appends "down/" twice, and turning it off
        // removes every occurrence.
        Table.Domain = on ? Table.Domain + "down/" : Table.Domain.replace("down/", "");
    }

    /** The provider's back office marks an order delivered. */
    protected static void deliver(String id, boolean wash) throws Exception {
        // This goes around Retrofit and fails the test on any status other than 200.
        HttpURLConnection connection = (HttpURLConnection) new URL(Table.Domain + "delivered?requestId=" + id + "&washRequest=" + wash).openConnection();
        connection.setRequestMethod("POST");
        assertEquals(200, connection.getResponseCode());
    }

    /** Waits for the screen's calls: until no progress dialog shows. */
    protected static void waitForCalls() {
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Done once the latest dialog is not a showing ProgressDialog. A call that shows no
            // progress dialog is not waited for.
            return !(dialog instanceof ProgressDialog && dialog.isShowing());
        });
    }

    /** Runs the main looper, where Retrofit's callbacks arrive, until done. */
    protected static void waitFor(BooleanSupplier done) {
        // Each wait is capped at 10 s, then it fails with "timed out".
        long end = System.currentTimeMillis() + 10000;
        // The looper is idled once before the first check, so callbacks already queued count.
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // Sleeping gives Retrofit's network thread time to finish before the next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
