package media.photo.editor.tool.universalacremote;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import media.photo.editor.tool.universalacremote.activity.HomeActivity;
import media.photo.editor.tool.universalacremote.activity.SettingsActivity;
import media.photo.editor.tool.universalacremote.splashexit.global.Globals;
import media.photo.editor.tool.universalacremote.splashexit.pubads.PubNative;
import promoservice.PromoService;

/**
 * What the phone and the network do around the app in tests: the promo service stand-in, the
 * connectivity broadcast, the main looper, the registered click sound. The app's shared statics
 * outlive a test in Robolectric's sandbox, so reset() puts them back as a fresh start has them.
 */
public final class Host {
    public static PromoService promo;

    public static void reset() throws Exception {
        if (promo == null) {
            promo = new PromoService(new File("stubs/promoservice/catalogue.json"));
        }
        pointAt(promo.baseUrl());
        Globals.splashAppLists = new ArrayList<>();
        Globals.exitAppLists = new ArrayList<>();
        Globals.serverCategoryArrayList = new ArrayList<>();
        Globals.categoryAppListArrayList = new ArrayList<>();
        Globals.featureAppListArrayList = new ArrayList<>();
        Globals.topAppListArrayList = new ArrayList<>();
        Globals.newlaunchingAppListArrayList = new ArrayList<>();
        Globals.IMAGEALLARY.clear();
        Globals.AppId = "299";
        Globals.accountLink = "";
        Globals.privacyPolicy = "";
        PubNative.pubNativeAdsList = new ArrayList<>();
        SettingsActivity.vibrateBtnID = "0";
        SettingsActivity.soundBtnID = "0";
        HomeActivity.textForRemote = null;
        Context app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.remotescner),
                new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** The Globals URL fields are the setting that points the app at a service. */
    public static void pointAt(String base) {
        Globals.strURL = base + "app/service";
        Globals.strURLCategory = base + "app";
        Globals.strBanner = base + "app/images/";
    }

    public static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The sticky broadcast a phone delivers to a receiver as it registers. */
    public static void announceNetwork() {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Runs the main looper while the network answers, until done or 10 s. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(10);
        }
    }
}
