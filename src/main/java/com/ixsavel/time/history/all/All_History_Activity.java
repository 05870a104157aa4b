/*
 * Shows the service history for the user id held in MainActivity.User_Id. onCreate binds the
 * views, sets the title and starts one Retrofit request, and a non-cancellable progress dialog
 * blocks the screen until the reply comes back. A "Success" status hands the returned list to a
 * History_List_Adapter on the ListView. Any other status, a thrown error or a network failure
 * shows a toast instead. The call and the dialog are kept in fields so onDestroy can stop the one
 * and close the other; the back row just finishes the activity.
 */
package com.ixsavel.time.history.all;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ListView;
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

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class All_History_Activity extends BaseActivity {

    @BindView(R.id.L_Back)
    LinearLayout LBack;
    @BindView(R.id.Title)
    MyTextView Title;
    @BindView(R.id.ListView)
    ListView ListView;
    /**
     * Holds this activity so the anonymous callbacks, where `this` is the callback, can reach a
     * Context for toasts, strings and the adapter.
     */
    private Context context = this;
    /**
     * Replaced by the server's list on success; the adapter then holds this same list object, so
     * its removals change this list too.
     */
    private ArrayList<History_Item.Car_Item> myList = new ArrayList<>();
    /**
     * Set by GetHistory during onCreate and read by onDestroy to cancel a request still in flight.
     */
    private Call<History_Item> call;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all__history_);
        // Must follow setContentView: the binder looks the views up in the window's view tree,
        // which holds nothing before the layout is set.
        ButterKnife.bind(this);
        Initi();
    }

    private void Initi() {
        Title.setText(getString(R.string.History));
        GetHistory();
    }

    private void GetHistory() {
        // Not cancellable, so the user cannot reach the list while it loads; the callbacks or
        // onDestroy close it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.Please_Wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // A fresh Retrofit instance per request, rooted at Table.Domain, with Gson turning the
        // JSON reply into History_Item.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Table.Domain)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        API_Service service = retrofit.create(API_Service.class);
        call = service.GetHistory(MainActivity.User_Id);
        myList = new ArrayList<>();
        // enqueue runs the request in the background, and Retrofit on Android delivers the
        // callbacks on the main thread, so they may touch the ListView and show toasts.
        call.enqueue(new Callback<History_Item>() {
            @Override
            public void onResponse(Call<History_Item> call, Response<History_Item> response) {
                Log.d("GetMyCar", "OK");
                // A null body or null status throws here; the catch reports it, and the dismiss
                // after the catch still closes the dialog.
                try {
                    // Only the exact, case-sensitive status "Success" fills the list; any other
                    // value, such as "success", falls to the toast.
                    if (response.body().getStatus().equals("Success")) {
                        myList = response.body().getData();
                        Log.d("myList", "" + myList.size());
                        ListView.setAdapter(new History_List_Adapter(context, myList));
                    } else {
                        Toast.makeText(context, getString(R.string.failed_get_history), Toast.LENGTH_SHORT).show();
                    }
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, getString(R.string.failed_get_history), Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<History_Item> call, Throwable t) {

                Log.d("GetMyCar", t.toString());
                Log.d("GetMyCar", "Error");
                // A call cancelled by onDestroy is no failure to report.
                if (call.isCanceled()) return;
                Toast.makeText(context, getString(R.string.failed_get_history), Toast.LENGTH_SHORT).show();
                // The dialog may already be closed, for example by onDestroy, so it is dismissed
                // only if still showing.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    /** Stops the request and closes its dialog, so no reply reaches the closed screen. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        call.cancel();
        progressDialog.dismiss();
    }

    @OnClick(R.id.L_Back)
    public void onViewClicked() {
        finish();
    }
}
