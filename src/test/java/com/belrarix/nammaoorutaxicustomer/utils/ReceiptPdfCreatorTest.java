/*
 * Runs the receipt flow from end to end. Trip details saved through Preferences are read by
 * ReceiptPdfCreator, written as Documents/test.pdf in external storage, and opened by having the
 * activity start a view intent. The test reads the text back with iText's PdfReader and
 * PdfTextExtractor, checks each labelled line, and then inspects the intent Robolectric recorded.
 * ProcessState is reset around the test so saved preferences do not carry over.
 */
package com.belrarix.nammaoorutaxicustomer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.belrarix.nammaoorutaxicustomer.ProcessState;
import com.belrarix.nammaoorutaxicustomer.data.RoutePointData;
import com.belrarix.nammaoorutaxicustomer.storage.Preferences;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The ride receipt: written as a PDF from the stored trip by a screen, then handed to a viewer
 * through the FileProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptPdfCreatorTest {

    /**
     * Putting both annotations on one method resets process state before the test and again after
     * it. Earlier tests cannot feed it stale values, and it leaves none behind.
     */
    @Before
    @After
    public void freshProcess() throws Exception {
        ProcessState.reset();
    }

    @Test
    public void receiptIsWrittenAsPdfAndOpened() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // All saves must happen before createReceipt, because the receipt lines asserted below are
        // built from these stored values.
        Preferences.saveTaxiCustomerName(app, "Kavya");
        Preferences.saveTaxiCustomerPhoneNumber(app, "9876543210");
        Preferences.saveTaxiCustomerPickupDetails(app, new RoutePointData("Gandhipuram",
                RoutePointData.PlaceType.PLACE_USER_SELECTED, RoutePointData.PlaceCategory.PLACE_PICKUP));
        Preferences.saveTaxiCustomerDropDetails(app, new RoutePointData("Peelamedu",
                RoutePointData.PlaceType.PLACE_USER_SELECTED, RoutePointData.PlaceCategory.PLACE_DROP));
        Preferences.saveTaxiCustomerFare(app, "245");
        Preferences.saveTaxiCustomerRouteDistance(app, 7.5f);

        // A set-up activity lets the creator start the viewer, and shadowOf(screen) then records
        // that started intent.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        new ReceiptPdfCreator(screen).createReceipt();

        File pdf = new File(Environment.getExternalStorageDirectory(), "Documents/test.pdf");
        PdfReader reader = new PdfReader(pdf.getPath());
        StringBuilder text = new StringBuilder();
        // PdfReader numbers pages from 1, so the loop runs from 1 to getNumberOfPages inclusive. A
        // newline after each page keeps text from two pages from running together.
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, page)).append('\n');
        }
        reader.close();
        String receipt = text.toString();
        // Passing the whole receipt text as the message shows what was actually written whenever a
        // line is missing.
        assertTrue(receipt, receipt.contains("Name : Kavya"));
        assertTrue(receipt, receipt.contains("Phone No : 9876543210"));
        assertTrue(receipt, receipt.contains("Pickup : Gandhipuram"));
        assertTrue(receipt, receipt.contains("Drop : Peelamedu"));
        assertTrue(receipt, receipt.contains("Ride fare : 245"));
        // The stored float 7.5f must appear as "7.5 km", with the unit added by the receipt.
        assertTrue(receipt, receipt.contains("Total Distance : 7.5 km"));

        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // The URI combines the FileProvider authority, the "documents" path mapping and the file
        // name, not a file path.
        assertEquals("content://com.localcalltaxi.nammaoorutaxi.provider/documents/test.pdf", viewer.getData().toString());
    }
}
