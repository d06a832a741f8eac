/*
 * Wraps an ApiService that is passed in once and exposed through a public field.
 */
package com.meltevo.gift.net;

public class ApiManager {

    public ApiService mApiService;

    


    public ApiManager(ApiService apiService) {
        mApiService = apiService;
    }



}
