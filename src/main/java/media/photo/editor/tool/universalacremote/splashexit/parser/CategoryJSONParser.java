/*
 * Posts a category type to a URL built from Globals.strURLCategory plus a server id, then turns
 * the "data" array of the reply into CategoryAppList objects handed back through CategoryListener.
 * InsertCategory builds a new Volley queue and request, and Volley later calls onResponse or
 * onErrorResponse. onResponse passes the array to SetCategoryAppListPropertiesFromJSONArray for
 * conversion. The Context passed in is both the Android context for the queue and the listener, so
 * it must implement CategoryListener.
 */
package media.photo.editor.tool.universalacremote.splashexit.parser;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import media.photo.editor.tool.universalacremote.splashexit.global.Globals;
import media.photo.editor.tool.universalacremote.splashexit.model.CategoryAppList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches one category's app list by POST and passes it to the Context. Every failure path,
 * a false "status" among them, reports null.
 */
public class CategoryJSONParser {

    /**
     * Assigned by casting the Context just before each call to OnCategoryReceived, so it stays
     * null until the first callback path runs.
     */
    CategoryListener categoryListener;

    public void InsertCategory(final Context context, final String strServerNtID, final String strCategoryType) {
        try {
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            // The server id is appended directly with no separator, so any slash has to be part of
            // Globals.strURLCategory already.
            String mURLAppList = Globals.strURLCategory + strServerNtID;

            StringRequest strReq = new StringRequest(Request.Method.POST, mURLAppList, new Response.Listener<String>() {

                @Override
                public void onResponse(String strJson) {
                    try {
                        Log.e("H Category", "  " + strJson);
                        if (strJson != null) {
                            JSONObject jsonObjectMain = new JSONObject(strJson);
                            if (jsonObjectMain != null) {
                                if (jsonObjectMain.getBoolean("status")) {
                                    // The flag is stored as soon as status is true, before "data"
                                    // is read, so it stays true even when the array or one of its
                                    // items fails to parse.
                                    Globals.setPrefBoolean(context, Globals.SERVERCATEGORYGET_JSON, true);
                                    // getJSONArray throws instead of returning null when "data" is
                                    // missing or not an array, and that case ends in the catch
                                    // below.
                                    JSONArray jsonArray = jsonObjectMain.getJSONArray("data");
                                    if (jsonArray != null) {
                                        categoryListener = (CategoryListener) context;
                                        categoryListener.OnCategoryReceived(SetCategoryAppListPropertiesFromJSONArray(jsonArray));
                                    }
                                } else {
                                    categoryListener = (CategoryListener) context;
                                    categoryListener.OnCategoryReceived(null);
                                }
                            } else {
                                categoryListener = (CategoryListener) context;
                                categoryListener.OnCategoryReceived(null);
                            }
                        } else {
                            categoryListener = (CategoryListener) context;
                            categoryListener.OnCategoryReceived(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        categoryListener = (CategoryListener) context;
                        categoryListener.OnCategoryReceived(null);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    categoryListener = (CategoryListener) context;
                    categoryListener.OnCategoryReceived(null);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    HashMap<String, String> mHashMap = new HashMap<>();
                    mHashMap.put("category_type", strCategoryType);
                    return mHashMap;
                }
            };
            requestQueue.add(strReq);
        } catch (Exception e) {
            e.printStackTrace();
            categoryListener = (CategoryListener) context;
            categoryListener.OnCategoryReceived(null);
        }
    }

    /**
     * Reads application_name, package_name and banner from each item in order. An empty array
     * gives an empty list, but one item missing any of those keys makes the whole result null
     * rather than a partial list, and the listener then receives that null.
     */
    public ArrayList<CategoryAppList> SetCategoryAppListPropertiesFromJSONArray(
            JSONArray jsonArray) {
        ArrayList<CategoryAppList> arrayList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                CategoryAppList objCategoryAppList = new CategoryAppList();
                objCategoryAppList.setAppName(jsonArray.getJSONObject(i).getString("application_name"));
                objCategoryAppList.setAppPackageName(jsonArray.getJSONObject(i).getString("package_name"));
                objCategoryAppList.setAppBanner(jsonArray.getJSONObject(i).getString("banner"));
                arrayList.add(objCategoryAppList);
            }
            return arrayList;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Implemented by the Context given to InsertCategory; the argument is null on failure and
     * otherwise holds one entry per array item, possibly none.
     */
    public interface CategoryListener {
        void OnCategoryReceived(ArrayList<CategoryAppList> categoryAppLists);
    }
}
