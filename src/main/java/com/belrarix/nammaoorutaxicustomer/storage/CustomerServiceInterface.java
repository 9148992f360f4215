/*
 * Retrofit declaration of the customer app's remote calls. Each backend method builds a Call that
 * posts a request model as the body to a relative PHP path, resolves it against the Retrofit base
 * URL, and converts the reply into the matching response model. One method goes instead to the
 * Google Distance Matrix API through an absolute URL with query parameters. Nothing is sent until
 * the caller runs the Call with execute or enqueue, and each Call can be run only once.
 */
package com.belrarix.nammaoorutaxicustomer.storage;

import com.belrarix.nammaoorutaxicustomer.model.request.BookingRequestModel;
import com.belrarix.nammaoorutaxicustomer.model.request.CancelRidelaterRequest;
import com.belrarix.nammaoorutaxicustomer.model.request.FareDetailsRequest;
import com.belrarix.nammaoorutaxicustomer.model.request.NearByTaxisRequest;
import com.belrarix.nammaoorutaxicustomer.model.request.NearbyTaxiDetailsRequest;
import com.belrarix.nammaoorutaxicustomer.model.request.SendCustomertaxiRequest;
import com.belrarix.nammaoorutaxicustomer.model.request.UpcomingRequest;
import com.belrarix.nammaoorutaxicustomer.model.request.UpdateRidelaterRequest;
import com.belrarix.nammaoorutaxicustomer.model.response.bookingDetailsresponse.BookingResponseModel;
import com.belrarix.nammaoorutaxicustomer.model.response.distanceCalculateResponse.DistanceCalculation;
import com.belrarix.nammaoorutaxicustomer.model.response.fareResponse.FareDetailsResponse;
import com.belrarix.nammaoorutaxicustomer.model.response.liveRequestResponse.LiveCustomerResponse;
import com.belrarix.nammaoorutaxicustomer.model.response.nearByTaxisResponse.NearByTaxiResponse;
import com.belrarix.nammaoorutaxicustomer.model.response.nearbytaxilist.NearTaxiListDetailsResponse;
import com.belrarix.nammaoorutaxicustomer.model.response.ridelaterResponse.RidelaterUpdateCancelResponse;
import com.belrarix.nammaoorutaxicustomer.model.response.ridelaterResponse.UpcomingTripsModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CustomerServiceInterface {


    /**
     * The relative path has no leading slash, so Retrofit appends it to the base URL's path.
     */
    @POST("cabs/upcomingtrips.php")
    Call<UpcomingTripsModel> getUpcomingtripsDetails(@Body UpcomingRequest upcomingRequest);

    @POST("cabs/get.php")
    Call<NearTaxiListDetailsResponse> getNearByTaxiDetails(@Body NearbyTaxiDetailsRequest request);

    @POST("cabs/triprequest.php")
    Call<LiveCustomerResponse> sendCustomerLiveRequest(@Body SendCustomertaxiRequest upcomingRequest);

    /**
     * Update and cancel share one response type, so callers handle both replies the same way.
     */
    @POST("cabs/updaterequest.php")
    Call<RidelaterUpdateCancelResponse> updateRideLater(@Body UpdateRidelaterRequest upcomingRequest);

    @POST("cabs/cancelrequest.php")
    Call<RidelaterUpdateCancelResponse> cancelRideLater(@Body CancelRidelaterRequest upcomingRequest);

    @POST("cabs/getnearbycabs.php")
    Call<NearByTaxiResponse> getNearByTaxiListDetails(@Body NearByTaxisRequest request);

    /**
     * The absolute URL overrides the base URL for this call only. Each argument becomes a query
     * parameter, and Retrofit leaves out any parameter passed as null.
     */
    @GET("https://maps.googleapis.com/maps/api/distancematrix/json")
    Call<DistanceCalculation> getDistanceDetails(
            @Query("origins") String origins, @Query("destinations") String destinations, @Query
            ("mode") String mode, @Query("key") String key);

    /**
     * The fare reply is typed separately from the distance lookup, so the caller has to pass any
     * distance values it needs through FareDetailsRequest.
     */
    @POST("cabs/calculatefare.php")
    Call<FareDetailsResponse> getFareDetails(@Body FareDetailsRequest request);

    /**
     * Booking status is polled with a request model and returns BookingResponseModel, the same
     * POST-with-body pattern as the other backend calls.
     */
    @POST("cabs/bookingstatus_customer.php")
    Call<BookingResponseModel> getBookingStatusDetails(@Body BookingRequestModel request);

}
