// Stand-in for the Facebook SDK's AccessToken, which can't be had here: the token, user id and name FacebookActivity handed back.
package com.facebook;

public final class AccessToken {
    private static AccessToken sCurrent;
    private final String token;
    final String userId, name;

    AccessToken(String token, String userId, String name) {
        this.token = token;
        this.userId = userId;
        this.name = name;
    }

    public String getToken() {
        return token;
    }

    /** The token of the last successful login, or null after logOut. */
    public static AccessToken getCurrentAccessToken() {
        return sCurrent;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        sCurrent = token;
    }
}
