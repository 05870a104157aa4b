package com.ixsavel.time.utils;

public class TimeUtils {
    /**
     * Reads the server's hour text, such as "1 PM" or "12 AM", as an hour of the day from 0 to 23.
     */
    public static int from12To24(String time) {
        // The hour and AM/PM must be separated by one space; without it, parts[1] throws.
        String[] parts = time.trim().split(" ");
        // The % 12 turns 12 into 0, so "12 AM" gives 0, "12 PM" gives 12 and "1 PM" gives 13.
        int hour = Integer.parseInt(parts[0]) % 12;
        return parts[1].equalsIgnoreCase("PM") ? hour + 12 : hour;
    }
}
