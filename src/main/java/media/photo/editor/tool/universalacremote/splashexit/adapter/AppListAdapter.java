/*
 * Binds a list of AppList items into cards, each showing an icon loaded through Glide with a
 * placeholder and a name at text size 12. Each view holder sizes its card to a quarter of the
 * display width when it is created. It reads the metrics through the Activity's window manager,
 * which is why the adapter takes an Activity rather than a plain Context. Tapping a card opens the
 * item's app URL with an ACTION_VIEW intent, and shows a long toast when no installed activity can
 * handle it.
 */
package media.photo.editor.tool.universalacremote.splashexit.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import media.photo.editor.tool.universalacremote.R;
import media.photo.editor.tool.universalacremote.splashexit.model.AppList;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppListViewHolder> {
    Activity context;
    /**
     * The constructor always replaces this empty list with the caller's list, so later changes to
     * that list show up here after a notify call.
     */
    ArrayList<AppList> lstAppLists = new ArrayList<>();
    private int width;

    public AppListAdapter(Activity context, ArrayList<AppList> lstAppLists) {
        this.context = context;
        this.lstAppLists = lstAppLists;
    }

    @Override
    public int getItemCount() {
        return lstAppLists.size();
    }

    @Override
    public void onBindViewHolder(AppListViewHolder holder, int position) {
        // The placeholder drawable is shown until Glide finishes loading the image, and it stays
        // if the load fails.
        Glide.with(context).load(lstAppLists.get(position).getAppImage()).placeholder(R.drawable.ic_progress).into(holder.appicon);
        holder.appname.setText(lstAppLists.get(position).getAppName());
        // setTextSize(float) takes scaled-pixel units, so the label follows the user's font-size
        // setting.
        holder.appname.setTextSize(12);
    }

    @Override
    public AppListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_splash, parent, false));
    }

    class AppListViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout card1;
        public ImageView appicon;
        public TextView appname;
        public CardView cardview_cardall;

        public AppListViewHolder(View itemView) {
            super(itemView);

            appicon = itemView.findViewById(R.id.appicon);
            appname = itemView.findViewById(R.id.appname);
            // A TextView must be selected for marquee ellipsizing, if the layout sets it, to start
            // scrolling a long name.
            appname.setSelected(true);
            cardview_cardall = itemView.findViewById(R.id.cardview_cardall);
            card1 = itemView.findViewById(R.id.card1);

            width = context.getResources().getDisplayMetrics().widthPixels;

            // each card takes a quarter of the screen width
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // getMetrics overwrites the metrics object with the default display's values.
            context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Integer division drops the remainder, so a 1080 px or 1082 px wide display both give
            // 270 px cards.
            int width = metrics.widthPixels / 4;
            card1.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

            cardview_cardall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The position is read when the tap happens, so the URL matches the item
                        // currently bound to this holder, not the one bound when it was created.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(lstAppLists.get(getAdapterPosition()).getAppUrl())));
                    } catch (ActivityNotFoundException e) {
                        // Only ActivityNotFoundException is caught; a URL that parses but that no
                        // app handles ends here.
                        Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }
}
