/*
 * Plain holder for one server category's name and image string, filled by AppListJSONParser from
 * each element's server_category_name and server_category_banner.
 */
package media.photo.editor.tool.universalacremote.splashexit.model;

public class ServerCategory {
    private String serverCategoryName;
    private String serverCategoryImage;

    public String getServerCategoryName() {
        return serverCategoryName;
    }

    public void setServerCategoryName(String serverCategoryName) {
        this.serverCategoryName = serverCategoryName;
    }

    public String getServerCategoryImage() {
        return serverCategoryImage;
    }

    public void setServerCategoryImage(String serverCategoryImage) {
        this.serverCategoryImage = serverCategoryImage;
    }
}
