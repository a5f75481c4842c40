/*
 * Fetches the configuration over the network and stores it. onPreExecute tells the view a request
 * is starting. doInBackground validates the URL, checks for an active network, requests the text,
 * saves it under CONFIG_FILE_NAME and passes it to ConfigParser. onPostExecute then hands the
 * resulting ReturnCode to the view on the main thread.
 */
package com.renbevia.appconfigmanager.obtainAppConfig;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.renbevia.appconfigmanager.Constants;
import com.renbevia.appconfigmanager.data.DataSaver;
import com.renbevia.appconfigmanager.entities.ConfigParser;
import com.renbevia.appconfigmanager.web.RequestMaker;

import java.net.HttpURLConnection;

public class AppConfigUpdateController extends AsyncTask<String, Void, Integer> implements IAppConfigUpdateController {
    private static final String TAG = "AppConfigUpdateController";
    public IAppConfigUpdateView mUpdateView;

    public AppConfigUpdateController(IAppConfigUpdateView view) {
        mUpdateView = view;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mUpdateView.prepareForAppConfigRequest();
    }

    @Override
    protected Integer doInBackground(String... params) {
        // Exactly one non-blank URL is accepted; anything else ends with INVALID_PARAMS before any
        // network work.
        if (params == null || params.length != 1 || params[0] == null || params[0].trim().equals(""))
            return Constants.ReturnCode.INVALID_PARAMS;
        ConnectivityManager cm = (ConnectivityManager) mUpdateView.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Only the presence of an active network is checked, not whether it can reach the host.
        boolean isConnected = activeNetwork != null;
        if (!isConnected)
            return Constants.ReturnCode.NO_INTERNET;
        String url = params[0];
        RequestMaker requestMaker = RequestMaker.getInstance();
        String content = requestMaker.makeRequest(url);
        // The body is saved only after an HTTP 200 and parsed only after it is saved, so a failed
        // save leaves ConfigParser untouched.
        if (requestMaker.getResponseCode() != HttpURLConnection.HTTP_OK)
            return Constants.ReturnCode.REQUEST_ERROR;
        else if (!DataSaver.getInstance(mUpdateView.getContext()).saveContent(content,Constants.CONFIG_FILE_NAME))
            return Constants.ReturnCode.ERROR_SAVING;
        ConfigParser.getInstance().setResponse(content);
        ConfigParser.getInstance().parse();
        return Constants.ReturnCode.OK;
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        mUpdateView.handleAppConfigResult(integer);
    }



    @Override
    public void updateAppConfig(String baseUrl,String serviceName) {
        execute(baseUrl+"/"+serviceName);
    }
}
