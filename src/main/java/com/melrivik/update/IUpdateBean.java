/*
 * Supplies per-store credentials, endpoint URLs, an app type id, the current version code and
 * common polling parameters.
 */
package com.melrivik.update;

import java.util.Map;

public interface IUpdateBean {

    String vivoAccount();
    String vivoSecret();
    String uplogUrl();
    String controlUrl();
    String apptypeid();

    int versionCode();

    String oppoAccount();
    String oppoSecret();
    Map<String, String> pollingCommonParams();

}
