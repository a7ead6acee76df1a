package com.bellemex.utility;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Blocking HTTP call for the screens' AsyncTasks: run it off the main thread.
 */
public class MyHTTPRequest {

    /**
     * Sends a GET, or a POST carrying body, and answers the reply as a JSONObject: null when the
     * request fails or the reply is empty. type "json" sends the body as application/json, any
     * other type as text of that name.
     */
    public JSONObject makeHttpRequest(String url, String method, String type, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setReadTimeout(Constant.SOCKET_READ_TIMEOUT);
            connection.setConnectTimeout(Constant.SOCKET_CONNECT_TIMEOUT);
            connection.setRequestMethod(method);
            connection.setRequestProperty("Content-Type", "json".equals(type) ? "application/json" : "text/" + type);
            if (Constant.SOCKET_REQUEST_TYPE_POST.equals(method)) {
                connection.setDoOutput(true);
                OutputStream outputStream = connection.getOutputStream();
                outputStream.write(body.getBytes("UTF-8"));
                outputStream.close();
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder answer = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                answer.append(line);
            }
            reader.close();
            return answer.length() == 0 ? null : new JSONObject(answer.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
