/*
 * Declares the Retrofit endpoints the app calls on its server: catalogue lookups, the user's cars,
 * price quotes, times for a date, placing and deleting oil and wash orders, history and rating.
 * Each method only describes an HTTP request. A Retrofit instance built on Table.Domain turns it
 * into a Call, which a screen enqueues. The body is decoded into a model class whose status string
 * the caller checks, as MainActivity does.
 */
package com.ixsavel.time.api;

import com.ixsavel.time.car.wash.AddWashCarModel;
import com.ixsavel.time.history.all.History_Item;
import com.ixsavel.time.model.Car_Model_Item;
import com.ixsavel.time.model.Car_Prands_Item;
import com.ixsavel.time.model.Claculate_Price_Item;
import com.ixsavel.time.model.MyCar_Item;
import com.ixsavel.time.model.Oil_Type_Item;
import com.ixsavel.time.model.Recommended_Oil_Item;
import com.ixsavel.time.model.TimesWrapper;
import com.ixsavel.time.my.car.Add_New_Car_Post_Item;
import com.ixsavel.time.oil.change.Add_Oil_Change_Post_Item;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app's server calls, relative to Table.Domain.
 */
public interface API_Service {

    /** Signs in by phone number; data is the user id. */
    @POST("login")
    Call<Claculate_Price_Item> Login(@Query("phone") String phone);

    @GET("brands")
    Call<Car_Prands_Item> getCarPrands();

    /**
     * Returns the models of one brand, chosen by the brandId query parameter.
     */
    @GET("models")
    Call<Car_Model_Item> getCarModel(@Query("brandId") String brandId);

    /**
     * Car sizes, wash types and wash methods reuse the brand envelope, each entry an id and an
     * eName; MainActivity fills its three lists from these calls.
     */
    @GET("carSizes")
    Call<Car_Prands_Item> getCarSizes();

    @GET("washTypes")
    Call<Car_Prands_Item> getWashTypes();

    @GET("washMethods")
    Call<Car_Prands_Item> getWashMethods();

    @GET("oilTypes")
    Call<Oil_Type_Item> getOilTypes();

    @GET("cars")
    Call<MyCar_Item> getMyCar(@Query("userId") String userId);

    @POST("cars")
    Call<Result_Response> Add_New_Car(@Body Add_New_Car_Post_Item item);

    /**
     * Sends the whole car body with PUT to the path of the car named by id; Retrofit URL-encodes
     * the id into the path segment.
     */
    @PUT("cars/{id}")
    Call<Result_Response> UpdateCar(@Body Add_New_Car_Post_Item item, @Path("id") String id);

    @DELETE("cars/{id}")
    Call<Result_Response> Delete_Car(@Path("id") String id);

    /**
     * filter is a boolean here but a String in Calculate_Price; both are written in their string
     * form, so true is sent as "true".
     */
    @GET("recommendedOil")
    Call<Recommended_Oil_Item> Recommended_Oil(@Query("modelId") String modelId, @Query("filter") boolean filter);

    @GET("oilPrice")
    Call<Claculate_Price_Item> Calculate_Price(@Query("numberOfCans") String numberOfCans, @Query("filter") String filter, @Query("oilTypeId") String oilTypeId);

    @GET("washPrice")
    Call<Claculate_Price_Item> Calculate_Price_Wash(@Query("washTypeId") String washTypeId, @Query("carSizeId") String carSizeId, @Query("washMethodId") String washMethodId);

    /**
     * date is sent exactly as the caller formats it.
     */
    @GET("oilTimes")
    Call<TimesWrapper> getOilTimes(@Query("date") String date);

    @GET("washTimes")
    Call<TimesWrapper> getWashTimes(@Query("date") String date);

    @POST("oilRequests")
    Call<Result_Response> Add_Oil_Change(@Body Add_Oil_Change_Post_Item item);

    @POST("washRequests")
    Call<Result_Response> Add_Car_Wash_Request(@Body AddWashCarModel item);

    @GET("history")
    Call<History_Item> GetHistory(@Query("userId") String userId);

    @DELETE("oilRequests/{id}")
    Call<Result_Response> deleteOilFromHistory(@Path("id") String id);

    @DELETE("washRequests/{id}")
    Call<Result_Response> deleteWashFromHistory(@Path("id") String id);

    /**
     * All four values go in the query string, not a body; Retrofit leaves out a query parameter
     * whose value is null, so a null requestId or feedback is not sent.
     */
    @POST("rate")
    Call<Result_Response> rate_service_Request(@Query("rate") int rate, @Query("feedback") String feedback, @Query("requestId") Long requestId, @Query("washRequest") boolean washRequest);
}
