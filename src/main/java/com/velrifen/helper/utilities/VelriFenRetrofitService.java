package com.velrifen.helper.utilities;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The VelriFen API. Paths are relative to the api_endpoint base URL; every answer is
 * {"success": ..., "data": {...}} or {"success": false, "message": ...}.
 */
public interface VelriFenRetrofitService {

    /**
     * The answer is read as a raw object, so each caller checks "success" itself.
     */
    @POST("analytics")
    Call<JsonObject> sendAnalytics(@Body JsonArray entries);

    @POST("form_submissions")
    Call<JsonObject> sendFormSubmissions(@Body JsonArray submissions);
}
