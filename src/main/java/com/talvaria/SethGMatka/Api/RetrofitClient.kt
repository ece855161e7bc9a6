/*
 * Builds the one ApiService that every screen shares, the first time instance is read.
 */
package com.talvaria.SethGMatka.Api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitClient {

    // The backend's address is a setting: the api.base.url system property, else this machine.
    private val baseUrl = System.getProperty("api.base.url") ?: "http://localhost:8080/api/"

    // Scalars comes first so that a Response<String> gets the raw body text.
    val instance: ApiService by lazy {
        // Retrofit rejects a base URL whose path does not end in a slash, so a value given through
        // the property must end in one too.
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
