package app.common.data;

import android.content.Context;

/**
 * The app's shared data holder, set up by the map screen when it is created (init, then load).
 * Nothing in the app reads from it and nothing says what it loads: init keeps the application
 * context and load has nothing to read.
 */
public final class DataManager {

    private static final DataManager INSTANCE = new DataManager();

    private Context context;

    private DataManager() {
    }

    public static DataManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void load() {
    }
}
