/*
 * Shows one car's header and the orders from the user's history that belong to it. onCreate reads
 * the car from the intent and fills the header. GetHistory then fetches the whole history for
 * MainActivity.User_Id behind a blocking progress dialog and keeps only entries whose carId equals
 * the car's id. ShowHistory wraps the list-style History_List_Adapter in a RecyclerView adapter
 * and follows its change notifications.
 */
package com.ixsavel.time.main.secreen;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsavel.time.R;
import com.ixsavel.time.api.API_Service;
import com.ixsavel.time.api.Table;
import com.ixsavel.time.common.BaseActivity;
import com.ixsavel.time.history.all.History_Item;
import com.ixsavel.time.history.all.History_List_Adapter;
import com.ixsavel.time.methods.MyMethods;
import com.ixsavel.time.methods.MyTextView;
import com.ixsavel.time.model.MyCar_Item;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One car, passed under "MyList", and its orders from the user's history, shown with the history
 * rows of History_List_Adapter.
 */
public class Single_Car_History_Activity extends BaseActivity {

    @BindView(R.id.L_Back)
    LinearLayout LBack;
    @BindView(R.id.Title)
    MyTextView Title;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.myTextView2)
    MyTextView myTextView2;
    @BindView(R.id.myTextView)
    MyTextView myTextView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private Context context = this;
    /**
     * Set from the intent in onCreate; the header and the history filter both dereference it, so
     * it must not be null.
     */
    private MyCar_Item.Car_Item Item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single__car__history_);
        ButterKnife.bind(this);
        // A missing extra gives null and the next lines throw; an extra of another type fails the
        // cast.
        Item = (MyCar_Item.Car_Item) getIntent().getSerializableExtra("MyList");
        Title.setText(getString(R.string.History));
        imageView4.setImageResource(MyMethods.GetLogo(Item.getBrandId()));
        myTextView2.setText(Item.getBrandEName() + " - " + Item.getModelEName());
        myTextView.setText(Item.getManifacureYear());
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        GetHistory();
    }

    private void GetHistory() {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.Please_Wait));
        // Cannot be cancelled, so the user cannot back out while the request runs; both callbacks
        // dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Table.Domain)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // The server answers every order of the user; the filtering by car happens here, not on
        // the server.
        retrofit.create(API_Service.class).GetHistory(MainActivity.User_Id).enqueue(new Callback<History_Item>() {
            @Override
            public void onResponse(Call<History_Item> call, Response<History_Item> response) {
                progressDialog.dismiss();
                if (response.body() != null && "Success".equals(response.body().getStatus())) {
                    ArrayList<History_Item.Car_Item> myList = new ArrayList<>();
                    for (History_Item.Car_Item item : response.body().getData())
                        if (Item.getId().equals(item.getCarId()))
                            myList.add(item);
                    // An empty result still gets an adapter, so the list shows no rows instead of
                    // the old ones.
                    ShowHistory(new History_List_Adapter(context, myList));
                } else
                    Toast.makeText(context, getString(R.string.failed_get_history), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<History_Item> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(context, getString(R.string.failed_get_history), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each RecyclerView row holds the row view that the history adapter builds for its position.
     */
    private void ShowHistory(final History_List_Adapter adapter) {
        // Bridges the two kinds of adapter: each row is a plain FrameLayout, and binding puts the
        // history adapter's view for that position into it.
        final RecyclerView.Adapter<RecyclerView.ViewHolder> rows = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                FrameLayout row = new FrameLayout(context);
                // Full width with wrap-content height lets the child view set the row's height.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                FrameLayout row = (FrameLayout) holder.itemView;
                row.removeAllViews();
                // Passes null as convertView, so a new view is asked for on every bind; the
                // previous child was removed just above.
                row.addView(adapter.getView(position, null, row));
            }

            @Override
            public int getItemCount() {
                // Reads the count live, so after the history adapter's list changes, the row count
                // matches it once notifyDataSetChanged runs.
                return adapter.getCount();
            }
        };
        // Deleting or rating changes the history adapter's list; the rows follow it.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                rows.notifyDataSetChanged();
            }
        });
        recyclerview.setAdapter(rows);
    }

    @OnClick(R.id.L_Back)
    public void onViewClicked() {
        finish();
    }
}
