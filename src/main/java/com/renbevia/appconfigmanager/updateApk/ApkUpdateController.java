/*
 * Runs an APK download as a one-shot background task and reports to an IApkUpdateView. updateApk
 * passes link, token, file name and server URL to execute, which can run only once per instance.
 * onPreExecute tells the view to prepare, then doInBackground checks the arguments, network and
 * server reachability before handing the download to a FileDownloader that reports back to this
 * object. Progress goes from updateDownloadProgress through publishProgress to the view. The final
 * return code reaches the view in onPostExecute.
 */
package com.renbevia.appconfigmanager.updateApk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import com.renbevia.appconfigmanager.Constants;
import com.renbevia.appconfigmanager.web.updateApk.FileDownloader;
import com.renbevia.appconfigmanager.web.updateApk.IFileDownloadObserver;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class ApkUpdateController extends AsyncTask<String, String, Integer> implements IApkUpdateController, IFileDownloadObserver {
    private static final String TAG = "ApkUpdateController";
    public IApkUpdateView mUpdateView;

    public ApkUpdateController(IApkUpdateView view) {
        mUpdateView = view;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mUpdateView.prepareForApkUpdateRequest();
    }

    @Override
    protected Integer doInBackground(String... params) {
        // Expects exactly four values in the order link, token, file name, server URL. A missing
        // or blank one among the first three returns INVALID_PARAMS before any network work.
        if (params == null || params.length != 4 || params[0] == null || params[1] == null || params[2] == null || params[0].trim().equals("")
                || params[1].trim().equals("") || params[2].equals(""))
            return Constants.ReturnCode.INVALID_PARAMS;
        String url = params[0];
        String token = params[1];
        String fileName = params[2];
        String serverUrl = params[3];
        ConnectivityManager cm = (ConnectivityManager) mUpdateView.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Only requires that some network is active.
        boolean isConnected = activeNetwork != null;
        if (!isConnected)
            return Constants.ReturnCode.NO_INTERNET;
        // A failed socket probe yields NO_SERVER without trying the download.
        if (!isServerConnected(serverUrl)){
            return Constants.ReturnCode.NO_SERVER;
        }
        // From API 24 the target is a file in the app's external "apk" directory. Older versions
        // pass null and leave the destination to FileDownloader.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = new File(mUpdateView.getContext().getApplicationContext().getExternalFilesDir("apk"), fileName);
            return new FileDownloader(this).downloadFile(url, file, token);
        } else
            return new FileDownloader(this).downloadFile(url, null, token);
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        mUpdateView.handleApkUpdateResult(integer);
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        super.onProgressUpdate(progress);
        // Only single-value progress updates are forwarded to the view.
        if (progress != null && progress.length == 1)
            mUpdateView.handleApkUpdateProgress(progress[0]);
    }

    @Override
    public void updateDownloadProgress(String progress) {
        // Called by the downloader on the background thread, so publishProgress moves the value to
        // the UI thread.
        publishProgress(progress);
    }

    @Override
    public void updateApk(String link, String token, String fileName, String serverUrl) {
        execute(link, token, fileName, serverUrl);
    }

    private boolean isServerConnected(String serverUrl) {
        final int DEFAULT_SSL_PORT = 443;
        final int DEFAULT_HTTP_PORT = 80;
        try {
            Uri uri = Uri.parse(serverUrl);
            int port = uri.getPort()!=-1?uri.getPort() : uri.getScheme().equals("wss") ? DEFAULT_SSL_PORT : DEFAULT_HTTP_PORT;
            SocketFactory factory = uri.getScheme().equals("wss") ? getSSLSocketFactory() : SocketFactory.getDefault();
            // Creating the socket with a host and port connects immediately, so an unreachable
            // server throws IOException here.
            Socket socket = factory.createSocket(uri.getHost(), port);
            boolean connected = socket.isConnected();
            socket.close();
            return connected;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        // Any caught failure counts as the server being unreachable.
        return false;
    }

    private SSLSocketFactory getSSLSocketFactory() throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null arguments make the TLS context use the default key managers, trust managers and
        // random source.
        sslContext.init(null, null, null);
        return sslContext.getSocketFactory();
    }
}
