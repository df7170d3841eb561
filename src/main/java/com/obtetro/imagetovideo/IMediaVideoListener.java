/*
 * Callback for the outcome of video encoding; MediaVideoGenerator passes exception text to
 * onError.
 */
package com.obtetro.imagetovideo;

public interface IMediaVideoListener {
    void onSuccess();
    void onError(String msg);
}
