/*
 * Collects the backend and third-party endpoint strings as static constants. Each backend endpoint
 * is fixed when the class is first initialised, by joining baseURL with a relative path.
 */
package com.belrarix.nammaoorutaxicustomer.storage;

public class URLConstants {

    private static final String offlineBaseURL = "https://api.cabs-backend.example/";
    private static final String onlineBaseURL = "https://api.cabs-backend.example/";
    /**
     * Every backend URL below is concatenated from this at class initialisation. The Java system
     * property server.url, when set before then, takes the place of the online base.
     */
    public static final String baseURL = System.getProperty("server.url", onlineBaseURL);

    /**
     * These five are absolute and do not use baseURL, so the server.url property leaves them
     * unchanged.
     */
    public static final String urlAddMissingPlaceContribution = "https://www.maps-contrib.example/contribution/MissingAddress.html";
    /**
     * Already carries zoom and size query parameters, so any further parameters must be joined
     * with an ampersand.
     */
    public static final String urlgoogleStaticMap = "https://maps.googleapis.com/maps/api/staticmap?zoom=16&size=600x300";
    /**
     * Ends in a question mark, so the first appended parameter follows it directly, without an
     * ampersand.
     */
    public static final String urlGoogleDistanceMatirix = "https://maps.googleapis.com/maps/api/distancematrix/json?";
    public static final String urlGetPrivacyPolicy = "http://www.app-vendor.example/privacypolicy.html";
    public static final String urlCustomMarker = "http://assets.app-vendor.example/cabs/assets/images/marker.png";

    /**
     * Plain concatenation adds no separator: a server.url value without a trailing slash would run
     * straight into the path, putting cabs/get.php directly after the host name.
     */
    public static final String urlGetNearbyTaxiDetails = baseURL + "cabs/get.php";
    public static final String urlTaxiCallNotify = baseURL + "cabs/callnotify.php";
    public static final String urlTaxiRequest = baseURL + "cabs/request.php";
    public static final String urlGetCustomerBookingStatus = baseURL + "cabs/bookingstatus_customer.php";
    /**
     * Unlike its neighbours, this path sits at the base root, not under cabs/.
     */
    public static final String urlGetCustomerRequestStatus = baseURL + "getnearbydriver.php";
    public static final String urlCancelTaxiBooking = baseURL + "cabs/cancelbooking.php";
    public static final String urlUserFeedback = baseURL + "cabs/feedback.php";
    public static final String urlTaxiDisclaimer = baseURL + "cabs/disclaimer.html";
    public static final String urlLiveSharingCustomersTaxi = baseURL + "cabs/triprequest.php";
    public static final String urlLiveSharingCancelSession = baseURL + "cabs/deletesession.php";
    public static final String urlGetTripFare = baseURL + "cabs/calculatefare.php";
    public static final String urlPhoneBooking = baseURL + "cabs/createcallrequest.php";
    public static final String urlGetCities = baseURL + "cabs/getcities.php";
    public static final String urlGetRentalPackage = baseURL + "cabs/getpackages.php";
    public static final String urlGetTaxis = baseURL + "cabs/getnearbycabs.php";
    public static final String urlGetTaxiLocation = baseURL + "cabs/getnavlocation.php";
    public static final String urlNotifypayment = baseURL + "cabs/notifypayment.php";
    /**
     * These two use the same baseURL concatenation, although their names lack the url prefix.
     */
    public static final String rideLaterBooking = baseURL + "cabs/createridelaterrequest.php";
    public static final String upcomingTripDetails = baseURL + "cabs/upcomingtrips.php";

}
