/*
 * Writes an identifier into the given header JSON using an Android context.
 */
package app.convert.identity;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public interface IdProvider {
    public void getIdAndSetIntoJson(JSONObject header, Context context) throws JSONException;
}
