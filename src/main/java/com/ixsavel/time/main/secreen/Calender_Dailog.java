/*
 * Shows a date picker opened at the date passed as string extras; when Add is tapped it returns
 * the picked date as RESULT_OK extras and closes.
 */
package com.ixsavel.time.main.secreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import com.ixsavel.time.R;
import com.ixsavel.time.common.BaseActivity;

/**
 * Date picker started with "year", "month" (0-based) and "day". Answers the same extras for the
 * picked date, and "Day", the date as the calling screen shows it.
 */
public class Calender_Dailog extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calender_dailog);
        final DatePicker picker = (DatePicker) findViewById(R.id.date_picker);
        // All three extras must be numeric strings; a missing one makes parseInt throw
        // NumberFormatException, and the screen fails to open.
        picker.updateDate(Integer.parseInt(getIntent().getStringExtra("year")),
                Integer.parseInt(getIntent().getStringExtra("month")),
                Integer.parseInt(getIntent().getStringExtra("day")));
        findViewById(R.id.Add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // The month is shown 1-based but returned 0-based: picking the fifth day of the
                // third month gives Day "5/3/" followed by the year, and month "2".
                data.putExtra("Day", picker.getDayOfMonth() + "/" + (picker.getMonth() + 1) + "/" + picker.getYear());
                data.putExtra("year", String.valueOf(picker.getYear()));
                data.putExtra("month", String.valueOf(picker.getMonth()));
                data.putExtra("day", String.valueOf(picker.getDayOfMonth()));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
