/*
 * Checks that findFileAtPoint picks, among the saved downloaded regions, the one that contains a
 * point, and returns nothing when no download contains it.
 */
package app.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.google.gson.Gson;

import java.io.FileReader;
import java.util.ArrayList;

import app.offline.download.OfflineFiles;
import region.catalog.Country;
import region.catalog.MapCatalog;
import region.catalog.MapEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfflineManagerTest {

    @Test
    public void findFileAtPointReturnsTheDownloadedRegionAroundThePoint() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The catalog comes from a stub JSON file, read by a path relative to the test's working
        // directory.
        MapCatalog catalog = new Gson().fromJson(new FileReader("stubs/server/data/offline/regions/regionsresponse.json"), MapCatalog.class);
        Country uae = catalog.getContinents().get(0).getCountries().get(0);
        Country india = catalog.getContinents().get(0).getCountries().get(1);
        // A whole country and one region of another country are saved, so both a country-level
        // match and a region-level match are tested.
        ArrayList<MapEntry> downloaded = new ArrayList<>();
        downloaded.add(new MapEntry(uae));
        downloaded.add(new MapEntry(india.getRegions().get(0)));
        OfflineFiles.getInstance().saveDownloadedRegions(context, downloaded);

        // Points are given latitude first, and Chennai must fall in India's first region, which
        // the stub gives the code tn.
        assertEquals("tn", OfflineManager.getInstance().findFileAtPoint(context, 13.08, 80.27).getCode()); // Chennai
        assertEquals("uae", OfflineManager.getInstance().findFileAtPoint(context, 25.2, 55.27).getCode()); // Dubai
        // London lies in neither download, so no file is found.
        assertNull(OfflineManager.getInstance().findFileAtPoint(context, 51.5, -0.12)); // London
    }
}
