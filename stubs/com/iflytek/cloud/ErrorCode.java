// Stand-in for the iFlytek MSC SDK's ErrorCode (closed SDK): result codes.
package com.iflytek.cloud;

public final class ErrorCode {
    public static final int SUCCESS = 0;

    private ErrorCode() {
    }
}
