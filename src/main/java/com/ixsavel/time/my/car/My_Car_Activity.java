/*
 * Shows the signed-in user's cars, fetched from the server by MainActivity.User_Id, in a vertical
 * RecyclerView. The back view closes the screen and the add view opens Add_Car_Activity.
 * onActivityResult reloads the whole list whenever a started screen returns RESULT_OK under
 * request code 1 or 2.
 */
package com.ixsavel.time.my.car;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsavel.time.R;
import com.ixsavel.time.api.API_Service;
import com.ixsavel.time.api.Table;
import com.ixsavel.time.common.BaseActivity;
import com.ixsavel.time.main.secreen.MainActivity;
import com.ixsavel.time.methods.MyTextView;
import com.ixsavel.time.model.MyCar_Item;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class My_Car_Activity extends BaseActivity {
    
    //XML
    @BindView (R.id.L_Back)
    LinearLayout LBack;
    @BindView (R.id.Title)
    MyTextView Title;
    @BindView (R.id.Recy)
    RecyclerView Recy;
    @BindView (R.id.Add)
    MyTextView Add;
    
    //Var
    private Context context = this;
    /**
     * Cars of the current user; replaced on each load and handed to a new adapter.
     */
    private ArrayList<MyCar_Item.Car_Item> myList = new ArrayList<>();
    
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my__car_);
        ButterKnife.bind(this);
        Initi();
    }
    
    private void Initi () {
        Title.setText(getString(R.string.My_Car));
        // Loads once on creation; later reloads only come from onActivityResult.
        GetMyCar();
    }
    
    @OnClick ({R.id.L_Back, R.id.Add})
    public void onViewClicked (View view) {
        switch (view.getId()) {
            case R.id.L_Back:
                finish();
                break;
            case R.id.Add:
                Intent intent = new Intent(context, Add_Car_Activity.class);
                // Request code 1 marks a return from Add_Car_Activity. Code 2 is handled below for
                // the same reload, when Edit_My_Car_Activity, started from a row's edit button,
                // returns.
                startActivityForResult(intent, 1);
                break;
        }
    }
    
    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        // Canceled returns keep the list as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                GetMyCar();
            }
        }
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                GetMyCar();
            }
        }
    }
    
    private void GetMyCar () {
        // The non-cancelable dialog blocks the screen until the request answers or fails.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.Please_Wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        Call<MyCar_Item> Call = new Retrofit.Builder().baseUrl(Table.Domain).addConverterFactory(GsonConverterFactory.create()).build().create(API_Service.class).getMyCar(MainActivity.User_Id);
        // A new list rather than a cleared one, so the adapter from the last load keeps its own
        // list until it is replaced.
        myList = new ArrayList<>();
        Call.enqueue(new Callback<MyCar_Item>() {
            @Override
            public void onResponse (Call<MyCar_Item> call, Response<MyCar_Item> response) {
                Log.d("GetMyCar", "OK");
                try {
                    // A status other than "Success" shows a toast and leaves the previous adapter
                    // in place; a null body throws, is caught and gives the same toast.
                    if (response.body().getStatus().equals("Success")) {
                        myList = response.body().getData();
                        Log.d("myList", "" + myList.size());
                        // Each load sets a fresh layout manager and adapter instead of updating
                        // the existing adapter.
                        Recy.setLayoutManager(new LinearLayoutManager(context));
                        Recy.setAdapter(new RV_Car_List_Adapter(context, myList));
                    } else {
                        //Failed
                        Toast.makeText(context, getString(R.string.failed_get_cars), Toast.LENGTH_SHORT).show();
    
                    }
                    progressDialog.dismiss();
                }catch (Exception E){
                    E.printStackTrace();
                    Toast.makeText(context, getString(R.string.failed_get_cars), Toast.LENGTH_SHORT).show();
                }
                
                // Dismissed here as well, so the dialog closes when an exception skips the dismiss
                // inside the try.
                progressDialog.dismiss();
            }
            
            @Override
            public void onFailure (Call<MyCar_Item> call, Throwable t) {
                Log.d("GetMyCar", t.toString());
                Log.d("GetMyCar", "Error");
                Toast.makeText(context, getString(R.string.failed_get_cars), Toast.LENGTH_SHORT).show();
                
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
        
    }
}
