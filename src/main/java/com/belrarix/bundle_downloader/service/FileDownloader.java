/*
 * Downloads one file over HTTP into a folder under the app's private files directory, resuming
 * from any partial file already there, and then unpacks it. download() sends a ranged request and,
 * on a 2xx reply, starts a DownloadTask. The task streams the body to disk on a background thread
 * through saveResponseBody, which publishes progress strings; onProgressUpdate turns these into a
 * size label for the listener and for an optional dialog. Server, network and storage errors reach
 * listener.onStart as a message, and success reaches listener.onFinish. The fields call,
 * downloadTask and progressDialog hold the state of the current download and are shared between
 * the request callback, the task and the unzip callback.
 */
package com.belrarix.bundle_downloader.service;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.offline.ResourceIdsSet2;
import app.offline.ResourceIdsSet3;
import app.offline.StringIds;
import app.offline.UrlBuilder;

import app.offline.download.DownloadPhase;
import app.offline.download.OfflineFiles;
import app.offline.download.Unzipper;

import map.callback.ProgressCallback;
import map.callback.TileCallback;

import services.core.config.util.AppCertificates;

import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileDownloader {
    private Context context;
    public static boolean downloading;
    private Boolean showProgressDialog;
    private Dialog progressDialog = null;
    private TileCallback listener;
    /**
     * Kept so the unzip callback in DownloadTask can cancel the request that produced the file.
     */
    private Call<ResponseBody> call;

    int lastPercent = 50;

    public FileDownloader(Context context, Boolean showProgressDialog, TileCallback listener) {
        this.context = context;
        this.listener = listener;
        this.showProgressDialog = showProgressDialog;
    }

    /**
     * Assigned in onResponse before execute(); saveResponseBody reports progress through it, and
     * reporting is skipped while it is null.
     */
    DownloadTask downloadTask;

    /**
     * Rounds to two decimals by formatting and parsing back; Locale.US forces '.' as separator so
     * Double.parseDouble accepts the text. Example: 5,000,000 bytes / 1,048,576 = 4.768…, giving
     * 4.77.
     */
    private double bytesToMb(long sizeInBytes) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        DecimalFormat decimalFormat = new DecimalFormat("####0.00");
        decimalFormat.setDecimalFormatSymbols(symbols);

        double result = (double) sizeInBytes / (1024 * 1024);
        String format = decimalFormat.format(result);
        return Double.parseDouble(format);
    }

    /**
     * Same two-decimal rounding as bytesToMb, dividing by 1024; for example 1536 MB gives 1.5.
     */
    private double mbToGb(double sizeInMb) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        DecimalFormat decimalFormat = new DecimalFormat("####0.00");
        decimalFormat.setDecimalFormatSymbols(symbols);

        double result = sizeInMb / (1024);
        String format = decimalFormat.format(result);
        return Double.parseDouble(format);
    }

    private void dismissDialog(Dialog dlg) {
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
    }

    /**
     * Expects progress as [percent, phase value, downloaded MB, total MB], the order used by
     * saveResponseBody. The decompress phase publishes only the first two values, and the size
     * values are read only outside that phase, so the label is empty there. Example: "25",
     * DOWNLOAD, "1.0", "4.0" gives "1.0MB/4.0MB".
     */
    private String formatSizeLabel(String... progress) {
        String consumedSizeTextMB = "";
        String remainingSizeTextMB = "";
        String consumedSizeTxtGB = "";
        String remainingSizeTxtGB = "";
        // A percent outside 0..100 is what saveResponseBody yields when the computed total does
        // not match the bytes actually received, so that case falls through to the open-ended
        // label.
        if (Integer.parseInt(progress[0]) >= 0 && Integer.parseInt(progress[0]) <= 100) {
            if (DownloadPhase.fromValue(Integer.parseInt(progress[1])) != DownloadPhase.DECOMPRESS) {
                consumedSizeTextMB = progress[2] + "MB/";
                remainingSizeTextMB = progress[3] + "MB";
                if (Double.parseDouble(progress[2]) > 1024) {
                    consumedSizeTxtGB = mbToGb(Double.parseDouble(progress[2])) + " GB";
                }
                if (Double.parseDouble(progress[3]) > 1024) {
                    remainingSizeTxtGB = mbToGb(Double.parseDouble(progress[3])) + " GB";
                }
                return (!consumedSizeTxtGB.isEmpty() ? consumedSizeTxtGB : consumedSizeTextMB) + (!remainingSizeTxtGB.isEmpty() ? remainingSizeTxtGB : remainingSizeTextMB);
            } else {
                return consumedSizeTextMB;
            }
        } else {
            // Total size unknown: show only the downloaded amount
            if (DownloadPhase.fromValue(Integer.parseInt(progress[1])) != DownloadPhase.DECOMPRESS) {
                consumedSizeTextMB = progress[2] + "MB/\u221E";
                if (Double.parseDouble(progress[2]) > 1024) {
                    consumedSizeTxtGB = mbToGb(Double.parseDouble(progress[2])) + " GB/\u221E";
                }
            }
            return !consumedSizeTxtGB.isEmpty() ? consumedSizeTxtGB : consumedSizeTextMB;
        }
    }

    /**
     * Does nothing unless the dialog exists and is on screen, so it is harmless when the dialog is
     * disabled or already dismissed.
     */
    private void updateDialog(Dialog dialog, int progress, DownloadPhase phase, String sizeLabel) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        TextView messageTextview = (TextView) dialog.findViewById(ResourceIdsSet2.progressText);
        String strPercent = (phase == DownloadPhase.DECOMPRESS ?
                context.getResources().getString(StringIds.extractingLabel) :
                context.getResources().getString(StringIds.downloadingLabel)) + progress + "%";
        // The size label is appended only while downloading; during extraction the text shows only
        // the phase and the percent.
        messageTextview.setText(phase != DownloadPhase.DECOMPRESS ? (strPercent + " (" + sizeLabel + ")") : strPercent);

        final ProgressBar progressbar = (ProgressBar) dialog.findViewById(ResourceIdsSet2.progressBar);
        // A percent of 0, which onProgressUpdate also uses for out-of-range values, switches the
        // bar to indeterminate instead of showing an empty bar.
        if (progress > 0 && progress <= 100) {
            progressbar.setIndeterminate(false);
            progressbar.setProgress(progress);
        } else {
            progressbar.setIndeterminate(true);
        }

    }

    /**
     * Builds a title-less, non-cancelable dialog, shows it, then widens its window to the full
     * parent width. Copying the current window attributes first means only width and height
     * change.
     */
    private Dialog createDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(ResourceIdsSet3.progressDialogLayout);
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {
            dialog.show();
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(layoutParams);
        }
        return dialog;
    }

    /**
     * Appends the body to folder/fileName and returns a success or failure result instead of
     * throwing.
     */
    private DownloadResult saveResponseBody(ResponseBody body, String folder, String fileName) {
        try {
            File rootDir = new File(context.getFilesDir(), folder);
            File outputFile = new File(rootDir.getPath() + File.separator + fileName);


            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] filereader = new byte[4096];

                long fileSizeDownloaded = 0;

                // A partial file from an earlier attempt counts towards the total
                long fileSize = 0;
                if (outputFile.exists()) {
                    fileSize = outputFile.length();
                    fileSizeDownloaded = outputFile.length();
                }
                fileSize += body.contentLength();

                inputStream = body.byteStream();
                // Append mode continues a partial file. When the server sent a full reply,
                // download() has already deleted the old file, so appending then starts from an
                // empty file.
                outputStream = new FileOutputStream(outputFile, true);

                while (true) {
                    int read = inputStream.read(filereader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(filereader, 0, read);

                    fileSizeDownloaded += read;
                    int percent = (int) ((fileSizeDownloaded * 100) / (fileSize));
                    lastPercent = percent;
                    if (downloadTask != null) {
                        // Runs on the background thread; publishProgress hands the values to
                        // onProgressUpdate on the main thread. Sizes are sent in MB, rounded by
                        // bytesToMb.
                        downloadTask.reportProgress(String.valueOf(percent), String.valueOf(DownloadPhase.DOWNLOAD.getValue()), String.valueOf(bytesToMb(fileSizeDownloaded)), String.valueOf(bytesToMb(fileSize)));
                    }
                }

                outputStream.flush();
                return new DownloadResult(true, "File Successfully Downloaded");
            } catch (IOException e) {
                Log.d("DownloadFile", "first catch" + e.toString());
                return new DownloadResult(false, "An exception occurred while writing the file to disk");
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            Log.d("DownloadFile", "second catch " + e.toString());
            return new DownloadResult(false, "An exception occurred while writing the file to disk");
        }
    }

    /**
     * @param fileURl URL of the file
     */

    public void download(String fileURl, final String folder, final String fileName) {

        // The Range header asks only for the bytes after those already stored. Example: a
        // 1,048,576-byte partial file gives "bytes=1048576-", and no file gives "bytes=0-".
        downloading = false;
        DownloadApi downloadService;
        downloadService = ApiClient.getClient(context).create(DownloadApi.class);
        File file = new File(context.getFilesDir(), folder + "/" + fileName);

        // Resume from the bytes already on disk
        long header = 0;
        if (file.exists()) {
            header = file.length();
        }
        // The request is stored in call so it can be cancelled later, and enqueue runs it
        // asynchronously with the callbacks below.
        call = downloadService.download(fileURl, "bytes=" + header + "-", AppCertificates.getUserAgent(context.getPackageName()), context.getPackageName(), AppCertificates.getCertificate(context.getPackageManager(), context.getPackageName()), UrlBuilder.getAccessToken());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> request, Throwable t) {
                // Network-level failures such as an unreachable host or a timeout are reported
                // with a readable message. Other errors pass through the throwable's own message,
                // which may be null.
                Log.e("Failed", t.getMessage() + "");
                String errorMessage = t.getMessage();
                if (t instanceof UnknownHostException) {
                    errorMessage = "No Internet / Domain Not Reachable";
                } else if (t instanceof SocketTimeoutException) {
                    errorMessage = "Socket Time Out Exception";
                }
                listener.onStart(errorMessage);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                Log.d("DownloadFile", "Success ");

                if (response.isSuccessful()) {
                    Log.d("DownloadFile", "server contacted and has file");
                    // Only a 206 continues the partial file; a full reply (200) starts it afresh.
                    if (response.code() != 206) {
                        new File(context.getFilesDir(), folder + File.separator + fileName).delete();
                    }
                    downloadTask = new DownloadTask(folder, fileName);
                    downloadTask.execute(response.body());
                } else {
                    // Defaults to the HTTP code and message, and is replaced by the body's
                    // "reason" when the server returns JSON with success set to false.
                    String error = "Code:" + response.code() + " - Message:" + response.message();
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        if (jsonObject.has("success") && !jsonObject.getBoolean("success") && jsonObject.has("reason")) {
                            error = jsonObject.getString("reason");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        // Requested range not satisfiable: drop the partial file
                        if (response.code() == 416) {
                            File partialFile = new File(context.getFilesDir(), folder + File.separator + fileName);
                            if (partialFile.exists()) {
                                partialFile.delete();
                            }
                        }
                    } catch (Exception exp) {
                        exp.printStackTrace();
                    }
                    Log.d("DownloadFile", error);
                    listener.onStart(error);
                }
            }

        });
    }

    /**
     * Its lifecycle follows AsyncTask: onPreExecute opens the dialog on the main thread,
     * doInBackground saves and unpacks the file, and progress and completion come back on the main
     * thread.
     */
    public class DownloadTask extends AsyncTask<ResponseBody, String, DownloadResult> {

        File outputFile;
        String folder;
        String fileName;

        public DownloadTask(String folder, String fileName) {
            this.folder = folder;
            this.fileName = fileName;
        }

        @Override
        protected DownloadResult doInBackground(final ResponseBody... ResponseBodies) {
            // A null directory means the storage location could not be prepared, so nothing is
            // written and the task reports failure.
            String directory = OfflineFiles.getInstance().ensureDirectory(context, folder);
            if (directory == null) {
                return new DownloadResult(false, " GarteLor failed to download. Storage file location null !!!! ");
            }

            Log.d("DownloadFile", "doInBackground" + folder + fileName);
            DownloadResult result = saveResponseBody(ResponseBodies[0], folder, fileName);
            if (result.success) {
                Log.d("DownloadFile", "written to disk success");
                // Set only after a successful save; onPostExecute uses it to decide whether to
                // remove the downloaded archive.
                outputFile = new File(context.getFilesDir(), folder + File.separator + (fileName));

                Unzipper unzipper = new Unzipper(context, outputFile, folder);
                unzipper.setListener(new ProgressCallback() {
                    @Override
                    public void onProgress(int percent) {
                        // Only percent and phase are sent here; formatSizeLabel does not read the
                        // size slots in this phase.
                        publishProgress(String.valueOf(percent), String.valueOf(DownloadPhase.DECOMPRESS.getValue()));
                    }

                    @Override
                    public void onComplete() {
                        if (call != null) {
                            call.cancel();
                        }

                        if (downloadTask != null) {
                            downloadTask.cancel(true);
                        }
                        DownloadTask.this.onPostExecute(new DownloadResult(false, "Failed to extract the downloaded file"));
                    }
                });
                unzipper.unzip();
            }

            Log.d("DownloadFile", "file download was a success? " + result.success + " - " + result.getMessage());
            return result;
        }

        /**
         * Exposes the protected publishProgress to saveResponseBody, which belongs to the outer
         * class.
         */
        public void reportProgress(String... progress) {
            publishProgress(progress);
        }

        @Override
        protected void onPostExecute(DownloadResult result) {
            // The dialog is closed before the listener is called, whether the result is a success
            // or a failure.
            dismissDialog(progressDialog);
            if (result.success) {
                listener.onFinish();
            } else {
                listener.onStart(result.getMessage());
            }
            // After the result is delivered, the archive and its recorded versions are removed
            // through OfflineFiles.
            if (outputFile != null) {
                OfflineFiles.getInstance().deleteVersionsForZip(context, outputFile);
                outputFile.delete();
            }
            Log.d("DownloadFile", "post execute. download finished");
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
            String sizeLabel = formatSizeLabel(progress);

            int iProgress = 0;
            // Values outside 0..100 are passed on as 0; updateDialog shows 0 as an indeterminate
            // bar.
            if (Integer.parseInt(progress[0]) >= 0 && Integer.parseInt(progress[0]) <= 100) {
                iProgress = Integer.parseInt(progress[0]);
            }

            if (listener != null) {
                listener.onItem(iProgress, DownloadPhase.fromValue(Integer.parseInt(progress[1])), sizeLabel);
            }
            if (showProgressDialog) {
                updateDialog(progressDialog, iProgress, DownloadPhase.fromValue(Integer.parseInt(progress[1])), sizeLabel);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (showProgressDialog) {
                // The dialog is created here so that progressDialog exists before any progress
                // update reaches updateDialog.
                progressDialog = createDialog(context);
            }
        }
    }

    /**
     * Carries a success flag and a message from the background work to onPostExecute. The outer
     * class reads success directly, because nested classes can access each other's private
     * members.
     */
    class DownloadResult {
        private boolean success;
        private String message;

        public DownloadResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

}
