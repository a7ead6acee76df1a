/*
 * Holds app-wide constants: the shared-preference file name and keys, socket timeouts, HTTP method
 * names, service endpoint URLs, and JSON response tag names with the success code.
 */
package com.bellemex.utility;

public class Constant {



    public static final String SHP_NAME = "mayaSharePref";
    public static final String PREF_IS_LOGGED_IN = "loggedin";
    public static final String PREF_INTRO = "myintro";

    /**
     * Timeouts are in milliseconds, so 10 * 1000 is a ten-second read timeout.
     */
    public static final int SOCKET_READ_TIMEOUT = 10 * 1000;
    public static final int SOCKET_CONNECT_TIMEOUT = 15 * 1000;
    public static final String SOCKET_REQUEST_TYPE_POST = "POST";
    public static final String SOCKET_REQUEST_TYPE_GET = "GET";
    public static final String URL_ManagerBookedService="http://service.example/api/BookingDetailsApi";
    public static final String URL_Decline_Reson="http://service.example/api/DeclineReason";
    public static final String URL_AssignedWork="http://service.example/api/ListOfAssignedService";
    // JSON
    public static final String JSON_TAG_SUCCESS = "success";
    public static final String JSON_TAG_MESSAGE = "message";
    /**
     * Kept as a String, so any match against it is a text comparison.
     */
    public static final String JSON_CODE_SUCCESS = "200";
}
