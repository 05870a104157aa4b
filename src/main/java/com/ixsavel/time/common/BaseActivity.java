package com.ixsavel.time.common;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.Locale;

/**
 * Base of every screen: applies the language kept under "language" in the "user" preferences
 * ("ar" when none is kept) as the screen's locale.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before any subclass inflates a layout, so strings and
        // layouts load in the kept language. Locale.setDefault changes the default for the whole
        // process.
        Locale locale = new Locale(getSharedPreferences("user", Context.MODE_PRIVATE).getString("language", "ar"));
        Locale.setDefault(locale);
        Configuration configuration = getResources().getConfiguration();
        configuration.setLocale(locale);
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        super.onCreate(savedInstanceState);
    }
}
