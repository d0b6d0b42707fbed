/*
 * Drives FinalExitActivity under Robolectric and checks what its lists, tab bar, panels, dialog
 * and publisher-ad slot show and start, both online and with Host switched offline. Each test
 * starts from Host.reset() and Host.announceNetwork(). open() builds a fresh activity and replaces
 * the controller and exit fields, and every other helper reads those fields, so each lookup refers
 * to the screen opened most recently. Online tests wait for the shared Globals lists to reach
 * their expected sizes before asserting. Offline tests depend on preference strings saved earlier,
 * either by an online run in the same test or written directly through Globals.setPrefString.
 */
package media.photo.editor.tool.universalacremote.splashexit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import media.photo.editor.tool.universalacremote.Host;
import media.photo.editor.tool.universalacremote.R;
import media.photo.editor.tool.universalacremote.splashexit.activity.ActivityCatwiseMore;
import media.photo.editor.tool.universalacremote.splashexit.activity.FinalExitActivity;
import media.photo.editor.tool.universalacremote.splashexit.activity.SplashActivity;
import media.photo.editor.tool.universalacremote.splashexit.fragment.FragmentFeatureApps;
import media.photo.editor.tool.universalacremote.splashexit.fragment.FragmentTopApps;
import media.photo.editor.tool.universalacremote.splashexit.global.Globals;
import media.photo.editor.tool.universalacremote.splashexit.model.AppList;
import media.photo.editor.tool.universalacremote.splashexit.model.CategoryAppList;
import media.photo.editor.tool.universalacremote.splashexit.pubads.PubAdsList;
import media.photo.editor.tool.universalacremote.splashexit.pubads.PubNative;

@RunWith(RobolectricTestRunner.class)
public class FinalExitActivityTest {
    /**
     * Account link that every exit answer used here carries. Globals.accountLink must equal it,
     * and the tab at index 3 opens it.
     */
    private static final String AC_LINK = "https://apps.example/developer/photo-editor-tools";
    /**
     * Kept so that the publisher-ad test can pause, stop and destroy the screen it opened.
     */
    private ActivityController<FinalExitActivity> controller;
    private FinalExitActivity exit;

    @Before
    public void setUp() throws Exception {
        Host.reset();
        Host.announceNetwork();
    }

    private FinalExitActivity open() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist and the requests made in onCreate have been issued.
        controller = Robolectric.buildActivity(FinalExitActivity.class).setup();
        exit = controller.get();
        return exit;
    }

    private RecyclerView grid(int id) {
        return exit.findViewById(id);
    }

    /** The Category panel's list; the pager's pages hold views with the same id. */
    private RecyclerView categoryList() {
        return exit.findViewById(R.id.rl_ad4).findViewById(R.id.category_recycle_view);
    }

    private int count(RecyclerView view) {
        // Returns -1 for a list that never got an adapter, which lets the broken-cache test tell
        // "never bound" apart from "bound but empty".
        return view.getAdapter() == null ? -1 : view.getAdapter().getItemCount();
    }

    private void openOnlineAndWait() throws InterruptedException {
        open();
        // Waits for five exit apps and three entries in each of the four category lists, the sizes
        // the answers used here give. All five lists must be filled before the wait ends, so later
        // asserts do not run ahead of the loads.
        Host.idleUntil(() -> Globals.exitAppLists.size() == 5 && Globals.serverCategoryArrayList.size() == 3
                && Globals.featureAppListArrayList.size() == 3 && Globals.topAppListArrayList.size() == 3
                && Globals.newlaunchingAppListArrayList.size() == 3);
    }

    private void tapTab(int index) {
        ((ViewGroup) exit.findViewById(R.id.ntb_horizontal)).getChildAt(index).performClick();
        // Idling runs the work the click posted, such as switching panels or laying out a list,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView page(Class<? extends Fragment> type) {
        // Only fragments attached at this moment are searched, and the first instance of type
        // wins. Its view must already be created, which is why callers idle the main looper first.
        for (Fragment fragment : exit.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.category_recycle_view);
            }
        }
        // Fails the test outright rather than returning null when no page of that type is
        // attached.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    @Test
    public void onlineBindsWhatIsHeldThenShowsTheExitAppsAndCategories() throws Exception {
        // The two splash apps are held before opening, so the second grid can bind them directly
        // and show exactly 2 without a fetch.
        Globals.splashAppLists.add(new AppList());
        Globals.splashAppLists.add(new AppList());
        open();
        // The category list is counted through categoryList(), the panel copy, since the pager
        // pages hold lists with the same id.
        Host.idleUntil(() -> Globals.exitAppLists.size() == 5 && count(categoryList()) == 3);
        assertEquals(2, count(grid(R.id.ad_inter_recycle_view1)));
        assertEquals(5, count(grid(R.id.ad_inter_recycle_view)));
        assertEquals(AC_LINK, Globals.accountLink);
        tapTab(1);
        // The third category row starts ActivityCatwiseMore with "Tools" as its category extra.
        categoryList().getChildAt(2).performClick();
        Intent opened = shadowOf(exit).getNextStartedActivity();
        assertEquals(ActivityCatwiseMore.class.getName(), opened.getComponent().getClassName());
        assertEquals("Tools", opened.getStringExtra("category"));
    }

    @Test
    public void offlineRebuildsEveryListFromTheCachedAnswers() throws Exception {
        // A splash run comes first and fills four splash apps and two publisher entries. The
        // online exit run that follows fills the exit and category lists, and the offline open
        // below must rebuild all of them.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Host.idleUntil(() -> Globals.splashAppLists.size() == 4 && PubNative.pubNativeAdsList.size() == 2);
        openOnlineAndWait();
        Host.reset();
        // Offline, the screen can only rebuild its lists from the saved answers checked below.
        Host.setOnline(false);
        open();
        assertEquals(5, count(grid(R.id.ad_inter_recycle_view)));
        // Four matches the four splash apps from the earlier splash run.
        assertEquals(4, count(grid(R.id.ad_inter_recycle_view1)));
        assertEquals(3, count(categoryList()));
        assertEquals(3, Globals.serverCategoryArrayList.size());
        assertEquals(3, Globals.featureAppListArrayList.size());
        assertEquals(3, Globals.topAppListArrayList.size());
        assertEquals(3, Globals.newlaunchingAppListArrayList.size());
        // Two matches the publisher entries that the splash run loaded.
        assertEquals(2, PubNative.pubNativeAdsList.size());
        assertEquals(AC_LINK, Globals.accountLink);
    }

    @Test
    public void offlineCacheWithoutEntriesChangesNothingAndBrokenEntriesHideTheMoreApps() {
        Host.setOnline(false);
        // The list object is kept so the test can prove that an empty feature-category answer
        // leaves the shared reference itself untouched.
        ArrayList<CategoryAppList> held = Globals.featureAppListArrayList;
        Globals.setPrefString(RuntimeEnvironment.getApplication(), "exit_json",
                "{\"status\":true,\"ac_link\":\"https://apps.example/cached\",\"data\":[]}");
        // A splash answer with no data field leaves the splash grid without an adapter as well.
        Globals.setPrefString(RuntimeEnvironment.getApplication(), "splash_json", "{\"status\":true}");
        Globals.setPrefString(RuntimeEnvironment.getApplication(), "feature_category_json", "{\"data\":[]}");
        // Status false with one empty entry leaves the publisher list empty.
        Globals.setPrefString(RuntimeEnvironment.getApplication(), "ads_json", "{\"status\":false,\"data\":[{}]}");
        open();
        assertEquals(-1, count(grid(R.id.ad_inter_recycle_view)));
        assertEquals(-1, count(grid(R.id.ad_inter_recycle_view1)));
        assertSame(held, Globals.featureAppListArrayList);
        assertEquals(0, PubNative.pubNativeAdsList.size());
        assertEquals("https://apps.example/cached", Globals.accountLink);
        // With no exit apps, the exit panel still stays visible.
        assertEquals(View.VISIBLE, exit.findViewById(R.id.exit_dialog).getVisibility());

        // An exit entry that has only a name is enough for the second open to hide both the
        // adspart block and the exit panel.
        Globals.setPrefString(exit, "exit_json", "{\"status\":true,\"data\":[{\"application_name\":\"No link\"}]}");
        open();
        assertEquals(View.GONE, exit.findViewById(R.id.adspart).getVisibility());
        assertEquals(View.GONE, exit.findViewById(R.id.exit_dialog).getVisibility());
    }

    @Test
    public void tabBarSwitchesPanelsAndOpensMoreAndRate() throws Exception {
        openOnlineAndWait();
        tapTab(1);
        assertEquals(View.VISIBLE, exit.findViewById(R.id.rl_ad4).getVisibility());
        assertEquals(View.GONE, exit.findViewById(R.id.rl_ad1).getVisibility());
        tapTab(2);
        assertEquals(View.VISIBLE, exit.findViewById(R.id.rl_ad3).getVisibility());
        assertEquals(View.GONE, exit.findViewById(R.id.rl_ad4).getVisibility());
        // Five children laid out, one for each held exit app.
        assertEquals(5, grid(R.id.ad_inter_recycle_view).getChildCount());
        tapTab(0);
        assertEquals(View.VISIBLE, exit.findViewById(R.id.rl_ad1).getVisibility());
        assertEquals(View.GONE, exit.findViewById(R.id.rl_ad3).getVisibility());
        tapTab(3);
        // Tab 3 starts a view of the account link. Tab 4 then starts the market rate page for this
        // package and leaves the home panel showing.
        assertEquals(Uri.parse(AC_LINK), shadowOf(exit).getNextStartedActivity().getData());
        tapTab(4);
        Intent rate = shadowOf(exit).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=" + exit.getPackageName()), rate.getData());
        assertEquals(View.VISIBLE, exit.findViewById(R.id.rl_ad1).getVisibility());
    }

    @Test
    public void featuredAndTopPagesShowTheHeldBannersAndOpenTheStore() throws Exception {
        openOnlineAndWait();
        // The second open runs after the online load, so its pager pages bind the feature and top
        // lists that are already held.
        open();
        // Idling lets the pager's fragments create their views before page() looks inside them.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView featured = page(FragmentFeatureApps.class);
        assertEquals(3, featured.getChildCount());
        featured.getChildAt(0).findViewById(R.id.llselect).performClick();
        // The llselect of the first featured row opens the store page of that app's package.
        assertEquals(Uri.parse("market://details?id=com.example.promo.photoblender"), shadowOf(exit).getNextStartedActivity().getData());
        ((ViewPager) exit.findViewById(R.id.container)).setCurrentItem(1);
        // Pager page 1 holds the top-apps list. Idling lets it lay out before its rows are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView top = page(FragmentTopApps.class);
        assertEquals(3, top.getChildCount());
        top.getChildAt(2).findViewById(R.id.llselect).performClick();
        assertEquals(Uri.parse("market://details?id=com.example.promo.musicplayer"), shadowOf(exit).getNextStartedActivity().getData());
    }

    @Test
    public void yesShowsTheInterstitialThenTheDialogWhoseYesClosesTheApp() {
        // Offline, the splash screen's back press starts the exit screen for a result.
        Host.setOnline(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onBackPressed();
        ShadowActivity.IntentForResult opened = shadowOf(splash).getNextStartedActivityForResult();
        // The exit screen is built from the very intent the splash started, so its result can be
        // handed back to the splash below.
        exit = Robolectric.buildActivity(FinalExitActivity.class, opened.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Yes ends in a showing dialog. Its native_ad_unit is visible and holds an ad view that
        // has a media child.
        exit.findViewById(R.id.btnYes).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup nativeAd = dialog.findViewById(R.id.native_ad_unit);
        assertEquals(View.VISIBLE, nativeAd.getVisibility());
        assertTrue(nativeAd.getChildAt(0).findViewById(R.id.native_ad_media) != null);
        // The dialog's Yes finishes the exit screen with RESULT_OK. Handing that result to the
        // splash makes the splash finish too.
        dialog.findViewById(R.id.btn_Yes).performClick();
        assertTrue(exit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(exit).getResultCode());
        shadowOf(splash).receiveResult(opened.intent, Activity.RESULT_OK, null);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void dialogWithoutANativeAdHasNoAdBlockAndItsButtonsRateOrClose() {
        Host.setOnline(false);
        open();
        // Calling ShowAdNativeDialog directly with a null ad exercises the dialog's no-ad branch,
        // in which the ad block is gone.
        exit.ShowAdNativeDialog(exit, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.native_ad_unit).getVisibility());
        Uri store = Uri.parse("market://details?id=" + exit.getPackageName());
        // The Rate button and the star row both open the market page for this package.
        dialog.findViewById(R.id.btn_Rateus).performClick();
        assertEquals(store, shadowOf(exit).getNextStartedActivity().getData());
        dialog.findViewById(R.id.ll_star).performClick();
        assertEquals(store, shadowOf(exit).getNextStartedActivity().getData());
        // Close only dismisses the dialog; the screen keeps running.
        dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(exit.isFinishing());
    }

    @Test
    public void noAndBackSlideThePanelHomeFinishesAndRateOpensTheStorePage() {
        Host.setOnline(false);
        open();
        View panel = exit.findViewById(R.id.exit_dialog);
        // No hides the panel. The first back press shows it again and the second hides it, and
        // neither press finishes the screen.
        exit.findViewById(R.id.btnNo).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        exit.onBackPressed();
        assertEquals(View.VISIBLE, panel.getVisibility());
        exit.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(exit.isFinishing());
        // Unlike the dialog's rate buttons, btnRate opens the https store page rather than a
        // market URI.
        exit.findViewById(R.id.btnRate).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + exit.getPackageName()),
                shadowOf(exit).getNextStartedActivity().getData());
        // Home finishes the screen without setting a result, so the result stays canceled with no
        // intent.
        exit.findViewById(R.id.btnHome).performClick();
        assertTrue(exit.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(exit).getResultCode());
        assertNull(shadowOf(exit).getResultIntent());
    }

    @Test
    public void publisherAdShowsAnEntryReloadsEveryThreeSecondsUntilDestroyAndOpensItsLink() throws Exception {
        PubAdsList entry = new PubAdsList();
        // The native image path is built on Globals.strBanner, the same prefix the parsers add.
        entry.setAdsNative(Globals.strBanner + "banner_tvremote.png");
        entry.setAdsAppUrl("market://details?id=com.example.promo.tvremote");
        // The entry goes into the shared list before open, so the ad slot can show it offline
        // without any fetch.
        PubNative.pubNativeAdsList.add(entry);
        Host.setOnline(false);
        open();
        ViewGroup placeholder = exit.findViewById(R.id.fl_adplaceholder);
        Host.idleUntil(() -> placeholder.getChildCount() == 1);
        View shown = placeholder.getChildAt(0);
        shown.findViewById(R.id.contentad_call_to_action).performClick();
        assertEquals(Uri.parse("market://details?id=com.example.promo.tvremote"), shadowOf(exit).getNextStartedActivity().getData());
        // After three seconds of main-looper time, the slot is filled again with a new view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Host.idleUntil(() -> placeholder.getChildCount() == 1 && placeholder.getChildAt(0) != shown);
        assertNotSame(shown, placeholder.getChildAt(0));
        // After destroy, advancing three more seconds must leave nothing scheduled, so the reload
        // stops together with the screen.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
