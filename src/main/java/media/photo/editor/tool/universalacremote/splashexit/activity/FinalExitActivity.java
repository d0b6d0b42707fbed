/*
 * Runs an exit screen that shows cross-promotion app grids, a server category list, a tab bar of
 * store shortcuts and several ad formats, and asks the user to confirm before the activity
 * finishes. onCreate wires the views, starts loading a Google Mobile Ads interstitial and an
 * Audience Network native ad, and schedules a repeating publisher native ad reload.
 * setNetworkdetail picks a path from Globals.CheckNet. Online, it binds the lists already held in
 * Globals and asks AppListJSONParser for fresh data, whose callbacks store results in Globals and
 * rebind the grids. Offline, it rebuilds the lists from JSON cached in preferences. Tapping yes
 * shows the interstitial if it has loaded and then the native exit dialog, whose Yes button
 * finishes with RESULT_OK; lists and links are shared through static fields of Globals and
 * PubNative.
 */
package media.photo.editor.tool.universalacremote.splashexit.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import devlight.io.library.ntb.NavigationTabBar;

import java.util.ArrayList;
import java.util.List;

import media.photo.editor.tool.universalacremote.R;
import media.photo.editor.tool.universalacremote.splashexit.adapter.AppListAdapter;
import media.photo.editor.tool.universalacremote.splashexit.adapter.SectionsPagerAdapter;
import media.photo.editor.tool.universalacremote.splashexit.adapter.ServerCategoryAdapter;
import media.photo.editor.tool.universalacremote.splashexit.fragment.SimpleCardFragment;
import media.photo.editor.tool.universalacremote.splashexit.global.Globals;
import media.photo.editor.tool.universalacremote.splashexit.global.NetworkChangeReceiver;
import media.photo.editor.tool.universalacremote.splashexit.model.AppList;
import media.photo.editor.tool.universalacremote.splashexit.model.CategoryAppList;
import media.photo.editor.tool.universalacremote.splashexit.model.NewLaunchingAppList;
import media.photo.editor.tool.universalacremote.splashexit.model.ServerCategory;
import media.photo.editor.tool.universalacremote.splashexit.model.TabEntity;
import media.photo.editor.tool.universalacremote.splashexit.parser.AppListJSONParser;
import media.photo.editor.tool.universalacremote.splashexit.pubads.NativeListJSONParser;
import media.photo.editor.tool.universalacremote.splashexit.pubads.PubAdsList;
import media.photo.editor.tool.universalacremote.splashexit.pubads.PubNative;
import media.photo.editor.tool.universalacremote.splashexit.view.ViewFindUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for every AppListJSONParser callback and for taps in the server
 * category list, so results from the parser's SelectAllApps, ServerCategory, FeatureCategory,
 * TopsCategory and NewLaunchingCategory calls all come back into the On*Received methods below.
 */
public class FinalExitActivity extends AppCompatActivity implements ServerCategoryAdapter.ServerCategoryClickListener, AppListJSONParser.AppListListener, AppListJSONParser.FeatureCategoryListener, AppListJSONParser.NewLaunchingCategoryListener, AppListJSONParser.ServerCategoryListener, AppListJSONParser.TopsCategoryListener {

   /**
    * ad_exit_recycle_view is looked up by the id ad_inter_recycle_view and shows the exit app
    * list, ad_inter_recycle_view1 shows the splash app list, and category_recycle_view shows
    * server categories; all three are set up in onCreate before any adapter is attached.
    */
   RecyclerView ad_exit_recycle_view,ad_inter_recycle_view1, category_recycle_view;
    /**
     * Stays null until initAdmobInterstitial runs in onCreate; loadAdmobInterstitial and
     * showAdmobIntrestitial both check for null first.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Holds the Audience Network native ad only once it has loaded; it is read each time the exit
     * dialog is built, so a dialog opened before the load finishes has no ad block.
     */
    private NativeAd loadedNativeAd;
    NavigationTabBar navigationTabBar;
    ViewPager mViewPager;
    View mDecorView;
    private TextView no, yes,btnHome,btnRate;
    RelativeLayout exit_dialog;
    /**
     * Used both as the first delay after onCreate and as the period between publisher native ad
     * reloads.
     */
    private static final long GET_DATA_INTERVAL = 3000;
    private AppListJSONParser objAppListJSONParser;
    /**
     * A new receiver is created and registered in every onResume and unregistered in the matching
     * onPause, so each register has exactly one unregister.
     */
    private NetworkChangeReceiver mNetworkBroadcastReceiver;
    private NativeListJSONParser nativeListJSONParser;
    /**
     * Holds the app grids; it is hidden whenever the exit app list arrives null or empty, or the
     * cached one parses to nothing.
     */
    LinearLayout adspart;


    /**
     * Creates the interstitial with the unit id from the admob_inter string resource and attaches
     * a listener in which only onAdClosed does any work, opening the exit dialog; the other
     * overrides just call super.
     */
    private void initAdmobInterstitial(Context context) {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_inter));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The exit dialog follows the interstitial, so the user sees both. loadedNativeAd is
                // read at close time, so a native ad that loaded meanwhile is included.
                ShowAdNativeDialog(FinalExitActivity.this, loadedNativeAd);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });

    }

    /**
     * Issues a single load request with a default AdRequest; nothing here reloads after the ad is
     * shown or closed, so the interstitial can appear at most once per load.
     */
    private void loadAdmobInterstitial() {
        if (mInterstitialAd != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);

        }
    }

    /**
     * If the interstitial is still loading or never loaded, the exit dialog opens right away, so
     * tapping yes always leads to the dialog, either directly or through onAdClosed.
     */
    private void showAdmobIntrestitial() {

        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            ShowAdNativeDialog(FinalExitActivity.this, loadedNativeAd);
        }

    }

    /**
     * Starts an asynchronous load with the native_fb placement id; the result is only kept in
     * loadedNativeAd, and errors, clicks and impressions are ignored.
     */
    private void showAdmobNativeAdvanceHeader() {

        final NativeAd nativeAd = new NativeAd(FinalExitActivity.this, getResources().getString(R.string.native_fb));
        nativeAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // loadedNativeAd is set only on success. After onError it stays null, and
                // ShowAdNativeDialog then hides the ad block.
                loadedNativeAd = nativeAd;
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();

    }

    /**
     * Builds a new Dialog on every call from the ad_content_exitapp_dailog layout and wires close,
     * rate, yes and star-rating controls; the passed context is used to create the dialog, inflate
     * the ad layout and build the AdChoices view, while getPackageName and startActivity use this
     * activity.
     */
    public void ShowAdNativeDialog(Context activity, NativeAd nativeAd) {
        // Theme_Translucent gives a full-window dialog whose background lets the activity show
        // through.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ad_content_exitapp_dailog);

        // Back or an outside cancel only closes the dialog, since the cancel listener is empty;
        // the activity stays open.
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });
        Button btn_close = dialog.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel runs the empty OnCancelListener and closes the dialog; the activity is
                // not finished, so the user returns to the exit screen.
                dialog.cancel();
                dialog.dismiss();
            }
        });
        Button btn_rateus = dialog.findViewById(R.id.btn_Rateus);
        btn_rateus.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                // The market scheme opens the store app on this package's page; NO_HISTORY with
                // NEW_DOCUMENT and MULTIPLE_TASK opens it as a separate task that is not kept in
                // this task's back stack.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    // Used only when no app handles the market scheme; it opens the same store
                    // page as a web address.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });
        Button btn_yes = dialog.findViewById(R.id.btn_Yes);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before finish so its window does not outlive the
                // activity; RESULT_OK tells a caller that used startActivityForResult that the
                // user confirmed leaving.
                dialog.dismiss();
                setResult(RESULT_OK);
                finish();
            }
        });
        // The star row repeats the rate button's behaviour, with the same market link, flags and
        // web fallback.
        LinearLayout ll_star = dialog.findViewById(R.id.ll_star);
        ll_star.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });


        LinearLayout adContainer = dialog.findViewById(R.id.native_ad_unit);
        // With no loaded ad the container is set to GONE, so the dialog shows only its buttons
        // instead of an empty box.
        if (nativeAd != null) {
            LinearLayout adView = (LinearLayout) LayoutInflater.from(activity)
                    .inflate(R.layout.ad_unit, adContainer, false);
            if (adContainer != null) {
                // Clearing first keeps a single ad view in the container even though the layout is
                // freshly inflated each time.
                adContainer.removeAllViews();
            }
            adContainer.addView(adView);
            // Create native UI using the ad metadata.
            ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            // Set the Text.
            nativeAdTitle.setText(nativeAd.getAdTitle());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            nativeAdBody.setText(nativeAd.getAdBody());
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

            // Download and display the ad icon.
            NativeAd.Image adIcon = nativeAd.getAdIcon();
            NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

            // Download and display the cover image.
            nativeAdMedia.setNativeAd(nativeAd);
            // Add the Ad choices icon
            LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            // The third argument asks the AdChoices view to render in its half-size form, placed
            // in the ad layout's own container.
            AdChoicesView adChoicesView = new AdChoicesView(activity, nativeAd, true);
            adChoicesContainer.addView(adChoicesView);

            // Register the Title and Call to Action views to allow them to respond to clicks.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            // The whole container is registered as the ad view, but only the title and
            // call-to-action respond to taps, as the list above limits them.
            nativeAd.registerViewForInteraction(adContainer, clickableViews);
        } else {
            adContainer.setVisibility(View.GONE);

        }
        dialog.show();
    }

    /**
     * The result arrives in OnAppListReceived along with the same isExit flag.
     */
    private void requestAppList(boolean isExit) {
        // Globals.strURLExitHalf is read at call time, so the URL is whatever Globals holds when
        // setNetworkdetail runs.
        objAppListJSONParser.SelectAllApps(FinalExitActivity.this, Globals.strURLExitHalf, isExit);
    }

    /**
     * Each call attaches a new AppListAdapter, replacing any list shown before; the grid's
     * four-column layout manager was set in onCreate.
     */
    private void setExitAppsRecyclerView(ArrayList<AppList> arrayList) {

        AppListAdapter appListAdapter = new AppListAdapter(FinalExitActivity.this, arrayList);
        ad_exit_recycle_view.setAdapter(appListAdapter);
    }

    /**
     * Same as setExitAppsRecyclerView but for the second grid, which is fed from the splash list.
     */
    private void setSplashAppsRecyclerView(ArrayList<AppList> arrayList) {

        AppListAdapter appListAdapter = new AppListAdapter(FinalExitActivity.this, arrayList);
        ad_inter_recycle_view1.setAdapter(appListAdapter);
    }
    /**
     * Fires four separate requests, each answered by its own callback; only
     * OnServerCategoryReceived touches the UI, while the other three just replace their Globals
     * lists.
     */
    private void requestServerCategoryList() {
        objAppListJSONParser.ServerCategory(FinalExitActivity.this, Globals.strServerCategoryHalf);
        objAppListJSONParser.FeatureCategory(FinalExitActivity.this, Globals.strFeatureCategoryHalf);
        objAppListJSONParser.TopsCategory(FinalExitActivity.this, Globals.strTopCategoryHalf);
        objAppListJSONParser.NewLaunchingCategory(FinalExitActivity.this, Globals.strNewLaunchingCategoryHalf);
    }
    /**
     * Passing this as the click listener routes row taps to onclick, which looks the row up by
     * position in Globals.serverCategoryArrayList.
     */
    private void setCategoryRecyclerView(ArrayList<ServerCategory> arrayList) {

        ServerCategoryAdapter serverCategoryAdapter = new ServerCategoryAdapter(FinalExitActivity.this, arrayList, this);
        category_recycle_view.setAdapter(serverCategoryAdapter);
    }


    /**
     * Created while the activity is constructed on the main thread, so the reload Runnable runs on
     * the UI thread and may touch views.
     */
    Handler pubAdHandler = new Handler();
    // Reloads the publisher native ad every GET_DATA_INTERVAL ms.
    Runnable pubAdReload = new Runnable() {
        @Override
        public void run() {
            // Logs each reload pass at error level under the tag "adload 3".
            Log.e("adload 3"," ");
            showPubNativeAd();

            // Posting pubAdReload again from inside its own run() is what turns it into a loop,
            // which onDestroy ends. Each pass builds a new PubNative and reloads the placeholder ad
            // every GET_DATA_INTERVAL (3000 ms).
            pubAdHandler.postDelayed(pubAdReload, GET_DATA_INTERVAL);
        }
    };
    /**
     * Ad sections switched by the first three tabs: index 0 shows rl_ad1, index 1 shows rl_ad4 and
     * index 2 shows rl_ad3.
     */
    LinearLayout rl_ad1, rl_ad3, rl_ad4;

    /**
     * Two titles, FEATURED and TOP, fix the number of pager fragments and tab entities at two.
     */
    private String mTitles[] = {
            "FEATURED", "TOP"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Order matters here: window features come before setContentView, ads start loading before any
     * view work so they have time to finish before the user taps yes, and the reload loop is
     * posted last, once every view it touches exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_final_exit);
        initAdmobInterstitial(FinalExitActivity.this);
        loadAdmobInterstitial();
        showAdmobNativeAdvanceHeader();
        objAppListJSONParser = new AppListJSONParser();
        nativeListJSONParser = new NativeListJSONParser();
        adspart = findViewById(R.id.adspart);
        // Globals.accountLink is read at click time, so a link set later by showPrefExitApps or
        // showPrefSplashApps is the one opened; if nothing can open it a toast is shown instead.
        LinearLayout moreapps = findViewById(R.id.moreapps);
        moreapps.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Uri marketUri = Uri.parse(Globals.accountLink);
                Intent myIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                try {
                    startActivity(myIntent);
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(FinalExitActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    return;
                }
            }

        });
        rl_ad1 = findViewById(R.id.rl_ad1);
        rl_ad3 = findViewById(R.id.rl_ad3);
        rl_ad4 = findViewById(R.id.rl_ad4);
        // The exit grid is bound to the view with id ad_inter_recycle_view, and the splash grid
        // below to ad_inter_recycle_view1.
        ad_exit_recycle_view=findViewById(R.id.ad_inter_recycle_view);
        ad_exit_recycle_view.setHasFixedSize(true);
        // Fixed size and a frozen layout stop the grid from scrolling or relaying out by itself.
        ad_exit_recycle_view.setLayoutFrozen(true);
        // Four columns per row, so eight apps fill two rows.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(FinalExitActivity.this,4);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        ad_exit_recycle_view.setLayoutManager(gridLayoutManager);
        ad_inter_recycle_view1 = findViewById(R.id.ad_inter_recycle_view1);
        ad_inter_recycle_view1.setHasFixedSize(true);
        ad_inter_recycle_view1.setLayoutFrozen(true);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(FinalExitActivity.this, 4);
        gridLayoutManager1.setOrientation(RecyclerView.VERTICAL);
        ad_inter_recycle_view1.setLayoutManager(gridLayoutManager1);

        category_recycle_view=findViewById(R.id.category_recycle_view);
        category_recycle_view.setHasFixedSize(true);
        category_recycle_view.setLayoutFrozen(true);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(FinalExitActivity.this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        category_recycle_view.setLayoutManager(linearLayoutManager);

        // The five tab models below read colors[0] to colors[4], so the default_preview array
        // needs at least five entries, each a colour string Color.parseColor accepts, or onCreate
        // throws.
        final String[] colors = getResources().getStringArray(R.array.default_preview);

        this.navigationTabBar = findViewById(R.id.ntb_horizontal);
        final ArrayList<NavigationTabBar.Model> models = new ArrayList<>();
        // The five models are added in order Top Apps, Category, New Release, More and Rate, and
        // that order gives the indexes 0 to 4 that onEndTabSelected switches on.
        models.add(new NavigationTabBar.Model.Builder(
                getResources().getDrawable(R.drawable.ic_top),
                Color.parseColor(colors[0])
        ).selectedIcon(getResources().getDrawable(R.drawable.ic_top_h)).badgeTitle("100+")
                .title("Top Apps")
                .build()
        );
        models.add(new NavigationTabBar.Model.Builder(
                getResources().getDrawable(R.drawable.ic_creative),
                Color.parseColor(colors[1])
        ).selectedIcon(getResources().getDrawable(R.drawable.ic_creative_h)).badgeTitle("Creative")
                .title("Category")
                .build()
        );
        models.add(new NavigationTabBar.Model.Builder(
                getResources().getDrawable(R.drawable.ic_new),
                Color.parseColor(colors[2])
        ).selectedIcon(getResources().getDrawable(R.drawable.ic_new_h)).badgeTitle("New Apps")
                .title("New Release")
                .build()
        );
        models.add(new NavigationTabBar.Model.Builder(
                getResources().getDrawable(R.drawable.ic_more),
                Color.parseColor(colors[3])
        ).selectedIcon(getResources().getDrawable(R.drawable.ic_more_h)).badgeTitle("More Now")
                .title("More")
                .build()
        );
        models.add(new NavigationTabBar.Model.Builder(
                getResources().getDrawable(R.drawable.ic_rateapp),
                Color.parseColor(colors[4])
        ).selectedIcon(getResources().getDrawable(R.drawable.ic_rateapp_h)).badgeTitle("Rate us")
                .title("Rate")
                .build()
        );

        this.navigationTabBar.setModels(models);
        // Selects the first tab, Top Apps, as the screen opens.
        this.navigationTabBar.setModelIndex(0, true);
        this.navigationTabBar.setOnTabBarSelectedIndexListener(new NavigationTabBar.OnTabBarSelectedIndexListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onStartTabSelected(final NavigationTabBar.Model model, final int index) {
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onEndTabSelected(final NavigationTabBar.Model model, final int index) {
                // Each tab hides its own badge once selected. For example, tapping Category (index
                // 1) shows rl_ad4 and hides rl_ad1 and rl_ad3, while index 3 opens the account
                // link and any later index opens the rating page.
                if (index == 0) {
                    rl_ad1.setVisibility(View.VISIBLE);
                    rl_ad3.setVisibility(View.GONE);
                    rl_ad4.setVisibility(View.GONE);

                    model.hideBadge();
                } else if (index == 1) {
                    rl_ad4.setVisibility(View.VISIBLE);
                    rl_ad3.setVisibility(View.GONE);
                    rl_ad1.setVisibility(View.GONE);
                    model.hideBadge();
                } else if (index == 2) {
                    rl_ad3.setVisibility(View.VISIBLE);
                    rl_ad4.setVisibility(View.GONE);
                    rl_ad1.setVisibility(View.GONE);
                    model.hideBadge();
                } else if (index == 3) {

                    model.hideBadge();
                    // Opens Globals.accountLink in a viewer; if no activity can handle it, a toast
                    // is shown and the tab bar is left as it is.
                    try {
                        Uri marketUri = Uri.parse(Globals.accountLink);
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                        startActivity(myIntent);
                        return;
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(FinalExitActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    // With five models this branch is reached only for index 4, Rate, and uses the
                    // same market link, flags and web fallback as the dialog's rate button.
                    model.hideBadge();
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                            + getPackageName()));
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id="
                                        + getPackageName())));
                    }
                }

            }
        });
        this.navigationTabBar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position is used as an index into the bar's models, so it must stay below
                // the five models added above.
                navigationTabBar.getModels().get(position).hideBadge();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });

        // Badges appear one after another: the outer task runs 500 ms after posting and schedules
        // model i at i * 100 ms, so the five badges show at about 500, 600, 700, 800 and 900 ms.
        this.navigationTabBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < navigationTabBar.getModels().size(); i++) {
                    final NavigationTabBar.Model model = navigationTabBar.getModels().get(i);
                    navigationTabBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            model.showBadge();
                        }
                    }, i * 100);
                }
            }
        }, 500);

        // Fragments and tab entities are both built from mTitles, so their counts always match
        // the two titles.
        for (String title : mTitles) {
            // Each fragment gets the label "Switch ViewPager " plus its title, for example "Switch
            // ViewPager TOP".
            mFragments.add(SimpleCardFragment.getInstance("Switch ViewPager " + title));
        }
        for (String title : mTitles) {
            mTabEntities.add(new TabEntity(title));
        }
        mDecorView = getWindow().getDecorView();
        // The pager adapter gets the same fragment list and titles array, so page i pairs fragment
        // i with mTitles[i].
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);

        // The pager is found from the window's decor view, which needs setContentView to have run
        // already.
        mViewPager = ViewFindUtils.find(mDecorView, R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        no = findViewById(R.id.btnNo);
        yes = findViewById(R.id.btnYes);
        this.btnHome=findViewById(R.id.btnHome);
        this.btnRate=findViewById(R.id.btnRate);
        this.exit_dialog = findViewById(R.id.exit_dialog);
        exit_dialog.setSelected(true);

        this.btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other rate links this uses the https store address directly, with
                // NEW_TASK and CLEAR_TASK, and shows a toast if nothing can open it.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + FinalExitActivity.this.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                try {
                    startActivity(goToMarket);

                } catch (ActivityNotFoundException e) {
                    Toast.makeText(FinalExitActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        this.btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without setResult, so a caller sees the default RESULT_CANCELED, unlike
                // the dialog's Yes button.
                FinalExitActivity.this.finish();
            }
        });
        this.yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leads to the exit dialog either through the interstitial's onAdClosed or
                // directly when no interstitial has loaded.
                showAdmobIntrestitial();

            }
        });

        this.no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a visible panel is animated away; the animation is attached before the
                // visibility change so the slide-down plays.
                if (FinalExitActivity.this.exit_dialog.getVisibility() == View.VISIBLE) {
                    FinalExitActivity.this.exit_dialog.setAnimation(AnimationUtils.loadAnimation(FinalExitActivity.this, R.anim.anim_bottom_slide_down));
                    FinalExitActivity.this.exit_dialog.setVisibility(View.GONE);
                }
            }
        });

        // Starts the publisher ad loop; the first reload runs 3000 ms after onCreate and reposts
        // itself from then on.
        pubAdHandler.postDelayed(pubAdReload, GET_DATA_INTERVAL);
    }



    @Override
    protected void onDestroy() {
        // Removing pending callbacks before super ends the self-reposting reload loop, so no
        // further ad loads are posted for this destroyed activity.
        pubAdHandler.removeCallbacks(pubAdReload);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Balances the registerReceiver in onResume.
        unregisterReceiver(mNetworkBroadcastReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.mNetworkBroadcastReceiver = new NetworkChangeReceiver(this);
        // Listens for the connectivity change broadcast while the activity is in the foreground.
        registerReceiver(this.mNetworkBroadcastReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

    }

    /**
     * Only a non-empty list with isExit true replaces Globals.exitAppLists. The first grid is
     * always bound from Globals.exitAppLists, not from the argument. With isExit false, it
     * shows the previously stored list.
     */
    @Override
    public void OnAppListReceived(ArrayList<AppList> arrayList, boolean isExit) {
        // A null list hides the app grids; if the confirm panel is hidden it slides up and the
        // method returns, otherwise control falls to the end and the panel is hidden.
        if (arrayList == null) {
            adspart.setVisibility(View.GONE);
          if (exit_dialog.getVisibility() == View.GONE) {
                exit_dialog.setVisibility(View.VISIBLE);
                exit_dialog.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_bottom_slide));
                return;
            }
        } else {
            // Non-empty lists always rebind both grids from Globals and return, so the panel
            // toggling at the end is reached only for a null or empty list.
            if (arrayList.size() > 0) {
                if (isExit) {
                    if (arrayList != null && arrayList.size() > 0) {

                        adspart.setVisibility(View.VISIBLE);
                        Globals.exitAppLists = arrayList;
                    } else {
                        Globals.exitAppLists = new ArrayList<>();
                        adspart.setVisibility(View.GONE);
                      if (exit_dialog.getVisibility() == View.GONE) {
                            exit_dialog.setVisibility(View.VISIBLE);
                            exit_dialog.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_bottom_slide));
                        } else {
                            exit_dialog.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_bottom_slide_down));
                            exit_dialog.setVisibility(View.GONE);
                        }
                    }
                }
                setExitAppsRecyclerView(Globals.exitAppLists);
                setSplashAppsRecyclerView(Globals.splashAppLists);
                return;
            }
            // An empty list is handled like null: grids hidden, then the panel slides up if it was
            // hidden, or slides down at the end if it was showing.
            adspart.setVisibility(View.GONE);
          if (exit_dialog.getVisibility() == View.GONE) {
                exit_dialog.setVisibility(View.VISIBLE);
                exit_dialog.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_bottom_slide));
                return;
            }
        }
        // Reached only for a null or empty list while the confirm panel is visible. For example,
        // an empty list with the panel showing hides it here, while the same input with the panel
        // hidden would have shown it above.
        exit_dialog.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_bottom_slide_down));
        exit_dialog.setVisibility(View.GONE);

    }

    private void showPrefExitApps() {
        // Reads the exit JSON saved in preferences; an empty or missing string skips everything
        // and leaves the grid as it was.
        String strJson = Globals.getPrefString(FinalExitActivity.this, Globals.EXIT_JSON);
        if (!TextUtils.isEmpty(strJson)) {

            try {
                JSONObject jObj = new JSONObject(strJson);
                // optString gives an empty string for a missing key, so the isEmpty check keeps
                // the previous Globals.accountLink when the cache has no "ac_link".
                if (jObj.optString("ac_link") != null && !TextUtils.isEmpty(jObj.optString("ac_link"))) {
                    Globals.accountLink = jObj.optString("ac_link");
                }
                if (jObj.optString("privacy_link") != null && !TextUtils.isEmpty(jObj.optString("privacy_link"))) {
                    Globals.privacyPolicy = jObj.optString("privacy_link");
                }
                // getJSONArray throws when "data" is missing or not an array; the catch below only
                // prints the trace, so the grid is left unbound.
                JSONArray jsonArray = jObj.getJSONArray("data");
                if (jsonArray.length() != 0) {
                    // The parsed list is bound directly and is not stored in Globals.exitAppLists.
                    // An empty "data" array does nothing, but a non-empty one that parses to an
                    // empty or null list hides the grids and toggles the confirm panel.
                    ArrayList<AppList> arrMoreApps = objAppListJSONParser.SetAppListPropertiesFromJSONArray(jsonArray);
                    if (arrMoreApps != null && arrMoreApps.size() > 0) {
                        setExitAppsRecyclerView(arrMoreApps);
                        return;
                    }
                           adspart.setVisibility(View.GONE);
                  if (exit_dialog.getVisibility() == View.GONE) {
                        exit_dialog.setVisibility(View.VISIBLE);
                        exit_dialog.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_bottom_slide));
                    } else {
                        exit_dialog.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_bottom_slide_down));
                        exit_dialog.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    private void showPrefSplashApps() {
        // Follows showPrefExitApps, but binds the parsed splash list to the second grid without
        // checking it and never touches adspart or the confirm panel.
        String strJson = Globals.getPrefString(FinalExitActivity.this, Globals.SPLASH_JSON);
        if (!TextUtils.isEmpty(strJson)) {
            try {
                JSONObject jObj = new JSONObject(strJson);
                if (jObj.optString("ac_link") != null && !TextUtils.isEmpty(jObj.optString("ac_link"))) {
                    Globals.accountLink = jObj.optString("ac_link");
                }
                if (jObj.optString("privacy_link") != null && !TextUtils.isEmpty(jObj.optString("privacy_link"))) {
                    Globals.privacyPolicy = jObj.optString("privacy_link");
                }
                JSONArray jsonArray = jObj.getJSONArray("data");
                if (jsonArray.length() != 0) {
                    ArrayList<AppList> arrMoreApps = objAppListJSONParser.SetAppListPropertiesFromJSONArray(jsonArray);
                    // Whatever the parser returns for a non-empty array is bound as it is.
                    setSplashAppsRecyclerView(arrMoreApps);
                    return;
                }
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }

    }
    /**
     * Only refreshes Globals.featureAppListArrayList from the cache; no view is rebound, and an
     * empty or missing "data" leaves the field as it was.
     */
    private void showPrefFeatureCategory() {
        String strJson = Globals.getPrefString(FinalExitActivity.this, Globals.FEATURECATEGORYGET_JSON);
        if (!TextUtils.isEmpty(strJson)) {

            try {
                JSONObject jObj = new JSONObject(strJson);
                JSONArray jsonArray = jObj.getJSONArray("data");
                if (jsonArray.length() != 0) {
                    ArrayList<CategoryAppList> arrMoreApps = objAppListJSONParser.SetFeatureCategoryPropertiesFromJSONArray(jsonArray);
                    Globals.featureAppListArrayList=arrMoreApps;
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only refreshes Globals.newlaunchingAppListArrayList from the cache; an empty "data" array
     * returns early and leaves it unchanged.
     */
    private void showPrefNewlaunchingCategory() {
        String strJson = Globals.getPrefString(FinalExitActivity.this, Globals.NEWLAUNCHINGCATEGORYGET_JSON);
        if (!TextUtils.isEmpty(strJson)) {

            try {
                JSONObject jObj = new JSONObject(strJson);
                JSONArray jsonArray = jObj.getJSONArray("data");
                if (jsonArray.length() != 0) {
                    ArrayList<NewLaunchingAppList> arrMoreApps = objAppListJSONParser.SetNewLaunchingCategoryPropertiesFromJSONArray(jsonArray);
                    Globals.newlaunchingAppListArrayList=arrMoreApps;
                    return;
                } else {
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike the other cached category loaders, this one also rebinds the category list, and it
     * binds the same Globals list that onclick indexes into.
     */
    private void showPrefServerCategory() {
        String strJson = Globals.getPrefString(FinalExitActivity.this, Globals.SERVERCATEGORY_JSON);
        if (!TextUtils.isEmpty(strJson)) {

            try {
                JSONObject jObj = new JSONObject(strJson);

                JSONArray jsonArray = jObj.getJSONArray("data");
                if (jsonArray.length() != 0) {
                    ArrayList<ServerCategory> arrMoreApps = objAppListJSONParser.SetServerCategoryPropertiesFromJSONArray(jsonArray);
                    Globals.serverCategoryArrayList = arrMoreApps;
                    setCategoryRecyclerView(Globals.serverCategoryArrayList);
                    return;
                } else {
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Only refreshes Globals.topAppListArrayList from the cache; no view is rebound here.
     */
    private void showPrefTopCategory() {
        String strJson = Globals.getPrefString(FinalExitActivity.this, Globals.TOPSCATEGORYGET_JSON);
        if (!TextUtils.isEmpty(strJson)) {
            try {
                JSONObject jObj = new JSONObject(strJson);
                JSONArray jsonArray = jObj.getJSONArray("data");
                if (jsonArray.length() != 0) {
                    ArrayList<CategoryAppList> arrMoreApps = objAppListJSONParser.SetTopsCategoryPropertiesFromJSONArray(jsonArray);
                    Globals.topAppListArrayList=arrMoreApps;
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onclick(View view, int position, boolean isLongClick) {
        // The position indexes Globals.serverCategoryArrayList. This holds only because
        // setCategoryRecyclerView is always handed that same global list, so keep them in step.
        String catName = Globals.serverCategoryArrayList.get(position).getServerCategoryName();
        Intent intent = new Intent(FinalExitActivity.this, ActivityCatwiseMore.class);
        // isLongClick is ignored, so short and long taps both open ActivityCatwiseMore with the
        // category name under the "category" key.
        intent.putExtra("category", catName);
        startActivity(intent);
    }

    @Override
    public void OnFeatureCategoryReceived(ArrayList<CategoryAppList> arrayList) {
        // A null result becomes an empty list, so Globals.featureAppListArrayList always holds a
        // list after this callback.
        if (arrayList == null) {
            Globals.featureAppListArrayList = new ArrayList<>();
        } else {
            Globals.featureAppListArrayList = arrayList;
        }

    }

    @Override
    public void OnNewLaunchingCategoryReceived(ArrayList<NewLaunchingAppList> arrayList) {
        // Same null-to-empty rule as the feature list, for new launching apps.
        if (arrayList == null) {
            Globals.newlaunchingAppListArrayList = new ArrayList<>();
        } else {
            Globals.newlaunchingAppListArrayList = arrayList;
        }

    }

    @Override
    public void OnServerCategoryReceived(ArrayList<ServerCategory> arrayList) {
        // Null becomes an empty list before binding, so the size check in setNetworkdetail and the
        // adapter always get a list; an empty list clears the category rows.
        if (arrayList == null) {
            Globals.serverCategoryArrayList = new ArrayList<>();
        } else {
            Globals.serverCategoryArrayList = arrayList;
        }
        setCategoryRecyclerView(Globals.serverCategoryArrayList);
    }

    @Override
    public void OnTopsCategoryReceived(ArrayList<CategoryAppList> arrayList) {
        // Same null-to-empty rule, for top apps.
        if (arrayList == null) {
            Globals.topAppListArrayList = new ArrayList<>();
        } else {
            Globals.topAppListArrayList = arrayList;
        }

    }

    private void showPubNativeAd()
    {
        // A new PubNative is built on each call, every 3000 ms from the reload loop and from
        // setNetworkdetail, and each one fills the same placeholder when it loads.
        final PubNative pubNative = new PubNative(FinalExitActivity.this);
pubNative.setPubAdListener(new PubNative.OnPubAdListener() {
    @Override
    public void onPubAdFailedToLoad(String error) {
        super.onPubAdFailedToLoad(error);
        // Failures are only logged, so the placeholder keeps whatever ad view it showed before.
        Log.e("adload error"," "+error);
    }

    @Override
    public void onPubAdLoad() {
        super.onPubAdLoad();
        Log.e("adload finish"," ");
        // Looked up on every load, so each successful load swaps out the previous ad view in
        // fl_adplaceholder.
        FrameLayout adPlaceholder = findViewById(R.id.fl_adplaceholder);

        // Inflate Native Ad into Container
        LinearLayout adView = (LinearLayout) getLayoutInflater().inflate(R.layout.publisher_native, null);

        // Bind the ad image and call-to-action views from publisher_native.xml
        pubNative.setImageView(adView.findViewById(R.id.contentad_image));
        // The ad image and call-to-action views come from the publisher_native layout and are
        // passed to pubNative before the view is attached.
        pubNative.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));

        // Replace the placeholder content with the ad view.
        adPlaceholder.removeAllViews();
        adPlaceholder.addView(adView);


    }

    @Override
    public void onPubAdClosed() {
        super.onPubAdClosed();
    }
});
        // Starts the load; onPubAdLoad above then places the ad view.
        pubNative.loadPubAd();
    }


    private void showNative() {
        // Fills PubNative.pubNativeAdsList from the ads JSON cached in preferences, but only when
        // the cache is non-empty, "status" is true and "data" has entries.
        String strJson = Globals.getPrefString(FinalExitActivity.this, NativeListJSONParser.ADS_JSONNative);
        if (!TextUtils.isEmpty(strJson)) {
            try {
                JSONObject jObj = new JSONObject(strJson);
                // getBoolean throws when "status" is missing or not a boolean, and the catch only
                // prints the trace, leaving the static list unchanged.
                if (jObj.getBoolean("status")) {
                    JSONArray jsonArray = jObj.getJSONArray("data");
                    if (jsonArray.length() != 0) {
                        ArrayList<PubAdsList> arrMoreApps = nativeListJSONParser.SetAppListPropertiesFromJSONArray(jsonArray);
                        // A null parse result becomes an empty list, so the static field never
                        // becomes null here.
                        if (arrMoreApps == null) {
                            PubNative.pubNativeAdsList = new ArrayList<>();
                        } else {
                            PubNative.pubNativeAdsList = arrMoreApps;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onBackPressed() {
        if (exit_dialog.getVisibility() == View.GONE) {
            exit_dialog.setVisibility(View.VISIBLE);
            exit_dialog.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_bottom_slide));
            return;
        }
        exit_dialog.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_bottom_slide_down));
        exit_dialog.setVisibility(View.GONE);

    }

    /**
     * Refreshes the whole screen for the current network state; it starts a publisher ad load
     * first in both branches, and the offline branch starts another one after showNative has read
     * the cached ad list.
     */
    public void setNetworkdetail() {
        showPubNativeAd();
        if (Globals.CheckNet(FinalExitActivity.this)) {
            // Only non-empty lists are rebound here, so grids already on screen are not cleared
            // before the fresh requests below answer.
            if (Globals.exitAppLists.size() > 0) {
                setExitAppsRecyclerView(Globals.exitAppLists);
            }
            if (Globals.splashAppLists.size() > 0) {
                setSplashAppsRecyclerView(Globals.splashAppLists);
            }
            if (Globals.serverCategoryArrayList.size() > 0) {
                setCategoryRecyclerView(Globals.serverCategoryArrayList);
            }
            // Passing true lets a non-empty result replace Globals.exitAppLists in
            // OnAppListReceived.
            requestAppList(true);
            // Asks for all four category lists; their callbacks update Globals and, for server
            // categories, the list view.
            requestServerCategoryList();
        } else {
            // The order matters. showPrefExitApps and showPrefSplashApps both write
            // Globals.accountLink and Globals.privacyPolicy. When both cached JSONs carry a
            // non-empty "ac_link", the splash_json value wins because it is read second.
            showPrefExitApps();
            showPrefSplashApps();
            showPrefServerCategory();
            showPrefFeatureCategory();
            showPrefTopCategory();
            showPrefNewlaunchingCategory();
            showNative();
            showPubNativeAd();
        }

    }


}
