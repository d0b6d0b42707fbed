package media.photo.editor.tool.universalacremote.splashexit.fragment;

import android.support.v4.app.Fragment;

/**
 * A page placeholder that only carries its title.
 */
public class SimpleCardFragment extends Fragment {
    private String mTitle;

    public static SimpleCardFragment getInstance(String title) {
        SimpleCardFragment sf = new SimpleCardFragment();
        sf.mTitle = title;
        return sf;
    }
}
