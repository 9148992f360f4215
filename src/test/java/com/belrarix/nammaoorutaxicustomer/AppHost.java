package com.belrarix.nammaoorutaxicustomer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * The host's part, as Android would do it and Robolectric does not: the stand-in server on the
 * server.url port, the manifest's content providers (Firebase's, ProcessLifecycleOwner's), and the
 * LAUNCHER activity started the way a user starts it, following the activities it opens.
 */
public final class AppHost {

    private AppHost() {
    }

    /** Starts the server and the manifest's content providers; returns the application. */
    public static Application start() throws Exception {
        StubServer.startFromSetting();
        androidRetrofit();
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        if (providers != null) {
            for (ProviderInfo info : providers) {
                @SuppressWarnings("unchecked")
                Class<? extends ContentProvider> type = (Class<? extends ContentProvider>) Class.forName(info.name);
                // with the manifest's own info (FileProvider wants grantUriPermissions, as Android gives it)
                Robolectric.buildContentProvider(type).create(info);
            }
        }
        return app;
    }

    /**
     * Retrofit picks its platform by the VM's name: on Android it answers on the main thread, as the
     * screens expect; here the JVM's name would make it answer on OkHttp's threads.
     */
    private static void androidRetrofit() throws ClassNotFoundException {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppHost.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** The LAUNCHER activity, started with these extras; returns the activity it leads to. */
    public static Activity launch(Intent extras) throws Exception {
        Application app = start();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        main.setClassName(app, found.get(0).activityInfo.name);
        if (extras != null && extras.getExtras() != null) main.putExtras(extras.getExtras());
        Activity activity = follow(main);
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && activity.isFinishing()) {
            activity = follow(next);
        }
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Activity follow(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }
}
