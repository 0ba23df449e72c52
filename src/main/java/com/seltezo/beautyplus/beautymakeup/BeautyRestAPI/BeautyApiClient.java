package com.seltezo.beautyplus.beautymakeup.BeautyRestAPI;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shared Retrofit for the list calls; each call passes its full address with @Url.
 */
public class BeautyApiClient {

    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url("https://images.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * When the system property beauty.server is set (e.g. http://127.0.0.1:8089), the scheme and
     * host of address are replaced by it; otherwise address is returned as it is.
     */
    public static String url(String address) {
        String server = System.getProperty("beauty.server");
        if (server == null || server.isEmpty()) {
            return address;
        }
        return address.replaceFirst("^[a-z]+://[^/]+", server);
    }
}
