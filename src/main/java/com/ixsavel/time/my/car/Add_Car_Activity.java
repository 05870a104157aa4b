/*
 * A screen where the user picks a car brand, a model and a manufacturing year, then submits them.
 * onCreate loads the brand list, and each picker row opens Spinner_Dailog with a list of names and
 * request code 1, 2 or 3. onActivityResult turns the returned position back into an id by indexing
 * the list that was loaded in the same order. Choosing a brand clears the model and loads that
 * brand's models. Add checks login and all three choices, posts them, and on success reloads the
 * user's cars into MainActivity.MyCar_List before returning RESULT_OK.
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
import com.ixsavel.time.methods.MyMethods;
import com.ixsavel.time.methods.MyTextView;
import com.ixsavel.time.model.Car_Model_Item;
import com.ixsavel.time.model.Car_Prands_Item;
import com.ixsavel.time.model.MyCar_Item;
import com.ixsavel.time.spinner.Spinner_Dailog;
import com.ixsavel.time.utils.SessionUtils;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Add_Car_Activity extends BaseActivity {

    @BindView(R.id.L_Back)
    LinearLayout LBack;
    @BindView(R.id.Title)
    MyTextView Title;
    @BindView(R.id.Car_Logo)
    ImageView CarLogo;
    @BindView(R.id.Type)
    MyTextView Type;
    @BindView(R.id.L_Type)
    LinearLayout LType;
    @BindView(R.id.Model)
    MyTextView Model;
    @BindView(R.id.L_Model)
    LinearLayout LModel;
    @BindView(R.id.Year)
    MyTextView Year;
    @BindView(R.id.L_Year)
    LinearLayout LYear;
    @BindView(R.id.Add)
    MyTextView Add;
    private Context context = this;
    /**
     * Filled by GetCar_Model; index i here matches index i of Car_Model_String, because the names
     * are appended while walking this list in order.
     */
    private ArrayList<Car_Model_Item.Car_Item> Car_Model_List;
    private ArrayList<Car_Prands_Item.Car_Item> Car_Prand_List;
    /**
     * The names shown in the brand picker, built in the same order as Car_Prand_List so a picked
     * position indexes both.
     */
    private ArrayList<String> Car_Prand_String;
    /**
     * An empty string means no brand is chosen; Add refuses to submit while it is empty, and
     * GetCar_Model sends it as the brand filter.
     */
    private String Car_ID = "";
    private ArrayList<String> Car_Model_String = new ArrayList<>();
    /**
     * Reset to "" whenever brands reload or a new brand is picked, so a model from an earlier
     * brand can never be submitted with the new one.
     */
    private String Model_ID = "";
    /**
     * Holds the chosen year's text itself, not a list position.
     */
    private String Year_ID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__car_);
        ButterKnife.bind(this);
        Initi();
    }

    private void Initi() {
        Title.setText(getString(R.string.Add_Car));
        Fill_Spinner_Ad();
    }


    /**
     * Starts the brand request first, then wires the three picker rows, so the lists can still be
     * empty when a row is tapped before its response arrives.
     */
    private void Fill_Spinner_Ad() {
        GetCar_Prand();
        LType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Spinner_Dailog.class);
                intent.putExtra("Title", getString(R.string.Select_Car));
                // Until GetCar_Prand's response is handled this list is empty, so an early tap
                // shows an empty picker.
                intent.putExtra("List", Car_Prand_String);
                startActivityForResult(intent, 1);
            }
        });
        LModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Spinner_Dailog.class);
                intent.putExtra("Title", getString(R.string.Select_Car_Model));
                intent.putExtra("List", Car_Model_String);
                startActivityForResult(intent, 2);
            }
        });


        // Builds the years from next year down to 1990 inclusive; with current year Y the list is
        // Y+1, Y, …, 1990, which is Y−1988 entries, newest first.
        final ArrayList<String> SpinnerYear = new ArrayList<>();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        year = year + 1;
        while (year > 1989) {
            SpinnerYear.add(String.valueOf(year));
            year--;
        }
        LYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Spinner_Dailog.class);
                intent.putExtra("Title", getString(R.string.Select_Manufacturing_Year));
                intent.putExtra("List", SpinnerYear);
                startActivityForResult(intent, 3);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1, 2 and 3 match the brand, model and year listeners; a result with any
        // other code, or without RESULT_OK, changes nothing.
        switch (requestCode) {
            case 1: // Type
                if (resultCode == RESULT_OK) {
                    Type.setText(data.getStringExtra("Title"));
                    // "Pos" comes back as text and is parsed to an int; it indexes Car_Prand_List,
                    // which lines up with the displayed names because both were filled in the same
                    // loop.
                    Car_ID = Car_Prand_List.get(Integer.parseInt(data.getStringExtra("Pos"))).getId();
                    Log.d("Car_ID", Car_ID);
                    CarLogo.setImageResource(MyMethods.GetLogo(Car_ID));
                    // Clears the model and its label before loading the new brand's models, so the
                    // old model id is not kept for the new brand.
                    Model_ID = "";
                    Model.setText(getString(R.string.Model));
                    GetCar_Model();
                }
                break;
            case 2: //Model
                if (resultCode == RESULT_OK) {
                    Model.setText(data.getStringExtra("Title"));
                    // Same index alignment as for brands, using the list that GetCar_Model filled
                    // for the current brand.
                    Model_ID = Car_Model_List.get(Integer.parseInt(data.getStringExtra("Pos"))).getId();
                    Log.d("Model_ID", Model_ID);
                }
                break;
            case 3: // Year
                if (resultCode == RESULT_OK) {
                    Year.setText(data.getStringExtra("Title"));
                    Year_ID = data.getStringExtra("Title");
                }
                break;
        }
    }

    @OnClick({R.id.L_Back , R.id.Add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.L_Back:
                finish();
                break;
            case R.id.Add:
                // Login is checked before the fields; when logged out, only the login dialog is
                // shown and nothing is validated.
                if (SessionUtils.getInstance().isLogin()) {
                    // Checks run in the order brand, model, year, and only the first empty one is
                    // reported by a toast.
                    if (Car_ID.equals("")){
                        Toast.makeText(context, getString(R.string.Select_Car), Toast.LENGTH_SHORT).show();
                    }else if (Model_ID.equals("")){
                        Toast.makeText(context, getString(R.string.Select_Car_Model), Toast.LENGTH_SHORT).show();
                    }else if (Year_ID.equals("")){
                        Toast.makeText(context, getString(R.string.Select_Manufacturing_Year), Toast.LENGTH_SHORT).show();
                    }else {
                        Log.d("Car_ID", Car_ID);
                        Log.d("Model_ID", Model_ID);
                        Log.d("Year", Year_ID);
                        Log.d("ID", MainActivity.User_Id);
                        Add_New_Car();
                    }
                } else {
                    SessionUtils.getInstance().showLoginDialog(this);
                }
                break;

        }
    }

    /**
     * Shows a dialog that cannot be cancelled, builds a Retrofit client against Table.Domain with
     * Gson, and fetches all brands.
     */
    private void GetCar_Prand() {

        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.Please_Wait));
        progressDialog.setCancelable(false);
        progressDialog.show();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Table.Domain)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        API_Service cr = retrofit.create(API_Service.class);
        Call<Car_Prands_Item> CallBack = cr.getCarPrands();
        // Fresh empty lists are set before the call, so a picker opened during the request sees
        // nothing rather than stale names.
        Car_Prand_List = new ArrayList<>();
        Car_Prand_String = new ArrayList<>();
        Model_ID = "";
        Model.setText(getString(R.string.Model));
        CallBack.enqueue(new Callback<Car_Prands_Item>() {
            @Override
            public void onResponse(Call<Car_Prands_Item> call, Response<Car_Prands_Item> response) {
                Log.d("GetCar_Prand", "OK");
                try {
                    // For an unsuccessful HTTP reply body() is null and this line throws; the
                    // catch swallows it and the dialog is still dismissed below, leaving the lists
                    // empty. A non-"Success" status also leaves them empty.
                    if (response.body().getStatus().equals("Success")) {
                        Car_Prand_List = response.body().getData();
                        Log.d("Car_Prand_List", Car_Prand_List.size() + "");
                        for (int i = 0; i < Car_Prand_List.size(); i++) {
                            Car_Prand_String.add(Car_Prand_List.get(i).geteName());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Car_Prands_Item> call, Throwable t) {
                Log.d("GetCar_Prand", t.toString());
                Log.d("GetCar_Prand", "Error");
                Toast.makeText(context, getString(R.string.failed_get_prand), Toast.LENGTH_SHORT).show();
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });


    }

    /**
     * Must run after Car_ID is set, since the model request is filtered by that brand id; it
     * replaces both model lists before the call.
     */
    private void GetCar_Model() {

        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.Please_Wait));
        progressDialog.setCancelable(false);
        progressDialog.show();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Table.Domain)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        API_Service cr = retrofit.create(API_Service.class);
        Call<Car_Model_Item> CallBack = cr.getCarModel(Car_ID);
        Car_Model_List = new ArrayList<>();
        Car_Model_String = new ArrayList<>();
        CallBack.enqueue(new Callback<Car_Model_Item>() {
            @Override
            public void onResponse(Call<Car_Model_Item> call, Response<Car_Model_Item> response) {
                Log.d("GetCar_Model", "OK");
                try {
                    // As with brands, a null body or a non-"Success" status leaves both model
                    // lists empty and only dismisses the dialog.
                    if (response.body().getStatus().equals("Success")) {
                        Car_Model_List = response.body().getData();
                        Log.d("Car_Model_List", Car_Model_List.size() + "");
                        for (int i = 0; i < Car_Model_List.size(); i++) {
                            Car_Model_String.add(Car_Model_List.get(i).getEname());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Car_Model_Item> call, Throwable t) {
                Log.d("GetCar_Prand", t.toString());
                Log.d("GetCar_Prand", "Error");
                Toast.makeText(context, getString(R.string.failed_get_models), Toast.LENGTH_SHORT).show();
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });


    }

    private void Add_New_Car() {
        // Argument order is model, brand, user, year, matching the Add_New_Car_Post_Item
        // constructor.
        Add_New_Car_Post_Item ch = new Add_New_Car_Post_Item(Model_ID, Car_ID, MainActivity.User_Id, Year_ID);
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.Please_Wait));
        progressDialog.setCancelable(false);
        progressDialog.show();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Table.Domain)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        final API_Service service = retrofit.create(API_Service.class);
        Call<Result_Response> CallBack = service.Add_New_Car(ch);
        CallBack.enqueue(new Callback<Result_Response>() {
            @Override
            public void onResponse(Call<Result_Response> call, Response<Result_Response> response) {
                Log.d("Add_New_Car", "OK");
                try {
                    if (response.body().getStatus().equals("Success")) {
                        // The shared list is cleared before the refetch, so if that refetch fails
                        // MainActivity.MyCar_List stays empty.
                        MainActivity.MyCar_List = new ArrayList<>();
                        // The second call reuses the same service, and the dialog stays up across
                        // both requests until one of them finishes.
                        Call<MyCar_Item> myCarCall = service.getMyCar(MainActivity.User_Id);
                        myCarCall.enqueue(new Callback<MyCar_Item>() {
                            @Override
                            public void onResponse(Call<MyCar_Item> call, Response<MyCar_Item> response) {
                                try {
                                    // Only a "Success" status sets RESULT_OK and closes the
                                    // screen; any other status just dismisses the dialog, with no
                                    // toast, and the user stays here.
                                    if (response.body().getStatus().equals("Success")) {
                                        MainActivity.MyCar_List = response.body().getData();
                                        Toast.makeText(context, R.string.car_added_success, Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent();
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                progressDialog.dismiss();
                            }

                            @Override
                            public void onFailure(Call<MyCar_Item> call, Throwable t) {
                                progressDialog.dismiss();
                                Toast.makeText(context, R.string.failed_add_car, Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        // The server answered but refused the car, so the user is told and can
                        // retry.
                        Toast.makeText(context, R.string.failed_add_car, Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, R.string.failed_add_car, Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Result_Response> call, Throwable t) {
                Log.d("Add_New_Car", t.toString());
                Log.d("Add_New_Car", "Error");
                Toast.makeText(context, R.string.failed_add_car, Toast.LENGTH_SHORT).show();
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

}
