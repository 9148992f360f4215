/*
 * Extracts a zip archive into a directory under the storage root, which the constructor resolves
 * once through OfflineFiles.ensureDirectory. unzip reads the entries in order from the input
 * stream if one is set, or else from the zip file. Directory entries and missing parent folders
 * are created through ensureSubDirectory, and each file entry is copied in 1024-byte chunks. An
 * optional ProgressCallback gets a percentage for each entry, and any exception ends the whole
 * run.
 */
package app.offline.download;

import android.content.Context;
import android.util.Log;

import map.callback.ProgressCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Unzipper {
    private Context context;
    private File zipFile;
    private final String outputDir;
    private InputStream input;
    private ProgressCallback listener;

    public Unzipper(Context context, File zipFile, String outputDir) {
        this.zipFile = zipFile;
        this.context = context;
        // Holds the path returned by ensureDirectory, which is null when the directory could not
        // be created.
        this.outputDir = OfflineFiles.getInstance().ensureDirectory(context, outputDir);
    }

    public void setListener(ProgressCallback listener) {
        this.listener = listener;
    }

    public void unzip() {
        try {
            Log.i("UNZIPUTIL", "Starting to unzip");
            InputStream in = input != null ? input : new FileInputStream(zipFile);
            ZipInputStream zis = new ZipInputStream(in);

            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {
                Log.v("UNZIPUTIL", "Unzipping " + ze.getName());
                if (ze.isDirectory()) {
                    // Directory entries only create folders and carry no data, so the loop moves
                    // on to the next entry.
                    OfflineFiles.getInstance().ensureSubDirectory(context, outputDir, ze.getName());
                    continue;
                }

                String canonicalPath = new File(outputDir).getCanonicalPath();
                File unzippedFile = new File(outputDir, ze.getName());
                String canonicalDestinationPath = unzippedFile.getCanonicalPath();
                // Rejects entry names such as "../x" whose canonical target lies outside
                // outputDir. The appended separator stops a sibling folder like "out2" from
                // passing the prefix check for "out". The exception aborts every remaining entry.
                if (!canonicalDestinationPath.startsWith(canonicalPath + File.separator)) {
                    throw new SecurityException("Bundle Downloader Zip Path Traversal Vulnerability");
                }
                if (!unzippedFile.getParentFile().exists()) {
                    // create the missing parent folders below the output directory
                    OfflineFiles.getInstance().ensureSubDirectory(context, outputDir, new File(ze.getName()).getParent());
                }
                FileOutputStream fout = new FileOutputStream(new File(outputDir, ze.getName()));
                ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
                byte[] readBuffer = new byte[1024];
                int count;
                long totalRead = 0;
                long fileLength = ze.getSize();
                // Starts outside the 0 to 100 range, so the first computed percentage always
                // differs and is reported.
                int lastProgress = 101;
                while ((count = zis.read(readBuffer)) != -1) {
                    if (listener != null) {
                        totalRead += count;
                        // Counts per entry, not for the whole archive: 512 bytes read of a
                        // 2048-byte entry gives 25.
                        int progress = (int) (totalRead * 100 / fileLength);
                        if (lastProgress != progress) {
                            listener.onProgress(progress);
                            lastProgress = progress;
                        }
                    }
                    byteOut.write(readBuffer, 0, count);
                    fout.write(byteOut.toByteArray());
                    byteOut.reset();
                }
                fout.close();
                zis.closeEntry();
            }
            zis.close();
            Log.i("UNZIPUTIL", "Finished unzip");
        } catch (Exception e) {
            Log.e("UNZIPUTIL", "Unzip Error", e);
            // onComplete is called only from this failure path, never after a successful unzip.
            if(listener!=null) listener.onComplete();
        }
    }
}
