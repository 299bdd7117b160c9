// Stand-in for the XM vendor log SDK's XMLogAgent (closed SDK): page-view logging; records nothing.
package com.xm.xmlog;

public final class XMLogAgent {
    private XMLogAgent() {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
