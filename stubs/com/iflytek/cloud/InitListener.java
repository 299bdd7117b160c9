// Stand-in for the iFlytek MSC SDK's InitListener (closed SDK): hears whether the synthesizer engine started.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
