/*
 * Starts the app under Robolectric with native graphics on a fixed 360x640 dp xhdpi screen and
 * checks the library start state: the application class, Unity's current activity, the visible
 * library and the checked 3D tab. It then draws the whole window into a bitmap and saves it as a
 * PNG.
 */
package com.fennebex.colorbynumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RadioButton;

import com.picfun.voxelcoloringcn.R;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Starts the program as its host does and saves a picture of the library screen (README's start command). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

    @Test
    public void startsWithTheLibraryOverTheUnityView() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof VoxelApplication);
        UnityPlayerActivity activity = AppDriver.startLibrary();

        // Unity's static current-activity field must point at the started activity, which means
        // the Unity player was set up by it.
        assertTrue(UnityPlayer.currentActivity == activity);
        View library = activity.findViewById(R.id.activity_main_drawer);
        assertEquals(View.VISIBLE, library.getVisibility());
        assertTrue(((RadioButton) activity.findViewById(R.id.tab_3D_tv)).isChecked());

        View root = activity.getWindow().getDecorView();
        // At xhdpi, two pixels per dp, the screen is 720x1280 px; the bitmap takes the decor
        // view's own measured size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream throws.
        File out = new File("target", "library-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
