/*
 * Declares a Retrofit service in which each method maps to one server endpoint. Every POST method
 * sends its map as form-encoded fields, and every call returns the raw ResponseBody, so parsing is
 * left to the caller. A returned Call only describes the request; nothing is sent until a caller
 * executes or enqueues it.
 */
package app.api;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface PayApi {
    /**
     * The relative paths resolve against the base URL of whatever Retrofit instance creates this
     * interface.
     */
    @FormUrlEncoded
    @POST("login/userPassportLogin.do")
    Call<ResponseBody> passportLogin(@FieldMap Map<String, String> params);

    /**
     * 获取用户信息
     *
     * @param parameter 参数
     */
    @FormUrlEncoded
    @POST("login/v2/getUserInfo.do")
    Call<ResponseBody> getUserInfo(@FieldMap Map<String, String> parameter);

    /**
     * 获取充值商品的相关信息
     *
     * @param parameter 参数
     */
    @FormUrlEncoded
    @POST("iapGc/v2/getProductID.do")
    Call<ResponseBody> getProductIds(@FieldMap Map<String, String> parameter);

    /**
     * 获取OTC信息
     *
     * @param parameter 参数
     */
    @FormUrlEncoded
    @POST("otcpay/getOrder.do")
    Call<ResponseBody> getOrder(@FieldMap Map<String, String> parameter);

    /**
     * The map's keys and values become the form fields one for one, so the caller must supply
     * every parameter the endpoint expects.
     */
    @FormUrlEncoded
    @POST("iapGc/v2/setReceipt.do")
    Call<ResponseBody> setReceipt(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("iapGc/v2/googlePayFeedBack.do")
    Call<ResponseBody> googlePayFeedBack(@FieldMap Map<String, String> map);

    /**
     * This method and initPayToGame differ only in their endpoint path; both take a form map.
     */
    @FormUrlEncoded
    @POST("iapGc/v2/initPayToGpointGooglePay.do")
    Call<ResponseBody> initPayToGpoint(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("iapGc/v2/initPayToGameGooglePay.do")
    Call<ResponseBody> initPayToGame(@FieldMap Map<String, String> map);


    /**
     * Both odc checks use the same form-map convention as the other POST endpoints.
     */
    @FormUrlEncoded
    @POST("odc/chekOpenPage.do")
    Call<ResponseBody> checkOpenPage(@FieldMap Map<String, String> parameter);

    @FormUrlEncoded
    @POST("odc/chekIsp.do")
    Call<ResponseBody> checkIsp(@FieldMap Map<String, String> parameter);


    @FormUrlEncoded
    @POST("gpcc/v2/googleplay_change.do")
    Call<ResponseBody> googlePlayChange(@FieldMap Map<String, String> map);

    @Streaming
    @GET
    Call<ResponseBody> getStreamUrl(@Url String url);

}
