/*
 * Loads one native ad from the shared pubNativeAdsList and binds it to the caller's views.
 * loadPubAd shuffles the list and passes the first entry to loadDetails, which stores its store
 * link and starts an asynchronous Glide download of its native image. setLoaded marks the ad
 * loaded and calls onPubAdLoad only once both the link and the bitmap are present. The ad URL,
 * bitmap and load/show flags are static, so all instances share one current ad, and each
 * constructor call wipes it. setPubAdListener has to be called before loadPubAd, or loading stops
 * with a log line.
 */
package media.photo.editor.tool.universalacremote.splashexit.pubads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.Collections;

public class PubNative {
	
	/**
	 * Base callbacks with empty defaults. onPubAdClosed resets the shared ad state, so an override
	 * that skips super leaves the old bitmap and link in place.
	 */
	public static class OnPubAdListener {
		public void onPubAdClosed() {
			clear();
		}
		
		public void onPubAdFailedToLoad(String error) {
			
		}
		
		public void onPubAdLoad() {
			
		}
	}
	
	private static String adsAppUrl = "";
    private static Bitmap adsBannerBitmap;
	
	private static boolean isShow = false;
	private static boolean isAdLoad = false;
	
	private OnPubAdListener objOnPubAdListener;
	private Context context;
	
	/**
	 * Static and public, so all instances read the same list, and loadPubAd reorders it in place.
	 */
	public static ArrayList<PubAdsList> pubNativeAdsList = new ArrayList<PubAdsList>();
	
	public PubNative(Context context) {
		this.context = context;
		// Clearing here also resets the static ad state seen by every existing instance.
		clear();
	}
	
	private void adLoadFailed(String error) {
		clear();
		if (objOnPubAdListener != null) {
			objOnPubAdListener.onPubAdFailedToLoad(error);
		}
	}
	
	private static void clear() {
        adsAppUrl = "";
        adsBannerBitmap = null;
		isShow = false;
		isAdLoad = false;
	}

	/**
	 * setLoaded runs both here and in onResourceReady with the same test, so whichever of the link
	 * and the bitmap arrives second marks the ad loaded.
	 */
	private void loadDetails(PubAdsList objPubAdsList) {
		try {
			saveBanner(objPubAdsList.getAdsNative());

            adsAppUrl = objPubAdsList.getAdsAppUrl();
			setLoaded();
		} catch (Exception e) {
			adLoadFailed("" + e.getMessage());
		}
	}

    private void saveBanner(String bannerUrl) {
        // With a null context no download starts and no failure is reported, so the ad stays
        // unloaded.
        if (context != null) {
            Glide.with(context)
                    .load(bannerUrl)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(final Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {

                            if (bitmap==null || bitmap.equals("")) {
                                adLoadFailed("Can't load ad1 try again");
                            } else {
                                adsBannerBitmap = bitmap;
                                setLoaded();
                            }
                        }
                    });
        }
    }

	/**
	 * The !isAdLoad guard makes onPubAdLoad fire at most once until clear resets the flag. If the
	 * link is set before the bitmap exists, isAdLoad stays false; when the bitmap arrives, both
	 * tests pass and the listener is called.
	 */
	private void setLoaded() {
		if (!isAdLoad) {
			if (!adsAppUrl.equalsIgnoreCase("") && adsBannerBitmap != null) {
				isAdLoad = true;
				if (objOnPubAdListener != null) {
					objOnPubAdListener.onPubAdLoad();
				}
			} else {
				isAdLoad = false;
			}
		}
	}
	
	/**
	 * True only when an active network exists and reports itself connected.
	 */
	public Boolean CheckNet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
	public boolean isAdLoaded() {
		return isAdLoad;
	}
	
	public void loadPubAd() {
		if (CheckNet(context)) {
			if (objOnPubAdListener != null) {
				if (!isShow) {
					if (pubNativeAdsList != null && pubNativeAdsList.size() > 0) {
						// Shuffling puts a random entry at index 0 and also changes the order for
						// every other reader of the shared list.
						Collections.shuffle(pubNativeAdsList);

						try {
							if (pubNativeAdsList.get(0) != null) {
								loadDetails(pubNativeAdsList.get(0));
							} else {
								adLoadFailed("No Ads Found");
							}
						} catch (Exception e) {
							adLoadFailed("" + e.getMessage());
						}
					} else if (pubNativeAdsList != null && pubNativeAdsList.size() > 0) {

					} else {
						adLoadFailed("No Ads Found");
					}
				} else {
					isAdLoad = false;
					Log.v("PubAdInterstitial", "Can't load while showing ad.");
				}
			} else {
				isAdLoad = false;
				Log.v("PubAdInterstitial", "First you have to set PubAdListener.");
			}
		} else {
			// Without a connection the flag is reset and the same shuffle-and-load path still
			// runs; only the final log line differs from the connected case.
			isAdLoad = false;
			if (objOnPubAdListener != null) {
				if (!isShow) {
					if (pubNativeAdsList != null && pubNativeAdsList.size() > 0) {
						Collections.shuffle(pubNativeAdsList);
						
						try {
							if (pubNativeAdsList.get(0) != null) {
								loadDetails(pubNativeAdsList.get(0));
							} else {
								adLoadFailed("No Ads Found");
							}
						} catch (Exception e) {
							adLoadFailed("" + e.getMessage());
						}
					} else if (pubNativeAdsList != null && pubNativeAdsList.size() > 0) {
						
					} else {
						adLoadFailed("No Ads Found");
					}
				} else {
					isAdLoad = false;
					Log.v("PubAdInterstitial", "Can't load while showing ad.");
				}
			} else {
				isAdLoad = false;
				Log.v("PubAdInterstitial", "First you have to set PubAdListener.");
			}
			Log.v("PubAdInterstitial", "Check your internet connection.");
		}
	}

	public void setAdsIconView(ImageView ivInfo) {
		ivInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens a fixed information page with ACTION_VIEW, not the ad's own link.
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://info-page.example/")));
			}
		});
	}

    public void setCallToActionView(View btAdsInstall) {
        btAdsInstall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    // Reads the static link at click time, not at binding time, so a later load
                    // changes where an already bound button leads.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adsAppUrl)));
                } catch (ActivityNotFoundException anfe) {
                    if (context != null) {
                        Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

	public void setImageView(ImageView ivAdsBannerImage) {
        // Reads the static bitmap at call time; if the load has not finished it passes null, which
        // leaves the view with no image.
        ivAdsBannerImage.setImageBitmap(adsBannerBitmap);
	}

	public void setPubAdListener(OnPubAdListener objOnPubAdListener) {
		this.objOnPubAdListener = objOnPubAdListener;
	}
}
