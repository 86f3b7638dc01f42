/*
 * Parses the app server's get_token answer into the access token. Null input or non-JSON text
 * gives null, but a JSON answer without access_token still gives an object whose token is an empty
 * string.
 */
package cc.cynenix.appserver;

import org.json.JSONException;
import org.json.JSONObject;

// The app server's answer to act=get_token.
public class TokenInfo {
    private String accessToken;

    public static TokenInfo parseJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            TokenInfo tokenInfo = new TokenInfo();
            tokenInfo.accessToken = new JSONObject(json).optString("access_token");
            return tokenInfo;
        } catch (JSONException e) {
            return null;
        }
    }

    public String getAccessToken() {
        return accessToken;
    }
}
