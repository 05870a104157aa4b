/*
 * Collects an engine oil change order (car, oil type, can count, filter choice, date, hour,
 * location and note), gets a price for it and then posts it. Car and oil type choices come from
 * the static lists in MainActivity, are picked through Spinner_Dailog, and come back through
 * onActivityResult by request code, as do the date and the map location. Picking a date fetches
 * that day's offered hours, and the time picker disables every other hour. Most input changes call
 * updateData, so the first valid Add press fetches a price and a later press, with no change in
 * between, posts the order. The stored "language" preference is set to "en" while the date or time
 * pickers are used, and is written back on Add or when the screen is destroyed.
 */
package com.ixsavel.time.oil.change;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.VisibleForTesting;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.ixsavel.time.methods.MyEditText;
import com.ixsavel.time.methods.MyMethods;
import com.ixsavel.time.methods.MyTextView;
import com.ixsavel.time.model.Claculate_Price_Item;
import com.ixsavel.time.model.Recommended_Oil_Item;
import com.ixsavel.time.model.TimesWrapper;
import com.ixsavel.time.my.car.Add_Car_Activity;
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

/**
 * The order lives in the fields below. PriceCalc decides whether Check_Data asks for a price or
 * submits.
 */
public class Add_Oil_Change_Activity extends BaseActivity {

    @BindView(R.id.Title)
    MyTextView Title;
    @BindView(R.id.MyCar)
    MyTextView MyCar;

    @BindView(R.id.Date)
    MyTextView Date;
    @BindView(R.id.Time)
    MyTextView Time;
    @BindView(R.id.Total_Price)
    MyTextView TotalPrice;
    @BindView(R.id.Location)
    MyTextView Location;
    @BindView(R.id.Add)
    MyTextView Add;
    @BindView(R.id.L_MyCar)
    LinearLayout LMyCar;
    @BindView(R.id.L_Date)
    LinearLayout LDate;
    @BindView(R.id.L_Time)
    LinearLayout LTime;
    @BindView(R.id.L_Location)
    LinearLayout LLocation;
    @BindView(R.id.L_Back)
    LinearLayout LBack;

    @BindView(R.id.Change_Oil)
    MyTextView ChangeOil;
    @BindView(R.id.Change_Cans)
    MyTextView ChangeCans;


    @BindView(R.id.Car_Logo)
    ImageView CarLogo;
    @BindView(R.id.Oil)
    MyTextView Oil;

    @BindView(R.id.Cans)
    MyEditText Cans;


    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.Yes)
    RadioButton Yes;
    @BindView(R.id.No)
    RadioButton No;

    @BindView(R.id.Note)
    MyEditText Note;
    /**
     * All 24 hours of the day. The time click removes the offered hours, leaving the hours to
     * disable. Removing again on a later click leaves the same list, because those hours are
     * already gone. getTimes rebuilds the full list after each successful fetch.
     */
    @VisibleForTesting
    private List<Integer> allTimes = new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
            11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22,
            23));
    /**
     * Set by a successful calendar result. Both the time click and Check_Data refuse to go on
     * while it is false.
     */
    @VisibleForTesting
    private boolean dateSelected = false;
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    /**
     * Set when the user agrees to add a car because none exist. onResume reads it after
     * Add_Car_Activity returns.
     */
    private boolean addNewCar = false;

    Context context=this;
    /**
     * Labels in the same order as MainActivity.MyCar_List, so the position returned by
     * Spinner_Dailog indexes both lists.
     */
    private ArrayList<String>Car_List=new ArrayList<>();
    /**
     * Oil names in the order of MainActivity.Oil_Type_List, so the returned position picks the
     * matching id in onActivityResult.
     */
    private ArrayList<String>OilTypeList=new ArrayList<>();

    /**
     * An empty string means no car is chosen yet. Check_Data and the filter radio listener test
     * for it.
     */
    private String Car_ID="";
    private String Model_ID="";
    private String OilType_ID="";
    /**
     * The can count from the last recommendation. Change_Cans clears the field when it still shows
     * this number.
     */
    private int totalCans;


    private String Year=String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    /**
     * Calendar.MONTH is zero based, and Check_Data passes it straight back to Calendar. getTimes
     * adds one for the server date, so March is held as "2" and sent as 3.
     */
    private String Month=String.valueOf(Calendar.getInstance().get(Calendar.MONTH));
    private String Day=String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    /**
     * Hour label with a trailing space, such as "1 ". Any non-empty value means a time was picked.
     */
    private String S_Time="";
    private String S_Time_Min="";

    /**
     * Built by getTimes as day.month.year with a one-based month. Day 5 and Month "2" give "5.3."
     * followed by the year.
     */
    private String date;
    /**
     * Twelve hour label such as "1 PM". It is sent with the order and converted back to 24 hours
     * in Check_Data.
     */
    private String fullTime;

    /**
     * Coordinates kept as text. Check_Data rejects both "" and "0.0" before pricing.
     */
    private String Lat="";
    private String Lng="";
    /**
     * "true" or "false" taken from the radio group in Check_Data. The same flag is sent to the
     * price and order calls.
     */
    private String Filter="";
    private String No_Cans="0";
    private String S_Note="";
    private String S_Price="";
    /**
     * 0 means the next valid Add press asks for a price; 1 means it submits. updateData puts it
     * back to 0.
     */
    private int PriceCalc=0;
    /**
     * Hours offered for the chosen date in 24 hour form, filled by getTimes.
     */
    private List<Integer> times = new ArrayList<>();
    private GPSTracker mGPS;

    /**
     * Whether the stored language was other than "ar" when the screen opened. The Add case and
     * onDestroy write that language back after the date or time click switched it to "en".
     */
    boolean isEnglish = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__requist__change_);
        preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        // Read before any click can switch the stored language, so it records what the user had
        // when the screen opened.
        isEnglish = !preferences.getString("language", "ar").equals("ar");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Binding has to come before Initi, which uses the bound views.
        ButterKnife.bind(this);
        Initi();
        Cans.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit of the can count resets the price state, so a price computed for a
                // different count is not ordered.
                updateData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // With exactly one car after adding, that car is chosen and its recommendation loaded.
        // With zero cars or more than one, nothing happens and the flag stays set.
        if(addNewCar){
            if(MainActivity.MyCar_List!=null&&MainActivity.MyCar_List.size()==1) {
                addNewCar=false;
                MyCar.setText(MainActivity.MyCar_List.get(0).getBrandEName() + " - " + MainActivity.MyCar_List.get(0).getModelEName());
                Car_ID = MainActivity.MyCar_List.get(0).getId();
                Model_ID = MainActivity.MyCar_List.get(0).getModelId();
                CarLogo.setImageResource(MyMethods.GetLogo(MainActivity.MyCar_List.get(0).getBrandId()));
                Recommnded_Oil();
                updateData();
            }
        }
    }
    /**
     * Fills Lat and Lng from a GPSTracker as text built by concatenation, so a double such as 0.0
     * becomes "0.0", and shows both in the location field.
     */
    private void GetLocation() {
        /** Get Current Location and put it in Lat and Lng Variables **/
        mGPS = new GPSTracker(context);
            mGPS.getLocation();
            Lat = "" + mGPS.getLatitude();
            Lng = "" + mGPS.getLongitude();
            Location.setText("Lat : " + Lat + "\nLong : " + Lng);

    }
    private void Initi(){
        //Title
        Title.setText(getString(R.string.Engine_Oil_Change));

        // Must run before the car click, which passes Car_List to the spinner dialog.
        for(int i=0;i<MainActivity.MyCar_List.size();i++)
            Car_List.add(MainActivity.MyCar_List.get(i).getBrandEName()+" - "
                    +MainActivity.MyCar_List.get(i).getModelEName());

        for(int i=0;i<MainActivity.Oil_Type_List.size();i++){
            OilTypeList.add(MainActivity.Oil_Type_List.get(i).getOilName());
        }

        /** My Car Dialog **/
        LMyCar.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                // With no cars, it offers Add_Car_Activity (request 5) instead of an empty
                // spinner.
                if(MainActivity.MyCar_List.size()>0){
                    Intent intent = new Intent(context,Spinner_Dailog.class);
                    intent.putExtra("Title",getString(R.string.Select_Your_Car));
                    intent.putExtra("List",Car_List);
                    startActivityForResult(intent, 3);
                }else {
                    new AlertDialog.Builder(Add_Oil_Change_Activity.this)
                            .setTitle(R.string.alert)
                            .setMessage(R.string.add_car_msg)
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }})
                            .setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    addNewCar=true;
                                    startActivityForResult(new Intent(Add_Oil_Change_Activity.this, Add_Car_Activity.class), 5);
                                }
                            }).show();
                }
            }
        });
        //Getting current Location
        GetLocation();

        // The recommendation depends on the filter choice, since Recommnded_Oil sends
        // Yes.isChecked(). A change with a car selected refetches it and drops the old price.
        // Without a car, the listener shows a toast and sets the buttons again.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(Car_ID.equals("")){
                    Toast.makeText(context,R.string.Select_Your_Car, Toast.LENGTH_SHORT).show();
                    if(checkedId==R.id.Yes){
                        No.setChecked(true);
                        Yes.setChecked(false);
                    }else {
                        Yes.setChecked(true);
                        No.setChecked(true);
                    }
                }else {
                    Recommnded_Oil();
                    updateData();
                }
            }
        });

    }
     /** Click Methods **/

    @OnClick({R.id.Change_Oil, R.id.L_Time, R.id.L_Date, R.id.L_Location,R.id.Add,R.id.L_Back,R.id.Change_Cans})
    public void onViewClicked(View v) {
        Intent intent;
        switch (v.getId()) {
            // When the stored language is "ar", it is set to "en" and isEnglish is cleared, so Add
            // or onDestroy will write "ar" back. The calendar opens at the current Year, Month and
            // Day under request 1.
            case R.id.L_Date:
                preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
                editor = preferences.edit();
                if( preferences.getString("language", "ar").equals("ar") ){
                    isEnglish = false;
                    preferences.edit().putString("language", "en").apply();
                }
                intent = new Intent(context,Calender_Dailog.class);
                intent.putExtra("year",Year);
                intent.putExtra("month",Month);
                intent.putExtra("day",Day);
                startActivityForResult(intent, 1);
                break;
            // Uses the same language switch as the date click. It then needs a chosen date and a
            // non-empty list of offered hours.
            case R.id.L_Time:
                preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
                editor = preferences.edit();
                if( preferences.getString("language", "ar").equals("ar") ){
                    isEnglish = false;
                    preferences.edit().putString("language", "en").apply();
                }
                if(!dateSelected){
                    Toast.makeText(context, getString(R.string.Select_Date), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (times == null || times.size() == 0) {
                    Toast.makeText(context, getString(R.string.no_times), Toast.LENGTH_SHORT).show();
                        return;
                }
                // initialize the dialog with current time when it is offered, else with the first
                // offered hour
                int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                // With the clock at 9 and offered hours [10, 11], the dialog opens at 10.
                if (!times.contains(hour)) hour = times.get(0);
                TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                                // Turns the 24 hour pick into a 12 hour label: 13 gives 1 PM, 12
                                // gives 0 and then 12 PM, and 0 gives 12 AM.
                                String part = "AM";
                                if(hourOfDay>11){
                                    hourOfDay = hourOfDay-12;
                                    part = "PM";
                                }
                                if(hourOfDay==0)
                                    hourOfDay =12;
                                Time.setText(hourOfDay+" "+part);
                                fullTime = hourOfDay+" "+part;
                                S_Time = hourOfDay+" ";
                                S_Time_Min = minute+" ";
                                updateData();
                            }
                        }
                        , hour, 0, 0, false
                );

                timePickerDialog.enableMinutes(false);

                // remove the available hours so only the unavailable ones stay disabled
                allTimes.removeAll(times);

                // convert the list to an array for timePickerDialog
                List<Timepoint> list = new ArrayList<>();
                // One Timepoint per disabled hour, at minute zero.
                for (int i = 0; i < allTimes.size(); i++) {
                    list.add(new Timepoint(allTimes.get(i)));
                }
                Timepoint[] disabledTimePoints = new Timepoint[list.size()];
                list.toArray(disabledTimePoints);
                timePickerDialog.setDisabledTimes(disabledTimePoints);
                timePickerDialog.enableSeconds(false);
                timePickerDialog.show(getFragmentManager(),"TimePicker");
                break;
            // When both the GPS and network providers are off, a dialog links to the location
            // settings. MapsActivity (request 2) is started whether or not that dialog was shown.
            case R.id.L_Location:
                LocationManager lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
                if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setTitle("Location Services Not Active");
                    dialog.setMessage("Please enable Location Services");
                    dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                            Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(myIntent);
                        }
                    });
                    AlertDialog alert = dialog.create();
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();
                }
                startActivityForResult(new Intent(context, MapsActivity.class), 2);
                break;
            case R.id.Add:
                // Writes back the language stored at open, undoing the switch the date or time
                // click may have made.
                if (isEnglish)
                    preferences.edit().putString("language","en").apply();
                else
                    preferences.edit().putString("language","ar").apply();
                // Validation and pricing run only for a logged-in session; otherwise the login
                // dialog is shown.
                if (SessionUtils.getInstance().isLogin()) {
                    Check_Data();
                } else
                    SessionUtils.getInstance().showLoginDialog(this);
                break;

            case R.id.L_Back:
                finish();
                break;

            // Oil type picker, request 4. The result maps the position to an id in
            // MainActivity.Oil_Type_List.
            case R.id.Change_Oil:
                Intent intent2 = new Intent(context, Spinner_Dailog.class);
                intent2.putExtra("Title", getString(R.string.Select_Oil_Type));
                intent2.putExtra("List", OilTypeList);
                startActivityForResult(intent2, 4);
                break;

            case R.id.Change_Cans:
                // Clearing the field fires the TextWatcher as well. A parse failure on empty or
                // non-numeric text is ignored, and the field is still enabled for typing with the
                // keyboard shown.
                updateData();
                try{
                    int cans = Integer.parseInt(Cans.getText().toString());
                    if(cans==totalCans)
                        Cans.setText("");
                }catch (Exception ignored){}
                Cans.setEnabled(true);
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(Cans, InputMethodManager.SHOW_IMPLICIT);
                }
                break;
        }
    }
    /***** Check Request Data *****/
    private void Check_Data() {

        if(No.isChecked())
            Filter ="false";
        else
            Filter ="true";
        No_Cans = Cans.getText().toString().trim();
        S_Note = Note.getText().toString().trim();

        if(Car_ID.equals(""))
            Toast.makeText(context, getString(R.string.Select_Your_Car), Toast.LENGTH_SHORT).show();
        else if(OilType_ID.equals(""))
            Toast.makeText(context, getString(R.string.Select_Oil_Type), Toast.LENGTH_SHORT).show();
        else if(Year.equals("")||(!dateSelected))
            Toast.makeText(context, getString(R.string.Select_Date), Toast.LENGTH_SHORT).show();
        else if(S_Time.equals(""))
            Toast.makeText(context, getString(R.string.Select_Time), Toast.LENGTH_SHORT).show();
        else if(No_Cans.length()<1)
            Toast.makeText(context, getString(R.string.Select_Cans), Toast.LENGTH_SHORT).show();
        else if(Lat.equals("0.0"))
            Toast.makeText(context, getString(R.string.Select_Location), Toast.LENGTH_SHORT).show();
        else if(Lat.equals(""))
            Toast.makeText(context, getString(R.string.select_location), Toast.LENGTH_SHORT).show();
        else if(PriceCalc==0){
            Calendar now = Calendar.getInstance();
            Calendar selectedTime = Calendar.getInstance();
            // Only the date fields and HOUR_OF_DAY are overwritten, so minutes and seconds keep
            // the current clock. An hour earlier than the current one on today's date is therefore
            // rejected.
            selectedTime.set(Calendar.YEAR, Integer.parseInt(Year.trim()));
            selectedTime.set(Calendar.MONTH, Integer.parseInt(Month.trim()));
            selectedTime.set(Calendar.DAY_OF_MONTH, Integer.parseInt(Day.trim()));
            // fullTime holds the 12 hour label, so it is read as the 24 hour hour, e.g. 1 PM as 13.
            selectedTime.set(Calendar.HOUR_OF_DAY, TimeUtils.from12To24(fullTime));

            if (now.after(selectedTime) ) {
                Toast.makeText(context, R.string.please_choose_correct_date, Toast.LENGTH_SHORT).show();
                return;
            }
            Calculate_Price();
            // Set as soon as the request is queued. The price failure paths call updateData, which
            // puts it back to 0, so the next press recalculates instead of ordering without a
            // price.
            PriceCalc=1;
            Add.setText(getString(R.string.Order));
        }
        else
            Add_Oil_Change();
    }
    /*** Get Recommended **/
    private void Recommnded_Oil() {


        final ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage(getString(R.string.Please_Wait));
        pDialog.setCancelable(false);
        pDialog.show();



        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(Table.Domain)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Log.d("Model_Car",Model_ID);
        API_Service api_service=retrofit.create(API_Service.class);
        // Sends the model id and whether the filter option is checked.
        Call<Recommended_Oil_Item> call=api_service.Recommended_Oil(Model_ID,Yes.isChecked());
        call.enqueue(new Callback<Recommended_Oil_Item>() {
            @Override
            public void onResponse(Call<Recommended_Oil_Item> call, Response<Recommended_Oil_Item> response) {
                Log.d("GetMyCar","OK");
                try{
                    if(response.body().getStatus().equals("Success")){
                        // Setting the text fires the Cans TextWatcher, which resets the price
                        // state.
                        Cans.setText(response.body().getData().getNumberOfCans());
                        OilType_ID = response.body().getData().getOilType().getId();
                        Oil.setText(response.body().getData().getOilType().getOilName());
                        try {
                            // A count that does not parse as a number leaves totalCans at its
                            // previous value.
                            totalCans = Integer.parseInt(response.body().getData().getNumberOfCans());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        Log.d("Oil", Oil+"");
                        Log.d("Cans",Cans+"");
                    }else
                            Toast.makeText(context,getString(R.string.failed_get_recommended_oil), Toast.LENGTH_SHORT).show();
                    pDialog.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(context,getString(R.string.failed_get_recommended_oil), Toast.LENGTH_SHORT).show();
                }
                pDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Recommended_Oil_Item> call, Throwable t) {
                Log.d("GetMyCar",t.toString());
                Log.d("GetMyCar","Error");

                Toast.makeText(context,getString(R.string.failed_get_recommended_oil), Toast.LENGTH_SHORT).show();
                if(pDialog.isShowing())
                    pDialog.dismiss();

            }
        });
    }
    /*** Calculate Price **/
    private void Calculate_Price() {

        Log.d("OilType_ID",OilType_ID);
        Log.d("No_Cans",No_Cans);
        Log.d("Filter",Filter);
        final ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage(getString(R.string.Please_Wait));
        pDialog.setCancelable(false);
        pDialog.show();



        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(Table.Domain)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        API_Service api_service=retrofit.create(API_Service.class);
        Call<Claculate_Price_Item> call=api_service.Calculate_Price(No_Cans,Filter,OilType_ID);
        call.enqueue(new Callback<Claculate_Price_Item>() {
            @Override
            public void onResponse(Call<Claculate_Price_Item> call, Response<Claculate_Price_Item> response) {
                Log.d("GetMyCar","OK");
                try{
                    if(response.body().getStatus().equals("Success")){
                        TotalPrice.setText(response.body().getData());
                        // S_Price is what Add_Oil_Change sends, so it holds the price of the last
                        // successful calculation.
                        S_Price = response.body().getData();
                        Log.d("Cans",Cans+"");
                    }else {
                        Toast.makeText(context,R.string.failed_calculate_price, Toast.LENGTH_SHORT).show();
                        // Resets PriceCalc to 0, so the next Add press recalculates instead of
                        // submitting.
                        updateData();
                    }
                    pDialog.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(context,R.string.failed_calculate_price, Toast.LENGTH_SHORT).show();
                    updateData();
                }
                pDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Claculate_Price_Item> call, Throwable t) {
                Log.d("GetMyCar",t.toString());
                Log.d("GetMyCar","Error");

                Toast.makeText(context,R.string.failed_calculate_price, Toast.LENGTH_SHORT).show();
                updateData();
                if(pDialog.isShowing())
                    pDialog.dismiss();

            }
        });
    }

    /*** Add Oil Change **/
    private void Add_Oil_Change() {
        // date comes from getTimes and fullTime from the time picker, so both reflect the last
        // date and hour chosen.
        Add_Oil_Change_Post_Item item = new Add_Oil_Change_Post_Item(Car_ID,MainActivity.User_Id,OilType_ID,No_Cans,Filter,S_Price,Lat,Lng,date, fullTime,S_Note);
        final ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage(getString(R.string.Please_Wait));
        pDialog.setCancelable(false);
        pDialog.show();



        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(Table.Domain)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        API_Service api_service=retrofit.create(API_Service.class);
        Call<Result_Response> call=api_service.Add_Oil_Change(item);
        call.enqueue(new Callback<Result_Response>() {
            @Override
            public void onResponse(Call<Result_Response> call, Response<Result_Response> response) {
                Log.d("Add_Oil_Change","OK");
                try{
                    if(response.body().getStatus().equals("Success")){
                        Toast.makeText(context,R.string.success_oil_change, Toast.LENGTH_SHORT).show();
                        pDialog.dismiss();
                        finish();
                    }
                    else {
                        Toast.makeText(context,R.string.failed_add_oil_change, Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(context,R.string.failed_add_oil_change, Toast.LENGTH_SHORT).show();
                }
                pDialog.dismiss();
            }
            @Override
            public void onFailure(Call<Result_Response> call, Throwable t) {
                Log.d("Add_Oil_Change",t.toString());
                Log.d("Add_Oil_Change","Error");
                Toast.makeText(context,getString(R.string.failed_add_oil_change), Toast.LENGTH_SHORT).show();
                if(pDialog.isShowing())
                    pDialog.dismiss();
            }
        });
    }
    /**
     * Request codes: 1 is the calendar, 2 the map, 3 the car picker, 4 the oil picker and 5 adding
     * a car. Any result other than RESULT_OK leaves the state unchanged.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // The "Day" extra is the label to display, while the lowercase "year", "month" and
                // "day" extras are the stored parts.
                Date.setText(data.getStringExtra("Day"));
                Year = data.getStringExtra("year");
                Month = data.getStringExtra("month");
                Day = data.getStringExtra("day");
                dateSelected=true;
                updateData();
                // Called after the fields change, because getTimes builds the server date from
                // Year, Month and Day.
                getTimes();
            }
        }
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                Location.setText("Lat : "+data.getStringExtra("lat")+"\nLong : "+data.getStringExtra("lng"));
                Lat=data.getStringExtra("lat");
                Lng=data.getStringExtra("lng");
                updateData();
            }
        }
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                MyCar.setText(data.getStringExtra("Title"));
                // "Pos" is a position in Car_List, which follows the order of
                // MainActivity.MyCar_List.
                Car_ID = MainActivity.MyCar_List.get(Integer.parseInt(data.getStringExtra("Pos"))).getId();
                Model_ID = MainActivity.MyCar_List.get(Integer.parseInt(data.getStringExtra("Pos"))).getModelId();
                CarLogo.setImageResource(MyMethods.GetLogo(MainActivity.MyCar_List.get(Integer.parseInt(data.getStringExtra("Pos"))).getBrandId()));
                // A new car changes the model, so the recommended oil and can count are fetched
                // again.
                Recommnded_Oil();
                Log.d("Car_ID",Car_ID);
                updateData();
            }
        }
        if (requestCode == 4) {
            if (resultCode == Activity.RESULT_OK) {
                Oil.setText(data.getStringExtra("Title"));
                OilType_ID= MainActivity.Oil_Type_List.get(Integer.parseInt(data.getStringExtra("Pos"))).getId();
                Log.d("OilType_ID",OilType_ID);
                updateData();
            }
        }
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                // Appends a label for every car now in MainActivity.MyCar_List to the existing
                // Car_List entries.
                for(int i=0;i<MainActivity.MyCar_List.size();i++)
                    Car_List.add(MainActivity.MyCar_List.get(i).getBrandEName()+" - "
                            +MainActivity.MyCar_List.get(i).getModelEName());
                updateData();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Writes back "ar" when the date or time click switched it and Add did not restore it.
        if (!isEnglish)
            preferences.edit().putString("language","ar").apply();
    }

    /**
     * Discards any calculated price by setting PriceCalc to 0 and showing the calculate label on
     * the Add button.
     */
    private void updateData() {
        PriceCalc = 0;
        Add.setText(getString(R.string.Calculate_Price));
    }

    /**
     * Fetches the offered hours for the chosen date. Each hour label from the server is converted
     * to 24 hour form with TimeUtils.from12To24 and stored in times.
     */
    private void getTimes() {
        final ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage(getString(R.string.Please_Wait));
        pDialog.setCancelable(false);
        pDialog.show();

        API_Service api_service = new Retrofit.Builder().baseUrl(Table.Domain).addConverterFactory(GsonConverterFactory.create()).build().create(API_Service.class);

        // Month is zero based, so one is added. Day 5 and Month "2" give "5.3." followed by the
        // year.
        date = Day + "." + (Integer.parseInt(Month) + 1) + "." + Year;
        // Emptied first, so a failed reply leaves no hours of the previous date on offer.
        times.clear();

        Call<TimesWrapper> call = api_service.getOilTimes(date);
        call.enqueue(new Callback<TimesWrapper>() {
            @Override   
            public void onResponse(Call<TimesWrapper> call, Response<TimesWrapper> response) {
                // Dismissed first, so every path through the reply closes the dialog.
                pDialog.dismiss();
                if (response.isSuccessful()) {
                    try {
                        if (response.body().getStatus().equals("Success")) {

                            times.clear();
                            for (String t : response.body().getData())
                                times.add(TimeUtils.from12To24(t));
                            // A fresh full day is needed because the time click removes offered
                            // hours from allTimes in place. Keeping the old list would carry over
                            // the previous date's removals.
                            allTimes = new ArrayList<Integer>(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
                                    11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22,
                                    23));
                        }
                    } catch (Exception e) {
                         e.printStackTrace();
                        Toast.makeText(context, getString(R.string.failed_get_times), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, getString(R.string.failed_get_times), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TimesWrapper> call, Throwable t) {
                pDialog.dismiss();
                Toast.makeText(context, getString(R.string.failed_get_times), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
