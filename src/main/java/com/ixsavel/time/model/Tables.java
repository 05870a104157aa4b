/*
 * Holds a single static mutable flag, GPS_Status, which starts as false and is shared by the whole
 * process.
 */
package com.ixsavel.time.model;

public class Tables {
    public static Boolean GPS_Status = false;
}
