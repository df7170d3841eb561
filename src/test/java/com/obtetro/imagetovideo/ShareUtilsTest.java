/*
 * Writes a small video into the activity's files dir, calls shareMore and shareToIns, and inspects
 * the intents Robolectric records as started. shareMore must wrap an ACTION_SEND with video type
 * and content URI in a chooser. shareToIns must address the one registered component directly.
 * Both intents must carry the read-URI grant so the receiver can open the content URI.
 */
package com.obtetro.imagetovideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** Unity's share calls: the file goes out through the manifest's FileProvider with read access. */
@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {

    @Test
    public void shareMoreOpensChooserAndShareToInsTargetsInstagram() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The bytes don't matter; the file must exist under getFilesDir for the provider to map it
        // to its files path.
        File video = new File(activity.getFilesDir(), "capture.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[] {1, 2, 3});
        }
        // Provider authority, then the "files" path name the provider maps to getFilesDir, then
        // the file name.
        Uri expected = Uri.parse("content://com.picfun.voxelcoloringcn.fileprovider/files/capture.mp4");
        ShareUtils.initShareUtils();

        ShareUtils.shareMore(activity, video.getAbsolutePath());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue((chooser.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The chooser carries the actual send intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(expected, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));

        ComponentName instagram = new ComponentName("com.instagram.android", "com.instagram.share.ShareHandlerActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("video/*");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(instagram);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(instagram, filter);

        ShareUtils.shareToIns(activity, video.getAbsolutePath());
        Intent direct = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity returns null when nothing was started, so this separates "no
        // intent" from a wrong one.
        assertNotNull(direct);
        assertEquals(Intent.ACTION_SEND, direct.getAction());
        // The intent names the component itself instead of going through a chooser.
        assertEquals(instagram, direct.getComponent());
        assertEquals(expected, direct.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
        assertTrue((direct.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
