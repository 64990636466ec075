// Stand-in for EngageLab's MTPushPrivatesApi, written for this project.
package com.engagelab.privates.push.api;

import android.app.NotificationManager;
import android.content.Context;
import com.engagelab.privates.common.component.MTCommonService;

/**
 * Keeps the alias and on/off state. Alias calls answer the receiver with an AliasMessage
 * (code 0) under the caller's sequence; turning push on or off reports the connection state.
 */
public final class MTPushPrivatesApi {
    private static String sAlias;
    private static boolean sPushOn = true;

    private MTPushPrivatesApi() { }

    public static void turnOnPush(Context context) {
        sPushOn = true;
        MTCommonService.deliver(context, (r, c) -> r.onConnectStatus(c, true));
    }

    public static void turnOffPush(Context context) {
        sPushOn = false;
        MTCommonService.deliver(context, (r, c) -> r.onConnectStatus(c, false));
    }

    public static boolean isPushTurnedOn() { return sPushOn; }

    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
        replyAlias(context, sequence);
    }

    public static void getAlias(Context context, int sequence) { replyAlias(context, sequence); }
    public static void clearAlias(Context context, int sequence) { sAlias = null; replyAlias(context, sequence); }
    public static void setNotificationBadge(Context context, int badge) { }

    /** Cancels the shown notifications; a null context (no activity on top) does nothing. */
    public static void clearNotification(Context context) {
        if (context == null) return;
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        if (nm != null) nm.cancelAll();
    }

    private static void replyAlias(Context context, int sequence) {
        String alias = sAlias;
        MTCommonService.deliver(context, (r, c) -> r.onAliasMessage(c, new AliasMessage(sequence, 0, alias)));
    }
}
