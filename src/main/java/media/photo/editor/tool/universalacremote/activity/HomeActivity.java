package media.photo.editor.tool.universalacremote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

import media.photo.editor.tool.universalacremote.R;

/**
 * Lists the remotes. A tap leaves the chosen name in textForRemote, which RemoteActivity shows in
 * its header, and opens that remote.
 */
public class HomeActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    public static String textForRemote;
    private ArrayList<String> remoteNames;
    private ArrayAdapter<String> remoteAdapter;
    private int selectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        remoteNames = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.remote_names)));
        remoteAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, remoteNames);
        ListView lv_remotes = findViewById(R.id.lv_remotes);
        lv_remotes.setAdapter(remoteAdapter);
        lv_remotes.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedPosition = position;
        textForRemote = remoteNames.get(position);
        startActivityForResult(new Intent(this, RemoteActivity.class), 1005);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RemoteActivity passes up the settings' 1005 result: the user asked for home, which is
        // the splash screen under this one.
        if (resultCode == 1005) {
            finish();
        } else if (resultCode == RESULT_OK && data != null) {
            remoteNames.set(selectedPosition, data.getStringExtra("finalname"));
            remoteAdapter.notifyDataSetChanged();
        }
    }
}
