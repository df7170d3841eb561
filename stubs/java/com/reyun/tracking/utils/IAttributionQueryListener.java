// Stand-in for the Reyun TrackingIO attribution callback: result code and the attribution JSON.
package com.reyun.tracking.utils;

public interface IAttributionQueryListener {
    void onAttributionQuery(int code, String json);
}
