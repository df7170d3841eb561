/*
 * Lets a download report its outcome through one success callback and one failure callback.
 */
package com.fennebex.colorbynumber;

public interface IDownLoadCallBack {
    void downLoadSuccess();
    void downLoadFail();
}
