/*
 * Fetches the ad list for one ad type by GET from Globals.strURL + type + "/" + Globals.AppId and
 * converts its "data" array into PubAdsList entries for NativeAdsListListener. SelectAdsAllApps
 * queues the request on a new Volley queue. The response handler saves the raw JSON in
 * preferences, checks "status", and hands the array to SetAppListPropertiesFromJSONArray. The
 * Context doubles as listener, so it must implement NativeAdsListListener. A network error, false
 * status, bad JSON or an exception while building the request all deliver null instead of a list.
 */
package media.photo.editor.tool.universalacremote.splashexit.pubads;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import media.photo.editor.tool.universalacremote.splashexit.global.Globals;

import org.json.JSONArray;
import org.json.JSONObject;

public class NativeListJSONParser {
    NativeAdsListListener objNativeAdsListListener;

    /**
     * The same string as PubAdsListJSONParser.ADS_JSON, so both parsers store their replies under
     * one key name.
     */
    public static final String ADS_JSONNative = "ads_json";

    public void SelectAdsAllApps(final Context context, final String strNtType) {
        try {
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            // For strNtType "native" the URL is Globals.strURL followed by "native/" and then the
            // app id.
            String strURLAdsList = Globals.strURL + strNtType + "/" + Globals.AppId;

            JsonObjectRequest jsonRequest = new JsonObjectRequest(
                    Request.Method.GET, strURLAdsList, new JSONObject(),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObjectMain) {
                            try {
                                Log.e("custom native", jsonObjectMain.toString());
                                if (jsonObjectMain != null) {
                                    // The whole response is stored before status is checked, so a
                                    // reply with status false still replaces the saved copy.
                                    Globals.setPrefString(context, ADS_JSONNative, jsonObjectMain.toString());
                                    if (jsonObjectMain.getBoolean("status")) {
                                        // getJSONArray throws on a missing or non-array "data"
                                        // rather than returning null, so that case reaches the
                                        // catch and reports null.
                                        JSONArray jsonArray = jsonObjectMain.getJSONArray("data");
                                        if (jsonArray != null) {
                                            objNativeAdsListListener = (NativeAdsListListener) context;
                                            objNativeAdsListListener.OnPubNativeAdsListReceived(SetAppListPropertiesFromJSONArray(jsonArray));
                                        } else {
                                            objNativeAdsListListener = (NativeAdsListListener) context;
                                            objNativeAdsListListener.OnPubNativeAdsListReceived(null);
                                        }
                                    } else {
                                        objNativeAdsListListener = (NativeAdsListListener) context;
                                        objNativeAdsListListener.OnPubNativeAdsListReceived(null);
                                    }
                                } else {
                                    objNativeAdsListListener = (NativeAdsListListener) context;
                                    objNativeAdsListListener.OnPubNativeAdsListReceived(null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                objNativeAdsListListener = (NativeAdsListListener) context;
                                objNativeAdsListListener.OnPubNativeAdsListReceived(null);
                            }
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            objNativeAdsListListener = (NativeAdsListListener) context;
                            objNativeAdsListListener.OnPubNativeAdsListReceived(null);
                        }
                    }
            );

            requestQueue.add(jsonRequest);
        } catch (Exception e) {
            e.printStackTrace();
            objNativeAdsListListener = (NativeAdsListListener) context;
            objNativeAdsListListener.OnPubNativeAdsListReceived(null);
        }
    }

    /**
     * Builds one PubAdsList per item. The interstitial, native and banner values get
     * Globals.strBanner in front, so a banner of "a.png" becomes Globals.strBanner + "a.png";
     * application_link and icon_link are kept as given. One item missing any of the seven keys
     * makes the method return null, not a partial list, and an empty array returns an empty list.
     */
    public ArrayList<PubAdsList> SetAppListPropertiesFromJSONArray(JSONArray jsonArray) {
        ArrayList<PubAdsList> arrayList = new ArrayList<PubAdsList>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                PubAdsList objAppList = new PubAdsList();
                objAppList.setAdsAppName(jsonArray.getJSONObject(i).getString("application_name"));
                objAppList.setAdsAppUrl(jsonArray.getJSONObject(i).getString("application_link"));
                objAppList.setAdsAppImage(jsonArray.getJSONObject(i).getString("icon_link"));
                objAppList.setAdsInterstitial(Globals.strBanner + jsonArray.getJSONObject(i).getString("interstitial"));
                objAppList.setAdsNative(Globals.strBanner + jsonArray.getJSONObject(i).getString("native"));
                objAppList.setAdsBanner(Globals.strBanner + jsonArray.getJSONObject(i).getString("banner"));
                objAppList.setAdsDescription(jsonArray.getJSONObject(i).getString("desc"));
                arrayList.add(objAppList);
            }
            return arrayList;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Receives the parsed list, possibly empty, or null on any failure; the implementing Context
     * is cast on every callback path.
     */
    public interface NativeAdsListListener {
        void OnPubNativeAdsListReceived(ArrayList<PubAdsList> arrayList);
    }
}
