/*
 * Build the generator, which configures and starts the encoder, call generateVideo once per
 * bitmap, then call onVideoFinish once. The muxer gets its track and starts only when the encoder
 * first reports its output format. Sample timestamps come from a count of written samples, not
 * from the clock. onVideoFinish releases the codec and muxer, so an instance cannot be reused
 * afterwards.
 */
package com.obtetro.imagetovideo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;
import android.view.Surface;

import java.nio.ByteBuffer;

/**
 * Encodes bitmaps into an H.264 MP4 by drawing on the encoder's input surface and muxing its
 * output. Each draw drains all output ready so far; finishing drains until end of stream.
 */
public class MediaVideoGenerator {
    private static final String TAG = "cjy==";
    private static final String OUTPUT_MIME = "video/avc";
    /**
     * A 10 ms wait for each output buffer while frames are still being drawn.
     */
    private static final int TIMEOUT_USEC = 10000;
    /**
     * Longest wait for the encoder's next output after end of input before finishing anyway.
     */
    private static final int EOS_TIMEOUT_USEC = 1000000;

    private IMediaVideoListener mediaVideoListener;
    private int mVideoWidth;
    private int mVideoHeight;
    private String mVideoSavedPath;
    /**
     * Used both in the configured format and in sample timestamps. setFrameRate after construction
     * changes only the timestamps, because the format was already configured.
     */
    private int frameRate = 15;
    /**
     * The constructor overwrites this default. A later setBitrate does not change the codec that
     * is already configured.
     */
    private int bitrate = 2048 * 1000;
    /**
     * KEY_I_FRAME_INTERVAL is in seconds, so this asks for one key frame per second, which is
     * every 15 frames at 15 fps.
     */
    private int keyFrameInterval = 1;
    private Surface surface;
    private int mVideoTrackIndex = -1;
    private boolean isMuxerStarted;
    private boolean isCodecStarted;

    private MediaMuxer mediaMuxer;
    private MediaCodec mediaCodec;
    private MediaCodec.BufferInfo info;
    /**
     * Number of samples written to the muxer; it sets each sample's presentation time.
     */
    private int nbEncoded;
    private ByteBuffer[] outputBuffers;
    private int outputBufferIndex;
    private Canvas canvas;

    public MediaVideoGenerator(IMediaVideoListener mediaVideoListener,
                               int videoWidth, int videoHeight,
                               String output,
                               int bitrate) {
        this.mediaVideoListener = mediaVideoListener;
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
        this.bitrate = bitrate;
        mVideoSavedPath = output;
        mediaMuxer = null;
        mediaCodec = null;
        isMuxerStarted = false;
        isCodecStarted = false;

        try {
            MediaFormat format = MediaFormat.createVideoFormat(OUTPUT_MIME, videoWidth, videoHeight);
            // Creating the muxer opens the output path for writing before any frame is drawn.
            mediaMuxer = new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            mediaCodec = MediaCodec.createEncoderByType(OUTPUT_MIME);

            format.setInteger(MediaFormat.KEY_BIT_RATE, this.bitrate);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, keyFrameInterval);

            try {
                // A configure failure is only logged; createInputSurface below then throws and the
                // outer catch tells the listener, leaving isCodecStarted false and surface null.
                mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }

            surface = mediaCodec.createInputSurface();
            mediaCodec.start();

            // The legacy output buffer array, indexed by dequeue result; it is refreshed when the
            // codec reports that its buffers changed.
            outputBuffers = mediaCodec.getOutputBuffers();
            info = new MediaCodec.BufferInfo();
            isCodecStarted = true;
        } catch (Exception e) {
            Log.e(TAG, "Encoding exception: " + e.toString());
            // After a failure here, surface may be null, so later generateVideo calls fail inside
            // their own catch.
            mediaVideoListener.onError(e.toString());
        }
    }

    /**
     * Drains every output buffer ready within 10 ms of the last; output not yet ready stays in the
     * encoder for the next call. At end of stream drains until the end-of-stream buffer.
     */
    private void captureFrame(boolean endOfStream) {
        try {
            while (true) {
                outputBufferIndex = mediaCodec.dequeueOutputBuffer(info,
                        endOfStream ? EOS_TIMEOUT_USEC : TIMEOUT_USEC);
                if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    Log.d(TAG, "no output from encoder available");
                    break;
                } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    outputBuffers = mediaCodec.getOutputBuffers();
                    Log.d(TAG, "encoder output buffers changed");
                } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    if (isMuxerStarted)
                        throwException("format changed twice");
                    MediaFormat newFormat = mediaCodec.getOutputFormat();
                    mVideoTrackIndex = mediaMuxer.addTrack(newFormat);
                    mediaMuxer.start();
                    isMuxerStarted = true;
                } else if (outputBufferIndex < 0) {
                    throwException("unexpected result from encoder.dequeueOutputBuffer: " +
                            outputBufferIndex);
                } else {
                    ByteBuffer encoderOutputBuffer = outputBuffers[outputBufferIndex];
                    if (encoderOutputBuffer == null) {
                        throwException("encoderOutputBuffer " + outputBufferIndex + " was null");
                    } else if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        Log.d(TAG, "ignoring BUFFER_FLAG_CODEC_CONFIG");
                        info.size = 0;
                    }

                    if (info.size != 0) {
                        if (!isMuxerStarted)
                            throwException("media muxer hasn't started");
                        // The encoder's own timestamp is replaced. Example: the 30th written
                        // sample (index 30) at 15 fps gets 30 × 1,000,000 / 15 = 2,000,000 µs,
                        // which is 2 s.
                        info.presentationTimeUs = computePresentationTime(nbEncoded, frameRate);
                        if (mVideoTrackIndex == -1)
                            throwException("media video track not set yet");
                        mediaMuxer.writeSampleData(mVideoTrackIndex, encoderOutputBuffer, info);
                        nbEncoded++;
                    }
                    // Every dequeued buffer is returned to the codec, empty or not; otherwise the
                    // encoder runs out of buffers.
                    mediaCodec.releaseOutputBuffer(outputBufferIndex, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0)
                        break;
                }
            }
        } catch (Exception e) {
            // Failures inside the loop, including those from throwException, are only logged;
            // draining stops and the caller is not told.
            Log.e(TAG, "Encoding exception: " + e.toString());
        }
    }

    public void generateVideo(Bitmap bitmap) {
        try {
            // The bitmap is drawn unscaled at the top-left over white. A larger bitmap is cropped
            // to the video size, and a smaller one leaves white margins.
            canvas = surface.lockCanvas(new Rect(0, 0, mVideoWidth, mVideoHeight));
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0, 0, null);
            surface.unlockCanvasAndPost(canvas);

            captureFrame(false);
        } catch (Exception e) {
        }
    }

    /**
     * Drains the frames still in the encoder up to end of stream before stop; codec and muxer are
     * released even if a step fails, and the failure goes to the listener.
     */
    public void onVideoFinish() {
        try {
            // For surface input, this marks the end of input. captureFrame(true) then waits up to
            // 1 s for each buffer until the end-of-stream buffer arrives.
            mediaCodec.signalEndOfInputStream();
            captureFrame(true);
            if (mediaCodec != null) {
                // stop is called only when construction reached start, and the muxer is stopped
                // only when a track was added.
                if (isCodecStarted)
                    mediaCodec.stop();
            }
            if (mediaMuxer != null) {
                if (isMuxerStarted)
                    mediaMuxer.stop();
            }
        } catch (Exception e) {
            mediaVideoListener.onError(e.toString());
        } finally {
            // Release happens even after a failure, which leaves this instance unusable.
            if (mediaCodec != null)
                mediaCodec.release();
            if (mediaMuxer != null)
                mediaMuxer.release();
        }
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    private static long computePresentationTime(int frameIndex, int frameRate) {
        // Multiplying by the long 1000000L first keeps the result exact and avoids int overflow;
        // for example, index 3 at 15 fps gives 200,000 µs. A frameRate of 0 throws
        // ArithmeticException.
        return frameIndex * 1000000L / frameRate;
    }

    private static void throwException(String msg) {
        throw new RuntimeException(msg);
    }

    public int getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }
}
