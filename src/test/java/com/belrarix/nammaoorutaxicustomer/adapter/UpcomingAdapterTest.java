/*
 * Checks that the upcoming-trips adapter binds a trip's fields into a row and shows or hides the
 * edit and cancel buttons by status. Trips are built from JSON with Gson. The row is created and
 * bound by calling the adapter directly, without a RecyclerView. The same holder is then bound to
 * a different trip to check that the row resets its buttons.
 */
package com.belrarix.nammaoorutaxicustomer.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.nammaoorutaxicustomer.model.response.ridelaterResponse.UpcomingTrips;
import com.google.gson.Gson;
import com.localcalltaxi.nammaoorutaxi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The upcoming-trips list binding its rows, and a recycled row getting its buttons back. */
@RunWith(RobolectricTestRunner.class)
public class UpcomingAdapterTest {

    /**
     * Builds a trip from lenient JSON (unquoted keys, single quotes); only status and vehicle type
     * vary between calls.
     */
    private static UpcomingTrips trip(int status, String type) {
        return new Gson().fromJson("{pickuptime:'2030-12-30 10:15:00', startlat:'13.03', startlon:'80.25',"
                + " endlat:'13.08', endlon:'80.27', vehicletype:'" + type + "', requestid:'9', fare:'150',"
                + " status:" + status + "}", UpcomingTrips.class);
    }

    @Test
    public void rowsShowTheTripAndItsButtonsFollowTheStatus() {
        // A plain AppCompatActivity supplies the context and theme the row layout is inflated
        // with.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<UpcomingTrips> trips = new ArrayList<>();
        trips.add(trip(1, "4"));
        // The third constructor argument is null here; the test only creates and binds rows.
        UpcomingAdapter adapter = new UpcomingAdapter(activity, trips, null);
        FrameLayout parent = new FrameLayout(activity);

        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder((UpcomingAdapter.ViewHolder) row, 0);
        View item = row.itemView;
        // The pickup is expected as the raw coordinates joined by a comma and space.
        assertEquals("13.03, 80.25", ((TextView) item.findViewById(R.id.fromAddressTripItemTVID)).getText().toString());
        assertEquals("Sedan", ((TextView) item.findViewById(R.id.vehicletype)).getText().toString());
        assertEquals("150", ((TextView) item.findViewById(R.id.tripfare)).getText().toString());
        // Status 1 is expected to read as cancelled by the user and to hide the edit button.
        assertEquals(activity.getString(R.string.user_cancelled), ((TextView) item.findViewById(R.id.tripstatus)).getText().toString());
        assertEquals(View.GONE, item.findViewById(R.id.btn_edit_trip).getVisibility());
        assertTrue(((TextView) item.findViewById(R.id.pickupTime)).getText().length() > 0);

        // Rebinding the same holder to a status-0 trip checks that buttons hidden by the first
        // bind become visible again, as on a recycled row.
        trips.set(0, trip(0, "1"));
        adapter.onBindViewHolder((UpcomingAdapter.ViewHolder) row, 0);
        // Vehicle type "1" is expected to read "Auto", just as "4" read "Sedan" above.
        assertEquals("Auto", ((TextView) item.findViewById(R.id.vehicletype)).getText().toString());
        assertEquals(View.VISIBLE, item.findViewById(R.id.btn_edit_trip).getVisibility());
        assertEquals(View.VISIBLE, item.findViewById(R.id.btn_cancel_trip).getVisibility());
    }
}
