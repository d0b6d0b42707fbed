package media.photo.editor.tool.universalacremote.splashexit.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import media.photo.editor.tool.universalacremote.R;
import media.photo.editor.tool.universalacremote.splashexit.adapter.CatwiseMoreAdapter;
import media.photo.editor.tool.universalacremote.splashexit.global.Globals;

public class FragmentTopApps extends Fragment implements CatwiseMoreAdapter.CatwiseMoreClickListener {

    RecyclerView category_recycle_view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_topapps, container, false);

        category_recycle_view = view.findViewById(R.id.category_recycle_view);

        category_recycle_view.setHasFixedSize(true);
        // While frozen, the grid ignores scroll calls and postpones layout requests.
        // setAdapter below lifts the freeze again, so the list scrolls and lays out.
        category_recycle_view.setLayoutFrozen(true);

        // With two spans and vertical orientation, banners sit in pairs per row and the grid
        // scrolls downward.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

        category_recycle_view.setLayoutManager(gridLayoutManager);
        // The adapter binds the global list itself, so the list must be populated before this view
        // is created.
        category_recycle_view.setAdapter(new CatwiseMoreAdapter(getActivity(), Globals.topAppListArrayList, FragmentTopApps.this));

        return view;
    }

    @Override
    public void onclick(View view, int position, boolean isLongClick) {
        // The position comes from the adapter that binds this same list, so it maps straight to
        // the tapped banner.
        String appurl = Globals.topAppListArrayList.get(position).getAppPackageName();
        gotoAppStore(Globals.topAppListArrayList.get(position).getAppPackageName(), appurl);
    }

    private void gotoAppStore(String _name, String pk) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                    + pk)));
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + pk));
            // This second start has no try around it, so a failure here goes up to the caller.
            startActivity(intent);
        }
    }

}
