// Stand-in for the Xiaomi game centre SDK's signed-in account (com.xiaomi.gamecenter.sdk.entry.MiAccountInfo).
// The code only receives it; it reads nothing from it.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
}
