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

public class FragmentFeatureApps extends Fragment implements CatwiseMoreAdapter.CatwiseMoreClickListener {

    RecyclerView category_recycle_view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_hot, container, false);

        category_recycle_view = view.findViewById(R.id.category_recycle_view);

        category_recycle_view.setHasFixedSize(true);
        // Freezing makes the grid ignore scroll calls and postpone layout requests.
        // setAdapter below lifts the freeze again, so the list scrolls and lays out.
        category_recycle_view.setLayoutFrozen(true);

        // Two columns; with vertical orientation, the items fill rows left to right and the grid
        // scrolls downward.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

        category_recycle_view.setLayoutManager(gridLayoutManager);

        // The adapter reads the global list directly, so it has to be filled before this view is
        // built.
        category_recycle_view.setAdapter(new CatwiseMoreAdapter(getActivity(), Globals.featureAppListArrayList, FragmentFeatureApps.this));

        return view;
    }

    @Override
    public void onclick(View view, int position, boolean isLongClick) {
        // The position indexes the same list given to the adapter, so it picks the banner that was
        // tapped.
        String appurl = Globals.featureAppListArrayList.get(position).getAppPackageName();
        gotoAppStore(Globals.featureAppListArrayList.get(position).getAppPackageName(), appurl);
    }

    private void gotoAppStore(String _name, String pk) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                    + pk)));
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + pk));
            // The fallback call is outside the try, so an ActivityNotFoundException here is not
            // caught.
            startActivity(intent);
        }
    }
}
