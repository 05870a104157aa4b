/*
 * Array adapter for a spinner that shows each string in a custom item layout. The same layout is
 * used for the selected value and for the drop-down rows.
 */
package com.ixsavel.time.methods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixsavel.time.R;

import java.util.ArrayList;

public class Spinner_Center_Adapter extends ArrayAdapter<String> {

    private ArrayList<String> objects;
    private Context context;

    public Spinner_Center_Adapter(Context context, int spinnerItemTxtView, ArrayList<String> data) {
        super(context, spinnerItemTxtView, data);
        this.objects = data;
        this.context = context;
    }

    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        // The drop-down rows and the closed spinner both go through getCustomView, so they look
        // the same.
        return getCustomView(position, cnvtView, prnt);
    }

    @Override
    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        return getCustomView(pos, cnvtView, prnt);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused. Passing attachToRoot
        // false lets the parent supply layout params without adding the row to it.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mySpinner = inflater.inflate(R.layout.spinner_cinter_item, parent, false);
        TextView main_text = (TextView) mySpinner.findViewById(R.id.spin_num);
        main_text.setText(objects.get(position));
        return mySpinner;
    }
}
