/*
 * Parses the app server's get_user answer into the user's id and name. Unlike the order parser, it
 * returns an object even when the id is missing, so callers must check isValid rather than null
 * alone.
 */
package cc.cynenix.appserver;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

// The app server's answer to act=get_user: the 360 user's id and name.
public class QihooUserInfo {
    private String id;
    private String name;

    public static QihooUserInfo parseJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(json);
            QihooUserInfo userInfo = new QihooUserInfo();
            // optString turns absent keys into empty strings, so a refusal such as
            // {"error":"refused"} still parses, with an empty id that makes isValid false.
            userInfo.id = obj.optString("id");
            userInfo.name = obj.optString("name");
            return userInfo;
        } catch (JSONException e) {
            return null;
        }
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(id);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
