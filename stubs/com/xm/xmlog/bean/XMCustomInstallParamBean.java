// Stand-in for the XM vendor log SDK's XMCustomInstallParamBean (closed SDK): the parameters of an install report.
package com.xm.xmlog.bean;

public class XMCustomInstallParamBean {
    private String isreturn;

    public XMCustomInstallParamBean() {
    }

    public String getIsreturn() {
        return isreturn;
    }

    public void setIsreturn(String isreturn) {
        this.isreturn = isreturn;
    }
}
