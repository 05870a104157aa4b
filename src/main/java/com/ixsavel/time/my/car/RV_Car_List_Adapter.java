/*
 * Shows the user's cars as rows in a RecyclerView and handles three actions per row: tapping the
 * row opens that car's history screen, the edit icon opens the edit screen for a result, and the
 * delete icon runs a server delete. The adapter holds the list passed to its constructor and
 * removes from it in place after a confirmed delete. Delete_Car chains two Retrofit calls, a
 * delete and then a refetch of the user's cars, under one non-cancelable progress dialog. On
 * success it also replaces the shared MainActivity.MyCar_List.
 */
package com.ixsavel.time.my.car;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsavel.time.R;
import com.ixsavel.time.api.API_Service;
import com.ixsavel.time.api.Result_Response;
import com.ixsavel.time.api.Table;
import com.ixsavel.time.main.secreen.MainActivity;
import com.ixsavel.time.main.secreen.Single_Car_History_Activity;
import com.ixsavel.time.methods.MyMethods;
import com.ixsavel.time.model.MyCar_Item;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RV_Car_List_Adapter extends RecyclerView.Adapter<RV_Car_List_Adapter.Item_Holder>{
    /**
     * Holds the caller's list by reference, because the constructor assigns it directly, so the
     * removal after a delete is visible to whoever passed it.
     */
    private ArrayList<MyCar_Item.Car_Item> myList;
    /**
     * Used for intents, the progress dialog and toasts; the edit action casts it to Activity, so
     * the adapter must be created with an Activity context.
     */
    Context context;

    public RV_Car_List_Adapter(Context context,ArrayList<MyCar_Item.Car_Item> list) {
        this.context = context;
        myList = list;}

    @Override
    public Item_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.car_list_item,parent,false);
        return new Item_Holder(view);
    }

    @Override
    public void onBindViewHolder(final Item_Holder holder, final int position) {
        // The listeners below capture the bind-time position; after a removal,
        // notifyDataSetChanged rebinds the visible rows, so later clicks use the shifted indexes.
        holder.CarType.setText(myList.get(position).getBrandEName());
        holder.CarModel.setText(myList.get(position).getModelEName());
        holder.ManYear.setText(myList.get(position).getManifacureYear());
        // The value GetLogo returns for the brand id is used directly as a drawable resource id.
        holder.Logo.setImageResource(MyMethods.GetLogo(myList.get(position).getBrandId()));

        holder.Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the server id for the request and the adapter position for the local
                // removal once the refetch succeeds.
                Delete_Car(myList.get(position).getId(),position);
            }
        });

        holder.Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected car goes in as the "MyList" extra; request code 2 routes the edit
                // screen's result back to the hosting activity's onActivityResult.
                Intent intent = new Intent(context, Edit_My_Car_Activity.class);
                intent.putExtra("MyList", myList.get(position));
                ((Activity)context).startActivityForResult(intent,2);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A plain startActivity call, because no result is expected back from the history
                // screen.
                Intent intent = new Intent(context, Single_Car_History_Activity.class);
                intent.putExtra("MyList", myList.get(position));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return myList.size();
    }

    /**
     * Shows a blocking dialog, calls the delete endpoint, then, once it reports "Success",
     * refetches the user's cars; the row is dropped only after the refetch reports "Success".
     */
    private void Delete_Car(String car_id, final int position){
        // Non-cancelable so the user cannot act while the two calls run; each exit path of both
        // callbacks dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.Please_Wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // A new Retrofit instance is built for every delete, with Gson turning the JSON replies
        // into Result_Response and MyCar_Item.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Table.Domain)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Final so the nested delete callback can reuse the same service for the refetch.
        final API_Service service = retrofit.create(API_Service.class);

        Call<Result_Response> dataCall = service.Delete_Car(car_id);
        dataCall.enqueue(new Callback<Result_Response>() {
            @Override
            public void onResponse(Call<Result_Response> call, Response<Result_Response> response) {
                Log.d("Delete_Car", "OK");
                // A delete the server did not confirm is reported, and nothing is reloaded.
                if (response.body() == null || !"Success".equals(response.body().getStatus())) {
                    Toast.makeText(context, R.string.failed_delete_car, Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    return;
                }
                // reload the user's cars after deleting
                Call<MyCar_Item> dataCall = service.getMyCar(MainActivity.User_Id);
                dataCall.enqueue(new Callback<MyCar_Item>() {
                    @Override
                    public void onResponse(Call<MyCar_Item> call, Response<MyCar_Item> response) {
                        try {
                            // A null body or status throws here; the catch reports it and the
                            // dialog is still dismissed below.
                            if (response.body().getStatus().equals("Success")){
                                // The shared static list takes the server's fresh copy, while this
                                // adapter's own list only loses the single row at position.
                                MainActivity.MyCar_List = response.body().getData();
                                Toast.makeText(context, R.string.car_deleted, Toast.LENGTH_SHORT).show();
                                myList.remove(position);
                                notifyDataSetChanged();
                            }else Toast.makeText(context, R.string.failed_delete_car, Toast.LENGTH_SHORT).show();
                        }catch (Exception ex){
                            ex.printStackTrace();
                            Toast.makeText(context, R.string.failed_get_cars, Toast.LENGTH_SHORT).show();
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<MyCar_Item> call, Throwable t) {
                        progressDialog.dismiss();
                        // When the refetch fails after a successful delete, the row stays on
                        // screen even though the server already removed the car.
                        Toast.makeText(context, R.string.failed_add_car, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onFailure(Call<Result_Response> call, Throwable t) {
                Log.d("Delete_Car", t.toString());
                Log.d("Delete_Car", "Error");
                Toast.makeText(context, context.getString(R.string.failed_delete_car), Toast.LENGTH_SHORT).show();
                if (progressDialog.isShowing()) progressDialog.dismiss();
            }
        });
    }

    /**
     * Looks up the row's views once per inflated layout, so rebinding a recycled row skips
     * findViewById.
     */
    public class Item_Holder extends RecyclerView.ViewHolder{
        TextView CarType,CarModel,ManYear;
        ImageView Edit,Delete,Logo;

        public Item_Holder(View itemView) {
            super(itemView);
            CarType = itemView.findViewById(R.id.CarType);
            CarModel = itemView.findViewById(R.id.CarModel);
            ManYear = itemView.findViewById(R.id.ManYear);
            Edit = itemView.findViewById(R.id.Edit);
            Delete = itemView.findViewById(R.id.Delete);
            Logo = itemView.findViewById(R.id.Logo);
        }
    }
}
