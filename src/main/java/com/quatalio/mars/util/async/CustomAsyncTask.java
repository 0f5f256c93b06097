package com.quatalio.mars.util.async;

import android.os.AsyncTask;

/**
 * Base of the list pages' load tasks: doInBackground runs off the main thread, onPreExecute and
 * onPostExecute on it, and cancel(true) drops the result of a replaced task (then onCancelled runs
 * instead of onPostExecute).
 */
public abstract class CustomAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
