/*
 * Shows a titled list of texts from the starting intent and hands the tapped entry back to the
 * activity that started it. The same list object feeds both the adapter and the click handler, so
 * the answered text is the one at the tapped position.
 */
package com.ixsavel.time.spinner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsavel.time.R;
import com.ixsavel.time.common.BaseActivity;
import com.ixsavel.time.methods.Spinner_Center_Adapter;

import java.util.ArrayList;

/**
 * List picker started for a result with the extras "Title" and "List". Answers the picked text as
 * "Title" and its index in the list as the string "Pos".
 */
public class Spinner_Dailog extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spinner_dailog);
        ((TextView) findViewById(R.id.Title)).setText(getIntent().getStringExtra("Title"));
        // Kept final so the click listener can read it by position.
        final ArrayList<String> list = getIntent().getStringArrayListExtra("List");
        ListView listView = (ListView) findViewById(R.id.ListView);
        listView.setAdapter(new Spinner_Center_Adapter(this, R.layout.spinner_cinter_item, list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("Title", list.get(position));
                // The index goes back as a string, so callers must parse it; AppTest.choose sends
                // the same form.
                data.putExtra("Pos", String.valueOf(position));
                // The result is set before finish so the caller receives RESULT_OK with these
                // extras.
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
