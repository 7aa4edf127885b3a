/*
 * Declares the Retrofit HTTP calls, each returning a Call that runs only when executed or
 * enqueued: one fetches the courses and one posts a user's result for a device.
 */
package com.syveria.elearning.network;

import com.syveria.elearning.network.model.CourseGetResponse;
import com.syveria.elearning.network.model.UploadResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiService {

    @GET("all-pages")
    Call<CourseGetResponse> getCourses();

    /**
     * The three values go out as form fields, and userResult is sent under the key userData.
     */
    @POST("add-user-result")
    @FormUrlEncoded
    Call<UploadResponse> uploadData(@Field("userName") String userName, @Field("deviceId") String deviceId, @Field("userData") String userResult);
}
