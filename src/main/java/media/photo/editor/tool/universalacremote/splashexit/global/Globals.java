package media.photo.editor.tool.universalacremote.splashexit.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.util.ArrayList;

import media.photo.editor.tool.universalacremote.R;
import media.photo.editor.tool.universalacremote.splashexit.model.AppList;
import media.photo.editor.tool.universalacremote.splashexit.model.CategoryAppList;
import media.photo.editor.tool.universalacremote.splashexit.model.NewLaunchingAppList;
import media.photo.editor.tool.universalacremote.splashexit.model.ServerCategory;

public class Globals {

    public static String adsstr = "/app_link/media_photo_editor_pubads";
    public static String pubBannerNative = "/app_link/media_photo_editor_pubads_native";
    public static ArrayList<String> IMAGEALLARY = new ArrayList<>();

    /**
     * Hides the soft keyboard for the window that view is attached to. The view must be attached,
     * since its window token picks the window, and flag 0 adds no extra hide conditions.
     */
    public static void HideKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Reads the package-named preference file, not the app_name file that getPrefBoolean reads; a
     * key never written gives false.
     */
    public static boolean getBoolPref(Context ctx, String key) {
        return ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).getBoolean(key, false);
    }

    /**
     * A null context gives false without opening preferences; otherwise the app_name file is read
     * and an absent key gives false.
     */
    public static boolean getPrefBoolean(Context ctx, String key) {
        if (ctx != null) {
            return ctx.getSharedPreferences(ctx.getString(R.string.app_name), Context.MODE_PRIVATE).getBoolean(key, false);
        } else {
            return false;
        }
    }

    public static String getPrefString(Context ctx, String key) {
        if (ctx != null) {
            return ctx.getSharedPreferences(ctx.getString(R.string.app_name), Context.MODE_PRIVATE).getString(key, "");
        } else {
            return "";
        }
    }

    /**
     * Scans only the direct children of dir, not subfolders, from the last array entry to the
     * first. Each file larger than 1024 bytes whose path text contains .jpg, .png or .jpeg is
     * appended to IMAGEALLARY.
     */
    public static void listAllImages(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (int i = files.length - 1; i >= 0; i--) {
                File f = files[i];
                String filePath = f.toString();
                Log.d(f.length() + "", f.length() + "");
                // Example: a 900-byte photo.jpg takes the else branch and is not added, while a
                // 5000-byte one is.
                if (f.length() > 1024) {
                    // The test is a case-sensitive substring match on the whole path string, so
                    // photo.JPG does not match.
                    if (f.toString().contains(".jpg") || f.toString().contains(".png") || f.toString().contains(".jpeg")) {
                        // The list is not cleared here, so scanning the same folder twice adds
                        // each image twice.
                        IMAGEALLARY.add(filePath);
                    }
                } else {
                    Log.i("Invalid Image", "Delete Image");
                }
                System.out.println(filePath);
            }
        } else {
            // Not a directory or an I/O error occurred
            System.out.println("Empty Folder");
        }

    }

    /**
     * Writes to the package-named file that getBoolPref reads; apply() saves in the background and
     * returns at once.
     */
    public static void setBoolPref(Context ctx, String key, boolean value) {
        SharedPreferences pref = ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    /**
     * ctx must be non-null here; commit() saves synchronously to the app_name file and its result
     * is ignored.
     */
    public static void setPrefBoolean(Context ctx, String key, boolean isEnabled) {
        ctx.getSharedPreferences(ctx.getString(R.string.app_name), Context.MODE_PRIVATE)
                .edit().putBoolean(key, isEnabled).commit();
    }

    public static void setPrefString(Context ctx, String key, String value) {
        ctx.getSharedPreferences(ctx.getString(R.string.app_name), Context.MODE_PRIVATE)
                .edit().putString(key, value).commit();
    }

    /**
     * Gives true only when an active network exists and reports itself connected. With no active
     * network getActiveNetworkInfo returns null, which gives false.
     */
    public static Boolean CheckNet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static ArrayList<AppList> splashAppLists = new ArrayList<AppList>();
    public static ArrayList<AppList> exitAppLists = new ArrayList<AppList>();
    /**
     * Base address for splash, exit and new-launch requests. SelectAllApps appends a half path,
     * then / and AppId, for example strURL + strURLSplashHalf + /299.
     */
    public static String strURL = "http://apps-service.example/app/service";
    public static String strURLSplashHalf = "/app_link/media_photo_editor_splash";
    public static String strURLExitHalf = "/app_link/media_photo_editor_exit";
    public static String strURLToken = "/GS/media_photo_editor";
    /**
     * Preference keys for cached raw responses; SelectAllApps uses EXIT_JSON when isExit is true
     * and SPLASH_JSON otherwise.
     */
    public static final String SPLASH_JSON = "splash_json";
    public static final String EXIT_JSON = "exit_json";
    public static final String SERVERCATEGORYGET_JSON = "server_category_get_json";
    public static ArrayList<ServerCategory> serverCategoryArrayList = new ArrayList<>();
    public static ArrayList<CategoryAppList> categoryAppListArrayList = new ArrayList<>();
    public static ArrayList<CategoryAppList> featureAppListArrayList = new ArrayList<>();
    public static ArrayList<CategoryAppList> topAppListArrayList = new ArrayList<>();
    public static String AppId = "299";
    public static final String TOKEN = "token";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static String strBanner = "http://apps-service.example/app/images/";

    /**
     * Base for server, feature and top category requests, which append one of the halves below
     * with no app id.
     */
    public static String strURLCategory = "http://category-service.example/app";
    public static String strServerCategoryHalf = "/serverCategory";
    public static String strTopCategoryHalf = "/topCategory";
    public static String strFeatureCategoryHalf = "/featureCategory";
    public static String strServerCategoryGetHalf = "/serverCategoryAppData?";

    public static final String SERVERCATEGORY_JSON = "server_category_json";
    public static final String FEATURECATEGORYGET_JSON = "feature_category_json";
    public static final String TOPSCATEGORYGET_JSON = "top_category_json";


    /**
     * Set by SelectAllApps from privacy_link and ac_link on a successful response; empty until
     * then.
     */
    public static String privacyPolicy = "";
    public static String accountLink = "";

    public static String strNewLaunchingCategoryHalf = "/newLaunches";
    public static final String NEWLAUNCHINGCATEGORYGET_JSON = "top_new_launches_json";
    public static ArrayList<NewLaunchingAppList> newlaunchingAppListArrayList = new ArrayList<>();
}
