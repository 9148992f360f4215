package com.belrarix.nammaoorutaxicustomer.asynctask;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.belrarix.nammaoorutaxicustomer.listners.OnServerListener;
import com.belrarix.nammaoorutaxicustomer.storage.CustomerServiceInterface;
import com.belrarix.nammaoorutaxicustomer.utils.CustomerNOTServiceClient;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import stubserver.StubServer;

/** What the tests of the server calls share: the host's part (server, Firebase) and the waiting. */
final class Backend {

    private Backend() {
    }

    /** Starts the stand-in server and Firebase as Android would, and gives a screen to show dialogs on. */
    static Activity start() throws Exception {
        StubServer.startFromSetting();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        if (FirebaseApp.getApps(activity).isEmpty()) {
            FirebaseApp.initializeApp(activity.getApplicationContext(), new FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setApiKey("stand-in").setProjectId("stand-in").build());
        }
        return activity;
    }

    static CustomerServiceInterface api() {
        return CustomerNOTServiceClient.getClient().create(CustomerServiceInterface.class);
    }

    /** Runs the main looper until the value is there (at most about 10 s). */
    static <T> T await(Supplier<T> value) {
        for (int i = 0; i < 1000 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        T v = value.get();
        assertNotNull("no callback", v);
        return v;
    }

    /** A Retrofit call as the screens enqueue it; the body, or the failure. */
    static <T> Result<T> call(Call<T> call) {
        Result<T> result = new Result<>();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                result.body = response.body();
                result.done = true;
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                result.failure = t;
                result.done = true;
            }
        });
        await(() -> result.done ? result : null);
        return result;
    }

    static final class Result<T> {
        T body;
        Throwable failure;
        boolean done;
    }

    /** An OnServerListener that keeps what it was told. */
    static final class Reply implements OnServerListener {
        JSONObject ok;
        Integer failed;

        @Override
        public void onSuccess(JSONObject result, int statusCode) {
            ok = result;
        }

        @Override
        public void onFailed(int statusCode) {
            failed = statusCode;
        }

        JSONObject awaitOk() {
            await(() -> ok != null || failed != null ? this : null);
            assertNotNull("refused", ok);
            return ok;
        }
    }
}
