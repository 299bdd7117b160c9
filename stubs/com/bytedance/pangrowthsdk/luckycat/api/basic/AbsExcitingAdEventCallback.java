// Stand-in for the Pangrowth luckycat SDK's AbsExcitingAdEventCallback (closed SDK): rewarded-ad event hooks; the project only passes the type on.
package com.bytedance.pangrowthsdk.luckycat.api.basic;

public abstract class AbsExcitingAdEventCallback {
}
