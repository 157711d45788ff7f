/*
 * doPost builds a form body through post on a new thread, reads the JSON envelope, and posts the
 * outcome to the main looper, where exactly one of onSuccess or onFailed runs. post is the
 * blocking network half, while doPost owns the threading and the reading of code, msg and data.
 */
package com.dralevex.sdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dralevex.sdk.interfaces.IHttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Talks to the channel server: a form POST whose JSON answer {"code":0,"msg":"","data":{}} is
 * handed back on the main looper.
 */
public class HttpUtils {

    /**
     * Posts the entries with a value on a background thread; a network error, an HTTP error or a
     * code other than 0 ends in onFailed.
     */
    public static void doPost(final String url, final Map<String, String> params, final IHttpCallback callback) {
        // Bound to the main looper, so the callback runs on the main thread whichever thread
        // called doPost.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Each call starts its own thread, and nothing here can cancel it once started.
        new Thread(new Runnable() {

            @Override
            public void run() {
                // data stays null on every failure path, and a non-null value is what later
                // selects onSuccess.
                JSONObject data = null;
                String msg;
                try {
                    JSONObject answer = new JSONObject(post(url, params));
                    msg = answer.optString("msg");
                    // A missing or non-integer code defaults to -1 and fails, so
                    // {"code":1,"msg":"bad sign"} ends in onFailed("bad sign").
                    if (answer.optInt("code", -1) == 0) {
                        data = answer.optJSONObject("data");
                        // A success without a data object still reaches onSuccess, with an empty
                        // JSONObject, so the callback never gets null.
                        if (data == null) {
                            data = new JSONObject();
                        }
                    }
                } catch (IOException | JSONException e) {
                    Log.e("MultiSDK", "post " + url + " failed", e);
                    // The failure text becomes the exception's string, for example
                    // "java.io.IOException: HTTP 500" from post.
                    msg = e.toString();
                }
                // These are copied into finals so the inner Runnable can capture them.
                final JSONObject result = data;
                final String failure = msg;
                mainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (result != null) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFailed(failure);
                        }
                    }
                });
            }
        }).start();
    }

    private static String post(String url, Map<String, String> params) throws IOException {
        StringBuilder body = new StringBuilder();
        // The map's iteration order decides the parameter order in the body.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // An entry with a null value is left out entirely rather than sent empty.
            if (entry.getValue() == null) {
                continue;
            }
            if (body.length() > 0) {
                body.append('&');
            }
            // Keys and values are URL-encoded as UTF-8, so a role name "a b" is sent as a+b.
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Connect and read each time out after 10 seconds; the resulting IOException ends in
            // onFailed.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // Any status other than 200, other 2xx codes included, becomes an IOException before
            // the body is read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            return SDKUtils.readText(connection.getInputStream());
        } finally {
            // Runs both on success and when an exception is thrown.
            connection.disconnect();
        }
    }
}
