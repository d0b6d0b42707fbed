/*
 * Supplies pages for a ViewPager. The page count comes from the size of the passed fragment list,
 * but getItem ignores that list and builds a new FragmentFeatureApps for position 0 and a new
 * FragmentTopApps for position 1. Any other position gets null. Titles are read from the passed
 * array by position.
 */
package media.photo.editor.tool.universalacremote.splashexit.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import media.photo.editor.tool.universalacremote.splashexit.fragment.FragmentFeatureApps;
import media.photo.editor.tool.universalacremote.splashexit.fragment.FragmentTopApps;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * These defaults are always replaced by the constructor argument.
     */
    private String[] mTitles = {"FEATURED","TOP"};

    public SectionsPagerAdapter(FragmentManager fm, ArrayList<Fragment> mFragments, String[] mTitles) {
        super(fm);
        this.mFragments = mFragments;
        this.mTitles = mTitles;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new FragmentFeatureApps();
            case 1:
                return new FragmentTopApps();

        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The array needs at least getCount() entries, or this index throws
        // ArrayIndexOutOfBoundsException.
        return mTitles[position];
    }
}
