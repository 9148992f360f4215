/*
 * Checks that a ContentShareObject survives being written to a Parcel and rebuilt through CREATOR
 * with every field unchanged. It does this by comparing the fields read from both parcels.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Parcel;

import io.branch.referral.util.ContentMetadata;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentShareObjectTest {

    private static Parcel written(ContentShareObject object) {
        Parcel parcel = Parcel.obtain();
        object.writeToParcel(parcel, 0);
        // Rewinds the parcel so the next read starts at the first value written.
        parcel.setDataPosition(0);
        return parcel;
    }

    /** The parcelled fields in the order they are written, the metadata as the link gets it (JSON). */
    private static List<Object> fields(Parcel p) {
        // The reads must follow the write order exactly, or values are taken from the wrong
        // offsets, and the metadata is compared through its JSON text.
        List<Object> fields = Arrays.asList(p.readLong(), p.readString(), p.readString(), p.readString(),
                p.readString(), p.readString(), p.readLong(), p.readInt(), p.readSerializable(),
                p.<ContentMetadata>readParcelable(ContentMetadata.class.getClassLoader()).convertToJson().toString(),
                p.readInt());
        // Rewinding again leaves the parcel ready for createFromParcel after this snapshot is
        // taken.
        p.setDataPosition(0);
        return fields;
    }

    @Test
    public void linkParametersAreKeptThroughAParcel() {
        ContentShareObject shared = new ContentShareObject()
                .setCanonicalIdentifier("trip/42")
                .setDescription("Ride from the bus stand to the station")
                .setVisibility(ContentShareObject.Visibility.PRIVATE)
                .setExtraData(new ContentMetadata().addCustomMetadata("driver", "7"));
        Parcel parcel = written(shared);
        List<Object> before = fields(parcel);

        ContentShareObject restored = (ContentShareObject) ContentShareObject.CREATOR.createFromParcel(parcel);
        // The parcel is recycled only after the object has been rebuilt from it.
        parcel.recycle();

        assertFalse(restored.isPublic());
        // Writing the restored object and reading it back must give the same list as the original
        // object's parcel.
        assertEquals(before, fields(written(restored)));
    }
}
