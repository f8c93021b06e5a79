/*
 * Lazily builds one shared Retrofit instance for the whole process, backed by an OkHttp client
 * with 20-second read and connect timeouts. That instance returns RxJava 2 types.
 */
package com.galdevan.squareloyalty.square.retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitClient {
    /**
     * Declared volatile so that a thread reading a non-null value also sees the fully built
     * instance, which double-checked locking requires.
     */
    private static volatile Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            synchronized (RetrofitClient.class) {
                // The second check under the lock stops two threads that both passed the first
                // check from each building a client.
                if (retrofit == null) {
                    Dispatcher dispatcher = new Dispatcher();
                    // Caps concurrent asynchronous calls at 10; further calls wait in the
                    // dispatcher's queue.
                    dispatcher.setMaxRequests(10);
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .readTimeout(20, TimeUnit.SECONDS)
                            .connectTimeout(20, TimeUnit.SECONDS)
                            .dispatcher(dispatcher)
                            .build();
                    // The squareloyalty.baseUrl system property points the client at another server.
                    // Converter order matters. Scalars comes first so String results get the raw
                    // body, and Gson handles every other type.
                    retrofit = new Retrofit.Builder()
                            .baseUrl(System.getProperty("squareloyalty.baseUrl", "https://loyalty-api.example/api/webservices/"))
                            .client(okHttpClient)
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                }
            }
        }
        return retrofit;
    }
}
