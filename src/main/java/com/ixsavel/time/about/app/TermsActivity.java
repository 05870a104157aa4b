/*
 * Screen that only inflates the terms layout when created, with no behaviour beyond what
 * BaseActivity provides.
 */
package com.ixsavel.time.about.app;

import android.os.Bundle;

import com.ixsavel.time.R;
import com.ixsavel.time.common.BaseActivity;

public class TermsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_terms);
    }
}
