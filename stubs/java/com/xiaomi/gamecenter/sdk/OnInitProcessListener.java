// Stand-in for the Xiaomi game centre SDK's init callback.
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
    void finishInitProcess(List<String> loginMethodList, int errCode);

    void onMiSplashEnd();
}
