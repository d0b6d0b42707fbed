/*
 * Simulates an air-conditioner remote on screen. Each button press updates on-screen state (power,
 * mode, fan speed, vane direction, swing, a temperature kept between 16 and 30, sleep, timer
 * toasts) held in string flags that onClick cycles through. When feedback is on and the display is
 * powered, a press also gives a 100 ms vibration and plays a sound. onResume copies the vibration
 * and sound choices from SettingsActivity's static fields. SettingsActivity is started for a
 * result under request code 1005, and that result can rename the remote's label or close this
 * screen. An interstitial ad is loaded at creation, shown on the home button and reloaded after
 * each close.
 */
package media.photo.editor.tool.universalacremote.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import media.photo.editor.tool.universalacremote.R;
import media.photo.editor.tool.universalacremote.splashexit.activity.SplashActivity;

/**
 * The activity is its own click listener: onCreate registers it on each button, and onClick
 * dispatches on the view id.
 */
public class RemoteActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView iv_back,settingBtn,homeBtn,modeImg,speedImg,directionImg,swingImg;
    private TextView textView1,textView2,textView3,textView4,textView5,tempText,topAcText,modeText,speedText,off_btn,mode_btn,speed_btn,direction_btn,swing_btn,tempDown_btn,temp_btn,tempUp_btn,timer_btn,sleep_btn,more_btn,directionText,swingText;
    private RelativeLayout rl_displayView;
    private LinearLayout ll_dialogTop,ll_sleep;
    private ImageView auto_icon,c_icon;
    /**
     * Each flag is the current step of one button's cycle, as a string compared with equals.
     * vibeID and soundID are "1" when that feedback is enabled. offbtnID is "0" while the display
     * is on, and every feedback block requires that.
     */
    private String offbtnID = "0",modeBtnId = "0",speedBtnID = "0",swingBtnID = "0",sleepBtnID = "0",directinBtnId = "0",timerBtnID = "0",vibeID="1",soundID="1";
    private Vibrator vibe;
    private FrameLayout fl_adplaceholder;
    /**
     * Created and first loaded in onCreate; from then on it is reloaded in onAdClosed, so one ad
     * at a time is pending.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Label name returned by SettingsActivity under RESULT_OK. onBackPressed hands it back to this
     * screen's caller.
     */
    private String finalname;

    /**
     * Builds the ad object with the unit id from resources but does not load it, so
     * loadAdmobInterstitial must follow. Apart from onAdClosed, the listener overrides only call
     * super.
     */
    private void initAdmobInterstitial(Context context) {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_inter));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Requesting the next ad as soon as one is dismissed lets the next home press show
                // an ad without waiting.
                loadAdmobInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

            }
        });

    }

    /**
     * The null check makes this a no-op if initAdmobInterstitial has not run yet.
     */
    private void loadAdmobInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Shows nothing when no ad has finished loading. The press then just navigates, with no wait
     * or retry.
     */
    private void showAdmobIntrestitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Both branches answer the settings request started with 1005. Result code 1005 is passed up
     * to this activity's own caller, with the intent if present, and this screen closes, so the
     * close travels up the chain. RESULT_OK with data replaces the label with the returned
     * "finalname".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1005 && requestCode == 1005) {
            if (data != null) {
                setResult(1005, data);
            } else {
                setResult(1005);
            }
            finish();
        } else if (resultCode == RESULT_OK && requestCode == 1005) {
            if (data != null) {
                finalname = data.getStringExtra("finalname");
                // If the extra is missing, getStringExtra gives null, and the concatenation shows
                // the text "null".
                topAcText.setText("" + finalname);
            }

        }

    }

    /**
     * A result is set only when a name came back from settings. Otherwise this method sets no
     * result before finishing.
     */
    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(finalname)) {
            Intent intent = new Intent();
            intent.putExtra("finalname", finalname);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_romate);

        // The ad must be built before it is loaded; loading first would hit the null guard and
        // request nothing.
        initAdmobInterstitial(this);
        loadAdmobInterstitial();
        // Single player for the click sound, created once here and released in onDestroy. Every
        // button press reuses it.
        mPlayer = MediaPlayer.create(RemoteActivity.this, R.raw.remotescner);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        settingBtn = findViewById(R.id.settingBtn);
        settingBtn.setOnClickListener(this);

        homeBtn = findViewById(R.id.homeBtn);
        homeBtn.setOnClickListener(this);

        topAcText = findViewById(R.id.topAcText);
        // The label starts from a static field on HomeActivity, and a name from settings can later
        // replace it.
        topAcText.setText(HomeActivity.textForRemote);

        tempText = findViewById(R.id.tempText);
        // Cooling, the starting mode, starts from the temperature the display first shows.
        setTextTemp = Integer.parseInt(tempText.getText().toString());
        modeImg = findViewById(R.id.modeImg);
        modeText = findViewById(R.id.modeText);
        speedImg = findViewById(R.id.speedImg);
        speedText = findViewById(R.id.speedText);
        directionImg = findViewById(R.id.directionImg);
        directionText = findViewById(R.id.directionText);
        swingImg = findViewById(R.id.swingImg);
        swingText = findViewById(R.id.swingText);


        // All listeners are set here. A layout missing one of these ids would give a null view and
        // make onCreate throw.
        off_btn = findViewById(R.id.off_btn);
        off_btn.setOnClickListener(this);

        mode_btn = findViewById(R.id.mode_btn);
        mode_btn.setOnClickListener(this);

        speed_btn = findViewById(R.id.speed_btn);
        speed_btn.setOnClickListener(this);

        direction_btn = findViewById(R.id.direction_btn);
        direction_btn.setOnClickListener(this);

        swing_btn = findViewById(R.id.swing_btn);
        swing_btn.setOnClickListener(this);

        tempDown_btn = findViewById(R.id.tempDown_btn);
        tempDown_btn.setOnClickListener(this);

        temp_btn = findViewById(R.id.temp_btn);
        temp_btn.setOnClickListener(this);

        tempUp_btn = findViewById(R.id.tempUp_btn);
        tempUp_btn.setOnClickListener(this);

        timer_btn = findViewById(R.id.timer_btn);
        timer_btn.setOnClickListener(this);

        sleep_btn = findViewById(R.id.sleep_btn);
        sleep_btn.setOnClickListener(this);

        more_btn = findViewById(R.id.more_btn);
        more_btn.setOnClickListener(this);

        rl_displayView = findViewById(R.id.rl_displayView);
        auto_icon = findViewById(R.id.auto_icon);
        c_icon = findViewById(R.id.c_icon);
        ll_sleep = findViewById(R.id.ll_sleep);
        // Vibration service used by every feedback block in onClick.
        vibe = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }

    MediaPlayer mPlayer;
    /**
     * Temperature remembered for cooling mode. The temperature buttons overwrite it, and the step
     * back to cooling shows it again.
     */
    private int setTextTemp;

    /**
     * Each case changes its own flag and views, then runs the same feedback check. Because vibeID
     * and soundID here are only "0" or "1", that check means enabled and display on.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.settingBtn:
                // Request code 1005 ties the result back to onActivityResult.
                Intent intent = new Intent(this, SettingsActivity.class);
                startActivityForResult(intent, 1005);
                break;
            case R.id.homeBtn:
                Intent intent1 = new Intent(this, SplashActivity.class);
                // CLEAR_TOP removes the activities above SplashActivity if it is already in the
                // task, so home resets the navigation stack.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                // The ad is shown after the home activity is started, so the ad is laid over the
                // new screen.
                showAdmobIntrestitial();
                break;
            case R.id.off_btn:
                // Power toggle: hiding rl_displayView is the only visible sign of "off". The
                // feedback check runs after the flag changes, so turning off is silent and turning
                // on gives feedback.
                if (offbtnID.equals("0")) {
                    offbtnID = "1";
                    rl_displayView.setVisibility(View.GONE);
                    off_btn.setText("On");
                } else if (offbtnID.equals("1")) {
                    offbtnID = "0";
                    rl_displayView.setVisibility(View.VISIBLE);
                    off_btn.setText("Off");
                }
                if (!vibeID.equals("0")) {
                    if (vibeID.equals("1") && offbtnID.equals("0")) {
                        vibe.vibrate(100);
                    }
                }
                if (!soundID.equals("0")) {
                    if (soundID.equals("1") && offbtnID.equals("0")) {
                        mPlayer.start();
                    }
                }
                break;
            // Mode cycles 0 Cooling, 1 Heating (20), 2 Auto, 3 Fan (24), 4 Dehumidify, and back to
            // 0. Modes 2 and 4 hide the temperature and mode views and show auto_icon with their
            // own image.
            case R.id.mode_btn:
                if (modeBtnId.equals("0")) {

                    auto_icon.setVisibility(View.GONE);
                    tempText.setVisibility(View.VISIBLE);
                    c_icon.setVisibility(View.VISIBLE);
                    modeImg.setVisibility(View.VISIBLE);
                    modeText.setVisibility(View.VISIBLE);

                    modeBtnId = "1";
                    modeImg.setImageResource(R.drawable.hrating_btn);
                    modeText.setText("Heating");
                    // The temperature shown for heating is fixed at 20 and does not use
                    // setTextTemp.
                    tempText.setText("20");

                } else if (modeBtnId.equals("1")) {
                    auto_icon.setVisibility(View.VISIBLE);
                    auto_icon.setImageResource(R.drawable.auto_icon);
                    speedImg.setImageResource(R.drawable.auto_text);
                    speedText.setText("Speed\nAuto");

                    tempText.setVisibility(View.GONE);
                    c_icon.setVisibility(View.GONE);
                    modeImg.setVisibility(View.GONE);
                    modeText.setVisibility(View.GONE);
                    modeBtnId = "2";
                    // "5" matches no branch of the speed case, so speed presses do nothing while
                    // in auto. Leaving auto resets it to "0", so the next press starts at the
                    // first speed.
                    speedBtnID="5";
                } else if (modeBtnId.equals("2")) {
                    speedBtnID="0";
                    auto_icon.setVisibility(View.GONE);
                    tempText.setVisibility(View.VISIBLE);
                    c_icon.setVisibility(View.VISIBLE);
                    modeImg.setVisibility(View.VISIBLE);
                    modeText.setVisibility(View.VISIBLE);
                    modeBtnId = "3";
                    modeImg.setImageResource(R.drawable.fan_icon);
                    modeText.setText("Fan");
                    // setTextTemp is kept here too. If heating went 20 then up to 21, fan still
                    // shows 24, but the later return to cooling shows 21.
                    tempText.setText("24");
                } else if (modeBtnId.equals("3")) {
                    auto_icon.setVisibility(View.VISIBLE);
                    auto_icon.setImageResource(R.drawable.dehumidifying);


                    tempText.setVisibility(View.GONE);
                    c_icon.setVisibility(View.GONE);
                    modeImg.setVisibility(View.GONE);
                    modeText.setVisibility(View.GONE);
                    modeBtnId = "4";
                } else if (modeBtnId.equals("4")) {
                    auto_icon.setVisibility(View.GONE);
                    tempText.setVisibility(View.VISIBLE);
                    c_icon.setVisibility(View.VISIBLE);
                    modeImg.setVisibility(View.VISIBLE);
                    modeText.setVisibility(View.VISIBLE);
                    modeBtnId = "0";
                    modeImg.setImageResource(R.drawable.cooling_btn);
                    modeText.setText("Cooling");
                    // This restores the last temperature the up and down buttons stored, or the
                    // value parsed at start.
                    tempText.setText(Integer.toString(setTextTemp));
                }
                if (!vibeID.equals("0")) {
                    if (vibeID.equals("1") && offbtnID.equals("0")) {
                        vibe.vibrate(100);
                    }
                }
                if (!soundID.equals("0")) {
                    if (soundID.equals("1") && offbtnID.equals("0")) {
                        mPlayer.start();
                    }
                }
                break;
            case R.id.speed_btn:
                // Speed cycles 0 to 1, 2, 3 and back to 0 (auto). Each step sets both the image
                // and a two-line label.
                if (speedBtnID.equals("0")) {

                    speedBtnID = "1";
                    speedImg.setImageResource(R.drawable.speed1);
                    speedText.setText("Speed\nLaw");
                } else if (speedBtnID.equals("1")) {
                    speedBtnID = "2";
                    speedImg.setImageResource(R.drawable.spped2);
                    speedText.setText("Speed\nNormal");
                } else if (speedBtnID.equals("2")) {
                    speedBtnID = "3";
                    speedImg.setImageResource(R.drawable.speed3);
                    speedText.setText("Speed\nHigh");
                } else if (speedBtnID.equals("3")) {
                    speedBtnID = "0";
                    speedImg.setImageResource(R.drawable.auto_text);
                    speedText.setText("Speed\nAuto");
                }
                if (!vibeID.equals("0")) {
                    if (vibeID.equals("1") && offbtnID.equals("0")) {
                        vibe.vibrate(100);
                    }
                }
                if (!soundID.equals("0")) {
                    if (soundID.equals("1") && offbtnID.equals("0")) {
                        mPlayer.start();
                    }
                }
                break;
            case R.id.direction_btn:
                // Direction cycles Middle, Down, Up and repeats. The views it changes are hidden
                // while swinging.
                if (directinBtnId.equals("0")){
                    directinBtnId = "1";
                    directionImg.setImageResource(R.drawable.direction1);
                    directionText.setText("Direction\nMiddle");

                }else if (directinBtnId.equals("1")){
                    directinBtnId = "2";
                    directionImg.setImageResource(R.drawable.direction3);
                    directionText.setText("Direction\nDown");
                }else if (directinBtnId.equals("2")){
                    directinBtnId = "0";
                    directionImg.setImageResource(R.drawable.direction2);
                    directionText.setText("Direction\nUp");
                }
                if (!vibeID.equals("0")) {
                    if (vibeID.equals("1") && offbtnID.equals("0")) {
                        vibe.vibrate(100);
                    }
                }
                if (!soundID.equals("0")) {
                    if (soundID.equals("1") && offbtnID.equals("0")) {
                        mPlayer.start();
                    }
                }

                break;
            case R.id.swing_btn:
                // Swing starts at "0", so the first press shows "Fixed" and reveals the direction
                // controls. The next press hides them again as "Swinging".
                if (swingBtnID.equals("0")){
                    swingBtnID = "1";
                    swingImg.setImageResource(R.drawable.fixed);
                    directionImg.setVisibility(View.VISIBLE);
                    directionText.setVisibility(View.VISIBLE);
                    swingText.setText("Fixed");
                }else if (swingBtnID.equals("1")){
                    swingImg.setImageResource(R.drawable.swining);
                    directionImg.setVisibility(View.GONE);
                    directionText.setVisibility(View.GONE);
                    swingText.setText("Swinging");
                    swingBtnID = "0";
                }
                if (!vibeID.equals("0")) {
                    if (vibeID.equals("1") && offbtnID.equals("0")) {
                        vibe.vibrate(100);
                    }
                }
                if (!soundID.equals("0")) {
                    if (soundID.equals("1") && offbtnID.equals("0")) {
                        mPlayer.start();
                    }
                }
                break;
            case R.id.tempDown_btn:
                // The step starts from the displayed text, not the field, so the text must hold a
                // plain integer. Other text makes parseInt throw NumberFormatException. Values
                // above 30 are first brought down to 30, so "35" gives 29.
                setTextTemp = Integer.parseInt(tempText.getText().toString());
                if (setTextTemp > 30) {
                    setTextTemp = 30;
                }
                // For example "16" -> 15 here; the clamp below puts both display and setTextTemp
                // back at 16.
                int min = --setTextTemp;
                // Logs the new value under the tag "min".
                Log.e("min", min + "");
                if (min > 15) {
                    tempText.setText(Integer.toString(min));
                }
                if (min < 16) {
                    setTextTemp = 16;
                    tempText.setText("16");
                }
                if (!vibeID.equals("0")) {
                    if (vibeID.equals("1") && offbtnID.equals("0")) {
                        vibe.vibrate(100);
                    }
                }
                if (!soundID.equals("0")) {
                    if (soundID.equals("1") && offbtnID.equals("0")) {
                        mPlayer.start();
                    }
                }
                break;
            // This case has no action and gives no feedback.
            case R.id.temp_btn:
                break;
            case R.id.tempUp_btn:
                // The upward step mirrors the downward one: it parses the display, raises values
                // below 16 to 16 first ("10" gives 17), and caps the result at 30.
                setTextTemp = Integer.parseInt(tempText.getText().toString());
                if (setTextTemp < 16) {
                    setTextTemp = 16;
                }
                int max = ++setTextTemp;
                Log.e("min", max + "");
                // "30" -> 31, which is shown, and kept in setTextTemp, as 30. "24" -> 25 is shown as
                // is. The two checks do not overlap, so exactly one sets the text.
                if (max > 30) {
                    setTextTemp = 30;
                    tempText.setText("30");
                }
                if (max < 31) {
                    tempText.setText(Integer.toString(max));
                }
                if (!vibeID.equals("0")) {
                    if (vibeID.equals("1") && offbtnID.equals("0")) {
                        vibe.vibrate(100);
                    }
                }
                if (!soundID.equals("0")) {
                    if (soundID.equals("1") && offbtnID.equals("0")) {
                        mPlayer.start();
                    }
                }
                break;
            // The timer is a toggle that only shows a toast; nothing is scheduled.
            case R.id.timer_btn:
                if (timerBtnID.equals("0")) {
                    Toast.makeText(RemoteActivity.this, "Timer On", Toast.LENGTH_SHORT).show();
                    timerBtnID = "1";

                } else if (timerBtnID.equals("1")) {
                    timerBtnID = "0";
                    Toast.makeText(RemoteActivity.this, "Timer Off", Toast.LENGTH_SHORT).show();
                }
                if (!vibeID.equals("0")) {
                    if (vibeID.equals("1") && offbtnID.equals("0")) {
                        vibe.vibrate(100);
                    }
                }
                if (!soundID.equals("0")) {
                    if (soundID.equals("1") && offbtnID.equals("0")) {
                        mPlayer.start();
                    }
                }
                break;
            case R.id.sleep_btn:
                // Sleep only shows or hides ll_sleep.
                if (sleepBtnID.equals("0")) {
                    sleepBtnID = "1";
                    ll_sleep.setVisibility(View.VISIBLE);
                } else if (sleepBtnID.equals("1")) {
                    sleepBtnID = "0";
                    ll_sleep.setVisibility(View.GONE);
                }
                if (!vibeID.equals("0")) {
                    if (vibeID.equals("1") && offbtnID.equals("0")) {
                        vibe.vibrate(100);
                    }
                }
                if (!soundID.equals("0")) {
                    if (soundID.equals("1") && offbtnID.equals("0")) {
                        mPlayer.start();
                    }
                }
                break;
            case R.id.more_btn:
                // Each press builds a new dialog and rebinds the textView and placeholder fields
                // to its views, so those fields always point at the latest dialog.
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.activity_more_functions);
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                ll_dialogTop = dialog.findViewById(R.id.ll_dialogTop);

                textView1 = dialog.findViewById(R.id.textView1);
                textView2 = dialog.findViewById(R.id.textView2);
                textView3 = dialog.findViewById(R.id.textView3);
                textView4 = dialog.findViewById(R.id.textView4);
                textView5 = dialog.findViewById(R.id.textView5);
                fl_adplaceholder = dialog.findViewById(R.id.fl_adplaceholder);
                Window window = dialog.getWindow();
                // Full-screen size with a transparent background and no dimming makes ll_dialogTop
                // the visible part, and tapping it dismisses the dialog.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                ll_dialogTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // The first four options show a toast and run the same feedback check as the main
                // buttons. They change no state.
                textView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(RemoteActivity.this, "Turbo on", Toast.LENGTH_SHORT).show();
                        if (!vibeID.equals("0")) {
                            if (vibeID.equals("1") && offbtnID.equals("0")) {
                                vibe.vibrate(100);
                            }
                        }
                        if (!soundID.equals("0")) {
                            if (soundID.equals("1") && offbtnID.equals("0")) {
                                mPlayer.start();
                            }
                        }
                    }
                });
                textView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(RemoteActivity.this, "Echo on", Toast.LENGTH_SHORT).show();
                        if (!vibeID.equals("0")) {
                            if (vibeID.equals("1") && offbtnID.equals("0")) {
                                vibe.vibrate(100);
                            }
                        }
                        if (!soundID.equals("0")) {
                            if (soundID.equals("1") && offbtnID.equals("0")) {
                                mPlayer.start();
                            }
                        }
                    }
                });
                textView3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(RemoteActivity.this, "Lr_Wind_mode on", Toast.LENGTH_SHORT).show();
                        if (!vibeID.equals("0")) {
                            if (vibeID.equals("1") && offbtnID.equals("0")) {
                                vibe.vibrate(100);
                            }
                        }
                        if (!soundID.equals("0")) {
                            if (soundID.equals("1") && offbtnID.equals("0")) {
                                mPlayer.start();
                            }
                        }
                    }
                });
                textView4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(RemoteActivity.this, "comfort on", Toast.LENGTH_SHORT).show();
                        if (!vibeID.equals("0")) {
                            if (vibeID.equals("1") && offbtnID.equals("0")) {
                                vibe.vibrate(100);
                            }
                        }
                        if (!soundID.equals("0")) {
                            if (soundID.equals("1") && offbtnID.equals("0")) {
                                mPlayer.start();
                            }
                        }
                    }
                });
                // This option only shows its toast, without vibration or sound.
                textView5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(RemoteActivity.this, "cleaning on", Toast.LENGTH_SHORT).show();
                    }
                });
                dialog.show();
                break;
        }
    }


    /**
     * Runs on each return, including back from SettingsActivity, so a change there applies at
     * once. A settings value of "1" turns the feedback off here and "0" turns it on. Any other
     * value leaves the previous setting.
     */
    @Override
    protected void onResume() {
        if (SettingsActivity.vibrateBtnID.equals("1")) {
            vibeID = "0";
        } else if (SettingsActivity.vibrateBtnID.equals("0")) {
            vibeID = "1";
        }
        if (SettingsActivity.soundBtnID.equals("1")) {
            soundID = "0";
        } else if (SettingsActivity.soundBtnID.equals("0")) {
            soundID = "1";
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the sound player created in onCreate. Starting it after this point would fail,
        // so this must stay the last use.
        mPlayer.release();
        super.onDestroy();
    }
}
