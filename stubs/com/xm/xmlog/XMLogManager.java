// Stand-in for the XM vendor log SDK's XMLogManager (closed SDK): activity and install reports; records nothing.
package com.xm.xmlog;

import com.xm.xmlog.bean.XMActivityBean;
import com.xm.xmlog.bean.XMCustomInstallParamBean;

public final class XMLogManager {
    private static final XMLogManager INSTANCE = new XMLogManager();

    private XMLogManager() {
    }

    public static XMLogManager getInstance() {
        return INSTANCE;
    }

    public void reportActivityLog(XMActivityBean bean) {
    }

    public void reportCustomInstallLog(XMCustomInstallParamBean bean) {
    }

    public void onReadPhoneStatePermissionGranted() {
    }
}
