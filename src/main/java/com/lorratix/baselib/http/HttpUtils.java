/*
 * Each public method builds an OkHttp request of one kind and hands it to execute. The three kinds
 * are GET with query parameters, POST with a form body, and POST with a multipart upload. execute
 * runs the call on the calling thread and turns the body into the requested class with Gson.
 */
package com.lorratix.baselib.http;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends one request over the shared client and parses the JSON answer into the given bean; any
 * network or parse failure gives null, which RequestTask reports as a net error.
 */
public class HttpUtils {

    public static <T> T get(Context context, String url, Class<T> clazz, Map<String, String> params, boolean needSecretKey) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return null;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return execute(context, new Request.Builder().url(builder.build()).get().build(), clazz);
    }

    public static <T> T post(Context context, String url, Map<String, String> params, Class<T> clazz) {
        // The parameters are sent form-encoded in the body, not in the url.
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        return execute(context, new Request.Builder().url(url).post(body.build()).build(), clazz);
    }

    public static <T> T update(Context context, String url, List<String> paths, Class<T> clazz, Map<String, String> params) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        // Each path becomes its own part named "file", carrying the file's name and sent as raw
        // bytes.
        for (String path : paths) {
            File file = new File(path);
            body.addFormDataPart("file", file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        return execute(context, new Request.Builder().url(url).post(body.build()).build(), clazz);
    }

    private static <T> T execute(Context context, Request request, Class<T> clazz) {
        // The call blocks until the answer arrives, and try-with-resources closes the response on
        // every path.
        try (Response response = HttpClientFactory.createClient(context).newCall(request).execute()) {
            // A missing body, text that is not JSON, or JSON that does not fit the class throws.
            // The catch below then turns it into null.
            return new Gson().fromJson(response.body().string(), clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
