/*
 * About screen. After ButterKnife binds its views, the back row closes the activity, the call row
 * places a phone call and the website row opens a web page. Calling needs CALL_PHONE at runtime,
 * so makePhoneCall either dials directly or requests the permission. onRequestPermissionsResult
 * then retries the call when the permission is granted, or shows a toast when it is denied.
 */
package com.ixsavel.time.about.app;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsavel.time.R;
import com.ixsavel.time.common.BaseActivity;
import com.ixsavel.time.methods.MyTextView;

public class About_Activity extends BaseActivity {

    @BindView(R.id.L_Back)
    LinearLayout LBack;
    @BindView(R.id.Title)
    MyTextView Title;
    /**
     * Request code that ties the permission request in makePhoneCall to its callback; other codes
     * are ignored there.
     */
    private static final int REQUEST_CALL = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_);
        // This must run after setContentView, so the annotated fields and click handlers find
        // their views in the inflated layout.
        ButterKnife.bind(this);

    }

    @OnClick(R.id.L_Back)
    public void onViewClicked() {
        finish();
    }

    @BindView(R.id.call_linear)
    LinearLayout callLinear;
    @BindView(R.id.website_linear)
    LinearLayout websiteLinear;
    @OnClick(R.id.call_linear)
    public void initCalling() {
        makePhoneCall();
    }
    private void makePhoneCall() {
        // ACTION_CALL dials without user confirmation and needs CALL_PHONE. Without it, the
        // permission dialog is shown and the call waits for the result callback.
        if (ContextCompat.checkSelfPermission(About_Activity.this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(About_Activity.this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    REQUEST_CALL);
        } else {
            // The fixed number is turned into a tel: URI for the call intent.
            String dial = "tel:" + "0555550100";
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(dial)));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CALL) {
            // An empty grantResults array, which happens when the request is interrupted, counts
            // as denied. So the call is retried only on an explicit grant.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                makePhoneCall();
            } else {
                Toast.makeText(this, "Permission DENIED", Toast.LENGTH_SHORT).show();
            }
        }

    }
    @OnClick(R.id.website_linear)
    public void initWebsite()
    {
        // Opens the fixed address with whichever app handles ACTION_VIEW; startActivity throws if
        // none exists.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.company.example/")));

    }

}
