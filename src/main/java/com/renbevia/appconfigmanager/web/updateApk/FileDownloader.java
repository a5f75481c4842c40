/*
 * Streams a URL into a file in 1024-byte chunks and reports progress to the observer given to the
 * constructor after each chunk. The observer is called on the thread running downloadFile. Returns
 * 0 on success, or -1 after any exception is logged.
 */
package com.renbevia.appconfigmanager.web.updateApk;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloader {

    private static final String TAG = FileDownloader.class.getSimpleName();
    public IFileDownloadObserver mFileDownloadObserver;

    public FileDownloader(IFileDownloadObserver fileDownloadObserver){
        mFileDownloadObserver = fileDownloadObserver;
    }

    /**
     * outputFile is used when it is non-null; otherwise outputFilePath names the target. Any
     * exception is caught and turned into -1.
     */
    public int downloadFile(String url, File outputFile, String outputFilePath){
        try {
            URL downloadURL = new URL(url);
            URLConnection connection = downloadURL.openConnection();
            connection.connect();
            // The length comes from the first connection, while the bytes are read through the
            // separate stream that openStream opens.
            int fileLength = connection.getContentLength();
            InputStream input = new BufferedInputStream(downloadURL.openStream(),
                    8192);
            OutputStream output;
            if(outputFile != null ){
                output = new FileOutputStream(outputFile);
            } else {
                output = new FileOutputStream(outputFilePath);
            }
            byte data[] = new byte[1024];

            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                total += count;
                // Truncated percentage of fileLength received so far: with fileLength 4096, the
                // first 1024-byte chunk gives 1024*100/4096 = 25, which is sent as "25".
                int percent = (int) (total * 100 / fileLength);
                mFileDownloadObserver.updateDownloadProgress(""+percent);
                output.write(data, 0, count);
            }
            output.flush();
            output.close();
            input.close();
            return 0;
        } catch (Exception e) {
            Log.e(TAG, "Update error! "+e.getMessage());
        }
        return -1;
    }
}
