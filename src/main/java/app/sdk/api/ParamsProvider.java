/*
 * Supplies string key-value parameters through its single getParams method.
 */
package app.sdk.api;

import java.util.Map;

public interface ParamsProvider {
    Map<String, String> getParams();
}
