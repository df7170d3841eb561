package com.obtetro.imagetovideo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayInputStream;
import java.io.File;

public class VideoUtils implements IMediaVideoListener{

    //미디어 스캔
    public void ScanMedia(Context context, String path) {
        // Broadcasts a media-scanner request so the gallery indexes the file at this path; the
        // file itself is not touched.
        Uri contentUri = Uri.fromFile(new File(path));
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
        context.sendBroadcast(mediaScanIntent);
    }
    private MediaVideoGenerator mediaVideoGenerator;
    private String savePath;
    /**
     * The generator's last error in this capture; null while it has reported none.
     */
    private String errorMsg;
    /**
     * Must run before any onVideoBufferWrite or onVideoFinish, since both use the generator
     * created here and would throw on null otherwise.
     */
    public void onVideoBegin(String savePath, int width, int height, int captureFrameRate)
  {
        this.savePath = savePath;
        errorMsg = null;
        File file = new File(savePath);
        // The generator takes a bitrate here (its own default, 2048 kbps); the capture frame rate
        // sets the frame timestamps.
        mediaVideoGenerator = new MediaVideoGenerator(this,width, height, savePath, 2048 * 1000);
        mediaVideoGenerator.setFrameRate(captureFrameRate);
    }

    public void onVideoBufferWrite(byte[] bytes)
  {
      // Each buffer must hold an encoded image; if decoding fails the bitmap is null and is still
      // passed on.
      Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes));
      mediaVideoGenerator.generateVideo(bitmap);

  }

    public void onVideoFinish()
  {
      mediaVideoGenerator.onVideoFinish();
      // The saved path goes to the Unity object "GameController" after the generator is told to
      // finish, unless the generator reported an error.
      if (errorMsg == null)
          UnityPlayer.UnitySendMessage("GameController", "OnCaptureEnd", savePath);
  }

    @Override
    public void onSuccess() {
        Log.d("TestUnityOutput", "onSuccess: ");
    }

    @Override
    public void onError(String msg)
    {
        errorMsg = msg;
        Log.d("TestUnityOutput", "onError: " + msg);
    }
}
