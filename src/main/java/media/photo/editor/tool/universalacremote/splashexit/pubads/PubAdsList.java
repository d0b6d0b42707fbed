/*
 * Holds one ad entry as seven strings filled in by the list parsers: a name, a store link, an
 * icon, a description, and three image URLs for the interstitial, native and banner formats.
 * PubNative reads the native image and the store link when it loads an ad.
 */
package media.photo.editor.tool.universalacremote.splashexit.pubads;

public class PubAdsList {
    /**
     * Each field stays null until its setter runs; the parsers call all seven setters before
     * adding an entry to a list.
     */
    private String adsAppName, adsAppUrl,adsAppImage,adsInterstitial,adsNative,adsBanner,adsDescription;

    public String getAdsAppImage() {
        return adsAppImage;
    }
    public String getAdsDescription() {
        return adsDescription;
    }

    public String getAdsAppName() {
        return adsAppName;
    }

    public String getAdsAppUrl() {
        return adsAppUrl;
    }

    public String getAdsBanner() {
        return adsBanner;
    }


    public String getAdsInterstitial() {
        return adsInterstitial;
    }

    public String getAdsNative() {
        return adsNative;
    }


    public void setAdsAppImage(String adsAppImage) {
        this.adsAppImage = adsAppImage;
    }

    public void setAdsAppName(String adsAppName) {
        this.adsAppName = adsAppName;
    }

    public void setAdsAppUrl(String adsAppUrl) {
        this.adsAppUrl = adsAppUrl;
    }

    public void setAdsBanner(String adsBanner) {
        this.adsBanner = adsBanner;
    }

    public void setAdsDescription(String adsDescription) {
        this.adsDescription = adsDescription;
    }

    public void setAdsInterstitial(String adsInterstitial) {
        this.adsInterstitial = adsInterstitial;
    }

    public void setAdsNative(String adsNative) {
        this.adsNative = adsNative;
    }

}
