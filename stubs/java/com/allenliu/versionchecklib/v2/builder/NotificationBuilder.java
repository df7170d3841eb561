// Stand-in for CheckVersionLib's download notification settings (com.allenliu.versionchecklib.v2.builder.NotificationBuilder).
// The stand-in shows no notification; it keeps the icon it is given.
package com.allenliu.versionchecklib.v2.builder;

public class NotificationBuilder {
    private int icon;

    public NotificationBuilder setIcon(int icon) {
        this.icon = icon;
        return this;
    }
}
