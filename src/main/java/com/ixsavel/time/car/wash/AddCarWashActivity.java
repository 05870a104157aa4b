/*
 * Collects a car wash order on one screen and sends it to the server in two steps. Wash type,
 * method and car size come from picker screens fed by lists held on MainActivity, the date from a
 * calendar screen, the location from GPS or a map screen, and the hour from a time picker limited
 * to hours the server offers for the chosen date. Every change of a choice resets the Add button
 * to price mode through updateData. The first valid press asks the server for a price and turns
 * the button into Order, and the second press posts the order. The stored language preference is
 * switched to "en" around the date and time pickers and written back on Add or when the screen is
 * destroyed.
 */
package com.ixsavel.time.car.wash;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsavel.time.R;
import com.ixsavel.time.api.API_Service;
import com.ixsavel.time.api.Result_Response;
import com.ixsavel.time.api.Table;
import com.ixsavel.time.common.BaseActivity;
import com.ixsavel.time.main.secreen.Calender_Dailog;
import com.ixsavel.time.main.secreen.GPSTracker;
import com.ixsavel.time.main.secreen.MainActivity;
import com.ixsavel.time.main.secreen.MapsActivity;
import com.ixsavel.time.methods.MyTextView;
import com.ixsavel.time.model.Claculate_Price_Item;
import com.ixsavel.time.model.TimesWrapper;
import com.ixsavel.time.spinner.Spinner_Dailog;
import com.ixsavel.time.utils.SessionUtils;
import com.ixsavel.time.utils.TimeUtils;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AddCarWashActivity extends BaseActivity {
    @BindView(R.id.Title)
    MyTextView Title;
    @BindView(R.id.L_TypeWash)
    LinearLayout LTypeWash;
    @BindView(R.id.L_Method)
    LinearLayout LMethod;
    @BindView(R.id.L_CarSize)
    LinearLayout LCarSize;
    @BindView(R.id.L_Date)
    LinearLayout LDate;
    @BindView(R.id.Date)
    MyTextView Date;
    @BindView(R.id.Time)
    MyTextView Time;
    @BindView(R.id.L_Time)
    LinearLayout LTime;
    @BindView(R.id.L_Location)
    LinearLayout LLocation;
    @BindView(R.id.Location)
    MyTextView Location;

    @BindView(R.id.TypeWash)
    MyTextView TypeWash;
    @BindView(R.id.Method)
    MyTextView Method;
    @BindView(R.id.Size)
    MyTextView Size;
    @BindView(R.id.Total_Price)
    MyTextView TotalPrice;
    @BindView(R.id.Note)
    EditText Note;
    @BindView(R.id.Add)
    MyTextView Add;
    @BindView(R.id.L_Back)
    LinearLayout LBack;


    /**
     * Created in GetLocation when the screen opens; only that first reading is used.
     */
    private GPSTracker mGPS;
    /**
     * The "user" preferences, fetched again on each date or time click and used by Add and
     * onDestroy to write the language back.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    // Time Picker .........................................................
    private List<Integer> allTimes = new ArrayList<>(Arrays.asList(
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
            13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23
    ));
    /**
     * Set only when the calendar screen returns a date. The Year, Month and Day filled at open do
     * not count, so the time picker and Check_Data both refuse until a date is picked.
     */
    private boolean dateSelected = false;
    /**
     * Hours of day, 0 to 23, that the server offers for the chosen date; cleared when a new date
     * is requested and filled by getTimes.
     */
    private List<Integer> times = new ArrayList<>();
    private Context context = this;
    private ArrayList<String> Car_List = new ArrayList<>();
    /**
     * Display labels built in Initi. Position i in each list matches position i in the
     * MainActivity list it came from, which is how a returned "Pos" maps back to an id.
     */
    private ArrayList<String> CarSize = new ArrayList<>();
    private ArrayList<String> WashType = new ArrayList<>();
    private ArrayList<String> WashMethod = new ArrayList<>();
    /**
     * An empty id means not chosen yet, which Check_Data tests. Month holds the zero-based
     * Calendar month, S_Time holds only the 12-hour number, and S_Price is filled by the price
     * reply.
     */
    private String WashType_ID = "", WashMethod_ID = "", CarSize_ID = "", Year = "", Month = "", Day = "", S_Time = "", S_Time_Min = "", Lat = "", Lng = "", S_Note = ""
            , S_Price = "";
    /**
     * 0 means the next valid Add computes the price; 1 means it submits the order. updateData sets
     * it back to 0.
     */
    private int PriceCalc = 0;
    /**
     * fullTime is the hour label such as "1 PM" from the time picker; date is the day.month.year
     * string built in getTimes. Both go into the order.
     */
    private String fullTime,date;
    /**
     * Holds only the submit dialog from Add_CarWash, so onStop can dismiss it.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__car__wash_);
        preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        // A missing preference reads as "ar", so isEnglish starts false in that case.
        isEnglish = !preferences.getString("language","ar").equals("ar");

        // Keeps the soft keyboard from rising by itself for the Note field when the screen opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Binding must come before Initi, which writes to the bound Title and Location views.
        ButterKnife.bind(this);
        Initi();
    }

    /**
     * Takes one reading and shows it. The coordinates are kept as strings, and Check_Data rejects
     * a latitude string of exactly "0.0" as no location. The map screen can replace both values
     * later.
     */
    private void GetLocation() {
        mGPS = new GPSTracker(context);
        mGPS.getLocation();
        Lat = mGPS.getLatitude() + "";
        Lng = mGPS.getLongitude() + "";
        Location.setText("Lat : " + Lat + "\nLong : " + Lng);
    }

    /**
     * Defaults Year, Month and Day to today, with Month zero-based as Calendar gives it, so the
     * calendar screen opens on today. The loops copy names out of MainActivity's static lists; the
     * pickers receive these copies, so this must run before any picker opens.
     */
    private void Initi() {
        Calendar cal = Calendar.getInstance();
        Year = cal.get(Calendar.YEAR) + "";
        Month = cal.get(Calendar.MONTH) + "";
        Day = cal.get(Calendar.DAY_OF_MONTH) + "";
        Title.setText(getString(R.string.Car_Wash));
        GetLocation();

        for (int i = 0; i < MainActivity.MyCar_List.size(); i++) {
            Car_List.add(MainActivity.MyCar_List.get(i).getBrandEName() + " - " + MainActivity.MyCar_List.get(i).getModelEName());
        }
        for (int i = 0; i < MainActivity.CarSize_List.size(); i++) {
            CarSize.add(MainActivity.CarSize_List.get(i).geteName());
        }
        for (int i = 0; i < MainActivity.WashType_List.size(); i++) {
            WashType.add(MainActivity.WashType_List.get(i).geteName());
        }
        for (int i = 0; i < MainActivity.WashMethod_List.size(); i++) {
            WashMethod.add(MainActivity.WashMethod_List.get(i).geteName());
        }
    }

    /**
     * Each request code matches one screen started in onViewClicked: 1 date, 2 map, 4 wash method,
     * 5 wash type, 6 car size. Every accepted result calls updateData, so a price computed for the
     * old choices is dropped and the next Add asks for a new one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Date.setText(data.getStringExtra("Day"));
                Year = data.getStringExtra("year");
                Month = data.getStringExtra("month");
                Day = data.getStringExtra("day");
                dateSelected = true;
                updateData();
                // Reloads the offered hours for the new date; this also builds the date string the
                // order sends.
                getTimes();
            }
        }
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                Lat = data.getStringExtra("lat");
                Lng = data.getStringExtra("lng");
                Location.setText("Lat : " + data.getStringExtra("lat") + "\nLong : " + data.getStringExtra("lng"));
                updateData();
            }
        }
        if (requestCode == 4) {
            if (resultCode == RESULT_OK) {
                Method.setText(data.getStringExtra("Title"));
                // Pos comes back as a string index into the list sent to the picker, and the id is
                // read at the same index of the source list, e.g. Pos "2" takes the third method's
                // id. A non-numeric Pos throws NumberFormatException.
                WashMethod_ID = MainActivity.WashMethod_List.get(Integer.parseInt(data.getStringExtra("Pos"))).getId();
                Log.d("WashMethod_ID", WashMethod_ID);
                updateData();
            }
        }
        if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                TypeWash.setText(data.getStringExtra("Title"));
                WashType_ID = MainActivity.WashType_List.get(Integer.parseInt(data.getStringExtra("Pos"))).getId();
                Log.d("WashType_ID", WashType_ID);
                updateData();
            }
        }
        if (requestCode == 6) {
            if (resultCode == RESULT_OK) {
                Size.setText(data.getStringExtra("Title"));
                CarSize_ID = MainActivity.CarSize_List.get(Integer.parseInt(data.getStringExtra("Pos"))).getId();
                updateData();
            }
        }
    }

    /**
     * Records whether the stored language was other than "ar" when the screen opened, before the
     * date or time screens switched it to "en". The Add button and onDestroy use it to write the
     * original value back.
     */
    boolean isEnglish =true;
    @OnClick({R.id.L_Back, R.id.L_Time, R.id.Add, R.id.L_TypeWash, R.id.L_Date, R.id.L_CarSize, R.id.L_Method, R.id.L_Location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.L_Back:
                finish();
                break;
            case R.id.L_CarSize:
                Intent intent = new Intent(context, Spinner_Dailog.class);
                intent.putExtra("Title", getString(R.string.Select_Car_Size));
                intent.putExtra("List", CarSize);
                startActivityForResult(intent, 6);
                break;
            case R.id.L_TypeWash:
                Intent intent2 = new Intent(context, Spinner_Dailog.class);
                intent2.putExtra("Title", getString(R.string.Select_Wash_Type));
                intent2.putExtra("List", WashType);
                startActivityForResult(intent2, 5);
                break;
            case R.id.L_Method:
                Intent i = new Intent(context, Spinner_Dailog.class);
                i.putExtra("Title", getString(R.string.Select_Wash_Method));
                i.putExtra("List", WashMethod);
                startActivityForResult(i, 4);
                break;
            case R.id.L_Date:
                // Before the calendar opens, an "ar" setting is switched to "en", and isEnglish
                // false records that "ar" must be written back later.
                preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
                editor = preferences.edit();
                if(preferences.getString("language","ar").equals("ar")){
                    isEnglish =false;
                    preferences.edit().putString("language","en").apply();
                }
                Intent i3 = new Intent(context, Calender_Dailog.class);
                // Passes the current selection so the calendar opens on it.
                i3.putExtra("year", Year);
                i3.putExtra("month", Month);
                i3.putExtra("day", Day);
                startActivityForResult(i3, 1);
                break;
            case R.id.L_MyCar:
                Intent intent4 = new Intent(context, Spinner_Dailog.class);
                intent4.putExtra("Title", getString(R.string.Select_Your_Car));
                intent4.putExtra("List", Car_List);
                startActivityForResult(intent4, 3);
                break;
            case R.id.L_Location:
                final LocationManager lms2 = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

                // With both providers off, the alert offers the location settings; the map screen
                // still opens right after it.
                if (!lms2.isProviderEnabled(LocationManager.GPS_PROVIDER) && !lms2.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Location Services Not Active");
                    builder.setMessage("Please enable Location Services and GPS");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Show location settings when the user acknowledges the alert dialog
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    });
                    Dialog alertDialog = builder.create();
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                }
                Intent intent3 = new Intent(context, MapsActivity.class);
                startActivityForResult(intent3, 2);
                break;
            case R.id.L_Time:
                preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
                editor = preferences.edit();
                if(preferences.getString("language","ar").equals("ar")){
                    isEnglish =false;
                    preferences.edit().putString("language","en").apply();
                }
                // A date must come first, because the offered hours are fetched per date.
                if (!dateSelected) {
                    Toast.makeText(context, getString(R.string.Select_Date), Toast.LENGTH_SHORT).show();
                    return;
                }
                // An empty list means the fetch failed, returned no hours, or has not replied yet.
                if(times==null||times.size()==0){
                    Toast.makeText(context, getString(R.string.no_times), Toast.LENGTH_SHORT).show();
                    return;
                }

                Calendar now = Calendar.getInstance();
                int nowHour = now.get(Calendar.HOUR_OF_DAY);
                if(!times.contains(nowHour)) nowHour = times.get(0);
                // The picker starts on the current hour when it is offered, else on the first
                // offered hour, with minutes and seconds at 0, in 12-hour mode.
                TimePickerDialog tpd = TimePickerDialog.newInstance(
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                                // Converts the 24-hour pick to a 12-hour label: 13 gives 1 PM, 0
                                // gives 12 AM, and 12 becomes 0 and then 12 PM. Minutes are
                                // disabled, so minute is 0 here.
                                String s = "AM";
                                int h = hourOfDay;
                                if (hourOfDay > 11) {
                                    s = "PM";
                                    h = hourOfDay - 12;

                                }
                                if (h == 0)
                                    h = 12;
                                // Time shows "1PM" with no space, while fullTime keeps "1 PM", the
                                // form the order and the date check read.
                                Time.setText(h + s);
                                fullTime = h + " " + s;
                                S_Time = h + "";
                                S_Time_Min = minute + "";
                                updateData();
                            }
                        },
                        nowHour,
                        0,
                        0,
                        false);

                // Every hour not offered by the server gets disabled
                allTimes.removeAll(times);
                // After removeAll, allTimes holds only hours not offered, e.g. offered 9 and 10
                // leave 22 disabled hours. Repeating it on a second click changes nothing, and
                // getTimes restores all 24 for the next date.
                List<Timepoint> listTimes = new ArrayList<Timepoint>();
                for (int a = 0; a < allTimes.size(); a++) {
                    listTimes.add(new Timepoint(allTimes.get(a)));
                }
                Timepoint[] disabledHours = new Timepoint[listTimes.size()];
                listTimes.toArray(disabledHours);
                // Only the hour column is pickable, and the listed Timepoints are blocked in the
                // picker.
                tpd.enableSeconds(false);
                tpd.enableMinutes(false);
                tpd.setDisabledTimes(disabledHours);
                tpd.show(getFragmentManager(), "TimePicker");
                break;
            case R.id.Add:
                // Writes back the language saved at open before validating.
                if(isEnglish)
                    preferences.edit().putString("language","en").apply();
                else
                    preferences.edit().putString("language","ar").apply();

                // Validation and submit run only for a logged-in session; otherwise the login
                // dialog is shown and nothing is sent.
                if (SessionUtils.getInstance().isLogin())
                    Check_Data();
                else
                    SessionUtils.getInstance().showLoginDialog(this);
                break;
        }
    }

    /**
     * Checks the choices in a fixed order and toasts the first one missing: type, method, size,
     * date, time, location. It then runs one of two steps chosen by PriceCalc.
     */
    private void Check_Data() {
        S_Note = Note.getText().toString().trim();
        if (WashType_ID.equals(""))
            Toast.makeText(context, getString(R.string.Select_Wash_Type), Toast.LENGTH_SHORT).show();
        else if (WashMethod_ID.equals(""))
            Toast.makeText(context, getString(R.string.Select_Wash_Method), Toast.LENGTH_SHORT).show();
        else if (CarSize_ID.equals(""))
            Toast.makeText(context, getString(R.string.Select_Car_Size), Toast.LENGTH_SHORT).show();
        else if (!Year.equals("")&&dateSelected) {
            if (S_Time.equals(""))
                Toast.makeText(context, getString(R.string.Select_Time), Toast.LENGTH_SHORT).show();
            else if (Lat.equals("0.0"))
                Toast.makeText(context, getString(R.string.Select_Location), Toast.LENGTH_SHORT).show();
            else {
                // First step: refuse a past slot, then ask for the price. PriceCalc becomes 1
                // right after the request is queued, before the reply; the failure paths of
                // Calculate_Price call updateData to set it back.
                if (PriceCalc == 0) {

                    Calendar currentCal = Calendar.getInstance();
                    Calendar selectedCal = Calendar.getInstance();

                    // Month is the zero-based value, matching Calendar.MONTH.
                    selectedCal.set(Calendar.YEAR , Integer.parseInt(Year));
                    selectedCal.set(Calendar.MONTH , Integer.parseInt(Month));
                    selectedCal.set(Calendar.DATE , Integer.parseInt(Day));
                    // fullTime holds the 12-hour label from onTimeSet, read here as HOUR_OF_DAY,
                    // e.g. 13 for 1 PM.
                    selectedCal.set(Calendar.HOUR_OF_DAY,TimeUtils.from12To24(fullTime));
                    // The minutes, seconds and milliseconds of selectedCal keep the clock values
                    // read just after currentCal, so picking today's current hour passes while any
                    // earlier hour or day is refused.
                    if(currentCal.after(selectedCal)){
                        Toast.makeText(context, R.string.please_choose_correct_date, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Calculate_Price();
                    PriceCalc = 1;
                    Add.setText(getString(R.string.Order));
                } else
                    Add_CarWash();
            }
        } else {
            Toast.makeText(context, getString(R.string.Select_Date), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Second step: posts the ids, the price from the price reply, the GPS or map coordinates, the
     * date string from getTimes and fullTime. On "Success" the screen closes; otherwise it stays
     * with the same choices, so Order can be pressed again.
     */
    private void Add_CarWash() {
        AddWashCarModel addWashCarModel = new AddWashCarModel(WashType_ID, CarSize_ID, WashMethod_ID, MainActivity.User_Id, S_Price, Lat, Lng,
                date, fullTime, S_Note);
        // The callbacks use this local, which onStop leaves set when it clears the field.
        final ProgressDialog progressDialog = this.progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.Please_Wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Builds a new Retrofit client per call, with Gson converting the request model and the
        // reply.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Table.Domain)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        API_Service api_service = retrofit.create(API_Service.class);
        retrofit2.Call<Result_Response> call = api_service.Add_Car_Wash_Request(addWashCarModel);
        call.enqueue(new Callback<Result_Response>() {
            @Override
            public void onResponse(retrofit2.Call<Result_Response> call, Response<Result_Response> response) {

                Log.d("Add_Oil_Change", "OK");
                try {
                    // A null body throws here. The catch reports the failure, and the dialog is
                    // still dismissed below.
                    if (response.body().getStatus().equals("Success")) {
                        Toast.makeText(context, R.string.success_car_wash, Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                        finish();
                    } else {
                        Toast.makeText(context, R.string.failed_add_car_wash, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, R.string.failed_add_car_wash, Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(retrofit2.Call<Result_Response> call, Throwable t) {
                Log.d("Add_Oil_Change", t.toString());
                Log.d("Add_Oil_Change", "Error");
                Toast.makeText(context, R.string.failed_add_car_wash, Toast.LENGTH_SHORT).show();
                // Checked because onStop may already have dismissed this same dialog.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Only the order dialog is stored in the field; the price and times dialogs are locals and
     * stay up until their replies arrive.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (progressDialog != null){
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Writes back "ar" when the date or time click switched it and Add did not restore it.
        if(!isEnglish)
            preferences.edit().putString("language","ar").apply();
    }

    /**
     * Sends the three selected ids and, on "Success", shows the returned price text and keeps it
     * in S_Price for the order. On any other status, an exception or a network failure, updateData
     * puts the button back to price mode so the next Add asks again.
     */
    private void Calculate_Price() {
        Log.d("WashType_ID", WashType_ID);
        Log.d("WashMethod_ID", WashMethod_ID);
        Log.d("CarSize_ID", CarSize_ID);
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.Please_Wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Table.Domain)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        API_Service api_service = retrofit.create(API_Service.class);
        retrofit2.Call<Claculate_Price_Item> call = api_service.Calculate_Price_Wash(WashType_ID, CarSize_ID, WashMethod_ID);
        call.enqueue(new Callback<Claculate_Price_Item>() {
            @Override
            public void onResponse(retrofit2.Call<Claculate_Price_Item> call, Response<Claculate_Price_Item> response) {
                Log.d("Calculate_Price", "OK");
                try {
                    if (response.body().getStatus().equals("Success")) {
                        TotalPrice.setText(response.body().getData());
                        S_Price = response.body().getData();
                    } else {
                        updateData();
                        Toast.makeText(context, R.string.failed_calculate_price, Toast.LENGTH_SHORT).show();
                    }
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, R.string.failed_calculate_price, Toast.LENGTH_SHORT).show();
                    updateData();
                }

                progressDialog.dismiss();
            }

            @Override
            public void onFailure(retrofit2.Call<Claculate_Price_Item> call, Throwable t) {
                Toast.makeText(context, R.string.failed_calculate_price, Toast.LENGTH_SHORT).show();
                updateData();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Called after every change of a choice and on price failure. Clearing PriceCalc makes the
     * next valid Add recalculate, so Order is offered only after a price request for the current
     * choices.
     */
    private void updateData() {
        PriceCalc = 0;
        Add.setText(getString(R.string.Calculate_Price));
    }

    /**
     * Fetches the hours offered for the chosen date. The dialog is a local, so onStop leaves it
     * alone.
     */
    private void getTimes() {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.Please_Wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Table.Domain)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        API_Service api_service = retrofit.create(API_Service.class);
        // Day and month are padded to two digits and joined as day.month.year. Month is stored
        // zero-based, so "0" is sent as "01" and "11" as "12".
        String month = String.valueOf(Integer.parseInt(Month) + 1);
        String day = Day.length() > 1 ? Day : "0" + Day;
        date = day + "." + (month.length() > 1 ? month : "0" + month) + "." + Year;
        // Cleared before the request, so a time click reports no times until a reply fills it.
        times.clear();
        Call<TimesWrapper> washTimesCall = api_service.getWashTimes(date);
        washTimesCall.enqueue(new Callback<TimesWrapper>() {
            @Override
            public void onResponse(Call<TimesWrapper> call, Response<TimesWrapper> response) {
                progressDialog.dismiss();
                // A non-2xx reply leaves times empty and only shows the toast.
                if (!response.isSuccessful()) {
                    Toast.makeText(context, getString(R.string.failed_get_times), Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // Only a "Success" reply fills times. Any other status leaves it empty,
                        // so the time click shows no_times.
                        if (response.body().getStatus().equals("Success")) {
                            times.clear();
                            for (String time : response.body().getData()) {
                                // Each offered label is turned into an hour of day, 0 to 23, for
                                // the picker.
                                times.add(TimeUtils.from12To24(time));
                            }
                            // Restores all 24 hours, since a time click removed the previous
                            // date's offered hours from allTimes.
                            allTimes = new ArrayList<>(Arrays.asList(
                                    0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
                                    13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23
                            ));

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, getString(R.string.failed_get_times), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<TimesWrapper> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(context, getString(R.string.failed_get_times), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
