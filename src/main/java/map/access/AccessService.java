/*
 * Retrofit declaration of the single access-check GET, whose full address is supplied on each
 * call.
 */
package map.access;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface AccessService {

    @GET
    Call<AccessResponse> checkAccess(@Url String url,
                                     @Header("User-Agent") String userAgent,
                                     @Header("X-Android-Package") String androidPackage,
                                     @Header("X-Android-Cert") String token,
                                     @Query("access_token") String accessToken);

}
