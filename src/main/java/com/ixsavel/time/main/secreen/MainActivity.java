/*
 * Runs the main menu: six buttons open the screens named after them, the kept user id is read, and
 * background requests start to fill the static lists other screens read. Each request runs on its
 * own. A Success reply replaces a list's contents; any other reply or a failure only shows a toast
 * and leaves the previous contents. The lists and User_Id are static, so they outlast this
 * activity and can still be empty when another screen opens before the replies arrive.
 */
package com.ixsavel.time.main.secreen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ixsavel.time.R;
import com.ixsavel.time.about.app.About_Activity;
import com.ixsavel.time.about.app.TermsActivity;
import com.ixsavel.time.api.API_Service;
import com.ixsavel.time.api.Table;
import com.ixsavel.time.car.wash.AddCarWashActivity;
import com.ixsavel.time.common.BaseActivity;
import com.ixsavel.time.history.all.All_History_Activity;
import com.ixsavel.time.model.Car_Prands_Item;
import com.ixsavel.time.model.MyCar_Item;
import com.ixsavel.time.model.Oil_Type_Item;
import com.ixsavel.time.model.Recommended_Oil_Item;
import com.ixsavel.time.my.car.My_Car_Activity;
import com.ixsavel.time.oil.change.Add_Oil_Change_Activity;
import com.ixsavel.time.utils.SessionUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Launcher screen. Restores the kept user, loads the lists the other screens read, and leads to
 * them.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Empty until onCreate reads the "id" kept in the "user" preferences; GetMyCar and the history
     * request send this value as userId.
     */
    public static String User_Id = "";
    /**
     * Replaced wholesale by GetMyCar, while the other lists are cleared and refilled in place;
     * code that holds the old list object keeps the old cars.
     */
    public static ArrayList<MyCar_Item.Car_Item> MyCar_List = new ArrayList<>();
    public static ArrayList<Car_Prands_Item.Car_Item> CarSize_List = new ArrayList<>();
    public static ArrayList<Car_Prands_Item.Car_Item> WashType_List = new ArrayList<>();
    public static ArrayList<Car_Prands_Item.Car_Item> WashMethod_List = new ArrayList<>();
    /**
     * Oil types arrive as an Oil_Type_Item but are kept as Recommended_Oil_Item.OilType entries,
     * so Oil_Type_Item's data must hold that type.
     */
    public static ArrayList<Recommended_Oil_Item.OilType> Oil_Type_List = new ArrayList<>();

    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // All six buttons share this activity as their listener; onClick chooses the screen by id.
        for (int id : new int[]{R.id.Oil_Change, R.id.Car_Wash, R.id.My_Car, R.id.History, R.id.About, R.id.Terms})
            findViewById(id).setOnClickListener(this);

        // Read before any request so that GetMyCar sends the kept id; an empty string means no id
        // is kept.
        User_Id = getSharedPreferences("user", Context.MODE_PRIVATE).getString("id", "");
        // Cars load only for a signed-in session; the catalogue lists load for everyone.
        if (SessionUtils.getInstance().isLogin())
            GetMyCar(context);
        // One client serves the three list calls and the oil types call; GetMyCar builds its own
        // because it is static.
        API_Service api_service = new Retrofit.Builder().baseUrl(Table.Domain).addConverterFactory(GsonConverterFactory.create()).build().create(API_Service.class);
        // The three calls run at the same time and may finish in any order; each fills only its
        // own list.
        GetList(api_service.getCarSizes(), CarSize_List);
        GetList(api_service.getWashTypes(), WashType_List);
        GetList(api_service.getWashMethods(), WashMethod_List);
        api_service.getOilTypes().enqueue(new Callback<Oil_Type_Item>() {
            @Override
            public void onResponse(Call<Oil_Type_Item> call, Response<Oil_Type_Item> response) {
                // A missing body, which Retrofit gives for a non-2xx reply, and a status other
                // than Success both count as failure.
                if (response.body() != null && "Success".equals(response.body().getStatus())) {
                    Oil_Type_List.clear();
                    Oil_Type_List.addAll(response.body().getData());
                } else
                    Toast.makeText(context, R.string.failed_get_lists, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<Oil_Type_Item> call, Throwable t) {
                Toast.makeText(context, R.string.failed_get_lists, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills list, in place, with the entries the call answers.
     */
    private void GetList(Call<Car_Prands_Item> call, final ArrayList<Car_Prands_Item.Car_Item> list) {
        // Retrofit on Android delivers these callbacks on the main thread, where the screens also
        // read the lists.
        call.enqueue(new Callback<Car_Prands_Item>() {
            @Override
            public void onResponse(Call<Car_Prands_Item> call, Response<Car_Prands_Item> response) {
                if (response.body() != null && "Success".equals(response.body().getStatus())) {
                    // Clearing before addAll replaces the entries rather than appending, so
                    // running onCreate again does not duplicate them.
                    list.clear();
                    list.addAll(response.body().getData());
                } else
                    Toast.makeText(context, R.string.failed_get_lists, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<Car_Prands_Item> call, Throwable t) {
                Toast.makeText(context, R.string.failed_get_lists, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the signed-in user's cars into MyCar_List.
     */
    public static void GetMyCar(final Context context) {
        // Static and public, so it takes a Context for its toasts instead of using this activity.
        new Retrofit.Builder().baseUrl(Table.Domain).addConverterFactory(GsonConverterFactory.create()).build().create(API_Service.class).getMyCar(User_Id).enqueue(new Callback<MyCar_Item>() {
            @Override
            public void onResponse(Call<MyCar_Item> call, Response<MyCar_Item> response) {
                // Stores the decoded list object itself, which is null if the body has no data
                // field.
                if (response.body() != null && "Success".equals(response.body().getStatus()))
                    MyCar_List = response.body().getData();
                else
                    Toast.makeText(context, R.string.failed_get_cars, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<MyCar_Item> call, Throwable t) {
                Toast.makeText(context, R.string.failed_get_cars, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // An id other than the six registered ones does nothing.
        switch (v.getId()) {
            case R.id.Oil_Change:
                startActivity(new Intent(context, Add_Oil_Change_Activity.class));
                break;
            case R.id.Car_Wash:
                startActivity(new Intent(context, AddCarWashActivity.class));
                break;
            case R.id.My_Car:
                startActivity(new Intent(context, My_Car_Activity.class));
                break;
            case R.id.History:
                startActivity(new Intent(context, All_History_Activity.class));
                break;
            case R.id.About:
                startActivity(new Intent(context, About_Activity.class));
                break;
            case R.id.Terms:
                startActivity(new Intent(context, TermsActivity.class));
                break;
        }
    }
}
