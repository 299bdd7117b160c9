// Stand-in for the luckycat SDK's IExcitingVideoAdCallback (closed SDK): the result of a rewarded-video load; the project only passes the type on.
package com.bytedance.ug.sdk.luckycat.api.callback;

public interface IExcitingVideoAdCallback {
}
