package com.gartelor.directions.offline_directions;

import android.os.AsyncTask;

/**
 * An AsyncTask whose background work may throw: the error is kept, the result is null, and
 * onPostExecute can ask hasError() and getErrorMessage().
 */
public abstract class GHAsyncTask<A, B, C> extends AsyncTask<A, B, C> {

    private Throwable error;

    protected abstract C saveDoInBackground(A... params) throws Exception;

    @Override
    protected C doInBackground(A... params) {
        try {
            return saveDoInBackground(params);
        } catch (Throwable t) {
            error = t;
            return null;
        }
    }

    public boolean hasError() {
        return error != null;
    }

    public String getErrorMessage() {
        return String.valueOf(error);
    }
}
