package com.syveria.elearning.network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client for the app's server. The base URL comes from the system property
 * elearning.baseUrl, and is the server stand-in on this machine when the property is not set.
 */
public class RestClient {

    public static final String BASE_URL_PROPERTY = "elearning.baseUrl";
    private static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    private static RestClient instance;
    private final ApiService apiService;

    private RestClient() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks run on the main thread, as Retrofit does by itself on a device.
                .callbackExecutor(mainHandler::post)
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    public static synchronized RestClient getInstance() {
        if (instance == null) {
            instance = new RestClient();
        }
        return instance;
    }

    public ApiService callRetrofit() {
        return apiService;
    }
}
