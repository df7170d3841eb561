package com.fennebex.colorbynumber.appInterface;

/**
 * Called when the rotate countdown has run out.
 */
public interface IRotateTimeFinish {
    /**
     * Fired when the countdown ends. It carries no remaining time or state.
     */
    void onRotateTimeFinish();
}
