/*
 * Tests the closure service against the stub server by calling fetchClosures twice with the same
 * user agent, package name, certificate and access token. Only the last flag differs: false should
 * yield the two closures in force, and true the single one that has ended. The expected counts,
 * route line and end time come from the server's data.
 */
package com.lanvenor.nenativemap.closure;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import services.core.config.util.AppCertificates;
import services.core.config.util.AppConfig;
import stubserver.StubServer;

/** Road closures from the stand-in server, through the SDK's closure service. */
@RunWith(RobolectricTestRunner.class)
public class ClosureServiceTest {

    @Test
    public void fetchesTheClosuresInForceOrTheEndedOnes() throws Exception {
        // The server is started before the service is built and before either request runs.
        StubServer.startFromSetting();
        Context context = RuntimeEnvironment.getApplication();
        String pkg = context.getPackageName();
        ClosureService service = new ClosureService();

        // With false, the reply holds what is currently in force; index 0 is the first closure in
        // the reply's order.
        List<Closure> current = service.fetchClosures(AppCertificates.getUserAgent(pkg), pkg,
                AppCertificates.getCertificate(context.getPackageManager(), pkg), AppConfig.getAccessToken(), false)
                .execute().body().getData();
        assertEquals(2, current.size());
        assertEquals("80.2518,13.0604;80.2446,13.0457", current.get(0).getRouteLine());

        // The flag is now true; everything else sent is identical, so the different result comes
        // from the flag alone.
        List<Closure> ended = service.fetchClosures(AppCertificates.getUserAgent(pkg), pkg,
                AppCertificates.getCertificate(context.getPackageManager(), pkg), AppConfig.getAccessToken(), true)
                .execute().body().getData();
        assertEquals(1, ended.size());
        assertEquals("2019-03-01T00:00:00Z", ended.get(0).getClosed());
    }
}
