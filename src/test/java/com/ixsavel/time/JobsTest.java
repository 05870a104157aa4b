/*
 * Drives each user job end to end through the screens: signing in, listing, adding, editing and
 * deleting cars, booking an oil change and a wash, listing, deleting and rating orders, one car's
 * history, and the About and Terms screens. Each test prepares data straight through the api with
 * addCar, orderOil, orderWash and deliver. It then opens the screens from MainActivity with
 * AppTest's helpers and checks both the views and the server's own records. Several tests switch
 * httpErrors on to check a screen's failure toast, then off to repeat the same tap and check
 * success.
 */
package com.ixsavel.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixsavel.time.about.app.About_Activity;
import com.ixsavel.time.about.app.TermsActivity;
import com.ixsavel.time.car.wash.AddCarWashActivity;
import com.ixsavel.time.car.wash.AddWashCarModel;
import com.ixsavel.time.history.all.All_History_Activity;
import com.ixsavel.time.history.all.History_Item;
import com.ixsavel.time.main.secreen.MainActivity;
import com.ixsavel.time.main.secreen.Single_Car_History_Activity;
import com.ixsavel.time.model.MyCar_Item;
import com.ixsavel.time.my.car.Add_Car_Activity;
import com.ixsavel.time.my.car.Add_New_Car_Post_Item;
import com.ixsavel.time.my.car.Edit_My_Car_Activity;
import com.ixsavel.time.my.car.My_Car_Activity;
import com.ixsavel.time.oil.change.Add_Oil_Change_Activity;
import com.ixsavel.time.oil.change.Add_Oil_Change_Post_Item;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/**
 * One test for each job, through the screens as MainActivity leads to them.
 */
public class JobsTest extends AppTest {

    /**
     * Adds a car through the api and returns the id of the last car in the user's list, which is
     * the new one only if the server appends new cars at the end.
     */
    private String addCar(String userId, String brandId, String modelId, String year) throws Exception {
        assertEquals("Success", api.Add_New_Car(new Add_New_Car_Post_Item(modelId, brandId, userId, year)).execute().body().getStatus());
        List<MyCar_Item.Car_Item> cars = api.getMyCar(userId).execute().body().getData();
        // An empty list would throw here, so the add must have succeeded.
        return cars.get(cars.size() - 1).getId();
    }

    /**
     * Books an oil change for the car on that day at "3 PM" with fixed choices, then returns the
     * id of the user's last history order.
     */
    private String orderOil(String userId, String carId, Calendar day) throws Exception {
        // The response is not checked; a failed booking shows up as a wrong id or an empty
        // history.
        api.Add_Oil_Change(new Add_Oil_Change_Post_Item(carId, userId, "2", "4", "false", "220", "1", "2", text(day), "3 PM", null)).execute();
        List<History_Item.Car_Item> orders = history(userId);
        return orders.get(orders.size() - 1).getId();
    }

    /**
     * Books a wash on that day at "12 AM" and returns nothing; tests find it through history.
     */
    private void orderWash(String userId, Calendar day) throws Exception {
        api.Add_Car_Wash_Request(new AddWashCarModel("1", "1", "1", userId, "40", "1", "2", text(day), "12 AM", null)).execute();
    }

    @Test
    public void start() throws Exception {
        String userId = newUser();
        addCar(userId, "1", "1", "2018");
        startMain(userId);
        assertEquals(userId, MainActivity.User_Id);
        assertEquals(1, MainActivity.MyCar_List.size());
        // The catalogue lists load even for a new user: 3 car sizes and 5 oil types.
        assertEquals(3, MainActivity.CarSize_List.size());
        assertEquals(5, MainActivity.Oil_Type_List.size());
    }

    @Test
    public void signInFromTheLoginDialog() {
        // Signed out, so Add is expected to show SessionUtils' login dialog instead of booking.
        Add_Oil_Change_Activity oil = open(startMain(""), R.id.Oil_Change, Add_Oil_Change_Activity.class);
        oil.findViewById(R.id.Add).performClick();
        AlertDialog login = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's phone field has no id, so it is searched for by type in the dialog's views.
        EditText phone = find((ViewGroup) login.getWindow().getDecorView(), EditText.class);
        phone.setText("0555000111");
        login.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Login's callback arrives on the main looper, so the test waits until User_Id is filled.
        waitFor(() -> !MainActivity.User_Id.isEmpty());
        assertEquals(MainActivity.User_Id, oil.getSharedPreferences("user", Context.MODE_PRIVATE).getString("id", ""));
    }

    /**
     * Depth-first search over the group's descendants in child order; returns the first view of
     * that type, or null when there is none. The group itself is not tested.
     */
    private static <T extends View> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child))
                return type.cast(child);
            // A child that is a group is searched before its later siblings.
            T found = child instanceof ViewGroup ? find((ViewGroup) child, type) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    private My_Car_Activity myCars(String userId) {
        My_Car_Activity myCars = open(startMain(userId), R.id.My_Car, My_Car_Activity.class);
        RecyclerView list = myCars.findViewById(R.id.Recy);
        // Without a measure and layout pass the RecyclerView creates no row views, and row would
        // return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return myCars;
    }

    /**
     * The child at an index matches the adapter position only while every row fits and the list is
     * not scrolled, as in these short lists.
     */
    private View row(Activity myCars, int position) {
        return ((RecyclerView) myCars.findViewById(R.id.Recy)).getChildAt(position);
    }

    @Test
    public void myCarsListsTheUsersCars() throws Exception {
        String userId = newUser();
        addCar(userId, "1", "1", "2018");
        addCar(userId, "2", "4", "2020");
        My_Car_Activity myCars = myCars(userId);
        assertEquals(2, ((RecyclerView) myCars.findViewById(R.id.Recy)).getAdapter().getItemCount());
        // The second row shows the second car added, so the screen keeps the server's order.
        assertEquals("2020", ((TextView) row(myCars, 1).findViewById(R.id.ManYear)).getText().toString());
    }

    @Test
    public void addACar() throws Exception {
        String userId = newUser();
        My_Car_Activity myCars = myCars(userId);
        Add_Car_Activity addCar = open(myCars, R.id.Add, Add_Car_Activity.class);
        choose(addCar, R.id.L_Type, 1);
        choose(addCar, R.id.L_Model, 1);
        choose(addCar, R.id.L_Year, 2);
        // The first tap goes to the failing path and must leave a failure toast; the second tap
        // then adds the car.
        httpErrors(true);
        addCar.findViewById(R.id.Add).performClick();
        waitForCalls();
        assertEquals(addCar.getString(R.string.failed_add_car), ShadowToast.getTextOfLatestToast());
        httpErrors(false);
        addCar.findViewById(R.id.Add).performClick();
        waitForCalls();
        assertEquals(addCar.getString(R.string.car_added_success), ShadowToast.getTextOfLatestToast());
        MyCar_Item.Car_Item car = api.getMyCar(userId).execute().body().getData().get(0);
        // Type 1, model 1 and year 2 of the pickers give model id "5" in the server's catalogue.
        assertEquals("5", car.getModelId());
        // Hands Add_Car_Activity's result back to My_Car_Activity as Android would, so the list
        // reloads and now shows the car.
        shadowOf(myCars).receiveResult(addCar.getIntent(), shadowOf(addCar).getResultCode(), shadowOf(addCar).getResultIntent());
        waitForCalls();
        assertEquals(1, ((RecyclerView) myCars.findViewById(R.id.Recy)).getAdapter().getItemCount());
    }

    @Test
    public void editACarFromItsRow() throws Exception {
        String userId = newUser();
        addCar(userId, "1", "1", "2018");
        My_Car_Activity myCars = myCars(userId);
        // The Edit button sits inside a row, so the started intent is taken by hand instead of
        // through open.
        row(myCars, 0).findViewById(R.id.Edit).performClick();
        Intent intent = shadowOf(myCars).getNextStartedActivity();
        Edit_My_Car_Activity edit = Robolectric.buildActivity(Edit_My_Car_Activity.class, intent).setup().get();
        waitForCalls();
        choose(edit, R.id.L_Year, 0);
        httpErrors(true);
        edit.findViewById(R.id.Add).performClick();
        waitForCalls();
        assertEquals(edit.getString(R.string.failed_update_car), ShadowToast.getTextOfLatestToast());
        httpErrors(false);
        edit.findViewById(R.id.Add).performClick();
        waitForCalls();
        assertEquals(edit.getString(R.string.car_updated), ShadowToast.getTextOfLatestToast());
        // The year shown after the update must equal the year the server now holds.
        assertEquals(((TextView) edit.findViewById(R.id.Year)).getText().toString(),
                api.getMyCar(userId).execute().body().getData().get(0).getManifacureYear());
    }

    @Test
    public void deleteACarFromItsRow() throws Exception {
        String userId = newUser();
        addCar(userId, "1", "1", "2018");
        My_Car_Activity myCars = myCars(userId);
        httpErrors(true);
        row(myCars, 0).findViewById(R.id.Delete).performClick();
        waitForCalls();
        assertEquals(myCars.getString(R.string.failed_delete_car), ShadowToast.getTextOfLatestToast());
        // A failed delete must keep the row in the list.
        assertEquals(1, ((RecyclerView) myCars.findViewById(R.id.Recy)).getAdapter().getItemCount());
        httpErrors(false);
        row(myCars, 0).findViewById(R.id.Delete).performClick();
        waitForCalls();
        assertEquals(myCars.getString(R.string.car_deleted), ShadowToast.getTextOfLatestToast());
        assertTrue(api.getMyCar(userId).execute().body().getData().isEmpty());
        assertEquals(0, ((RecyclerView) myCars.findViewById(R.id.Recy)).getAdapter().getItemCount());
    }

    @Test
    public void bookAnOilChange() throws Exception {
        String userId = newUser();
        addCar(userId, "1", "1", "2018");
        Add_Oil_Change_Activity oil = open(startMain(userId), R.id.Oil_Change, Add_Oil_Change_Activity.class);
        choose(oil, R.id.L_MyCar, 0);
        // The car's recommended oil is 4 cans; tapping Yes must raise it to 5.
        assertEquals("4", ((TextView) oil.findViewById(R.id.Cans)).getText().toString());
        oil.findViewById(R.id.Yes).performClick();
        waitForCalls();
        assertEquals("5", ((TextView) oil.findViewById(R.id.Cans)).getText().toString());
        // A date three days ahead, so every hour of that day is in the future.
        answer(oil, R.id.L_Date, date(day(3)));
        setHour(oil, firstFreeHour(oil));
        answer(oil, R.id.L_Location, place());
        ((TextView) oil.findViewById(R.id.Note)).setText("Gate 3");
        // The first tap only computes and shows the price, 300; the second tap books the order.
        oil.findViewById(R.id.Add).performClick();
        waitForCalls();
        assertEquals("300", ((TextView) oil.findViewById(R.id.Total_Price)).getText().toString());
        oil.findViewById(R.id.Add).performClick();
        waitForCalls();
        assertEquals(oil.getString(R.string.success_oil_change), ShadowToast.getTextOfLatestToast());
        // The screen closes after a successful booking.
        assertTrue(oil.isFinishing());
        History_Item.Car_Item order = history(userId).get(0);
        assertEquals("300", order.getPrice());
        assertEquals("Yes", order.getFilter());
        assertEquals("Gate 3", order.getNotes());
        // The server keeps the hour text shown in the Time view.
        assertEquals(((TextView) oil.findViewById(R.id.Time)).getText().toString(), order.getTime());
    }

    @Test
    public void bookACarWash() throws Exception {
        String userId = newUser();
        AddCarWashActivity wash = open(startMain(userId), R.id.Car_Wash, AddCarWashActivity.class);
        choose(wash, R.id.L_TypeWash, 2);
        choose(wash, R.id.L_Method, 2);
        choose(wash, R.id.L_CarSize, 1);
        answer(wash, R.id.L_Date, date(day(4)));
        // Hour 12 of the day must reach the server as "12 PM", noon.
        setHour(wash, 12);
        answer(wash, R.id.L_Location, place());
        wash.findViewById(R.id.Add).performClick();
        waitForCalls();
        // Wash type 2, method 2 and car size 1 give 112.50.
        assertEquals("112.50", ((TextView) wash.findViewById(R.id.Total_Price)).getText().toString());
        wash.findViewById(R.id.Add).performClick();
        waitForCalls();
        assertEquals(wash.getString(R.string.success_car_wash), ShadowToast.getTextOfLatestToast());
        History_Item.Car_Item order = history(userId).get(0);
        assertTrue(order.isWashRequest());
        assertEquals("112.50", order.getPrice());
        assertEquals("12 PM", order.getTime());
    }

    private ListView historyList(String userId) {
        All_History_Activity all = open(startMain(userId), R.id.History, All_History_Activity.class);
        return all.findViewById(R.id.ListView);
    }

    @Test
    public void historyListsOrdersAndDeletesAPendingOne() throws Exception {
        String userId = newUser();
        // Both orders fall on the same day, with the oil change first, so the wash is row 1.
        orderOil(userId, addCar(userId, "1", "1", "2018"), day(5));
        orderWash(userId, day(5));
        ListView list = historyList(userId);
        assertEquals(2, list.getAdapter().getCount());
        // Rows are built straight from the adapter, which needs no layout pass.
        View wash = list.getAdapter().getView(1, null, list);
        // Only the text after " : " is checked, so the label before it may differ.
        assertTrue(((TextView) wash.findViewById(R.id.Wash_Type)).getText().toString().endsWith(" : Exterior"));
        assertTrue(((TextView) wash.findViewById(R.id.Car)).getText().toString().endsWith(" : Small"));
        wash.findViewById(R.id.cvDelete).performClick();
        // Deleting asks for confirmation first; the positive button confirms.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForCalls();
        assertEquals(1, list.getAdapter().getCount());
        // Only the oil order remains.
        assertFalse(history(userId).get(0).isWashRequest());
    }

    @Test
    public void rateADeliveredOrder() throws Exception {
        String userId = newUser();
        deliver(orderOil(userId, addCar(userId, "1", "1", "2018"), day(6)), false);
        orderWash(userId, day(6));
        // The wash is the user's second order, at index 1.
        deliver(history(userId).get(1).getId(), true);
        ListView list = historyList(userId);
        for (int position = 0; position < 2; position++) {
            View row = list.getAdapter().getView(position, null, list);
            // A delivered order offers no delete.
            assertEquals(View.GONE, row.findViewById(R.id.cvDelete).getVisibility());
            // Rating on the failing path must show the general error toast, then succeed on the
            // working path.
            httpErrors(true);
            rate(row);
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.unexpected_error), ShadowToast.getTextOfLatestToast());
            httpErrors(false);
            rate(row);
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.thanks_rate), ShadowToast.getTextOfLatestToast());
            // The server must now mark that order as rated.
            assertTrue(history(userId).get(position).getRated());
        }
    }

    /** Gives the row's order 4 stars in its rating dialog. */
    private void rate(View row) {
        row.findViewById(R.id.img_rate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(4);
        ((TextView) dialog.findViewById(R.id.et_descreption)).setText("Quick");
        // Submits 4 stars with the text "Quick", then waits until the call ends.
        dialog.findViewById(R.id.tv_submit).performClick();
        waitForCalls();
    }

    @Test
    public void oneCarsHistoryFromMyCars() throws Exception {
        String userId = newUser();
        // The 2015 car is added first, so it is row 0 in My Cars.
        String carId = addCar(userId, "3", "6", "2015");
        addCar(userId, "1", "1", "2018");
        orderOil(userId, carId, day(7));
        orderWash(userId, day(7));
        My_Car_Activity myCars = myCars(userId);
        // Tapping the whole row, not a button in it, opens that car's history.
        row(myCars, 0).performClick();
        Intent intent = shadowOf(myCars).getNextStartedActivity();
        Single_Car_History_Activity single = Robolectric.buildActivity(Single_Car_History_Activity.class, intent).setup().get();
        waitForCalls();
        assertEquals("2015", ((TextView) single.findViewById(R.id.myTextView)).getText().toString());
        // Only the oil order belongs to this car; the wash order carries no car id.
        assertEquals(1, ((RecyclerView) single.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void aboutCallsAndOpensTheWebsiteAndTermsOpen() {
        // Signed out, since About and Terms need no user.
        MainActivity main = startMain("");
        About_Activity about = open(main, R.id.About, About_Activity.class);
        about.findViewById(R.id.call_linear).performClick();
        // Without the call permission, the tap asks for it with request code 1.
        assertEquals(1, shadowOf(about).getLastRequestedPermission().requestCode);
        // Discards the intent that the permission request started, so the next read returns the
        // call.
        shadowOf(about).getNextStartedActivity();
        // -1 is PackageManager.PERMISSION_DENIED.
        about.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{-1});
        assertEquals("Permission DENIED", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Runs queued tasks, such as re-enabling debounced clicks, so the next tap is not ignored.
        idle();
        about.findViewById(R.id.call_linear).performClick();
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // With the permission granted, the tap dials the screen's number directly.
        assertEquals(Uri.parse("tel:0555550100"), call.getData());
        idle();
        about.findViewById(R.id.website_linear).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(about).getNextStartedActivity().getAction());
        // Terms opens from the main screen.
        open(main, R.id.Terms, TermsActivity.class);
    }
}
