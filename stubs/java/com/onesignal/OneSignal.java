// Stand-in for the OneSignal SDK, which can't be had here: each init() makes a new player id (random UUID, memory only); idsAvailable answers on the main looper once init has run.
package com.onesignal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class OneSignal {
    public enum OSInFocusDisplayOption { Notification }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    private static String sPlayerId;
    private static final List<IdsAvailableHandler> sWaiting = new ArrayList<>();

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            return this;
        }

        public void init() {
            sPlayerId = UUID.randomUUID().toString();
            for (IdsAvailableHandler h : sWaiting) answer(h);
            sWaiting.clear();
        }
    }

    public static void idsAvailable(IdsAvailableHandler handler) {
        if (sPlayerId == null) sWaiting.add(handler);
        else answer(handler);
    }

    /** The player id made by the last init(), or null before. */
    public static String getPlayerId() {
        return sPlayerId;
    }

    private static void answer(final IdsAvailableHandler handler) {
        final String id = sPlayerId;
        new Handler(Looper.getMainLooper()).post(() -> handler.idsAvailable(id, null));
    }
}
