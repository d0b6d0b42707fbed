/*
 * Shows category app banners, each loaded through Glide with a placeholder, and forwards taps on
 * an item's llselect layout to a CatwiseMoreClickListener given by the caller. The adapter holds
 * no tap logic itself. It passes the view, the holder's current adapter position and false for the
 * long-click flag, and the caller looks the item up by that position in its own list. So the
 * caller must index the same list it passed in, or taps will resolve to the wrong app.
 */
package media.photo.editor.tool.universalacremote.splashexit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import media.photo.editor.tool.universalacremote.R;
import media.photo.editor.tool.universalacremote.splashexit.model.CategoryAppList;

public class CatwiseMoreAdapter extends RecyclerView.Adapter<CatwiseMoreAdapter.AppListViewHolder> {
    Context context;
    CatwiseMoreClickListener catwiseMoreClickListener;
    ArrayList<CategoryAppList> categoryAppListArrayList = new ArrayList<>();

    public CatwiseMoreAdapter(Context context, ArrayList<CategoryAppList> categoryAppListArrayList, CatwiseMoreClickListener catwiseMoreClickListener) {
        this.context = context;
        this.categoryAppListArrayList = categoryAppListArrayList;
        this.catwiseMoreClickListener = catwiseMoreClickListener;
    }

    @Override
    public int getItemCount() {
        // Logs every count query at error level under tag "rrb"; RecyclerView calls this often, so
        // the log fires many times per layout.
        Log.e("rrb", "getItemCount: "+categoryAppListArrayList.size() );
        return categoryAppListArrayList.size();
    }

    @Override
    public void onBindViewHolder(AppListViewHolder holder, int position) {
        Glide.with(context).load(categoryAppListArrayList.get(position).getAppBanner()).placeholder(R.drawable.ic_progress).into(holder.appcatwise_img);
    }

    @Override
    public AppListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.appcatwise_item, parent, false));
    }

    class AppListViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llselect;
        public ImageView appcatwise_img;

        public AppListViewHolder(View itemView) {
            super(itemView);

            appcatwise_img = itemView.findViewById(R.id.appcatwise_img);
            llselect = itemView.findViewById(R.id.llselect);

            llselect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The long-click flag is always false because only a plain click listener is
                    // set.
                    catwiseMoreClickListener.onclick(view, getAdapterPosition(), false);
                }
            });
        }
    }

    /**
     * Callback through which fragments decide what a banner tap does.
     */
    public interface CatwiseMoreClickListener {
        void onclick(View view, int position, boolean isLongClick);
    }
}
