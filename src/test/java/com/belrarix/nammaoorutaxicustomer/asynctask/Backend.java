package com.belrarix.nammaoorutaxicustomer.asynctask;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.belrarix.nammaoorutaxicustomer.AppHost;
import com.belrarix.nammaoorutaxicustomer.listners.OnServerListener;
import com.belrarix.nammaoorutaxicustomer.storage.CustomerServiceInterface;
import com.belrarix.nammaoorutaxicustomer.utils.CustomerNOTServiceClient;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** What the tests of the server calls share: the host's part (server, Firebase) and the waiting. */
final class Backend {

    private Backend() {
    }

    /** The host's part (stand-in server, the manifest's providers such as Firebase's), and a screen to show dialogs on. */
    static Activity start() throws Exception {
        AppHost.start();
        return Robolectric.buildActivity(Activity.class).setup().get();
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

    /** A Retrofit call as the screens enqueue it: its reply body. */
    static <T> T body(Call<T> call) {
        Object[] outcome = new Object[1];
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                outcome[0] = response.body() != null ? response.body() : new AssertionError("HTTP " + response.code());
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                outcome[0] = t;
            }
        });
        Object result = await(() -> outcome[0]);
        if (result instanceof Throwable) throw new AssertionError("no reply", (Throwable) result);
        @SuppressWarnings("unchecked") T body = (T) result;
        return body;
    }

    /** A Retrofit call as the screens enqueue it, which must reach onFailure. */
    static <T> Throwable failure(Call<T> call) {
        Throwable[] failure = new Throwable[1];
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                throw new AssertionError("replied");
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                failure[0] = t;
            }
        });
        return await(() -> failure[0]);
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
