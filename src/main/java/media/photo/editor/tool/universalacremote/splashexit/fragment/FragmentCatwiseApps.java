/*
 * Shows the shared Globals.serverCategoryArrayList as a vertical list of category cards through
 * ServerCategoryAdapter, with this fragment as the click listener. A tap looks up the category
 * name at the tapped position in that same global list. It then starts ActivityCatwiseMore with
 * the name under the extra key "category". The list must be filled before the view is created,
 * since the adapter reads it directly.
 */
package media.photo.editor.tool.universalacremote.splashexit.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import media.photo.editor.tool.universalacremote.R;
import media.photo.editor.tool.universalacremote.splashexit.activity.ActivityCatwiseMore;
import media.photo.editor.tool.universalacremote.splashexit.adapter.ServerCategoryAdapter;
import media.photo.editor.tool.universalacremote.splashexit.global.Globals;

public class FragmentCatwiseApps extends Fragment implements ServerCategoryAdapter.ServerCategoryClickListener {

    RecyclerView category_recycle_view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_category_apps, container, false);

        category_recycle_view = view.findViewById(R.id.category_recycle_view);

        category_recycle_view.setHasFixedSize(true);
        // While frozen, the RecyclerView ignores scroll calls and postpones layout requests.
        // setAdapter below lifts the freeze again, so the list scrolls and lays out.
        category_recycle_view.setLayoutFrozen(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        category_recycle_view.setLayoutManager(linearLayoutManager);

        // The adapter gets the global list itself, not a copy, so the position passed back in
        // onclick indexes the same data.
        category_recycle_view.setAdapter(new ServerCategoryAdapter(getActivity(), Globals.serverCategoryArrayList, FragmentCatwiseApps.this));

        return view;
    }

    @Override
    public void onclick(View view, int position, boolean isLongClick) {
        // Reading from the same list the adapter binds keeps the tapped card and the chosen
        // category in step, as long as the list is not changed in between.
        String category = Globals.serverCategoryArrayList.get(position).getServerCategoryName();

        Intent intent = new Intent(getContext(), ActivityCatwiseMore.class);
        // The receiving activity gets only the category name, not its position or image.
        intent.putExtra("category", category);
        startActivity(intent);
    }
}
