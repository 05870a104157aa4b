/*
 * Checks and performs sign-in through one lazily created instance. A phone number typed into
 * showLoginDialog goes to Login, which asks the server. On a "Success" status, Login stores the
 * answered id in MainActivity.User_Id and under "id" in the "user" preferences, then loads the
 * user's cars. isLogin reads only the static field, so the stored preference has no effect on it
 * until something copies it back into User_Id.
 */
package com.ixsavel.time.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import com.ixsavel.time.R;
import com.ixsavel.time.api.API_Service;
import com.ixsavel.time.api.Table;
import com.ixsavel.time.main.secreen.MainActivity;
import com.ixsavel.time.model.Claculate_Price_Item;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The signed-in user: the id the server's login answers, kept in the "user" preferences and in
 * MainActivity.User_Id.
 */
public class SessionUtils {
    private static SessionUtils instance;

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static SessionUtils getInstance() {
        if (instance == null)
            instance = new SessionUtils();
        return instance;
    }

    public boolean isLogin() {
        // Null and the empty string both count as signed out; the tests set "" to start signed
        // out.
        return MainActivity.User_Id != null && !MainActivity.User_Id.equals("");
    }

    /**
     * Asks for the phone number and signs in with it; the user's cars are loaded afterwards.
     */
    public void showLoginDialog(final Activity activity) {
        // The field is built in code with no id, so code that needs it must find it by type.
        final EditText phone = new EditText(activity);
        phone.setHint(R.string.phone);
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.login)
                .setView(phone)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.login, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed, so input of spaces alone counts as empty and never reaches the
                        // server.
                        String number = phone.getText().toString().trim();
                        if (number.equals(""))
                            Toast.makeText(activity, R.string.enter_phone, Toast.LENGTH_SHORT).show();
                        else
                            Login(activity, number);
                    }
                }).show();
    }

    private void Login(final Activity activity, String phone) {
        // The base address is read from Table.Domain on each login, so a change to it, such as the
        // tests' httpErrors, applies to the next attempt.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Table.Domain)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        retrofit.create(API_Service.class).Login(phone).enqueue(new Callback<Claculate_Price_Item>() {
            @Override
            public void onResponse(Call<Claculate_Price_Item> call, Response<Claculate_Price_Item> response) {
                // Retrofit gives a null body for a non-2xx answer, so an HTTP error and a status
                // other than "Success" both end in the failure toast.
                if (response.body() != null && "Success".equals(response.body().getStatus())) {
                    // Here the response's data text is the user id.
                    MainActivity.User_Id = response.body().getData();
                    // Same key that AppTest.startMain writes before it launches MainActivity.
                    activity.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("id", MainActivity.User_Id).apply();
                    // Called only after User_Id holds the new id.
                    MainActivity.GetMyCar(activity);
                } else
                    Toast.makeText(activity, R.string.failed_login, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<Claculate_Price_Item> call, Throwable t) {
                // A network failure shows the same message as a rejected login.
                Toast.makeText(activity, R.string.failed_login, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
