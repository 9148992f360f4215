/*
 * Checks the app's start-up, after Robolectric has created the manifest's Application and run its
 * onCreate. The map, direction and search libraries' version files must then exist in the version
 * folder under the files directory. Branch must have an instance, and the ads initializer must
 * report that it has finished.
 */
package com.belrarix.nammaoorutaxicustomer.application;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belrarix.ads.AdsInitializer;
import com.gartelor.directions.DirectionUtils;
import com.gartelor.geocoding.SearchUtils;

import io.branch.referral.Branch;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: the host creates the manifest's Application and runs its onCreate before the test. */
@RunWith(RobolectricTestRunner.class)
public class NammaOoruTaxiApplicationTest {

    @Test
    public void onCreateStartsTheSdksBranchAndAds() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof NammaOoruTaxiApplication);

        File versions = new File(app.getFilesDir(), "version");
        for (String file : new String[] {"mapSdkVersions.txt", DirectionUtils.DIRECTION_SDK_VERSION_FILE_NAME,
                SearchUtils.SEARCH_SDK_VERSION_FILE_NAME}) {
            // The file name is the assertion message, so a failure names the missing file.
            assertTrue(file, new File(versions, file).isFile());
        }
        assertNotNull(Branch.getInstance());
        assertTrue(AdsInitializer.isInitialized());
    }
}
