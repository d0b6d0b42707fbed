/*
 * Holder for one app in a category list. The name can be set but has no getter; the package name
 * is read to build the store link, and the banner has both a setter and a getter.
 */
package media.photo.editor.tool.universalacremote.splashexit.model;

public class CategoryAppList {
    private String appName;
    private String appPackageName;
    private String appBanner;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getAppBanner() {
        return appBanner;
    }

    public void setAppBanner(String appBanner) {
        this.appBanner = appBanner;
    }
}
