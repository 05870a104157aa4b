/*
 * Static helpers shared by the screens: loading the app font from assets, checking for a network
 * connection, asking the user to turn on location, and mapping a logo code string to a drawable
 * id. None of them keeps state between calls, so they can be called in any order. The helpers that
 * need resources or system services take a Context from the caller.
 */
package com.ixsavel.time.methods;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.ixsavel.time.R;

public class MyMethods {
    /**
     * Builds a new Typeface from the asset font file on every call; nothing is cached here.
     */
    public static Typeface SetTFace(Context mContext) {
        return Typeface.createFromAsset(mContext.getAssets(), "ARLRDBD_0.TTF");
    }
    public static boolean CheckConn(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and the null check turns
        // that into false.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // isConnectedOrConnecting is also true while a connection is still being set up, so true
        // does not mean data can flow yet.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    public static void showSettingsAlert(Context mContext) {
        // Builds a dialog telling the user to switch on GPS, with one button that opens the system
        // location settings and one that closes the dialog.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);

        // Setting Dialog Title
        alertDialog.setTitle("تشغيل GPS !! ");

        // Setting Dialog Message
        alertDialog.setCancelable(false);
        // Because cancelable was turned off just above, back presses and taps outside do not close
        // the dialog; only one of the two buttons can.
        alertDialog.setMessage("الرجاء تشغيل GPS .. ");

        // On pressing Settings button
        alertDialog.setPositiveButton("الاعدادات", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system screen for location sources; the dialog closes by itself after
                // a button press.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mContext.startActivity(intent);
            }
        });

        // On pressing cancel button
        alertDialog.setNegativeButton("الغاء", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // cancel dismisses the dialog and would fire a cancel listener, but none is set
                // here.
                dialog.cancel();
            }
        });

        // Showing Alert Message
        alertDialog.create().show();
    }
    /**
     * Maps a logo code string to a mipmap resource id. For example, "7" returns R.mipmap.car7,
     * while "0", "07" or "abc" match no case and return R.mipmap.app_logo. Matching is exact
     * string equality, so spaces or leading zeros fall to the default. A null argument throws
     * NullPointerException, because a switch on a String calls hashCode on it.
     */
    public static int GetLogo(String logo) {
        int e;
        switch (logo) {
            case "1":
                e=R.mipmap.car1;
                break;
            case "2":
                e=R.mipmap.car2;
                break;
            case "3":
                e=R.mipmap.car3;
                break;
            case "4":
                e=R.mipmap.car4;
                break;
            case "5":
                e=R.mipmap.car5;
                break;
            case "6":
                e=R.mipmap.car6;
                break;
            case "7":
                e=R.mipmap.car7;
                break;
            case "8":
                e=R.mipmap.car8;
                break;
            case "9":
                e=R.mipmap.car9;
                break;
            case "10":
                e=R.mipmap.car10;
                break;
            case "11":
                e=R.mipmap.car11;
                break;
            case "12":
                e=R.mipmap.car12;
                break;
            case "13":
                e=R.mipmap.car13;
                break;
            case "14":
                e=R.mipmap.car14;
                break;
            case "15":
                e=R.mipmap.car15;
                break;
            case "16":
                e=R.mipmap.car16;
                break;
            case "17":
                e=R.mipmap.car17;
                break;
            case "18":
                e=R.mipmap.car18;
                break;
            case "19":
                e=R.mipmap.car19;
                break;
            case "20":
                e=R.mipmap.car20;
                break;
            case "21":
                e=R.mipmap.car21;
                break;
            case "22":
                e=R.mipmap.car22;
                break;
            case "23":
                e=R.mipmap.car23;
                break;
            case "24":
                e=R.mipmap.car24;
                break;
            case "25":
                e=R.mipmap.car25;
                break;
            case "26":
                e=R.mipmap.car26;
                break;
            case "27":
                e=R.mipmap.car27;
                break;
            case "28":
                e=R.mipmap.car28;
                break;
            case "29":
                e=R.mipmap.car29;
                break;
            case "30":
                e=R.mipmap.car30;
                break;
            case "31":
                e=R.mipmap.car31;
                break;
            case "32":
                e=R.mipmap.car32;
                break;
            case "33":
                e=R.mipmap.car33;
                break;
            case "34":
                e=R.mipmap.car34;
                break;
            case "35":
                e=R.mipmap.car35;
                break;
            case "36":
                e=R.mipmap.car36;
                break;
            case "37":
                e=R.mipmap.car37;
                break;
            case "38":
                e=R.mipmap.car38;
                break;
            case "39":
                e=R.mipmap.car39;
                break;
            case "40":
                e=R.mipmap.car40;
                break;
            case "41":
                e=R.mipmap.car41;
                break;
            case "42":
                e=R.mipmap.car42;
                break;
            case "43":
                e=R.mipmap.car43;
                break;
            case "44":
                e=R.mipmap.car44;
                break;
            case "45":
                e=R.mipmap.car45;
                break;
            case "47":
                e=R.mipmap.car47;
                break;

            // Any code not listed above, including an empty string, gets the general app logo
            // instead of failing.
            default:
                e=R.mipmap.app_logo;
        }
        return e;
    }
}
