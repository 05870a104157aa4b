/*
 * Lists history entries as one of two row kinds, oil or wash, chosen per item by isWashRequest,
 * each inflated from its own layout. Each row is filled by appending values after the text the
 * layout already gives each view. The delivered and rated flags pick the row's controls: a
 * delivered but unrated entry shows a rate button, and every other entry shows a delete card.
 * Rating opens a dialog and sends the rating, feedback, id and kind through rate_service_Request.
 * Deleting asks for confirmation, then calls deleteOilFromHistory or deleteWashFromHistory. On
 * success each handler changes the shared list, marking the entry rated or removing it, and calls
 * notifyDataSetChanged so every row is rebuilt from that list.
 */
package com.ixsavel.time.history.all;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.ixsavel.time.R;
import com.ixsavel.time.api.API_Service;
import com.ixsavel.time.api.Result_Response;
import com.ixsavel.time.api.Table;
import com.ixsavel.time.rate.app.RateModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class History_List_Adapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Replaced in the constructor by the caller's list object itself, so the activity and this
     * adapter see the same entries.
     */
    ArrayList<History_Item.Car_Item> myList = new ArrayList<>();
    /**
     * These four fields are shared by all rows and overwritten by every rating submit just before
     * RateModel is built, so they only ever hold the last submission's values.
     */
    int rate;
    String feedBack = "";
    Long request_id;
    boolean is_wash = true;

    /**
     * Rows open Dialog, AlertDialog and ProgressDialog windows with this context, so it needs to
     * be one that can show dialogs, as the activity is.
     */
    public History_List_Adapter(Context context, ArrayList<History_Item.Car_Item> myList) {
        this.context = context;
        this.myList = myList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return myList.size();
    }

    @Override
    public Object getItem(int position) {
        return myList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so after a delete every later row's id drops by one.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        //Check if Oil or Wash
        if (!myList.get(position).isWashRequest()) {
            // A new row is inflated on every call and convertView is never reused, so each append
            // below adds its suffix to the layout's own text exactly once.
            convertView = layoutInflater.inflate(R.layout.history_oil_item, parent, false);
            TextView Date = (TextView) convertView.findViewById(R.id.Date);
            TextView Time = (TextView) convertView.findViewById(R.id.Time);
            TextView Car = (TextView) convertView.findViewById(R.id.Car);
            TextView OilType = (TextView) convertView.findViewById(R.id.OilType);
            TextView Filter = (TextView) convertView.findViewById(R.id.Filter);
            TextView Note = (TextView) convertView.findViewById(R.id.Note);
            TextView Price = (TextView) convertView.findViewById(R.id.Price);
            TextView status = (TextView) convertView.findViewById(R.id.status);
            CardView cvDelete = (CardView) convertView.findViewById(R.id.cvDelete);
            final ImageView img_rate = (ImageView) convertView.findViewById(R.id.img_rate);

            // String concatenation turns a null value into the text "null"; only the notes get a
            // placeholder instead.
            Date.append(" : " + myList.get(position).getDate());
            Time.append(" : " + myList.get(position).getTime());

            Car.append(" : " + myList.get(position).getCarDetails());
            OilType.append(" : " + myList.get(position).getOilDetails());
            Filter.append(" : " + myList.get(position).getFilter());


            if (myList.get(position).getNotes() != null)
                Note.append(" : " + myList.get(position).getNotes());
            else
                Note.append(" : " + context.getString(R.string.NoData));

            Price.append(" : " + myList.get(position).getPrice());

            // The row is in one of three states: delivered and unrated shows a green status and
            // the rate button with the delete card hidden; undelivered shows a gray pending status
            // with the delete card; delivered and rated shows a gray delivered status with the
            // delete card.
            if (myList.get(position).getDelivered() && !myList.get(position).getRated()){
            // delivered but not rated yet: green status and the rate button
            status.setText(context.getString(R.string.status_delivered));
            status.setTextColor(Color.GREEN);
            cvDelete.setVisibility(View.GONE);
                img_rate.setVisibility(View.VISIBLE);

            // The click handler is attached only in this state; in the other states the rate
            // button is invisible and has no listener.
            img_rate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap builds a new rating dialog, and the submit and cancel handlers
                    // below belong to that dialog alone.
                    final Dialog dialog=new Dialog(context);
                    dialog.setContentView(R.layout.rating_dialog);
                    dialog.setTitle(context.getString(R.string.rate_service));
                    dialog.show();
                    final TextInputEditText desc=(TextInputEditText) dialog.findViewById(R.id.et_descreption);
                    TextView submit=(TextView) dialog.findViewById(R.id.tv_submit);
                    TextView cancel=(TextView) dialog.findViewById(R.id.tv_cancel);
                    final SimpleRatingBar ratBar = (SimpleRatingBar) dialog.findViewById(R.id.rating_bar);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cast truncates the bar's float rating, so 3.5 is sent as 3 and
                            // 0.9 as 0.
                            rate= (int) ratBar.getRating();
                            feedBack=desc.getText().toString().trim();
                            // position is the one captured when this row was bound, so the rating
                            // goes to the entry shown in that row at that time.
                            request_id=Long.valueOf(myList.get(position).getId());
                            is_wash=myList.get(position).isWashRequest();
                            RateModel ratemodel=new RateModel(rate,feedBack,request_id,is_wash);
                            Retrofit retrofit_rate = new Retrofit.Builder()
                                    .baseUrl(Table.Domain)
                                    .addConverterFactory(GsonConverterFactory.create())
                                    .build();
                            API_Service service2 = retrofit_rate.create(API_Service.class);
                            // The request takes its values from the RateModel getters, so whatever
                            // RateModel does with its inputs is what the server receives.
                            Call<Result_Response> call = service2.rate_service_Request(ratemodel.getRate(),ratemodel.getFeedback(),ratemodel.getRequestId(),ratemodel.isWashRequest());
                            // Unlike the delete dialog, this one is not made non-cancellable, so
                            // back can close it while the request runs.
                            final ProgressDialog progressDoalog = new ProgressDialog(context);
                            progressDoalog.setMessage(context.getString(R.string.load));
                            progressDoalog.setTitle(context.getString(R.string.rate));
                            progressDoalog.show();
                            call.enqueue(new Callback<Result_Response>() {
                                @Override
                                public void onResponse(Call<Result_Response> call, Response<Result_Response> response) {



                                    // A null body, as on an HTTP error, or a null status counts
                                    // as a failure.
                                    if (response.body() != null && response.body().getStatus() != null && response.body().getStatus().equals("Success")) {
                                        notifyDataSetChanged();
                                        progressDoalog.dismiss();
                                        dialog.dismiss();
                                        Toast.makeText(context, context.getString(R.string.thanks_rate), Toast.LENGTH_SHORT).show();
                                        // Marking the entry rated moves it into the third state,
                                        // so the redraw that follows shows it with a gray
                                        // delivered status, the delete card and no rate button;
                                        // the redraw before this call still saw the old flag.
                                        myList.get(position).setRated(true);
                                        img_rate.setVisibility(View.INVISIBLE);

                                        notifyDataSetChanged();
                                    } else {
                                        Toast.makeText(context, context.getString(R.string.unexpected_error), Toast.LENGTH_SHORT).show();
                                        progressDoalog.dismiss();
                                    }



                                }

                                @Override
                                public void onFailure(Call<Result_Response> call, Throwable t) {

                                    // On a network failure both the progress dialog and the rating
                                    // dialog close, so the user has to tap the rate button again
                                    // to retry.
                                    Toast.makeText(context,context.getString(R.string.failed), Toast.LENGTH_SHORT).show();
                                    progressDoalog.dismiss();
                                    if (dialog.isShowing())
                                        dialog.dismiss();



                                }
                            });
                        }
                    });

                }
            });
        } else {
            if (!myList.get(position).getDelivered()) {
                img_rate.setVisibility(View.INVISIBLE);
                status.setText(context.getString(R.string.status_pending));
                // Gray is used for both pending entries and rated delivered ones; only delivered
                // entries still awaiting a rating get green.
                status.setTextColor(Color.parseColor("#777777"));
                cvDelete.setVisibility(View.VISIBLE);

            } else {
                img_rate.setVisibility(View.INVISIBLE);
                status.setText(context.getString(R.string.status_delivered));
                status.setTextColor(Color.parseColor("#777777"));
                cvDelete.setVisibility(View.VISIBLE);

            }

        }

            // The listener is set on every oil row, but in the unrated delivered state the card is
            // GONE and cannot be clicked.
            cvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    new AlertDialog.Builder(context)
                            .setTitle(R.string.alert)
                            .setMessage(R.string.are_u_sure)
                            .setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int whichButton)
                                {

                                    // Non-cancellable, so the list cannot be touched until the
                                    // delete call returns and changes it.
                                    final ProgressDialog progressDialog = new ProgressDialog(context);
                                    progressDialog.setMessage(context.getString(R.string.Please_Wait));
                                    progressDialog.setCancelable(false);
                                    progressDialog.show();
                                    Retrofit retrofit = new Retrofit.Builder()
                                            .baseUrl(Table.Domain)
                                            .addConverterFactory(GsonConverterFactory.create())
                                            .build();
                                    final API_Service service = retrofit.create(API_Service.class);
                                    // Sends the id of the entry this row was bound to.
                                    Call<Result_Response> call = service.deleteOilFromHistory(myList.get(position).getId());

                                    call.enqueue(new Callback<Result_Response>() {
                                        @Override
                                        public void onResponse(Call<Result_Response> call, Response<Result_Response> response) {

                                            try {
                                                // A null body throws here and lands in the catch,
                                                // which shows the same failure toast; the dismiss
                                                // after the catch still closes the dialog.
                                                if (response.body().getStatus().equals("Success")) {
                                                    // Removing shifts every later entry down one place,
                                                    // and notifyDataSetChanged rebuilds all rows, so
                                                    // their captured positions are refreshed. For
                                                    // example, deleting position 2 of 5 makes the old
                                                    // position 3 the new position 2, bound again as 2.
                                                    myList.remove(position);
                                                    notifyDataSetChanged();
                                                } else {
                                                    Toast.makeText(context, R.string.failed_delete_item, Toast.LENGTH_SHORT).show();
                                                }
                                                progressDialog.dismiss();

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                Toast.makeText(context, R.string.failed_delete_item, Toast.LENGTH_SHORT).show();
                                            }

                                            progressDialog.dismiss();
                                        }

                                        @Override
                                        public void onFailure(Call<Result_Response> call, Throwable t) {
                                            Toast.makeText(context, context.getString(R.string.failed_delete_item), Toast.LENGTH_SHORT).show();
                                            if (progressDialog.isShowing())
                                                progressDialog.dismiss();
                                        }
                                    });
                                }
                            })
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int whichButton)
                                {
                                    // Closes the confirmation without sending any request.
                                    dialog.cancel();
                                }
                            }).show();
                }
            });


            return convertView;
        } else {

            // Wash rows follow the same plan as oil rows, with Wash_Type and WashMethod in place
            // of the oil type and filter, and a delete call to deleteWashFromHistory.
            convertView = layoutInflater.inflate(R.layout.history_wash_item, parent, false);
            TextView Date = (TextView) convertView.findViewById(R.id.Date);
            TextView Time = (TextView) convertView.findViewById(R.id.Time);
            TextView Car = (TextView) convertView.findViewById(R.id.Car);
            TextView Wash_Type = (TextView) convertView.findViewById(R.id.Wash_Type);
            TextView WashMethod = (TextView) convertView.findViewById(R.id.WashMethod);
            TextView Note = (TextView) convertView.findViewById(R.id.Note);
            TextView Price = (TextView) convertView.findViewById(R.id.Price);
            TextView status = (TextView) convertView.findViewById(R.id.status);
            CardView cvDelete = (CardView) convertView.findViewById(R.id.cvDelete);
            final ImageView img_rate = (ImageView) convertView.findViewById(R.id.img_rate);

            Date.append(" : " + myList.get(position).getDate());
            Time.append(" : " + myList.get(position).getTime());
            Car.append(" : " + myList.get(position).getCarDetails());
            Wash_Type.append(" : " + myList.get(position).getWashType());
            WashMethod.append(" : " + myList.get(position).getWashMethod());

            // The same three states apply as for oil rows: green with the rate button only when
            // delivered and still unrated.
            if (myList.get(position).getDelivered() && !myList.get(position).getRated()){
                // delivered but not rated yet: green status and the rate button
                status.setText(context.getString(R.string.status_delivered));
                status.setTextColor(Color.GREEN);
                cvDelete.setVisibility(View.GONE);
                img_rate.setVisibility(View.VISIBLE);

                img_rate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Dialog dialog=new Dialog(context);
                        dialog.setContentView(R.layout.rating_dialog);
                        dialog.setTitle(context.getString(R.string.rate_service));
                        dialog.show();
                        final TextInputEditText desc=(TextInputEditText) dialog.findViewById(R.id.et_descreption);
                        TextView submit=(TextView) dialog.findViewById(R.id.tv_submit);
                        TextView cancel=(TextView) dialog.findViewById(R.id.tv_cancel);
                        final SimpleRatingBar ratBar = (SimpleRatingBar) dialog.findViewById(R.id.rating_bar);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The same truncating cast applies, so a rating of 4.5 is sent as
                                // 4.
                                rate= (int) ratBar.getRating();
                                feedBack=desc.getText().toString().trim();
                                request_id=Long.valueOf(myList.get(position).getId());
                                is_wash=myList.get(position).isWashRequest();
                                RateModel ratemodel=new RateModel(rate,feedBack,request_id,is_wash);
                                Retrofit retrofit_rate = new Retrofit.Builder()
                                        .baseUrl(Table.Domain)
                                        .addConverterFactory(GsonConverterFactory.create())
                                        .build();
                                API_Service service2 = retrofit_rate.create(API_Service.class);
                                Call<Result_Response> call = service2.rate_service_Request(ratemodel.getRate(),ratemodel.getFeedback(),ratemodel.getRequestId(),ratemodel.isWashRequest());
                                final ProgressDialog progressDoalog = new ProgressDialog(context);
                                progressDoalog.setMessage(context.getString(R.string.load));
                                progressDoalog.setTitle(context.getString(R.string.rate));
                                // show it
                                progressDoalog.show();
                                call.enqueue(new Callback<Result_Response>() {
                                    @Override
                                    public void onResponse(Call<Result_Response> call, Response<Result_Response> response) {

                                        // On a failure status or a null body, this branch closes
                                        // the rating dialog. The oil branch keeps it open; both
                                        // close the progress dialog.
                                        if (response.body() != null && response.body().getStatus() != null && response.body().getStatus().equals("Success")) {
                                            progressDoalog.dismiss();
                                            dialog.cancel();
                                            Toast.makeText(context, context.getString(R.string.thanks_rate), Toast.LENGTH_SHORT).show();

                                            // A single redraw after the flag is set is enough
                                            // here, and it shows the row in its rated delivered
                                            // state.
                                            myList.get(position).setRated(true);
                                            img_rate.setVisibility(View.INVISIBLE);
                                            notifyDataSetChanged();
                                        } else{
                                            Toast.makeText(context, context.getString(R.string.unexpected_error), Toast.LENGTH_SHORT).show();
                                            progressDoalog.dismiss();
                                            dialog.dismiss();
                                        }

                                    }
                                    @Override
                                    public void onFailure(Call<Result_Response> call, Throwable t) {

                                        Toast.makeText(context,context.getString(R.string.failed), Toast.LENGTH_SHORT).show();
                                        progressDoalog.dismiss();
                                        if (dialog.isShowing())
                                            dialog.dismiss();
                                    }
                                });
                            }
                        });

                    }
                });

            } else {
                if (!myList.get(position).getDelivered()) {
                    img_rate.setVisibility(View.INVISIBLE);
                    status.setText(context.getString(R.string.status_pending));
                    status.setTextColor(Color.parseColor("#777777"));
                    cvDelete.setVisibility(View.VISIBLE);
                } else{
                    img_rate.setVisibility(View.INVISIBLE);
                    status.setText(context.getString(R.string.status_delivered));
                    status.setTextColor(Color.parseColor("#777777"));
                    cvDelete.setVisibility(View.VISIBLE);
                }
            }

            // The notes and price are filled after the status here; the order changes nothing
            // because each value goes to its own view.
            if (myList.get(position).getNotes() != null)
                Note.append(" : " + myList.get(position).getNotes());
            else
                Note.append(" : " + context.getString(R.string.NoData));

            Price.append(" : " + myList.get(position).getPrice());

            cvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    new AlertDialog.Builder(context)
                            .setTitle(R.string.alert)
                            .setMessage(R.string.are_u_sure)
                            .setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int whichButton)
                                {

                                    final ProgressDialog progressDialog = new ProgressDialog(context);
                                    progressDialog.setMessage(context.getString(R.string.Please_Wait));
                                    progressDialog.setCancelable(false);
                                    progressDialog.show();
                                    Retrofit retrofit = new Retrofit.Builder()
                                            .baseUrl(Table.Domain)
                                            .addConverterFactory(GsonConverterFactory.create())
                                            .build();
                                    final API_Service service = retrofit.create(API_Service.class);
                                    // Uses the wash delete endpoint with the bound entry's id.
                                    Call<Result_Response> call = service.deleteWashFromHistory(myList.get(position).getId());
                                    call.enqueue(new Callback<Result_Response>() {
                                        @Override
                                        public void onResponse(Call<Result_Response> call, Response<Result_Response> response) {

                                            try {
                                                // Any status other than exactly "Success" keeps the
                                                // entry and shows the toast; a null body throws and
                                                // reaches the same toast through the catch.
                                                if (response.body().getStatus().equals("Success")) {
                                                    // As with oil rows, the removal and full redraw give
                                                    // every later row its new, lower position.
                                                    myList.remove(position);
                                                    notifyDataSetChanged();

                                                } else {
                                                    Toast.makeText(context, R.string.failed_delete_item, Toast.LENGTH_SHORT).show();
                                                }

                                                progressDialog.dismiss();

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                Toast.makeText(context, R.string.failed_delete_item, Toast.LENGTH_SHORT).show();
                                            }

                                            progressDialog.dismiss();
                                        }

                                        @Override
                                        public void onFailure(Call<Result_Response> call, Throwable t) {
                                            Toast.makeText(context, context.getString(R.string.failed_delete_item), Toast.LENGTH_SHORT).show();
                                            if (progressDialog.isShowing())
                                                progressDialog.dismiss();
                                        }
                                    });
                                }
                            })
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int whichButton)
                                {
                                    dialog.cancel();
                                }
                            }).show();


                }
            });


            // Every row is freshly inflated and fully filled, so none of the previous row's text
            // or listeners carry over.
            return convertView;
        }


    }
}
