/*
 * Lets the user flip two press-feedback flags and type a new name for the remote. The flags are
 * static strings, so they outlive this screen: each toggle rewrites its flag and then showState
 * redraws both labels from the flags. Save returns RESULT_OK with the typed text under
 * "finalname". The home button returns the custom result code 1005, which the screens below pass
 * up to close themselves.
 */
package media.photo.editor.tool.universalacremote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import media.photo.editor.tool.universalacremote.R;

/**
 * Press feedback switches and the remote's name. The flags are "1" when the feedback is off;
 * RemoteActivity reads them in onResume.
 */
public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Only "1" means off, so any other value, including the starting "0", shows the feedback as
     * on.
     */
    public static String vibrateBtnID = "0", soundBtnID = "0";
    private TextView vibrateBtn, soundBtn;
    private EditText et_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        vibrateBtn = findViewById(R.id.vibrateBtn);
        vibrateBtn.setOnClickListener(this);
        soundBtn = findViewById(R.id.soundBtn);
        soundBtn.setOnClickListener(this);
        et_name = findViewById(R.id.et_name);
        findViewById(R.id.btnSave).setOnClickListener(this);
        findViewById(R.id.btnSettingsHome).setOnClickListener(this);
        showState();
    }

    private void showState() {
        // Labels are rebuilt from the statics rather than kept in the views, so they always match
        // what RemoteActivity will read.
        vibrateBtn.setText(vibrateBtnID.equals("1") ? "Vibration Off" : "Vibration On");
        soundBtn.setText(soundBtnID.equals("1") ? "Sound Off" : "Sound On");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vibrateBtn:
                // Flips "1" to "0"; any value other than "1" becomes "1".
                vibrateBtnID = vibrateBtnID.equals("1") ? "0" : "1";
                showState();
                break;
            case R.id.soundBtn:
                soundBtnID = soundBtnID.equals("1") ? "0" : "1";
                showState();
                break;
            case R.id.btnSave:
                Intent intent = new Intent();
                // An empty field still returns RESULT_OK, with an empty name.
                intent.putExtra("finalname", et_name.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btnSettingsHome:
                setResult(1005);
                finish();
                break;
        }
    }
}
