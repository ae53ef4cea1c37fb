/*
 * Declares the Retrofit endpoints for Q&A setup and for listing, reading, adding, updating,
 * deleting and activating Q&A entries. QaManager calls each one with the access token as the
 * Authorization header. Every path starts with "/", so Retrofit resolves it from the host root of
 * the base URL rather than under any base path.
 */
package com.quavador.dca.qa;

import com.quavador.dca.qa.bean.HttpResult;
import com.quavador.dca.qa.bean.QaInfo;
import com.quavador.dca.qa.bean.QaInitResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Q&A api处理
 */
public interface QaService {

    /**
     * Only initQa sends these two fixed headers.
     */
    @Headers({"Source:DUI", "Template:20190114"})
    @POST("/api/v2/product/thirdParty")
    Call<HttpResult<QaInitResult>> initQa(@Header("Authorization") String authorization);

    @GET("/api/v2/topic/qaInfo/{productId}/{startPage}/productId")
    Call<HttpResult<List<QaInfo>>> queryQaInfo(@Path("productId") String productId, @Path("startPage") String startPage, @Header("Authorization") String authorization);

    /**
     * The fixed path segment equals the Template header value that initQa sends.
     */
    @POST("/api/v2/topic/20190114/templateId/{productId}/productId/notification")
    Call<HttpResult> effectiveOperation(@Path("productId") String productId, @Header("Authorization") String authorization);

    @POST("/api/v2/topic/qaInfo")
    Call<HttpResult<QaInfo>> addQaInfo(@Body QaInfo qaInfo, @Header("Authorization") String authorization);

    /**
     * Add and update use the same path and differ only in the HTTP method, POST versus PUT.
     */
    @PUT("/api/v2/topic/qaInfo")
    Call<HttpResult> updateQaInfo(@Body QaInfo qaInfo, @Header("Authorization") String authorization);

    @DELETE("/api/v2/topic/{kId}/qaInfo")
    Call<HttpResult> deleteQaInfo(@Path("kId") String kId, @Header("Authorization") String authorization);

    @GET("/api/v2/topic/qaInfo/{kId}/kId")
    Call<HttpResult<QaInfo>> queryQaInfoDetail(@Path("kId") String kId, @Header("Authorization") String authorization);

}
