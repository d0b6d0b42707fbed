/*
 * Write-only holder for a newly launched app: three setters store its name, package name and
 * image, and no getter reads them back.
 */
package media.photo.editor.tool.universalacremote.splashexit.model;

public class NewLaunchingAppList {
    private String appName;
    private String appPackageName;
    private String appImage;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setAppImage(String appImage) {
        this.appImage = appImage;
    }
}
