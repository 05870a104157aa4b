/*
 * Lets the user change one saved car's brand, model and manufacturing year and send the change to
 * the server. The car arrives as a serialized extra, and its brand id, model id and year fill the
 * three selections, so saving without changes passes the checks. Each field opens Spinner_Dailog
 * with a list of names, and the returned position indexes the matching object list to get an id.
 * Picking a new brand clears the model and fetches the models for that brand again. Saving checks
 * the three values in order, then posts an update and, on success, returns RESULT_OK to the
 * caller.
 */
package com.ixsavel.time.my.car;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.ixsavel.time.main.secreen.MainActivity;
import com.ixsavel.time.methods.MyTextView;
import com.ixsavel.time.model.Car_Model_Item;
import com.ixsavel.time.model.Car_Prands_Item;
import com.ixsavel.time.model.MyCar_Item;
import com.ixsavel.time.spinner.Spinner_Dailog;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Edit_My_Car_Activity extends BaseActivity {
    
    //XML
    @BindView (R.id.L_Back) LinearLayout LBack;
    @BindView (R.id.Title) MyTextView Title;
    
    @BindView (R.id.Car_Logo) ImageView CarLogo;
    @BindView (R.id.Type) MyTextView Type;
    @BindView (R.id.L_Type) LinearLayout LType;
    @BindView (R.id.Model) MyTextView Model;
    @BindView (R.id.L_Model) LinearLayout LModel;
    @BindView (R.id.Year) MyTextView Year;
    @BindView (R.id.L_Year) LinearLayout LYear;
    @BindView (R.id.Add) MyTextView Add;
    
    //Var
    private Context context = this;
    /**
     * Brand objects from the server, kept in the same order as Car_Prand_String, so a position
     * picked from the name list indexes this list directly.
     */
    private ArrayList<Car_Prands_Item.Car_Item> Car_Prand_List;
    private ArrayList<String> Car_Prand_String;
    private ArrayList<Car_Model_Item.Car_Item> Car_Model_List;
    /**
     * Model names shown in the model picker; GetCar_Model replaces this list, so it only holds
     * models of the brand in Car_ID at the last fetch.
     */
    private ArrayList<String> Car_Model_String = new ArrayList<>();
    /**
     * Selections sent by Update_Car; an empty string means not chosen and blocks saving. Year_ID
     * holds the year text itself, not an id taken from a list.
     */
    private String Car_ID = "";
    private String Model_ID = "";
    private String Year_ID = "";
    
    /**
     * The car being edited, read from the "MyList" extra; its getId() names the record that
     * Update_Car changes.
     */
    private MyCar_Item.Car_Item Item;
    
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit__my__car_);
        ButterKnife.bind(this);
        Initi();
    }
    
    private void Initi () {
        
        // The caller must put a MyCar_Item.Car_Item under "MyList"; without it Item is null and
        // the next line throws.
        Item = (MyCar_Item.Car_Item) getIntent().getSerializableExtra("MyList");
        Car_ID = Item.getBrandId();
        Model_ID = Item.getModelId();
        Year_ID = Item.getManifacureYear();
        
        Type.setText(Item.getBrandEName());
        Model.setText(Item.getModelEName());
        Year.setText(Item.getManifacureYear());
        Title.setText(getString(R.string.Edit_My_Car));
        
        // Both requests start at once, each with its own non-cancelable dialog; models are fetched
        // for the car's current brand so the model picker works before any brand change.
        Fill_Spinner_Ad();
        GetCar_Model();
    }
    
    private void Fill_Spinner_Ad () {
        GetCar_Prand();
        // Request codes 1, 2 and 3 route the picker's result to brand, model and year in
        // onActivityResult. The list field is read at click time, so a click before the fetch
        // answers opens an empty list.
        LType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                Intent intent = new Intent(context, Spinner_Dailog.class);
                intent.putExtra("Title", getString(R.string.Select_Car));
                intent.putExtra("List", Car_Prand_String);
                startActivityForResult(intent, 1);
            }
        });
        LModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                Intent intent = new Intent(context, Spinner_Dailog.class);
                intent.putExtra("Title", getString(R.string.Select_Car_Model));
                intent.putExtra("List", Car_Model_String);
                startActivityForResult(intent, 2);
            }
        });
        
        //Year
        final ArrayList<String> SpinnerYear = new ArrayList<>();
        // Years run from next year down to 1990 inclusive, newest first; with a current year Y the
        // list holds Y - 1988 entries.
        Calendar calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR);
        for (int i = y + 1; i > 1989; i--) {
            SpinnerYear.add(String.valueOf(i));
        }
        
        LYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                Intent intent = new Intent(context, Spinner_Dailog.class);
                intent.putExtra("Title", getString(R.string.Select_Manufacturing_Year));
                intent.putExtra("List", SpinnerYear);
                startActivityForResult(intent, 3);
            }
        });
    }
    
    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    Type.setText(data.getStringExtra("Title"));
                    // Pos indexes the brand list, so this depends on Car_Prand_List keeping the
                    // order used to build Car_Prand_String.
                    Car_ID = Car_Prand_List.get(Integer.parseInt(data.getStringExtra("Pos"))).getId();
                    Log.d("Car_ID", Car_ID);
                    // A new brand makes the old model invalid: clearing Model_ID forces a new
                    // model pick before saving, and the model list is fetched again for the new
                    // Car_ID.
                    Model_ID = "";
                    Model.setText(getString(R.string.Model));
                    GetCar_Model();
                    
                }
                break;
            
            case 2:
                if (resultCode == RESULT_OK) {
                    Model.setText(data.getStringExtra("Title"));
                    Model_ID = Car_Model_List.get(Integer.parseInt(data.getStringExtra("Pos"))).getId();
                    Log.d("Model_ID", Model_ID);
                }
                break;
            
            case 3:
                if (resultCode == RESULT_OK) {
                    Year.setText(data.getStringExtra("Title"));
                    // The year list holds plain year strings, so the picked text doubles as the
                    // value sent to the server.
                    Year_ID = data.getStringExtra("Title");
                }
                break;
            
            
        }
    }
    
    
    @OnClick ({R.id.L_Back, R.id.Add})
    public void onViewClicked (View view) {
        switch (view.getId()) {
            case R.id.L_Back:
                finish();
                break;
            case R.id.Add:
                // Checks run brand, then model, then year; only the first empty one is reported,
                // and the update is sent only when all three are set.
                if (Car_ID.equals("")) {
                    Toast.makeText(context, getString(R.string.Select_Car), Toast.LENGTH_SHORT).show();
                } else if (Model_ID.equals("")) {
                    Toast.makeText(context, getString(R.string.Select_Car_Model), Toast.LENGTH_SHORT).show();
                } else if (Year_ID.equals("")) {
                    Toast.makeText(context, getString(R.string.Select_Manufacturing_Year), Toast.LENGTH_SHORT).show();
                } else {
                    Log.d("Car_ID", Car_ID);
                    Log.d("Model_ID", Model_ID);
                    Log.d("Year", Year_ID);
                    Log.d("ID", MainActivity.User_Id);
                    Update_Car();
                }
                
                break;
        }
    }
    
    private void GetCar_Prand () {
        // Fetches all brands. Both lists are replaced before the call, so the picker sees empty
        // lists until the answer arrives; Retrofit delivers the callbacks on the main thread,
        // where the dialog and lists are touched.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.Please_Wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        Call<Car_Prands_Item> Call = new Retrofit.Builder().baseUrl(Table.Domain).addConverterFactory(GsonConverterFactory.create()).build().create(API_Service.class).getCarPrands();
        Car_Prand_List = new ArrayList<>();
        Car_Prand_String = new ArrayList<>();
        Call.enqueue(new Callback<Car_Prands_Item>() {
            @Override
            public void onResponse (Call<Car_Prands_Item> call, Response<Car_Prands_Item> response) {
                Log.d("GetCar_Prand", "OK");
                try {
                    // A status other than "Success" leaves both lists empty; a null body or data
                    // throws and is caught, and the dialog is dismissed on either path.
                    if (response.body().getStatus().equals("Success")) {
                        Car_Prand_List = response.body().getData();
                        Log.d("Car_Prand_List", "" + Car_Prand_List.size());
                        for (int i = 0; i < Car_Prand_List.size(); i++) {
                            Car_Prand_String.add(Car_Prand_List.get(i).geteName());
                        }
                    }
                    
                }catch (Exception E){
                    E.printStackTrace();
                }
                
                progressDialog.dismiss();
            }
            
            @Override
            public void onFailure (Call<Car_Prands_Item> call, Throwable t) {
                Log.d("GetCar_Prand", t.toString());
                Log.d("GetCar_Prand", "Error");
                Toast.makeText(context, getString(R.string.failed_get_prand), Toast.LENGTH_SHORT).show();
                
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
        
    }
    
    private void GetCar_Model () {
        
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.Please_Wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Fetches the models of the brand in Car_ID at call time; calling again after a brand
        // change drops the earlier model lists.
        Call<Car_Model_Item> Call = new Retrofit.Builder().baseUrl(Table.Domain).addConverterFactory(GsonConverterFactory.create()).build().create(API_Service.class).getCarModel(Car_ID);
        
        Car_Model_List = new ArrayList<>();
        Car_Model_String = new ArrayList<>();
        Call.enqueue(new Callback<Car_Model_Item>() {
            @Override
            public void onResponse (Call<Car_Model_Item> call, Response<Car_Model_Item> response) {
                Log.d("GetCar_Model", "OK");
                try {
                    // As with brands, a status other than "Success" leaves the lists empty, and
                    // any exception is printed while the dialog is still dismissed.
                    if (response.body().getStatus().equals("Success")) {
                        Car_Model_List = response.body().getData();
                        Log.d("Car_Model_List", "" + Car_Model_List.size());
                        for (int i = 0; i < Car_Model_List.size(); i++) {
                            Car_Model_String.add(Car_Model_List.get(i).getEname());
                        }
                    }
                }catch (Exception E){
                    E.printStackTrace();
                }
                progressDialog.dismiss();
            }
            
            @Override
            public void onFailure (Call<Car_Model_Item> call, Throwable t) {
                Log.d("GetCar_Prand", t.toString());
                Log.d("GetCar_Prand", "Error");
                Toast.makeText(context, getString(R.string.failed_get_models), Toast.LENGTH_SHORT).show();
                
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
        
    }
    
    private void Update_Car () {
        // Sends the chosen model, brand and year with the signed-in user's id, while the edited
        // car's id selects the record to change.
        Add_New_Car_Post_Item item = new Add_New_Car_Post_Item(Model_ID, Car_ID, MainActivity.User_Id, Year_ID);
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.Please_Wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        new Retrofit.Builder().baseUrl(Table.Domain).addConverterFactory(GsonConverterFactory.create()).build().create(API_Service.class).UpdateCar(item, Item.getId()).enqueue(new Callback<Result_Response>() {
            @Override
            public void onResponse (Call<Result_Response> call, Response<Result_Response> response) {
                Log.d("Add_New_Car", "OK");
                try {
                    // Only "Success" closes the screen, with RESULT_OK so the caller reloads its
                    // list; any other status or an exception keeps the screen open with a failure
                    // toast so the user can retry.
                    if (response.body().getStatus().equals("Success")) {
                        progressDialog.dismiss();
                        Toast.makeText(context, R.string.car_updated, Toast.LENGTH_SHORT).show();
                        Intent data = new Intent();
                        setResult(RESULT_OK, data);
                        finish();
                    } else {
                        //Failed
                        progressDialog.dismiss();
                        Toast.makeText(context, R.string.failed_update_car, Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception E){
                    E.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(context, R.string.failed_update_car, Toast.LENGTH_SHORT).show();
                }
                
            }
            
            @Override
            public void onFailure (Call<Result_Response> call, Throwable t) {
                // On a network or conversion failure the screen stays open with the current
                // selections kept.
                Log.d("Add_New_Car", t.toString());
                Log.d("Add_New_Car", "Error");
                Toast.makeText(context, getString(R.string.failed_update_car), Toast.LENGTH_SHORT).show();
                
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
    
}
