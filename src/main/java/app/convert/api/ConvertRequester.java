/*
 * Sends a typed request with URL, JSON log, headers, mode and retry count, returning response
 * bytes or throwing ConvertException.
 */
package app.convert.api;

import java.util.Map;

import org.json.JSONObject;

public interface ConvertRequester {
    byte TYPE_DEFAULT = 0;
    byte TYPE_ALT = 1;
    byte MODE_NONE = 0;
    byte MODE_SYNC = 1;

    byte[] request(byte type, String url, JSONObject log, Map<String, String> heads, byte mode, boolean isMonitor, int retryCount) throws ConvertException;
}
