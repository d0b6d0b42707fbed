/*
 * Launches SplashActivity through the package's launch intent and checks its splash grid, category
 * list, publisher list, start button and store links. It also checks when a connectivity broadcast
 * makes the screen fetch. launch() sets the controller, splash and grid fields that the other
 * helpers read. launchOnlineAndWait announces the network first and waits until four app cards and
 * three category rows are laid out.
 */
package media.photo.editor.tool.universalacremote.splashexit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import media.photo.editor.tool.universalacremote.Host;
import media.photo.editor.tool.universalacremote.R;
import media.photo.editor.tool.universalacremote.activity.HomeActivity;
import media.photo.editor.tool.universalacremote.splashexit.activity.ActivityCatwiseMore;
import media.photo.editor.tool.universalacremote.splashexit.activity.SplashActivity;
import media.photo.editor.tool.universalacremote.splashexit.global.Globals;
import media.photo.editor.tool.universalacremote.splashexit.pubads.PubNative;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<SplashActivity> controller;
    private SplashActivity splash;
    private RecyclerView grid;

    @Before
    public void setUp() throws Exception {
        Host.reset();
    }

    /** Starts the launcher activity as the phone does, by the manifest's MAIN/LAUNCHER intent. */
    private void launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        splash = controller.get();
        grid = splash.findViewById(R.id.splash_recycle_view);
    }

    private void launchOnlineAndWait() throws InterruptedException {
        Host.announceNetwork();
        launch();
        // categories() can be null before the category list is in the layout, hence the null check
        // before counting its children.
        Host.idleUntil(() -> grid.getChildCount() == 4 && categories() != null && categories().getChildCount() == 3);
    }

    private RecyclerView categories() {
        return splash.findViewById(R.id.category_recycle_view);
    }

    @Test
    public void launcherShowsTheSplashAppsAndCategoriesFillsTheAdListAndStartsHome() throws Exception {
        launchOnlineAndWait();
        String[] names = {"Photo Blender", "Collage Maker", "Video Cutter", "Flashlight"};
        // The four cards must show these names, in this order.
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) grid.getChildAt(i).findViewById(R.id.appname)).getText().toString());
        }
        assertEquals("Photo", Globals.serverCategoryArrayList.get(0).getServerCategoryName());
        // The publisher list arrives through its own request, so it gets its own wait after the
        // grid is ready.
        Host.idleUntil(() -> PubNative.pubNativeAdsList.size() == 2);
        // Parsed native image paths carry the Globals.strBanner prefix.
        assertTrue(PubNative.pubNativeAdsList.get(0).getAdsNative().startsWith(Globals.strBanner));
        splash.findViewById(R.id.btnStart).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cardTapOpensItsLinkOrToastsWithoutAStore() throws Exception {
        launchOnlineAndWait();
        grid.getChildAt(1).findViewById(R.id.cardview_cardall).performClick();
        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("market://details?id=com.example.promo.collage"), view.getData());
        // With checkActivities on, Robolectric rejects a start that no activity can handle, as on
        // a device without the store, and the screen then shows this toast.
        shadowOf(app).checkActivities(true);
        grid.getChildAt(1).findViewById(R.id.cardview_cardall).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void connectivityBroadcastMakesOnlyTheResumedScreenFetch() throws Exception {
        // Starts offline, so the first launch fills no splash apps.
        Host.setOnline(false);
        Host.announceNetwork();
        launch();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, Globals.splashAppLists.size());
        Host.setOnline(true);
        // While paused, the broadcast must not start a fetch even though the network is back.
        controller.pause();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The sleep and idle give a fetch, had one started, time to fill the list before the test
        // checks that it stayed empty.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, Globals.splashAppLists.size());
        // After resume, the four splash apps arrive.
        controller.resume();
        Host.idleUntil(() -> Globals.splashAppLists.size() == 4);
    }

    @Test
    public void categoryTapOpensItsAppsAndABannerTapOpensTheStore() throws Exception {
        launchOnlineAndWait();
        // The first category row is "Photo", and its intent carries that name as the category
        // extra.
        categories().getChildAt(0).performClick();
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityCatwiseMore.class.getName(), opened.getComponent().getClassName());
        assertEquals("Photo", opened.getStringExtra("category"));
        // Built from that same intent, the catwise screen shows two Photo banners, and the second
        // one opens the collage package's store page.
        ActivityCatwiseMore more = Robolectric.buildActivity(ActivityCatwiseMore.class, opened).setup().get();
        RecyclerView banners = more.findViewById(R.id.catwise_recycle_view);
        Host.idleUntil(() -> banners.getChildCount() == 2);
        assertEquals("com.example.promo.collage", Globals.categoryAppListArrayList.get(1).getAppPackageName());
        banners.getChildAt(1).findViewById(R.id.llselect).performClick();
        assertEquals(Uri.parse("market://details?id=com.example.promo.collage"), shadowOf(more).getNextStartedActivity().getData());
    }
}
