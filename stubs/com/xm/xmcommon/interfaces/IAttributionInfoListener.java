// Stand-in for the XM vendor common SDK's IAttributionInfoListener (closed SDK): hears the attribution once it is known.
package com.xm.xmcommon.interfaces;

public interface IAttributionInfoListener {
    void callback(String qid, String qidSrcName);
}
