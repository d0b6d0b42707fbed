/*
 * Calls each JSON parser the way the screens do and records what each callback delivers, to pin
 * down when a parser hands over null instead of a list. Listener implements all eight listener
 * interfaces on top of the application context and stores each delivery in received under a short
 * key. requestAll issues one request per callback, so received holding eight entries means every
 * request has answered. The last test feeds arrays straight into each parser's property method,
 * with no request at all.
 */
package media.photo.editor.tool.universalacremote.splashexit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.ContextWrapper;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import media.photo.editor.tool.universalacremote.Host;
import media.photo.editor.tool.universalacremote.splashexit.global.Globals;
import media.photo.editor.tool.universalacremote.splashexit.model.AppList;
import media.photo.editor.tool.universalacremote.splashexit.model.CategoryAppList;
import media.photo.editor.tool.universalacremote.splashexit.model.NewLaunchingAppList;
import media.photo.editor.tool.universalacremote.splashexit.model.ServerCategory;
import media.photo.editor.tool.universalacremote.splashexit.parser.AppListJSONParser;
import media.photo.editor.tool.universalacremote.splashexit.parser.CategoryJSONParser;
import media.photo.editor.tool.universalacremote.splashexit.pubads.NativeListJSONParser;
import media.photo.editor.tool.universalacremote.splashexit.pubads.PubAdsList;
import media.photo.editor.tool.universalacremote.splashexit.pubads.PubAdsListJSONParser;

@RunWith(RobolectricTestRunner.class)
public class ParsersTest {

    /** A context that takes every parser's callback, as the screens do, and keeps what arrived. */
    static class Listener extends ContextWrapper implements AppListJSONParser.AppListListener,
            AppListJSONParser.ServerCategoryListener, AppListJSONParser.FeatureCategoryListener,
            AppListJSONParser.TopsCategoryListener, AppListJSONParser.NewLaunchingCategoryListener,
            CategoryJSONParser.CategoryListener, NativeListJSONParser.NativeAdsListListener,
            PubAdsListJSONParser.PubAdsListListener {
        final Map<String, Object> received = new HashMap<>();

        Listener() {
            super(RuntimeEnvironment.getApplication());
        }

        private void keep(String name, Object list) {
            // Null is stored as the string "null", so get() can tell a null delivery apart from
            // one that never arrived.
            received.put(name, list == null ? "null" : list);
        }

        /**
         * Only the list is kept; isExit is not recorded.
         */
        public void OnAppListReceived(ArrayList<AppList> list, boolean isExit) { keep("apps", list); }
        public void OnServerCategoryReceived(ArrayList<ServerCategory> list) { keep("server", list); }
        public void OnFeatureCategoryReceived(ArrayList<CategoryAppList> list) { keep("feature", list); }
        public void OnTopsCategoryReceived(ArrayList<CategoryAppList> list) { keep("top", list); }
        public void OnNewLaunchingCategoryReceived(ArrayList<NewLaunchingAppList> list) { keep("new", list); }
        public void OnCategoryReceived(ArrayList<CategoryAppList> list) { keep("category", list); }
        public void OnPubNativeAdsListReceived(ArrayList<PubAdsList> list) { keep("native", list); }
        public void OnPubAdsListReceived(ArrayList<PubAdsList> list) { keep("pubads", list); }
    }

    private final Listener listener = new Listener();

    @Before
    public void setUp() throws Exception {
        Host.reset();
    }

    private void requestAll(String category) {
        AppListJSONParser parser = new AppListJSONParser();
        parser.SelectAllApps(listener, Globals.strURLSplashHalf, false);
        parser.ServerCategory(listener, Globals.strServerCategoryHalf);
        parser.FeatureCategory(listener, Globals.strFeatureCategoryHalf);
        parser.TopsCategory(listener, Globals.strTopCategoryHalf);
        parser.NewLaunchingCategory(listener, Globals.strNewLaunchingCategoryHalf);
        // The category name is passed on to InsertCategory. The tests use "Photo" and a name the
        // server does not know.
        new CategoryJSONParser().InsertCategory(listener, Globals.strServerCategoryGetHalf, category);
        new NativeListJSONParser().SelectAdsAllApps(listener, Globals.pubBannerNative);
        new PubAdsListJSONParser().SelectAdsAllApps(listener, Globals.adsstr);
    }

    @Test
    public void serverErrorsReachEveryListenerAsNull() throws Exception {
        // Every request goes to a path under the promo base URL that the test expects to fail.
        Host.pointAt(Host.promo.baseUrl() + "missing/");
        requestAll("Photo");
        // Waits for all eight deliveries, and then each one must be null.
        Host.idleUntil(() -> listener.received.size() == 8);
        for (Object list : listener.received.values()) {
            assertEquals("null", list);
        }
    }

    @Test
    public void falseStatusGivesNull() throws Exception {
        // With AppId "1" and an unknown category, the app-list, native, publisher-ad and category
        // requests each deliver null. The new-launching request still delivers its three entries.
        Globals.AppId = "1";
        requestAll("Unknown");
        Host.idleUntil(() -> listener.received.size() == 8);
        assertEquals("null", listener.received.get("apps"));
        assertEquals("null", listener.received.get("native"));
        assertEquals("null", listener.received.get("pubads"));
        assertEquals("null", listener.received.get("category"));
        assertEquals(3, ((ArrayList<?>) listener.received.get("new")).size());
        // A failed category insert leaves the server_category_get_json flag false.
        assertFalse(Globals.getPrefBoolean(listener, "server_category_get_json"));
    }

    @Test
    public void oneElementMissingAFieldMakesTheWholeListNull() throws Exception {
        // A complete first element followed by an empty object. The empty element makes each
        // parser return null for the whole array rather than a shorter list.
        JSONArray broken = new JSONArray("[{\"application_name\":\"A\",\"application_link\":\"l\",\"icon_link\":\"i\","
                + "\"package_name\":\"p\",\"banner\":\"b\",\"interstitial\":\"s\",\"native\":\"n\",\"desc\":\"d\","
                + "\"server_category_name\":\"c\",\"server_category_banner\":\"b\"},{}]");
        AppListJSONParser appList = new AppListJSONParser();
        assertNull(appList.SetAppListPropertiesFromJSONArray(broken));
        assertNull(appList.SetServerCategoryPropertiesFromJSONArray(broken));
        assertNull(appList.SetFeatureCategoryPropertiesFromJSONArray(broken));
        assertNull(appList.SetTopsCategoryPropertiesFromJSONArray(broken));
        assertNull(appList.SetNewLaunchingCategoryPropertiesFromJSONArray(broken));
        assertNull(new CategoryJSONParser().SetCategoryAppListPropertiesFromJSONArray(broken));
        assertNull(new NativeListJSONParser().SetAppListPropertiesFromJSONArray(broken));
        assertNull(new PubAdsListJSONParser().SetAppListPropertiesFromJSONArray(broken));
        // Without the empty element, the app list parses to one entry, and the publisher parser
        // turns the native value "n" into Globals.strBanner + "n".
        broken.remove(1);
        assertEquals(1, appList.SetAppListPropertiesFromJSONArray(broken).size());
        assertEquals(Globals.strBanner + "n", new PubAdsListJSONParser().SetAppListPropertiesFromJSONArray(broken).get(0).getAdsNative());
    }
}
