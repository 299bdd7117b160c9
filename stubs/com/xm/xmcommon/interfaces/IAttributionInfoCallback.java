// Stand-in for the XM vendor common SDK's IAttributionInfoCallback (closed SDK): the answer to an attribution request.
package com.xm.xmcommon.interfaces;

public interface IAttributionInfoCallback {
    void onSuccess(String qid, String qidSrcName);

    void onFail();
}
