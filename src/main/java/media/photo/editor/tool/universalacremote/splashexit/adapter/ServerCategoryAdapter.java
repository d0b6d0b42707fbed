/*
 * Lists server categories as image cards loaded through Glide, with a progress placeholder while
 * each loads. Taps on a card's card_servercat view go to the ServerCategoryClickListener given to
 * the constructor, along with the tapped view, the holder's current adapter position and false.
 * The listener resolves the category itself, so it must index the same list this adapter binds.
 */
package media.photo.editor.tool.universalacremote.splashexit.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import media.photo.editor.tool.universalacremote.R;
import media.photo.editor.tool.universalacremote.splashexit.model.ServerCategory;

public class ServerCategoryAdapter extends RecyclerView.Adapter<ServerCategoryAdapter.AppListViewHolder> {
    Context context;
    ArrayList<ServerCategory> serverCategoryArrayList = new ArrayList<>();
    ServerCategoryClickListener serverCategoryClickListener;

    public ServerCategoryAdapter(Context context, ArrayList<ServerCategory> serverCategoryArrayList, ServerCategoryClickListener serverCategoryClickListener) {
        this.context = context;
        this.serverCategoryArrayList = serverCategoryArrayList;
        this.serverCategoryClickListener = serverCategoryClickListener;
    }

    @Override
    public int getItemCount() {
        return serverCategoryArrayList.size();
    }

    @Override
    public void onBindViewHolder(AppListViewHolder holder, int position) {
        // Only the category image is bound; no name text is set on the card.
        Glide.with(context).load(serverCategoryArrayList.get(position).getServerCategoryImage()).placeholder(R.drawable.ic_progress).into(holder.iv_catimage);
    }

    @Override
    public AppListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_server_category, parent, false));
    }

    class AppListViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_catimage;
        public CardView card_servercat;

        public AppListViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder and reused on every rebind, so the click
            // listener below is attached once rather than on each bind.
            card_servercat = itemView.findViewById(R.id.card_servercat);
            iv_catimage = itemView.findViewById(R.id.iv_catimage);

            card_servercat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is taken at click time, so it matches the row now bound to this
                    // recycled holder.
                    serverCategoryClickListener.onclick(view, getAdapterPosition(), false);
                }
            });
        }
    }

    /**
     * Implemented by the fragment hosting the list, which turns a position into a category to
     * open.
     */
    public interface ServerCategoryClickListener {
        void onclick(View view, int position, boolean isLongClick);
    }
}
