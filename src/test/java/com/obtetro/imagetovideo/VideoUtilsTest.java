package com.obtetro.imagetovideo;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.robolectric.RuntimeEnvironment;

import com.fennebex.colorbynumber.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

/**
 * Unity's video capture: frames in, path out. Robolectric has no H.264 encoder input surface
 * (MediaCodec.createInputSurface), so the frames are not encoded here; the test stops at the
 * message to Unity.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoUtilsTest {

    /**
     * A 16 × 16 frame of a single colour, encoded as PNG, the format onVideoWrite receives.
     */
    private static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void captureFramesThenTellUnityThePath() {
        String path = new File(RuntimeEnvironment.getApplication().getFilesDir(), "capture.mp4").getAbsolutePath();
        VideoUtils video = new VideoUtils();
        // The 16 × 16 size matches the frames written below.
        video.onVideoBegin(path, 16, 16, 30);
        video.onVideoBufferWrite(png(0xFFFF0000));
        video.onVideoBufferWrite(png(0xFF00FF00));
        video.onVideoFinish();

        // Exactly one message reaches Unity, and it carries the output path even though no frame
        // was encoded.
        assertEquals(List.of("GameController OnCaptureEnd " + path), AppDriver.unityMessages());
    }
}
