/*
 * Static string constants for the payment setup: an app name, an app id and a public/private key
 * pair, read as class-level constants.
 */
package com.fennebex.colorbynumber.iap;

public class IPayConfig {
    public static final String APP_NAME = "Voxel";
    public static final String APP_ID = "YOUR_APP_ID";
    public static final  String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCg1O4pR+RgQUiK6oaeq88Hx8d7/k4vXc1Y0RldJhH2it9bj44VxJDjYO9CxUnfTp88etLRTA3RC/4zDeKrccQxdjcaxzNQKBmnR3DAHwKSXEwxWcCsgwKCVNGoFpgbh1eu8ERnQ09ixRiK5DUJwa6/tdNm2ksXPwxwrq44VAi32QIDAQAB";
    public static final String PRIVATE_KEY = "YOUR_PRIVATE_KEY";
}
