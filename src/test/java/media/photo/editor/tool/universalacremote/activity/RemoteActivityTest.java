/*
 * Robolectric tests that drive the home list, the remote and its settings screen through clicks
 * and check the texts, visibility, toasts, vibration, sound and results they produce. Each test
 * resets the shared statics with Host.reset, builds the home screen and opens a remote by tapping
 * a row. The test then builds the remote itself from the intent the home screen asked for. Nothing
 * here is launched by the system, so results are copied back by hand with receiveResult, in the
 * order a phone would deliver them.
 */
package media.photo.editor.tool.universalacremote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import media.photo.editor.tool.universalacremote.Host;
import media.photo.editor.tool.universalacremote.R;
import media.photo.editor.tool.universalacremote.splashexit.activity.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class RemoteActivityTest {
    private HomeActivity home;
    private ActivityController<RemoteActivity> remoteController;
    private RemoteActivity remote;

    @Before
    public void setUp() throws Exception {
        Host.reset();
        // setup runs create, start and resume, so the list is bound before any tap.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Taps a remote on the home screen and opens the screen it asked for. */
    private void openRemote(int position) {
        ListView list = home.findViewById(R.id.lv_remotes);
        // Lets pending main-looper work run before the row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(list).performItemClick(position);
        // The tap only records the requested start; the remote is built from that recorded intent.
        ShadowActivity.IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(RemoteActivity.class.getName(), opened.intent.getComponent().getClassName());
        remoteController = Robolectric.buildActivity(RemoteActivity.class, opened.intent).setup();
        remote = remoteController.get();
    }

    private String text(int id) {
        return ((TextView) remote.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return remote.findViewById(id).getVisibility();
    }

    private void press(int id) {
        remote.findViewById(id).performClick();
    }

    private Vibrator vibrator() {
        return (Vibrator) remote.getSystemService(Activity.VIBRATOR_SERVICE);
    }

    private ShadowMediaPlayer.State sound() {
        // Host.reset registered the click sound, which is what lets the remote's player reach
        // PREPARED.
        return shadowOf(remote.mPlayer).getState();
    }

    @Test
    public void homeListsRemotesAndOpensTheTappedOneUnderItsName() {
        ListView list = home.findViewById(R.id.lv_remotes);
        assertEquals(home.getResources().getStringArray(R.array.remote_names).length, list.getAdapter().getCount());
        openRemote(1);
        // Row 1 of the remote names is "LG AC", and the static carries it into the remote's
        // header.
        assertEquals("LG AC", HomeActivity.textForRemote);
        assertEquals("LG AC", text(R.id.topAcText));
    }

    @Test
    public void powerHidesAndShowsTheDisplay() {
        openRemote(0);
        // Power off hides the display and relabels the button On; a second press restores both.
        press(R.id.off_btn);
        assertEquals(View.GONE, visibility(R.id.rl_displayView));
        assertEquals("On", text(R.id.off_btn));
        press(R.id.off_btn);
        assertEquals(View.VISIBLE, visibility(R.id.rl_displayView));
        assertEquals("Off", text(R.id.off_btn));
    }

    @Test
    public void modeCyclesThroughFiveModes() {
        openRemote(0);
        // Trace from Cooling at 24: Heating shows 20; the next mode hides the temperature and mode
        // text behind the auto icon; Fan shows 24 again; the next mode hides the mode image; an up
        // press there still raises the temperature, so Cooling comes back at 25.
        press(R.id.mode_btn);
        assertEquals("Heating", text(R.id.modeText));
        assertEquals("20", text(R.id.tempText));
        press(R.id.mode_btn);
        assertEquals(View.VISIBLE, visibility(R.id.auto_icon));
        assertEquals(View.GONE, visibility(R.id.tempText));
        assertEquals(View.GONE, visibility(R.id.modeText));
        press(R.id.mode_btn);
        assertEquals("Fan", text(R.id.modeText));
        assertEquals("24", text(R.id.tempText));
        assertEquals(View.GONE, visibility(R.id.auto_icon));
        press(R.id.mode_btn);
        assertEquals(View.VISIBLE, visibility(R.id.auto_icon));
        assertEquals(View.GONE, visibility(R.id.modeImg));
        press(R.id.tempUp_btn);
        press(R.id.mode_btn);
        assertEquals("Cooling", text(R.id.modeText));
        assertEquals("25", text(R.id.tempText));
    }

    @Test
    public void speedCyclesAndAutoModeHoldsIt() {
        openRemote(0);
        // Four presses step through these labels, and the fifth press below wraps the cycle round.
        String[] cycle = {"Speed\nLaw", "Speed\nNormal", "Speed\nHigh", "Speed\nAuto"};
        for (String expected : cycle) {
            press(R.id.speed_btn);
            assertEquals(expected, text(R.id.speedText));
        }
        press(R.id.speed_btn);
        // Two mode presses reach the auto mode, which forces Speed Auto and ignores speed presses;
        // one more mode press moves to Fan, and the next speed press shows Law again.
        press(R.id.mode_btn);
        press(R.id.mode_btn);
        assertEquals("Speed\nAuto", text(R.id.speedText));
        press(R.id.speed_btn);
        assertEquals("Speed\nAuto", text(R.id.speedText));
        press(R.id.mode_btn);
        press(R.id.speed_btn);
        assertEquals("Speed\nLaw", text(R.id.speedText));
    }

    @Test
    public void directionCyclesAndSwingHidesIt() {
        openRemote(0);
        // Direction stays hidden until swing is set to Fixed; the first direction press shows
        // Middle, and the cycle runs Middle, Down, Up and back to Middle.
        assertEquals(View.GONE, visibility(R.id.directionText));
        press(R.id.swing_btn);
        assertEquals("Fixed", text(R.id.swingText));
        assertEquals(View.VISIBLE, visibility(R.id.directionText));
        String[] cycle = {"Direction\nMiddle", "Direction\nDown", "Direction\nUp", "Direction\nMiddle"};
        for (String expected : cycle) {
            press(R.id.direction_btn);
            assertEquals(expected, text(R.id.directionText));
        }
        // Setting swing back to Swinging hides both the direction image and its text.
        press(R.id.swing_btn);
        assertEquals("Swinging", text(R.id.swingText));
        assertEquals(View.GONE, visibility(R.id.directionImg));
        assertEquals(View.GONE, visibility(R.id.directionText));
    }

    @Test
    public void temperatureStepsWithinSixteenToThirty() {
        openRemote(0);
        // From 24, one up gives 25; ten more ups would reach 35 but stop at 30; from 29, twenty
        // downs stop at 16; one up from that floor gives 17.
        press(R.id.tempUp_btn);
        assertEquals("25", text(R.id.tempText));
        for (int i = 0; i < 10; i++) {
            press(R.id.tempUp_btn);
        }
        assertEquals("30", text(R.id.tempText));
        press(R.id.tempDown_btn);
        assertEquals("29", text(R.id.tempText));
        for (int i = 0; i < 20; i++) {
            press(R.id.tempDown_btn);
        }
        assertEquals("16", text(R.id.tempText));
        press(R.id.tempUp_btn);
        assertEquals("17", text(R.id.tempText));
    }

    /** Five mode presses come back to Cooling, which shows the last temperature, in range. */
    private String coolingAfter(int tempButton, int presses) {
        for (int i = 0; i < presses; i++) {
            press(tempButton);
        }
        // Five presses run through all five modes and end on Cooling.
        for (int i = 0; i < 5; i++) {
            press(R.id.mode_btn);
        }
        assertEquals("Cooling", text(R.id.modeText));
        return text(R.id.tempText);
    }

    @Test
    public void coolingComesBackWithinSixteenToThirty() {
        openRemote(0);
        // State carries across the calls: no presses keep 24; ten downs from 24 would give 14 but
        // clamp at 16; twenty ups from 16 would give 36 but clamp at 30.
        assertEquals("24", coolingAfter(R.id.tempUp_btn, 0));
        assertEquals("16", coolingAfter(R.id.tempDown_btn, 10));
        assertEquals("30", coolingAfter(R.id.tempUp_btn, 20));
    }

    @Test
    public void timerToastsAndSleepTogglesItsIndicator() {
        openRemote(0);
        press(R.id.timer_btn);
        // Only the toast text reflects the timer's state in these checks.
        assertEquals("Timer On", ShadowToast.getTextOfLatestToast());
        press(R.id.timer_btn);
        assertEquals("Timer Off", ShadowToast.getTextOfLatestToast());
        press(R.id.sleep_btn);
        assertEquals(View.VISIBLE, visibility(R.id.ll_sleep));
        press(R.id.sleep_btn);
        assertEquals(View.GONE, visibility(R.id.ll_sleep));
    }

    @Test
    public void moreFunctionsDialogToastsEachAndClosesFromTheTop() {
        openRemote(0);
        // More functions opens a dialog; each of its five rows toasts its own text, and tapping
        // the top bar dismisses the dialog.
        press(R.id.more_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        int[] ids = {R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5};
        String[] toasts = {"Turbo on", "Echo on", "Lr_Wind_mode on", "comfort on", "cleaning on"};
        for (int i = 0; i < ids.length; i++) {
            dialog.findViewById(ids[i]).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        dialog.findViewById(R.id.ll_dialogTop).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pressesVibrateAndClickOnlyWhileOn() {
        openRemote(0);
        // With the remote off, a press neither vibrates nor starts the click sound, which stays
        // PREPARED; the power press that turns it back on vibrates for 100 ms and starts the
        // sound.
        press(R.id.off_btn);
        press(R.id.mode_btn);
        assertFalse(shadowOf(vibrator()).isVibrating());
        assertEquals(ShadowMediaPlayer.State.PREPARED, sound());
        press(R.id.off_btn);
        assertTrue(shadowOf(vibrator()).isVibrating());
        assertEquals(100, shadowOf(vibrator()).getMilliseconds());
        assertEquals(ShadowMediaPlayer.State.STARTED, sound());
    }

    @Test
    public void settingsTurnFeedbackOff() {
        openRemote(0);
        press(R.id.settingBtn);
        // Settings is built from the intent the remote asked for; its flags are statics, so the
        // toggles reach the remote without any result.
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(remote).getNextStartedActivityForResult().intent).setup();
        TextView vibrateBtn = settings.get().findViewById(R.id.vibrateBtn);
        TextView soundBtn = settings.get().findViewById(R.id.soundBtn);
        assertEquals("Vibration On", vibrateBtn.getText().toString());
        vibrateBtn.performClick();
        soundBtn.performClick();
        assertEquals("Vibration Off", vibrateBtn.getText().toString());
        assertEquals("Sound Off", soundBtn.getText().toString());
        // The settings screen closes without Save or Home, and the remote picks up the flags only
        // on its next resume, so the remote is paused and then resumed.
        settings.get().onBackPressed();
        remoteController.pause().resume();
        // With both flags off, these presses must neither vibrate nor start the sound.
        press(R.id.temp_btn);
        press(R.id.tempUp_btn);
        assertFalse(shadowOf(vibrator()).isVibrating());
        assertEquals(ShadowMediaPlayer.State.PREPARED, sound());
    }

    /** Opens settings from the remote, types a name and presses a settings button. */
    private void settingsAnswer(String name, int buttonId) {
        press(R.id.settingBtn);
        ShadowActivity.IntentForResult opened = shadowOf(remote).getNextStartedActivityForResult();
        // The remote asks for settings with request code 1005, the same number the settings home
        // button sends back as a result code.
        assertEquals(1005, opened.requestCode);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, opened.intent).setup().get();
        ((TextView) settings.findViewById(R.id.et_name)).setText(name);
        settings.findViewById(buttonId).performClick();
        assertTrue(settings.isFinishing());
        // The finished settings screen's result code and intent are handed to the remote, as the
        // system would do on return.
        shadowOf(remote).receiveResult(opened.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
    }

    @Test
    public void renameFromSettingsReachesTheHeaderAndTheHomeList() {
        openRemote(2);
        // Save renames the header at once; back then returns RESULT_OK carrying the name, and
        // giving that result to the home screen replaces row 2 of its list.
        settingsAnswer("Bedroom AC", R.id.btnSave);
        assertEquals("Bedroom AC", text(R.id.topAcText));
        remote.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(remote).getResultCode());
        Intent result = shadowOf(remote).getResultIntent();
        assertEquals("Bedroom AC", result.getStringExtra("finalname"));
        shadowOf(home).receiveResult(new Intent(home, RemoteActivity.class), Activity.RESULT_OK, result);
        ListView list = home.findViewById(R.id.lv_remotes);
        assertEquals("Bedroom AC", list.getAdapter().getItem(2));
    }

    @Test
    public void emptyNameGivesNoResultOnBack() {
        openRemote(0);
        // Saving an empty name gives the remote nothing to report, so back yields RESULT_CANCELED
        // with no intent.
        settingsAnswer("", R.id.btnSave);
        remote.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(remote).getResultCode());
        assertNull(shadowOf(remote).getResultIntent());
    }

    @Test
    public void settingsHomeClosesTheRemoteAndTheHomeScreen() {
        openRemote(0);
        // The settings home answer finishes the remote with result 1005, and the home screen
        // finishes when it receives that code.
        settingsAnswer("", R.id.btnSettingsHome);
        assertTrue(remote.isFinishing());
        assertEquals(1005, shadowOf(remote).getResultCode());
        shadowOf(home).receiveResult(new Intent(home, RemoteActivity.class), 1005, null);
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeButtonOpensSplashAndShowsALoadedInterstitial() throws Exception {
        openRemote(0);
        // The ad field is private, so it is read through reflection.
        Field adField = RemoteActivity.class.getDeclaredField("mInterstitialAd");
        adField.setAccessible(true);
        com.google.android.gms.ads.InterstitialAd ad = (com.google.android.gms.ads.InterstitialAd) adField.get(remote);
        // Idling lets the first ad finish loading before home is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.isLoaded());
        press(R.id.homeBtn);
        Intent splash = shadowOf(remote).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // Home must start the splash with exactly the new-task and clear-top flags; showing the
        // loaded ad uses it up, and the next idle loads another.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, splash.getFlags());
        assertFalse(ad.isLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.isLoaded());
    }
}
