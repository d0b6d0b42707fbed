/*
 * Tab item for the flyco tab layout that supplies only a title; both icon getters return 0, so no
 * icon resource is given.
 */
package media.photo.editor.tool.universalacremote.splashexit.model;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {
    public  String title;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
