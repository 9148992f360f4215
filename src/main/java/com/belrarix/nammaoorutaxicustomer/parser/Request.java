/*
 * Sends an HTTP GET to the URL given at construction and returns the response body as one string.
 * sendRequest opens the connection with 25-second connect and read timeouts and reads the body
 * only when the status is 200.
 */
package com.belrarix.nammaoorutaxicustomer.parser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Request {

    /**
     * This field is kept between calls and never reset, so a second sendRequest on the same
     * instance adds the new body onto the previous one.
     */
    private String response = "";
    private final String url;

    public Request(String url) {
        this.url = url;
    }

    private String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();

        String line = null;
        try {

            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    public String sendRequest() {
        try {
            URL url = new URL(this.url);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(25000);
            conn.setConnectTimeout(25000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));

            writer.flush();
            writer.close();
            os.close();
            // A timeout or network error from here on lands in the catch, and the method then
            // returns whatever response already held, which is "" on a first call.
            int responseCode = conn.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = in.readLine()) != null) {
                    // Lines are joined without the line breaks that readLine strips, so a two-line
                    // body "ab" then "cd" comes back as "abcd".
                    response += line;
                }
            }
            else {
                // Any status other than 200, such as 404 or 500, puts the fixed text "Error
                // Registering" in place of the error body.
                response = "Error Registering";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

}
