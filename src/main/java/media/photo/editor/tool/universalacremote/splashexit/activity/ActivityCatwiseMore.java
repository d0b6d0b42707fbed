/*
 * Shows the apps of one category in a two-column grid and opens a tapped app's store page.
 * onResume registers a new NetworkChangeReceiver built with this activity and onPause unregisters
 * it, so the two calls must stay paired. Loading starts in the public setNetworkdetail, which asks
 * CategoryJSONParser for the category's list only while online. The parser's callback stores the
 * list in the shared static Globals.categoryAppListArrayList and binds a new adapter, and taps
 * read back from that same static list.
 */
package media.photo.editor.tool.universalacremote.splashexit.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

import media.photo.editor.tool.universalacremote.R;
import media.photo.editor.tool.universalacremote.splashexit.adapter.CatwiseMoreAdapter;
import media.photo.editor.tool.universalacremote.splashexit.global.Globals;
import media.photo.editor.tool.universalacremote.splashexit.global.NetworkChangeReceiver;
import media.photo.editor.tool.universalacremote.splashexit.model.CategoryAppList;
import media.photo.editor.tool.universalacremote.splashexit.parser.CategoryJSONParser;

/**
 * Two-column grid of the apps of the category passed as the extra "category". A tap opens that
 * app's store page.
 */
public class ActivityCatwiseMore extends AppCompatActivity implements CategoryJSONParser.CategoryListener, CatwiseMoreAdapter.CatwiseMoreClickListener {

    /**
     * Stays empty until OnCategoryReceived sets its adapter.
     */
    RecyclerView catwise_recycle_view;
    private String category;
    private NetworkChangeReceiver mNetworkBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catwise_more);
        // Null when the extra is absent; it is handed to the parser unchanged.
        category = getIntent().getStringExtra("category");

        catwise_recycle_view = findViewById(R.id.catwise_recycle_view);
        // The grid's own size does not depend on its items, so item changes do not force the grid
        // to lay itself out again.
        catwise_recycle_view.setHasFixedSize(true);
        catwise_recycle_view.setLayoutManager(new GridLayoutManager(ActivityCatwiseMore.this, 2));
    }

    public void setNetworkdetail() {
        // Offline, nothing is requested and the grid keeps the adapter it had, which on a first
        // load is none.
        if (Globals.CheckNet(ActivityCatwiseMore.this)) {
            new CategoryJSONParser().InsertCategory(ActivityCatwiseMore.this, Globals.strServerCategoryGetHalf, category);
        }
    }

    @Override
    public void OnCategoryReceived(ArrayList<CategoryAppList> categoryAppLists) {
        // A null answer becomes an empty list, so the adapter and onclick never index null; either
        // way the shared static is replaced and its old contents dropped.
        if (categoryAppLists == null) {
            Globals.categoryAppListArrayList = new ArrayList<>();
        } else {
            Globals.categoryAppListArrayList = categoryAppLists;
        }
        catwise_recycle_view.setAdapter(new CatwiseMoreAdapter(ActivityCatwiseMore.this, Globals.categoryAppListArrayList, this));
    }

    @Override
    public void onclick(View view, int position, boolean isLongClick) {
        // The position is looked up in the shared static list rather than in the adapter, which
        // holds only while that list is the one the adapter was built from, as OnCategoryReceived
        // ensures.
        String pk = Globals.categoryAppListArrayList.get(position).getAppPackageName();
        try {
            // The market scheme needs a store app to handle it; with none installed,
            // ActivityNotFoundException sends the same package id to the store's web page instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pk)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + pk)));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A fresh receiver is made on every resume, so each pause removes exactly the one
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
