/*
 * Fetches app and category lists from the server with Volley and hands each parsed list to the
 * calling context through a listener interface. Each fetch method builds a URL from Globals pieces
 * and queues a GET. It caches the raw response in preferences under a Globals key, checks the
 * status flag, and converts the data array with the matching Set...FromJSONArray method. The
 * context passed in must implement that fetch's listener, because it is cast to it when a result
 * is delivered. Setup errors, network errors, a false status and parse errors all reach the
 * listener as a null list.
 */
package media.photo.editor.tool.universalacremote.splashexit.parser;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import media.photo.editor.tool.universalacremote.splashexit.global.Globals;
import media.photo.editor.tool.universalacremote.splashexit.model.AppList;
import media.photo.editor.tool.universalacremote.splashexit.model.CategoryAppList;
import media.photo.editor.tool.universalacremote.splashexit.model.NewLaunchingAppList;
import media.photo.editor.tool.universalacremote.splashexit.model.ServerCategory;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppListJSONParser {


    /**
     * Holds the context cast to the listener at the moment a result is delivered. It is reassigned
     * on every callback and carries nothing between requests.
     */
    private AppListListener objAppListListener;

    /**
     * Implemented by the screen that calls SelectAllApps; isExit echoes that call's flag, so one
     * screen can tell splash results from exit results.
     */
    public interface AppListListener {
        void OnAppListReceived(ArrayList<AppList> appList, boolean isExit);
    }

    private ServerCategoryListener objServerCategoryListener;

    /**
     * The context passed to ServerCategory must implement this; a null argument means the fetch or
     * the parse failed.
     */
    public interface ServerCategoryListener {
        void OnServerCategoryReceived(ArrayList<ServerCategory> serverCategory);
    }

    private FeatureCategoryListener objFeatureCategoryListener;

    public interface FeatureCategoryListener {
        void OnFeatureCategoryReceived(ArrayList<CategoryAppList> categoryAppList);
    }

    private TopsCategoryListener objTopsCategoryListener;

    /**
     * Used only by TopsCategory. FeatureCategory has its own interface with the same list type, so
     * one screen can implement both and tell the results apart by method.
     */
    public interface TopsCategoryListener {
        void OnTopsCategoryReceived(ArrayList<CategoryAppList> categoryAppList);
    }

    private NewLaunchingCategoryListener objNewLaunchingCategoryListener;

    public interface NewLaunchingCategoryListener {
        void OnNewLaunchingCategoryReceived(ArrayList<NewLaunchingAppList> newLaunchingAppLists);
    }


    /**
     * Maps each element's application_name, application_link and icon_link into an AppList,
     * keeping server order. One bad element drops the whole result. For three elements where the
     * second lacks icon_link, the first is added, the second throws, and the method returns null
     * rather than a one-item list. An empty array gives an empty list.
     */
    public ArrayList<AppList> SetAppListPropertiesFromJSONArray(JSONArray data) {
        ArrayList<AppList> appLists = new ArrayList<AppList>();
        try {
            for (int i = 0; i < data.length(); i++) {
                AppList appList = new AppList();
                appList.setAppName(data.getJSONObject(i).getString("application_name"));
                appList.setAppUrl(data.getJSONObject(i).getString("application_link"));
                appList.setAppImage(data.getJSONObject(i).getString("icon_link"));
                appLists.add(appList);
            }
            return appLists;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Requests the splash or exit app list and reports it through the context's AppListListener.
     * strUrlSplitFlag is the path piece placed between Globals.strURL and the app id, for example
     * Globals.strURLExitHalf together with isExit true.
     */
    public void SelectAllApps(final Context context, String strUrlSplitFlag, final boolean isExit) {
        try {

            // A new request queue is created on every call, and Volley delivers the response
            // callbacks on the main thread.
            RequestQueue queue = Volley.newRequestQueue(context);
            String URL = Globals.strURL + strUrlSplitFlag + "/" + Globals.AppId;

            // This empty body goes with a GET request and carries no parameters.
            JSONObject jsonBody = new JSONObject();

            JsonObjectRequest jsObjRequest = new JsonObjectRequest
                    (Request.Method.GET, URL, jsonBody, new com.android.volley.Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Log.e("reponse1", response.toString());
                                if (response != null) {

                                    // The raw response is cached before the status is checked, so
                                    // a response with status false still replaces the previously
                                    // cached one.
                                    if (isExit == true) {

                                        Globals.setPrefString(context, Globals.EXIT_JSON, response.toString());
                                    } else {

                                        Globals.setPrefString(context, Globals.SPLASH_JSON, response.toString());

                                    }
                                    // A missing status field throws here and ends in the catch
                                    // below, which reports null.
                                    boolean Success = response.getBoolean("status");

                                    if (Success) {
                                        // Both links are read before data, so a response lacking
                                        // privacy_link or ac_link reports null even when its data
                                        // array is valid. On success they overwrite the Globals
                                        // values.
                                        Globals.privacyPolicy = response.getString("privacy_link");
                                        Globals.accountLink = response.getString("ac_link");

                                        // getJSONArray throws when data is absent or not an array,
                                        // which also leads to the null report in the catch.
                                        JSONArray data = response.getJSONArray("data");

                                        if (data != null) {
                                            objAppListListener = (AppListListener) context;
                                            // The list passed can itself be null when any element
                                            // failed to parse, so listeners must handle null on
                                            // this success path too.
                                            objAppListListener.OnAppListReceived(SetAppListPropertiesFromJSONArray(data), isExit);
                                        }

                                    } else {
                                        objAppListListener = (AppListListener) context;
                                        objAppListListener.OnAppListReceived(null, isExit);

                                    }
                                } else {
                                    objAppListListener = (AppListListener) context;
                                    objAppListListener.OnAppListReceived(null, isExit);

                                }
                            } catch (Exception e) {
                                // Exceptions raised inside the callback, including missing fields
                                // above, become a null report with the same isExit flag.
                                e.printStackTrace();
                                objAppListListener = (AppListListener) context;
                                objAppListListener.OnAppListReceived(null, isExit);
                            }


                        }
                    }, new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            // Network, timeout and HTTP error responses arrive here instead of
                            // onResponse.
                            objAppListListener = (AppListListener) context;
                            objAppListListener.OnAppListReceived(null, isExit);
                        }
                    });

            // Only enqueues the request; the listener is called later, after SelectAllApps has
            // returned.
            queue.add(jsObjRequest);


        } catch (Exception e) {
            // Covers failures while creating the queue or request, before anything is sent. In
            // this case the listener is called synchronously, inside SelectAllApps itself.
            e.printStackTrace();
            objAppListListener = (AppListListener) context;
            objAppListListener.OnAppListReceived(null, isExit);
        }
    }

    /**
     * Fetches the server category list from Globals.strURLCategory plus strUrlSplitFlag, with no
     * app id, and reports it to the context's ServerCategoryListener. The flow mirrors
     * SelectAllApps without the link fields.
     */
    public void ServerCategory(final Context context, String strUrlSplitFlag) {
        try {

            RequestQueue queue = Volley.newRequestQueue(context);
            String URL = Globals.strURLCategory + strUrlSplitFlag;

            JSONObject jsonBody = new JSONObject();

            JsonObjectRequest jsObjRequest = new JsonObjectRequest
                    (Request.Method.GET, URL, jsonBody, new com.android.volley.Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Log.e("reponseServerCat", response.toString());
                                if (response != null) {

                                    // Cached under SERVERCATEGORY_JSON before the status check, so
                                    // false-status responses are stored too.
                                    Globals.setPrefString(context, Globals.SERVERCATEGORY_JSON, response.toString());
                                    boolean Success = response.getBoolean("status");

                                    if (Success) {

                                        JSONArray data = response.getJSONArray("data");

                                        if (data != null) {
                                            objServerCategoryListener = (ServerCategoryListener) context;
                                            objServerCategoryListener.OnServerCategoryReceived(SetServerCategoryPropertiesFromJSONArray(data));
                                        }

                                    } else {
                                        objServerCategoryListener = (ServerCategoryListener) context;
                                        objServerCategoryListener.OnServerCategoryReceived(null);

                                    }
                                } else {
                                    objServerCategoryListener = (ServerCategoryListener) context;
                                    objServerCategoryListener.OnServerCategoryReceived(null);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                objServerCategoryListener = (ServerCategoryListener) context;
                                objServerCategoryListener.OnServerCategoryReceived(null);
                            }


                        }
                    }, new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            objServerCategoryListener = (ServerCategoryListener) context;
                            objServerCategoryListener.OnServerCategoryReceived(null);
                        }
                    });

            queue.add(jsObjRequest);


        } catch (Exception e) {
            e.printStackTrace();
            objServerCategoryListener = (ServerCategoryListener) context;
            objServerCategoryListener.OnServerCategoryReceived(null);
        }
    }

    /**
     * Reads server_category_name and server_category_banner from each element, with the banner
     * string going into the image field. As with the other converters, one element missing either
     * key makes the whole result null.
     */
    public ArrayList<ServerCategory> SetServerCategoryPropertiesFromJSONArray(JSONArray data) {
        ArrayList<ServerCategory> serverCategories = new ArrayList<ServerCategory>();
        try {
            for (int i = 0; i < data.length(); i++) {
                ServerCategory serverCategory = new ServerCategory();

                serverCategory.setServerCategoryName(data.getJSONObject(i).getString("server_category_name"));
                serverCategory.setServerCategoryImage(data.getJSONObject(i).getString("server_category_banner"));
                serverCategories.add(serverCategory);
            }
            return serverCategories;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Same URL scheme and flow as ServerCategory; the response is cached under
     * FEATURECATEGORYGET_JSON and delivered to FeatureCategoryListener.
     */
    public void FeatureCategory(final Context context, String strUrlSplitFlag) {
        try {

            RequestQueue queue = Volley.newRequestQueue(context);
            String URL = Globals.strURLCategory + strUrlSplitFlag;

            JSONObject jsonBody = new JSONObject();

            JsonObjectRequest jsObjRequest = new JsonObjectRequest
                    (Request.Method.GET, URL, jsonBody, new com.android.volley.Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Log.e("reponseFeatureCat", response.toString());
                                if (response != null) {

                                    Globals.setPrefString(context, Globals.FEATURECATEGORYGET_JSON, response.toString());
                                    boolean Success = response.getBoolean("status");

                                    if (Success) {

                                        JSONArray data = response.getJSONArray("data");

                                        if (data != null) {
                                            objFeatureCategoryListener = (FeatureCategoryListener) context;
                                            objFeatureCategoryListener.OnFeatureCategoryReceived(SetFeatureCategoryPropertiesFromJSONArray(data));
                                        }

                                    } else {
                                        objFeatureCategoryListener = (FeatureCategoryListener) context;
                                        objFeatureCategoryListener.OnFeatureCategoryReceived(null);

                                    }
                                } else {
                                    objFeatureCategoryListener = (FeatureCategoryListener) context;
                                    objFeatureCategoryListener.OnFeatureCategoryReceived(null);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                objFeatureCategoryListener = (FeatureCategoryListener) context;
                                objFeatureCategoryListener.OnFeatureCategoryReceived(null);
                            }


                        }
                    }, new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            objFeatureCategoryListener = (FeatureCategoryListener) context;
                            objFeatureCategoryListener.OnFeatureCategoryReceived(null);
                        }
                    });

            queue.add(jsObjRequest);


        } catch (Exception e) {
            e.printStackTrace();
            objFeatureCategoryListener = (FeatureCategoryListener) context;
            objFeatureCategoryListener.OnFeatureCategoryReceived(null);
        }
    }

    /**
     * Same URL scheme and flow as ServerCategory; the response is cached under
     * TOPSCATEGORYGET_JSON and delivered to TopsCategoryListener.
     */
    public void TopsCategory(final Context context, String strUrlSplitFlag) {
        try {

            RequestQueue queue = Volley.newRequestQueue(context);
            String URL = Globals.strURLCategory + strUrlSplitFlag;

            JSONObject jsonBody = new JSONObject();

            JsonObjectRequest jsObjRequest = new JsonObjectRequest
                    (Request.Method.GET, URL, jsonBody, new com.android.volley.Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Log.e("reponseTopsCat", response.toString());
                                if (response != null) {

                                    Globals.setPrefString(context, Globals.TOPSCATEGORYGET_JSON, response.toString());
                                    boolean Success = response.getBoolean("status");

                                    if (Success) {

                                        JSONArray data = response.getJSONArray("data");

                                        if (data != null) {
                                            objTopsCategoryListener = (TopsCategoryListener) context;
                                            objTopsCategoryListener.OnTopsCategoryReceived(SetTopsCategoryPropertiesFromJSONArray(data));

                                        }

                                    } else {
                                        objTopsCategoryListener = (TopsCategoryListener) context;
                                        objTopsCategoryListener.OnTopsCategoryReceived(null);

                                    }
                                } else {
                                    objTopsCategoryListener = (TopsCategoryListener) context;
                                    objTopsCategoryListener.OnTopsCategoryReceived(null);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                objTopsCategoryListener = (TopsCategoryListener) context;
                                objTopsCategoryListener.OnTopsCategoryReceived(null);
                            }


                        }
                    }, new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            objTopsCategoryListener = (TopsCategoryListener) context;
                            objTopsCategoryListener.OnTopsCategoryReceived(null);
                        }
                    });

            queue.add(jsObjRequest);


        } catch (Exception e) {
            e.printStackTrace();
            objTopsCategoryListener = (TopsCategoryListener) context;
            objTopsCategoryListener.OnTopsCategoryReceived(null);
        }
    }

    /**
     * Each element needs application_name, package_name and banner; output order follows the
     * array, and a missing key returns null for the whole list.
     */
    public ArrayList<CategoryAppList> SetFeatureCategoryPropertiesFromJSONArray(JSONArray data) {
        ArrayList<CategoryAppList> categoryAppLists = new ArrayList<CategoryAppList>();
        try {
            for (int i = 0; i < data.length(); i++) {
                CategoryAppList categoryAppList = new CategoryAppList();
                categoryAppList.setAppName(data.getJSONObject(i).getString("application_name"));
                categoryAppList.setAppPackageName(data.getJSONObject(i).getString("package_name"));
                categoryAppList.setAppBanner(data.getJSONObject(i).getString("banner"));
                categoryAppLists.add(categoryAppList);
            }
            return categoryAppLists;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same mapping as SetFeatureCategoryPropertiesFromJSONArray: both build CategoryAppList items
     * from the same three keys.
     */
    public ArrayList<CategoryAppList> SetTopsCategoryPropertiesFromJSONArray(JSONArray data) {
        ArrayList<CategoryAppList> categoryAppLists = new ArrayList<CategoryAppList>();
        try {
            for (int i = 0; i < data.length(); i++) {
                CategoryAppList categoryAppList = new CategoryAppList();
                categoryAppList.setAppName(data.getJSONObject(i).getString("application_name"));
                categoryAppList.setAppPackageName(data.getJSONObject(i).getString("package_name"));
                categoryAppList.setAppBanner(data.getJSONObject(i).getString("banner"));
                categoryAppLists.add(categoryAppList);
            }
            return categoryAppLists;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Unlike the category fetches, the base here is Globals.strURL. The URL is strURL followed
     * directly by strUrlSplitFlag, for example strURL + /newLaunches, with no app id.
     */
    public void NewLaunchingCategory(final Context context, String strUrlSplitFlag) {
        try {

            RequestQueue queue = Volley.newRequestQueue(context);
            String URL = Globals.strURL + strUrlSplitFlag;

            JSONObject jsonBody = new JSONObject();

            JsonObjectRequest jsObjRequest = new JsonObjectRequest
                    (Request.Method.GET, URL, jsonBody, new com.android.volley.Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Log.e("reponseNewLaunching", response.toString());
                                if (response != null) {

                                    // Cached under NEWLAUNCHINGCATEGORYGET_JSON even when the
                                    // status turns out false.
                                    Globals.setPrefString(context, Globals.NEWLAUNCHINGCATEGORYGET_JSON, response.toString());
                                    boolean Success = response.getBoolean("status");

                                    if (Success) {

                                        JSONArray data = response.getJSONArray("data");

                                        if (data != null) {
                                            objNewLaunchingCategoryListener = (NewLaunchingCategoryListener) context;
                                            objNewLaunchingCategoryListener.OnNewLaunchingCategoryReceived(SetNewLaunchingCategoryPropertiesFromJSONArray(data));
                                        }

                                    } else {
                                        objNewLaunchingCategoryListener = (NewLaunchingCategoryListener) context;
                                        objNewLaunchingCategoryListener.OnNewLaunchingCategoryReceived(null);

                                    }
                                } else {
                                    objNewLaunchingCategoryListener = (NewLaunchingCategoryListener) context;
                                    objNewLaunchingCategoryListener.OnNewLaunchingCategoryReceived(null);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                objNewLaunchingCategoryListener = (NewLaunchingCategoryListener) context;
                                objNewLaunchingCategoryListener.OnNewLaunchingCategoryReceived(null);
                            }


                        }
                    }, new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            objNewLaunchingCategoryListener = (NewLaunchingCategoryListener) context;
                            objNewLaunchingCategoryListener.OnNewLaunchingCategoryReceived(null);
                        }
                    });

            queue.add(jsObjRequest);


        } catch (Exception e) {
            e.printStackTrace();
            objNewLaunchingCategoryListener = (NewLaunchingCategoryListener) context;
            objNewLaunchingCategoryListener.OnNewLaunchingCategoryReceived(null);
        }
    }

    /**
     * Builds NewLaunchingAppList items from application_name, package_name and icon_link, storing
     * the icon_link value as the image. A missing key in any element returns null for the whole
     * list.
     */
    public ArrayList<NewLaunchingAppList> SetNewLaunchingCategoryPropertiesFromJSONArray(JSONArray data) {
        ArrayList<NewLaunchingAppList> newLaunchingAppLists = new ArrayList<>();
        try {
            for (int i = 0; i < data.length(); i++) {
                NewLaunchingAppList newLaunchingAppList = new NewLaunchingAppList();
                newLaunchingAppList.setAppName(data.getJSONObject(i).getString("application_name"));
                newLaunchingAppList.setAppPackageName(data.getJSONObject(i).getString("package_name"));
                newLaunchingAppList.setAppImage(data.getJSONObject(i).getString("icon_link"));
                newLaunchingAppLists.add(newLaunchingAppList);
            }
            return newLaunchingAppLists;
        } catch (Exception e) {
            return null;
        }
    }

}
