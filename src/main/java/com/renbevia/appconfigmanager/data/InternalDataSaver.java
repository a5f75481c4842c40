/*
 * Reads and writes whole text files in the app's private internal storage, reporting failure by a
 * false result or a partial string instead of an exception.
 */
package com.renbevia.appconfigmanager.data;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

public class InternalDataSaver extends DataSaver {
    private static final String TAG = "InternalDataSaver";
    private Context mContext;

    public InternalDataSaver(Context context) {
        mContext = context;
    }

    public boolean saveContent(String content, String filePath) {
        try {
            // MODE_PRIVATE replaces any existing file of that name, and the bytes use the platform
            // default charset, which matches the reader in getContent.
            FileOutputStream fos = mContext.openFileOutput(filePath, Context.MODE_PRIVATE);
            fos.write(content.getBytes());
            fos.close();
        } catch (Exception e) {
            Log.e(TAG, "error on writing file: " + filePath);
            return false;
        }
        return true;
    }

    public String getContent(String filePath) {
        StringBuilder sb = new StringBuilder();
        try {
            FileInputStream fis = mContext.openFileInput(filePath);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fis));
            String strLine;
            // readLine drops line endings, so a stored text of two lines comes back joined into
            // one string.
            while ((strLine = bufferedReader.readLine()) != null) {
                sb.append(strLine);
            }
            bufferedReader.close();
            fis.close();
        } catch (Exception e) {
            // On a missing file or a read error, the text read so far, possibly empty, is
            // returned.
            Log.e(TAG, "error on reading file: " + filePath);
        }
        return sb.toString();
    }
}
