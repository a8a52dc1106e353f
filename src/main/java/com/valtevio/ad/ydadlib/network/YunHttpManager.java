/*
 * Sends the params as a form-encoded POST on a new thread, parses the body into a YunConfigInfo
 * and delivers it, or any failure, to the Callback through a Handler on the main looper. Each
 * requestConfig call starts its own thread, with no queue or cancel. A non-200 HTTP status, a
 * network error or an unparsable body takes the onFailure path. The server's own result code is
 * not checked here, so any well-formed JSON body reaches onSuccess.
 */
package com.valtevio.ad.ydadlib.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valtevio.ad.ydadlib.R;
import com.valtevio.ad.ydadlib.poly.utils.YunLogUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Asks the config server (its address is the string resource yun_config_server_url) for the ad
 * config: a form POST of the params on a background thread; the answer reaches the callback on
 * the main thread.
 */
public class YunHttpManager {
    /**
     * Created eagerly; the class holds no fields, so every caller shares it as is.
     */
    private static final YunHttpManager sInstance = new YunHttpManager();

    public static YunHttpManager instance() {
        return sInstance;
    }

    public void requestConfig(Context context, Map<String, String> params, Callback callback) {
        // The URL and the main-thread Handler are made on the caller's thread, so the background
        // thread never touches the context. It does read params, so the caller must not change the
        // map while the post runs.
        String url = context.getString(R.string.yun_config_server_url);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                YunConfigInfo info = new YunConfigInfo(new JSONObject(post(url, params)));
                main.post(() -> callback.onSuccess(info));
            } catch (Exception e) {
                YunLogUtils.e("config request failed", e);
                main.post(() -> callback.onFailure(e));
            }
        }).start();
    }

    private static String post(String url, Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // A null value is sent as an empty field. For example, {a=1, b=null} encodes as
            // a=1&b=, in the map's iteration order.
            String value = param.getValue() == null ? "" : param.getValue();
            form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Ten seconds to connect and ten for each read, so a silent server fails in bounded
            // time instead of holding the thread.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Closing the stream ends the request body; getResponseCode then waits for the
            // server's status.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("config server answered HTTP " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at end of stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } finally {
            // Runs on return and on every throw, so the connection is released either way.
            connection.disconnect();
        }
    }
}
