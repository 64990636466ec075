// Stand-in for EngageLab's MTCommonReceiver, written for this project.
package com.engagelab.privates.common.component;

import android.content.*;
import com.engagelab.privates.push.api.*;

/** The app's push callbacks; MTCommonService.deliver calls them on the main thread. */
public abstract class MTCommonReceiver extends BroadcastReceiver {
    /**
     * This stub ignores broadcasts, unlike the SDK, which dispatches them to these callbacks.
     */
    @Override public void onReceive(Context context, Intent intent) { }
    public void onAliasMessage(Context context, AliasMessage message) { }
    public void onCustomMessage(Context context, CustomMessage message) { }
    public void onNotificationArrived(Context context, NotificationMessage message) { }
    public void onNotificationClicked(Context context, NotificationMessage message) { }
    public void onNotificationDeleted(Context context, NotificationMessage message) { }
    public void onNotificationStatus(Context context, boolean enable) { }
    public void onConnectStatus(Context context, boolean isConnected) { }
    public void onPlatformToken(Context context, PlatformTokenMessage message) { }
}
