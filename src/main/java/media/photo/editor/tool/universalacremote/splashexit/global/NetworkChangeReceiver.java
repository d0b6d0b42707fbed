/*
 * Broadcast receiver that, on every broadcast it receives, asks its owning screen to refresh its
 * network details. The owner is the context given to the one-argument constructor; the Context and
 * Intent passed to onReceive are not read.
 */
package media.photo.editor.tool.universalacremote.splashexit.global;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import media.photo.editor.tool.universalacremote.splashexit.activity.ActivityCatwiseMore;
import media.photo.editor.tool.universalacremote.splashexit.activity.FinalExitActivity;
import media.photo.editor.tool.universalacremote.splashexit.activity.SplashActivity;

public class NetworkChangeReceiver extends WakefulBroadcastReceiver {

    Context context;

    public NetworkChangeReceiver() {
    }

    public NetworkChangeReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Only these three activity types are handled. With the no-argument constructor the field
        // stays null, no branch matches and nothing happens.
        if (this.context instanceof SplashActivity) {
            ((SplashActivity) this.context).setNetworkdetail();
        } else if (this.context instanceof ActivityCatwiseMore) {
            ((ActivityCatwiseMore) this.context).setNetworkdetail();
        } else if (this.context instanceof FinalExitActivity) {
            ((FinalExitActivity) this.context).setNetworkdetail();
        }

    }
}
