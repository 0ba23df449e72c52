/*
 * Builds a form body from the params in list order and POSTs it with 60-second connect and read
 * timeouts. The whole answer is read into memory before it is parsed as one JSON object. Once the
 * answer stream is open, the connection is disconnected whether parsing succeeds or throws.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyUtils;

import com.seltezo.beautyplus.beautymakeup.BeautyModel.Beautyparam;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Blocking HTTP helper; call it off the main thread.
 */
public class Beautygeturl {

    /**
     * Sends the params as a url-encoded form POST and parses the answer as a JSON object. Any
     * network error, non-2xx status or non-JSON answer throws.
     */
    public JSONObject makeHttpRequestpost(String url, ArrayList<Beautyparam> params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Beautyparam param : params) {
            // An ampersand goes only between pairs, so params a and b give a=1&b=2, and an empty
            // list sends an empty body.
            if (body.length() > 0) {
                body.append('&');
            }
            // Both parts are encoded as UTF-8, so a space becomes + and an & inside a value
            // becomes %26, which keeps the pairs apart.
            body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setConnectTimeout(60000);
        connection.setReadTimeout(60000);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            // The answer is read in 8 KB chunks until -1 and decoded once at the end, so a UTF-8
            // character split across two chunks stays whole.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                answer.write(buffer, 0, count);
            }
            return new JSONObject(answer.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
