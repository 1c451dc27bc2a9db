// Stand-in for the Facebook SDK's CallbackManager, which can't be had here: turns FacebookActivity's result into the login callback's outcome.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

public final class CallbackManager {
    private FacebookCallback<LoginResult> loginCallback;

    private CallbackManager() {
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /** Called by LoginManager.registerCallback. */
    public void setLoginCallback(FacebookCallback<LoginResult> callback) {
        loginCallback = callback;
    }

    /**
     * Returns nothing in this stub, unlike the Facebook SDK's, whose onActivityResult returns
     * whether it handled the request.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        FacebookCallback<LoginResult> cb = loginCallback;
        if (requestCode != FacebookActivity.REQUEST_CODE || cb == null) return;
        String token = data == null ? null : data.getStringExtra(FacebookActivity.EXTRA_TOKEN);
        if (resultCode == Activity.RESULT_CANCELED) {
            cb.onCancel();
        } else if (resultCode != Activity.RESULT_OK || token == null) {
            cb.onError(new FacebookException("Login returned no access token"));
        } else {
            AccessToken t = new AccessToken(token, data.getStringExtra(FacebookActivity.EXTRA_ID),
                    data.getStringExtra(FacebookActivity.EXTRA_NAME));
            AccessToken.setCurrentAccessToken(t);
            cb.onSuccess(new LoginResult(t));
        }
    }
}
