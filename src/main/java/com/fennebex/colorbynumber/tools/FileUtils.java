/*
 * Checks for and writes files in the app's private internal storage through Context.openFileInput
 * and openFileOutput, the same area BitmapTool's saveBitmap and decodeOnlineFile use.
 */
package com.fennebex.colorbynumber.tools;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * Existence is tested by actually opening the file. Any exception, not only a missing file, is
     * reported as false, and the probe stream is closed in finally.
     */
    public static boolean isFileExist(Context context, String fileName) {
        FileInputStream inputStream = null;
        try {
            inputStream = context.openFileInput(fileName);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * MODE_PRIVATE truncates an existing file, so each call replaces its whole contents. The
     * string is encoded with the platform default charset, and errors are only printed.
     */
    public static void writeData2File(Context context, String fileName, String string) {
        FileOutputStream outputStream = null;
        try {
            outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            outputStream.write(string.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
