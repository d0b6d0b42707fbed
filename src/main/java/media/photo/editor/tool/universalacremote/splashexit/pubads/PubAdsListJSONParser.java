/*
 * Fetches and parses an ad list in the same way as the native list parser, but reports through
 * PubAdsListListener. It sends a GET to Globals.strURL + type + "/" + Globals.AppId, stores the
 * raw reply under "ads_json", then maps each "data" item to a PubAdsList. The Context must
 * implement PubAdsListListener because each callback path casts it. A null argument signals any
 * failure, including a status of false.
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

public class PubAdsListJSONParser {
	
	/**
	 * Reassigned by casting the Context right before every callback, so it is null until a
	 * callback path runs.
	 */
	PubAdsListListener objPubAdsListListener;

    public static final String ADS_JSON = "ads_json";

	public void SelectAdsAllApps(final Context context, final String strAdsType) {
		try {
			RequestQueue requestQueue = Volley.newRequestQueue(context);
			String strURLAdsList = Globals.strURL + strAdsType + "/" + Globals.AppId;

			JsonObjectRequest jsonRequest = new JsonObjectRequest(
					Request.Method.GET, strURLAdsList, new JSONObject(),
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject jsonObjectMain) {
							try {
                                Log.e("custom int", jsonObjectMain.toString());
								if (jsonObjectMain != null) {
                                    // Written before the status test, so even a reply with status
                                    // false is kept; the key string equals
                                    // NativeListJSONParser.ADS_JSONNative.
                                    Globals.setPrefString(context, ADS_JSON, jsonObjectMain.toString());
									if (jsonObjectMain.getBoolean("status")) {
										JSONArray	jsonArray = jsonObjectMain.getJSONArray("data");
										if (jsonArray != null) {
											objPubAdsListListener = (PubAdsListListener) context;
											// A list with a bad item arrives here as null, because
											// SetAppListPropertiesFromJSONArray drops the whole
											// result on any missing key.
											objPubAdsListListener.OnPubAdsListReceived(SetAppListPropertiesFromJSONArray(jsonArray));
										} else {
											objPubAdsListListener = (PubAdsListListener) context;
											objPubAdsListListener.OnPubAdsListReceived(null);
										}
									} else {
										objPubAdsListListener = (PubAdsListListener) context;
										objPubAdsListListener.OnPubAdsListReceived(null);
									}
								} else {
									objPubAdsListListener = (PubAdsListListener) context;
									objPubAdsListListener.OnPubAdsListReceived(null);
								}
							} catch (Exception e) {
								e.printStackTrace();
								objPubAdsListListener = (PubAdsListListener) context;
								objPubAdsListListener.OnPubAdsListReceived(null);
							}
						}
					},
					new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError volleyError) {
							objPubAdsListListener = (PubAdsListListener) context;
							objPubAdsListListener.OnPubAdsListReceived(null);
						}
					}
					);

			requestQueue.add(jsonRequest);
		} catch (Exception e) {
			e.printStackTrace();
			objPubAdsListListener = (PubAdsListListener) context;
			objPubAdsListListener.OnPubAdsListReceived(null);
		}
	}

	/**
	 * The interstitial, native and banner fields get Globals.strBanner in front, while name, link,
	 * icon and desc are copied as they are. An empty array gives an empty list, and any exception
	 * gives null.
	 */
	public ArrayList<PubAdsList> SetAppListPropertiesFromJSONArray(JSONArray jsonArray) {
		ArrayList<PubAdsList> arrayList = new ArrayList<PubAdsList>();
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
                PubAdsList objAppList = new PubAdsList();
				objAppList.setAdsAppName(jsonArray.getJSONObject(i).getString("application_name"));
                objAppList.setAdsAppUrl(jsonArray.getJSONObject(i).getString("application_link"));
                objAppList.setAdsAppImage(jsonArray.getJSONObject(i).getString("icon_link"));
                objAppList.setAdsInterstitial(Globals.strBanner+jsonArray.getJSONObject(i).getString("interstitial"));
                objAppList.setAdsNative(Globals.strBanner+jsonArray.getJSONObject(i).getString("native"));
                objAppList.setAdsBanner(Globals.strBanner+jsonArray.getJSONObject(i).getString("banner"));
                objAppList.setAdsDescription(jsonArray.getJSONObject(i).getString("desc"));
				arrayList.add(objAppList);
			}
			return arrayList;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Receives the parsed list, possibly empty, or null when the request, status or parsing fails.
	 */
	public interface PubAdsListListener {
		void OnPubAdsListReceived(ArrayList<PubAdsList> arrayList);
	}
	
}
