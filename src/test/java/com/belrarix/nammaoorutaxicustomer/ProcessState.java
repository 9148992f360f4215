package com.belrarix.nammaoorutaxicustomer;

import com.belrarix.nammaoorutaxicustomer.firebase.MyFirebaseMessagingService;
import com.belrarix.nammaoorutaxicustomer.storage.Preferences;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The app's process-wide caches, which a new process starts without: Robolectric gives each test a
 * new application (and new storage folders) in the same process, so a test that stores
 * preferences, posts notifications or shares files clears these before and after it.
 */
public final class ProcessState {

    private ProcessState() {
    }

    public static void reset() throws Exception {
        for (String name : new String[] {"mINSTANCE", "mEDITORINSTANCE"}) {
            Field field = Preferences.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        MyFirebaseMessagingService.mNotificationManager = null;
        Field paths = FileProvider.class.getDeclaredField("sCache"); // paths under the last test's storage
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
    }
}
