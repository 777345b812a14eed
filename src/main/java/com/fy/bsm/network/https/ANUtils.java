/*
 * Builds AndroidNetworking download requests that save a URL to a file. Both overloads tag the
 * request with AN_TAG_DOWNLOAD_FILE, give it medium priority and use the ten-minute-timeout client
 * from RetrofitBuilder; they differ only in how the target folder is chosen.
 */
package com.fy.bsm.network.https;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.fy.bsm.app.MyApplication;
import com.fy.bsm.network.retrofit.RetrofitBuilder;
import com.fy.bsm.util.BSLog;

public class ANUtils {
    public final static String AN_TAG_DOWNLOAD_FILE = "anTagDownloadFile";
    private static final String TAG = ANUtils.class.getName();


    /**
     * The boolean picks the folder: true saves under the image, video and voice storage dir, false
     * under the files dir. The request is only built here, not started.
     */
    public static ANRequest getDownloadRequest(String loadUrl, String fileName, boolean isMedia) {
        BSLog.d(TAG, "getDownloadANRequest : " + loadUrl);
        String dirPath = isMedia ?
                MyApplication.getTGImageVideoAndVoiceStorageDir() : MyApplication.getTGFilesStorageDir();
        // RetrofitBuilder.getInstance() starts a new request body. Don't call this between
        // addBody and the request those fields belong to.
        return AndroidNetworking.download(loadUrl, dirPath, fileName)
                .setTag(AN_TAG_DOWNLOAD_FILE)
                .setPriority(Priority.MEDIUM)
                .setOkHttpClient(RetrofitBuilder.getInstance().getCustomOkHttpDownClient())
                .build();
    }

    /**
     * The caller names the folder itself; the type of the third argument (String here, boolean
     * above) decides which overload runs.
     */
    public static ANRequest getDownloadRequest(String loadUrl, String dirPath, String fileName) {
        BSLog.d(TAG, "getDownloadANRequest : " + loadUrl);
        return AndroidNetworking.download(loadUrl, dirPath, fileName)
                .setTag(AN_TAG_DOWNLOAD_FILE)
                .setPriority(Priority.MEDIUM)
                .setOkHttpClient(RetrofitBuilder.getInstance().getCustomOkHttpDownClient())
                .build();
    }

}
