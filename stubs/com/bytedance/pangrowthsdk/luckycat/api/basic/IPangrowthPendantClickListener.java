// Stand-in for the Pangrowth luckycat SDK's IPangrowthPendantClickListener (closed SDK): pendant clicks; the project only passes the type on.
package com.bytedance.pangrowthsdk.luckycat.api.basic;

public interface IPangrowthPendantClickListener {
}
