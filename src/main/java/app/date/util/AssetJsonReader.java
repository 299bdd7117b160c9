/*
 * Reads text files bundled in the app's assets and can parse them as a JSON object; readJsonAsset
 * builds on readAssetText.
 */
package app.date.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class AssetJsonReader {
    /**
     * 读取json文件并返回JSONObject对象
     *
     * @param file 文件名称
     * @param act  上下文
     * @return 返回JSONObject对象
     */
    public static JSONObject readJsonAsset(String file, Context act) {
        try {
            // Empty or partial text from a failed read causes a JSONException, so the caller gets
            // null.
            JSONObject jsonObject = new JSONObject(readAssetText(file, act));
            return jsonObject;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Lines are joined with no separator, so line breaks are lost; on an IOException the text read
     * so far (possibly "") is returned.
     */
    public static String readAssetText(String file, Context act) {
        StringBuilder content = new StringBuilder();
        AssetManager manager = act.getAssets();
        // No charset is given, so the platform default decodes the bytes; try-with-resources
        // closes the stream.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(manager.open(file)))) {
            String eachLine = reader.readLine();
            while (eachLine != null) {
                content.append(eachLine);
                eachLine = reader.readLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content.toString();
    }
}
