/*
 * Builds a URL-encoded form body from alternating name and value arguments and writes it as the
 * request body. It then hands back the open connection for the caller to read.
 */
package com.adobe.cmo.net;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.inject.Inject;

/**
 * Opens the app's HTTP connections.
 */
public class HttpUrlConnectionFactory
{
    @Inject
    public HttpUrlConnectionFactory() {}

    /**
     * Posts the name/value pairs (pairs with a null value are left out) as a form body; the
     * caller reads the answer.
     */
    public HttpURLConnection post(String url, String... namesAndValues) throws IOException
    {
        StringBuilder body = new StringBuilder();
        // Arguments are read two at a time; a trailing name without a value is skipped, so (a, 1,
        // b) sends a=1.
        for (int i = 0; i + 1 < namesAndValues.length; i += 2)
        {
            if (namesAndValues[i + 1] != null)
            {
                // The ampersand goes only between pairs actually written, so (a, null, b, 2) gives
                // b=2 with no empty separator.
                body.append(body.length() > 0 ? "&" : "").append(URLEncoder.encode(namesAndValues[i], "UTF-8"))
                    .append('=').append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
            }
        }
        HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
        // Both timeouts are in milliseconds, fifteen seconds each.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        // Enabling output makes HttpURLConnection send a body and use POST as the method.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = connection.getOutputStream();
        try
        {
            out.write(body.toString().getBytes("UTF-8"));
        }
        finally
        {
            // Closed in finally so the stream is released even when the write throws.
            out.close();
        }
        return connection;
    }
}
