/*
 * Holds a process-wide ad interval, starting at 15, that can be refreshed from a remote JSON file.
 * fetchRemoteConfig sends an asynchronous OkHttp GET. On a response it parses the body with Gson
 * into RemoteSetting and stores the value through setAd_interval, while a network failure leaves
 * the current value unchanged. Readers of getAd_interval see the old value until the callback runs
 * on OkHttp's background thread.
 */
package com.fennebex.colorbynumber.tools;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Serializable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class RemoteConfig {

    private final static String ROOT_URL =  "http://cdn.example/config/Voxel/VoxelCNUpdate.json";

    private static int ad_interval = 15;

    public static int getAd_interval() {
        return ad_interval;
    }

    public static void setAd_interval(int ad_interval) {
        RemoteConfig.ad_interval = ad_interval;
    }


    /**
     * This is the Gson target. If the JSON has no ad_interval, the int stays 0 and 0 is stored as
     * the interval.
     */
    static class RemoteSetting implements Serializable {
        int ad_interval;
    }

    public static void fetchRemoteConfig(){
        OkHttpClient client = new OkHttpClient.Builder()
                .build();
        Request request = new Request.Builder().url(ROOT_URL).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (body == null || TextUtils.isEmpty(body)) {
                    return;
                }

                try {
                    // Parsing into a JSONObject first rejects bodies that are not a JSON object.
                    // Those bodies and any Gson errors are logged, and the interval is left
                    // unchanged.
                    JSONObject jsonObject = new JSONObject(body);
                    Gson gson = new Gson();
                    RemoteSetting remoteSetting = gson.fromJson(jsonObject.toString(), RemoteSetting.class);
                    setAd_interval(remoteSetting.ad_interval);
                } catch (Exception e) {
                    Log.e("====", "onRequestVersionSuccess: " + e);
                }

            }
        });
    }

}
