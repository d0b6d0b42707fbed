/*
 * Checks the static helpers in Globals: string and boolean preferences, the network check, and the
 * image scan that fills IMAGEALLARY, each starting from Host.reset().
 */
package media.photo.editor.tool.universalacremote.splashexit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import media.photo.editor.tool.universalacremote.Host;
import media.photo.editor.tool.universalacremote.splashexit.global.Globals;

@RunWith(RobolectricTestRunner.class)
public class GlobalsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Host.reset();
    }

    @Test
    public void prefsKeepStringsAndBooleansInTheirOwnFiles() {
        assertEquals("", Globals.getPrefString(context, "exit_json"));
        // A null context gives the default value instead of failing: "" for strings here and false
        // for getPrefBoolean below.
        assertEquals("", Globals.getPrefString(null, "exit_json"));
        Globals.setPrefString(context, "exit_json", "{}");
        assertEquals("{}", Globals.getPrefString(context, "exit_json"));
        Globals.setPrefBoolean(context, "flag", true);
        assertTrue(Globals.getPrefBoolean(context, "flag"));
        assertFalse(Globals.getPrefBoolean(null, "flag"));
        // getBoolPref and getPrefBoolean read separate stores, so a key written through one is not
        // seen by the other.
        assertFalse(Globals.getBoolPref(context, "flag"));
        Globals.setBoolPref(context, "other", true);
        assertTrue(Globals.getBoolPref(context, "other"));
        assertFalse(Globals.getPrefBoolean(context, "other"));
    }

    @Test
    public void checkNetFollowsTheActiveNetwork() {
        // After reset the check reports a network. Host.setOnline(false) makes it report none.
        assertTrue(Globals.CheckNet(context));
        Host.setOnline(false);
        assertFalse(Globals.CheckNet(context));
    }

    @Test
    public void listAllImagesKeepsImagesOverOneKilobyte() throws Exception {
        // Files of 2048 bytes pass the size rule. The 100-byte png and the txt file must both be
        // left out.
        byte[] big = new byte[2048];
        for (String name : new String[]{"a.jpg", "b.png", "c.jpeg", "notes.txt"}) {
            Files.write(new File(folder.getRoot(), name).toPath(), big);
        }
        Files.write(new File(folder.getRoot(), "small.png").toPath(), new byte[100]);
        Globals.listAllImages(folder.getRoot());
        // Scanning a folder that does not exist adds nothing and does not throw.
        Globals.listAllImages(new File(folder.getRoot(), "missing"));
        // The results are compared as sets of full paths, so the order of the scan does not
        // matter.
        assertEquals(new HashSet<>(Arrays.asList(new File(folder.getRoot(), "a.jpg").toString(),
                        new File(folder.getRoot(), "b.png").toString(), new File(folder.getRoot(), "c.jpeg").toString())),
                new HashSet<>(Globals.IMAGEALLARY));
    }
}
