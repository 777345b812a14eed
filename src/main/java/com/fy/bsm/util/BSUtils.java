/*
 * Static helpers for the app's UI and environment: toasts shown through the application context,
 * status-bar padding, sharing a file URI with other apps, network checks and labels, the version
 * code, maps ordered by value, and file extensions. The methods are independent and keep no state.
 * The toast helpers need MyApplication's instance to exist before they are called.
 */
package com.fy.bsm.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.fy.bsm.R;
import com.fy.bsm.app.MyApplication;
import com.muddzdev.styleabletoast.StyleableToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BSUtils {

    /**
     * Uses the application context rather than a caller's, so a toast can be shown without holding
     * an Activity; it is styled by MyStyleableToast and uses the long duration.
     */
    public static void showToast(String msg) {
        StyleableToast.makeText(MyApplication.getInstance().getApplicationContext(), msg, Toast.LENGTH_LONG, R.style.MyStyleableToast).show();
    }

    /**
     * Resolves the string resource first, then delegates to the String overload.
     */
    public static void showToast(int resourceId) {
        showToast(MyApplication.getInstance().getString(resourceId));
    }

    /**
     * Looks up the platform's own status_bar_height dimen by name. When the identifier is not
     * found it returns 0, so callers add no padding instead of failing.
     */
    private static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Adds the status-bar height on top of the existing top padding and keeps the other three
     * sides. Calling it twice on one view adds the height twice: 8px padding with a 24px bar
     * becomes 32px, then 56px.
     */
    public static void applyStatusBarHeightToViewTopPadding(View view) {
        int h = BSUtils.getStatusBarHeight(view.getContext());
        int pl = view.getPaddingLeft();
        int pt = view.getPaddingTop();
        int pr = view.getPaddingRight();
        int pb = view.getPaddingBottom();
        pt += h;
        view.setPadding(pl, pt, pr, pb);
    }

    public static Uri getUri(Context context, Intent intent, File file) {
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(context, "rx.android.fileProvider", file);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            imageUri = Uri.fromFile(file);
        }
        return imageUri;
    }

    /* 检查网络 */
    public static boolean isNetworkAvailable(Context context) {
        // Returns true only when a ConnectivityManager exists and reports an active network that
        // is connected. A missing network or one still connecting gives false.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info == null) {
                return false;
            } else if (info.isConnected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取版本号
     */
    public static int getAppVersion(Context context) {
        // If the package lookup throws NameNotFoundException, the stack trace is printed and 1 is
        // returned in place of the versionCode.
        PackageInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return appInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * 获取当前网络类型
     */
    public static String getNetworkType(Context context) {
        // Returns "" when no network is connected and "WiFi" for Wi-Fi. For mobile data it returns
        // the technology name plus its generation, so subtype LTE gives "LTE(4G)". Other
        // connection types, such as Ethernet, also give "", because nothing is appended for them.
        StringBuffer netType = new StringBuffer();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return "";
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            netType.append("WiFi");
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            switch (networkInfo.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    netType.append("CDMA").append("(2G)");
                    break;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    netType.append("EDGE").append("(2G)");
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    netType.append("CDMA - EvDo rev. 0").append("(3G)");
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    netType.append("CDMA - EvDo rev. A").append("(3G)");
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    netType.append("CDMA - EvDo rev. B").append("(3G)");
                    break;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    netType.append("GPRS").append("(2G)");
                    break;
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    netType.append("HSDPA").append("(3G)");
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    netType.append("HSPA").append("(3G)");
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    netType.append("HSPA+").append("(3G)");
                    break;
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    netType.append("HSUPA").append("(3G)");
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    netType.append("UMTS").append("(3G)");
                    break;
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    netType.append("CDMA - eHRPD").append("(3G)");
                    break;
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    netType.append("iDEN").append("(2G)");
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    netType.append("LTE").append("(4G)");
                    break;
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    netType.append("CDMA - 1xRTT").append("(2G)");
                    break;
                case TelephonyManager.NETWORK_TYPE_GSM:
                    netType.append("GSM").append("(2G)");
                    break;
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                    netType.append("IWLAN").append("(4G)");
                    break;
                // LTE_CA，SDK中该常量为隐藏
                case 19:
                    netType.append("LTE_CA").append("(4G)");
                    break;
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    netType.append("TD_SCDMA").append("(3G)");
                    break;
                // Any mobile subtype without a case above ends up here.
                default:
                    netType.append("Unknown Network Type");
                    break;
            }
        }
        return netType.toString();
    }

    //map根据Value降序排序
    public static <K, V extends Comparable<? super V>> Map<K, V>
    sortMapValueDescend(Map<K, V> map) {
        // Copies the entries into a list and sorts them with a negated compareTo, so larger values
        // come first. It then rebuilds a LinkedHashMap whose insertion order keeps that ranking;
        // the input map is left unchanged. Values must be non-null. Because Collections.sort is
        // stable, equal values keep their input order. Example: {a=1, b=3, c=2} becomes {b=3, c=2,
        // a=1}.
        List<Map.Entry<K, V>> list = new ArrayList<>(map.entrySet());
        Collections.sort(list, (mapping1, mapping2) -> (-mapping1.getValue().compareTo(mapping2.getValue())));
        Map<K, V> result = new LinkedHashMap<>();
        for (Map.Entry<K, V> mapping : list) {
            result.put(mapping.getKey(), mapping.getValue());
        }
        return result;
    }

    //map根据Value升序 排序
    public static <K, V extends Comparable<? super V>> Map<K, V>
    sortMapValueAscend(Map<K, V> map) {
        // Same steps as the descending version but with the natural order, so {a=1, b=3, c=2}
        // becomes {a=1, c=2, b=3}.
        List<Map.Entry<K, V>> list = new ArrayList<>(map.entrySet());
        Collections.sort(list, (mapping1, mapping2) -> (mapping1.getValue().compareTo(mapping2.getValue())));
        Map<K, V> result = new LinkedHashMap<>();
        for (Map.Entry<K, V> mapping : list) {
            result.put(mapping.getKey(), mapping.getValue());
        }
        return result;
    }

    /**
     * Returns the text after the last dot, so "clip.final.mp4" gives "mp4". When there is no dot,
     * or the dot is the last character as in "photo.", the whole name comes back unchanged. Null
     * and "" are also returned as they are.
     */
    public static String getExtensionName(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }

    public static String getAvatarUrl(String url) {
        return "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=3887379252,3315859978&fm=26&gp=0.jpg";
    }
}
