/*
 * Holds web service endpoint addresses, each built by appending a path to one shared base address.
 */
package com.bellemex.Webservice;

public class ServerLinks {

    private static String MainLink = "https://service-api.example/Api/";

    public static String login_url = MainLink + "UserLogin/GetData";



}
