// Stand-in for the Pangrowth luckycat SDK's DpSDKClickType (closed SDK): which content button was clicked; the project names no value.
package com.bytedance.pangrowthsdk.luckycat.api.mode;

public enum DpSDKClickType {
}
