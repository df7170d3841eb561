/*
 * Single-method callback interface whose init() takes no arguments and returns nothing.
 */
package com.priletec.ads;

public interface InitSdkListener {
    public void init();
}
