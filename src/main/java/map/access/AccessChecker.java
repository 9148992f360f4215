/*
 * Asks a server whether an offline data package may be fetched, compares the returned version with
 * local data through OfflineFiles, and reports the verdict to an AccessCallback. requestAccess
 * builds and enqueues a Retrofit call. A successful reply's body goes to handleResponse. HTTP
 * errors and transport failures go to onError. Replies of type "base" and "common" are paired
 * through instance fields, so the callback fires only when the second of the two arrives on the
 * same instance. Every other recognised type answers at once.
 */
package map.access;

import android.content.Context;

import app.offline.UrlBuilder;
import app.offline.download.OfflineFiles;
import com.belrarix.bundle_downloader.service.ApiClient;
import map.callback.AccessCallback;
import services.core.config.util.AppCertificates;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccessChecker {

    /**
     * Version strings recorded from the latest base and common replies, used as the message of a
     * combined allowed verdict.
     */
    private String commonCode;
    private String baseCode;

    /**
     * Set when a reply of that kind arrives and never cleared. After one base and one common
     * reply, each later base or common reply on this instance answers straight away.
     */
    private boolean commonHandled;
    private boolean baseHandled;

    /**
     * Whether OfflineFiles reported the server's version as changed for that kind.
     */
    private boolean commonAllowed;
    private boolean baseAllowed;

    /**
     * Dispatches on the reply type, ignoring case. A type matching no branch produces no callback
     * at all, neither onAccess nor onError.
     */
    private void handleResponse(Context context, AccessResponse response, final AccessCallback accessCallback){

        // A null or empty type, or a null version, is reported as an error and no branch runs.
        if(response.getType() == null || response.getType().equals("") || response.getVersion() == null){

            accessCallback.onError("Response error : type (or) version - empty");

        } else {

            // The kind that arrived first wins. For example, base arrives with version b and is
            // allowed, then common arrives with c and is also allowed: the result is (true, b).
            // The compatibility flag always comes from the later reply.
            if (response.getType().equalsIgnoreCase("base")) {

                this.baseHandled = true;
                this.baseAllowed =  OfflineFiles.getInstance().isBaseChanged(context, response.getVersion());
                this.baseCode = response.getVersion();

                // Until a common reply has been handled, only the base state is stored and the
                // callback stays silent.
                if(this.commonHandled){

                    if(this.commonAllowed){

                        accessCallback.onAccess(new AccessResult(true, commonCode, response.isCompatible()));

                    } else {

                        if(this.baseAllowed){

                            accessCallback.onAccess(new AccessResult(true, baseCode, response.isCompatible()));

                        }else {

                            // Neither kind changed, so the verdict is not allowed and carries this
                            // base reply's version.
                            accessCallback.onAccess(new AccessResult(false, response.getVersion(), response.isCompatible()));
                        }

                    }

                }

            } else if (response.getType().equalsIgnoreCase("common")) {

                // Mirror of the base branch, with the roles of the two kinds swapped.
                this.commonHandled = true;
                this.commonAllowed = OfflineFiles.getInstance().isCommonChanged(context, response.getVersion());
                this.commonCode = response.getVersion();

                // Here base arrived first, so its allowed state and version are checked before
                // common's.
                if(this.baseHandled){

                    if(this.baseAllowed){

                        accessCallback.onAccess(new AccessResult(true, baseCode, response.isCompatible()));

                    } else {

                        if(this.commonAllowed){

                            accessCallback.onAccess(new AccessResult(true, commonCode,response.isCompatible()));


                        }else {

                            // Neither changed; the reported version is the one from this common
                            // reply.
                            accessCallback.onAccess(new AccessResult(false, response.getVersion(), response.isCompatible()));
                        }
                    }
                }

            } else if (response.getType().equalsIgnoreCase("voice")) {

                // Voice checks always pass the fixed code "ar" to OfflineFiles, whatever the
                // device settings.
                boolean allowed = OfflineFiles.getInstance().isVoiceFileChanged(context, "ar", response.getVersion());
                accessCallback.onAccess(new AccessResult(allowed, response.getVersion(), response.isCompatible()));

            } else if (response.getType().equalsIgnoreCase("direction") || response.getType().equalsIgnoreCase("directions")) {

                // Both "direction" and "directions" are accepted for this check.
                boolean allowed = OfflineFiles.getInstance().isDirectionsChanged(context, response.getVersion());
                accessCallback.onAccess(new AccessResult(allowed, response.getVersion(), response.isCompatible()));

            } else if (response.getType().equalsIgnoreCase("search")) {

                boolean allowed =  OfflineFiles.getInstance().isSearchChanged(context, response.getVersion());
                accessCallback.onAccess(new AccessResult(allowed, response.getVersion(), response.isCompatible()));

            }  else if (response.getType().equalsIgnoreCase("all")) {

                boolean allowed =  OfflineFiles.getInstance().isOfflineChanged(context, response.getVersion());
                accessCallback.onAccess(new AccessResult(allowed, response.getVersion(), response.isCompatible()));

            } else if (response.getType().equalsIgnoreCase("maps")) {

                boolean allowed = OfflineFiles.getInstance().isMapsChanged(context, response.getVersion());
                accessCallback.onAccess(new AccessResult(allowed, response.getVersion(), response.isCompatible()));

            } else if (response.getType().equalsIgnoreCase("regions")) {

                boolean allowed = OfflineFiles.getInstance().isRegionsChanged(context, response.getVersion());
                accessCallback.onAccess(new AccessResult(allowed, response.getVersion(), response.isCompatible()));
            }
        }
    }

    public void requestAccess(final Context context, String type, final AccessCallback accessCallback){

        // A fresh service proxy is created on every call, from whatever client ApiClient returns
        // for this context.
        AccessService apiService = ApiClient.getClient(context).create(AccessService.class);

        // Identity headers come from the package name and AppCertificates. The access token from
        // UrlBuilder goes in as a query parameter.
        Call<AccessResponse> response = apiService.checkAccess(type, AppCertificates.getUserAgent(context.getPackageName()),
                context.getPackageName(), AppCertificates.getCertificate(context.getPackageManager(),
                        context.getPackageName()), UrlBuilder.getAccessToken());


        response.enqueue(new Callback<AccessResponse>() {
            @Override
            public void onResponse(Call<AccessResponse> call, Response<AccessResponse> response) {

                // isSuccessful covers HTTP 200–299. Any other status becomes a message such as
                // "Code:404 - Message:Not Found".
                if (response.isSuccessful()) {

                    handleResponse(context, response.body(), accessCallback);

                } else {

                    String msg = "Code:"+response.code() +" - Message:" +response.message();
                    accessCallback.onError(msg);

                }

            }

            @Override
            public void onFailure(Call<AccessResponse> call, Throwable t) {
                // getMessage may be null. Two common network failures are given fixed wording
                // instead.
                String msg = t.getMessage();
                if(t instanceof UnknownHostException){
                    msg = "No Internet / Domain Not Reachable";
                }else if(t instanceof SocketTimeoutException){
                    msg = "Socket Time Out Exception";
                }
                accessCallback.onError(msg);
            }
        });

    }



}
