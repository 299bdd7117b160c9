// Stand-in for the Pangrowth luckycat SDK's IPangrowthDefaultPendantClickListener (closed SDK): default pendant clicks; the project only passes the type on.
package com.bytedance.pangrowthsdk.luckycat.api;

public interface IPangrowthDefaultPendantClickListener {
}
