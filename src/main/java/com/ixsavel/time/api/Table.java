package com.ixsavel.time.api;

/**
 * Server address. Base URL of every Retrofit call; the system property "time.domain" points it at
 * another server than the one on this machine.
 */
public class Table {
    /**
     * Retrofit rejects a base URL that does not end in "/", so any override must keep the slash.
     */
    public static String Domain = System.getProperty("time.domain", "http://localhost:8080/");
}
