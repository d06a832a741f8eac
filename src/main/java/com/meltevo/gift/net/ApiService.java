/*
 * Builds Retrofit instances for the two API roots. Each call builds a fresh Retrofit with the
 * RxJava call adapter and Gson conversion, but all of them share one lazily created OkHttpClient,
 * so its connection pool and threads are reused. baseUrl lets the gift.api system property move
 * any root that starts with DEFAULT_HOST onto another host while keeping the path.
 */
package com.meltevo.gift.net;

import com.meltevo.gift.net.utils.AppConfig;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Entry point for the Retrofit services: the presenters create their service interface
 * (AccountService, GiftService, UserService) from one of the Retrofit instances built here.
 */
public interface ApiService {

    class Creator {
        /**
         * Default host of AppConfig.AT_URL / AT_URL2; the system property "gift.api" (e.g.
         * "http://127.0.0.1:8123/") replaces it.
         */
        private static final String DEFAULT_HOST = "http://api.example/";

        /**
         * Guarded by getClient's class lock, and never set back to null once created.
         */
        private static OkHttpClient client;

        /**
         * User endpoint (…/cyuserapi/index/).
         */
        public static Retrofit newApiService_user() {
            return create(AppConfig.AT_URL);
        }

        /**
         * Gift endpoint (…/cycardapi/index/).
         */
        public static Retrofit newApiService_gift() {
            return create(AppConfig.AT_URL2);
        }

        private static synchronized OkHttpClient getClient() {
            if (client == null) {
                client = new OkHttpClient();
            }
            return client;
        }

        /**
         * Retrofit's baseUrl rejects a url whose path does not end in '/', so the roots passed in
         * must keep their trailing slash.
         */
        private static Retrofit create(String url) {
            return new Retrofit.Builder()
                    .baseUrl(baseUrl(url))
                    .client(getClient())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        static String baseUrl(String url) {
            String host = System.getProperty("gift.api");
            if (host == null || host.trim().isEmpty() || !url.startsWith(DEFAULT_HOST)) {
                return url;
            }
            host = host.trim();
            if (!host.endsWith("/")) {
                host = host + "/";
            }
            return host + url.substring(DEFAULT_HOST.length());
        }
    }
}
