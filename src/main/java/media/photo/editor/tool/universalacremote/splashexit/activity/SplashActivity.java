/*
 * Launcher screen with a four-column grid of promoted apps, a category fragment and a start button
 * for the remote's home screen. The data lives in shared statics in Globals and PubNative. The
 * screen first binds whatever those statics hold, and when setNetworkdetail runs while online,
 * four parsers fetch fresh lists. Each callback stores its list in its own static and rebinds only
 * its own view. The network receiver is registered in onResume and unregistered in onPause, so the
 * pair must stay balanced. Back does not close the app directly but asks the exit screen first.
 */
package media.photo.editor.tool.universalacremote.splashexit.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

import media.photo.editor.tool.universalacremote.R;
import media.photo.editor.tool.universalacremote.activity.HomeActivity;
import media.photo.editor.tool.universalacremote.splashexit.adapter.AppListAdapter;
import media.photo.editor.tool.universalacremote.splashexit.fragment.FragmentCatwiseApps;
import media.photo.editor.tool.universalacremote.splashexit.global.Globals;
import media.photo.editor.tool.universalacremote.splashexit.global.NetworkChangeReceiver;
import media.photo.editor.tool.universalacremote.splashexit.model.AppList;
import media.photo.editor.tool.universalacremote.splashexit.model.ServerCategory;
import media.photo.editor.tool.universalacremote.splashexit.parser.AppListJSONParser;
import media.photo.editor.tool.universalacremote.splashexit.pubads.NativeListJSONParser;
import media.photo.editor.tool.universalacremote.splashexit.pubads.PubAdsList;
import media.photo.editor.tool.universalacremote.splashexit.pubads.PubAdsListJSONParser;
import media.photo.editor.tool.universalacremote.splashexit.pubads.PubNative;

/**
 * The launcher. It shows the splash more-apps grid and the category list, fills the ad list the
 * exit screen shows, and starts the remote's home screen. Back opens the exit screen.
 */
public class SplashActivity extends AppCompatActivity implements AppListJSONParser.AppListListener, AppListJSONParser.ServerCategoryListener, NativeListJSONParser.NativeAdsListListener, PubAdsListJSONParser.PubAdsListListener {

    /**
     * onActivityResult finishes this screen only when this code comes back with RESULT_OK; any
     * other answer leaves the launcher open.
     */
    private static final int REQUEST_EXIT = 1001;
    RecyclerView splash_recycle_view;
    /**
     * One parser instance serves both the app list and the category requests, and this activity
     * listens for both answers.
     */
    private AppListJSONParser objAppListJSONParser;
    private NetworkChangeReceiver mNetworkBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        objAppListJSONParser = new AppListJSONParser();

        splash_recycle_view = findViewById(R.id.splash_recycle_view);
        splash_recycle_view.setHasFixedSize(true);
        splash_recycle_view.setLayoutManager(new GridLayoutManager(SplashActivity.this, 4));
        // Binds the cached statics at once, before any network answer, so a later callback only
        // has to rebind.
        setRecyclerView();
        showCategories();

        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the home screen on top of this one, so this screen stays underneath it.
                startActivity(new Intent(SplashActivity.this, HomeActivity.class));
            }
        });
    }

    private void setRecyclerView() {
        // A new adapter is built on every call, so a fresh list replaces the old one instead of
        // being diffed into it.
        splash_recycle_view.setAdapter(new AppListAdapter(SplashActivity.this, Globals.splashAppLists));
    }

    /**
     * A new fragment binds the current Globals.serverCategoryArrayList.
     */
    private void showCategories() {
        // A new fragment picks up the current static list. commitAllowingStateLoss lets the swap
        // run even if a callback arrives after the state was saved, at the cost of losing that
        // change if the activity is later restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.category_container, new FragmentCatwiseApps())
                .commitAllowingStateLoss();
    }

    public void setNetworkdetail() {
        if (Globals.CheckNet(SplashActivity.this)) {
            // Each of these four requests answers through its own callback below, and each
            // callback writes a separate static, so the order in which they answer does not
            // matter.
            objAppListJSONParser.SelectAllApps(SplashActivity.this, Globals.strURLSplashHalf, false);
            objAppListJSONParser.ServerCategory(SplashActivity.this, Globals.strServerCategoryHalf);
            new NativeListJSONParser().SelectAdsAllApps(SplashActivity.this, Globals.pubBannerNative);
            new PubAdsListJSONParser().SelectAdsAllApps(SplashActivity.this, Globals.adsstr);
        }
    }

    @Override
    public void OnAppListReceived(ArrayList<AppList> arrayList, boolean isExit) {
        // A null answer keeps the previous list, unlike the category and ad callbacks, which reset
        // to empty; the grid is rebound either way.
        if (arrayList != null) {
            Globals.splashAppLists = arrayList;
        }
        setRecyclerView();
    }

    @Override
    public void OnServerCategoryReceived(ArrayList<ServerCategory> arrayList) {
        // A null answer becomes an empty list, so the fragment built in showCategories always gets
        // a non-null list.
        if (arrayList == null) {
            Globals.serverCategoryArrayList = new ArrayList<>();
        } else {
            Globals.serverCategoryArrayList = arrayList;
        }
        showCategories();
    }

    @Override
    public void OnPubNativeAdsListReceived(ArrayList<PubAdsList> arrayList) {
        // Both ad callbacks write the same PubNative list, so whichever answers last wins.
        setPubAdsList(arrayList);
    }

    @Override
    public void OnPubAdsListReceived(ArrayList<PubAdsList> arrayList) {
        setPubAdsList(arrayList);
    }

    private void setPubAdsList(ArrayList<PubAdsList> arrayList) {
        // A null answer becomes an empty list rather than keeping the old ads.
        if (arrayList == null) {
            PubNative.pubNativeAdsList = new ArrayList<>();
        } else {
            PubNative.pubNativeAdsList = arrayList;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish this screen; it opens the exit screen and waits for its answer.
        startActivityForResult(new Intent(SplashActivity.this, FinalExitActivity.class), REQUEST_EXIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The exit screen's final Yes answers RESULT_OK: the app closes.
        if (requestCode == REQUEST_EXIT && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A new receiver is made on each resume, so each pause unregisters exactly the one
        // registered last.
        unregisterReceiver(mNetworkBroadcastReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.mNetworkBroadcastReceiver = new NetworkChangeReceiver(this);
        registerReceiver(this.mNetworkBroadcastReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }
}
