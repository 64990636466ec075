// Stand-in for EngageLab's MTCommonService, written for this project.
package com.engagelab.privates.common.component;

import android.app.Service;
import android.content.*;
import android.content.pm.*;
import android.os.*;
import com.engagelab.privates.push.api.*;
import java.util.function.BiConsumer;

/**
 * The push service. There is no push server here: a run or a test delivers a message with
 * deliverCustomMessage, and it reaches the app's receivers (those of the manifest that extend
 * MTCommonReceiver) on the main thread, as the service would deliver it.
 */
public class MTCommonService extends Service {
    @Override public IBinder onBind(Intent intent) { return null; }

    /** A custom (pass-through) message, delivered while push is turned on. */
    public static void deliverCustomMessage(Context context, CustomMessage message) {
        if (MTPushPrivatesApi.isPushTurnedOn()) deliver(context, (r, c) -> r.onCustomMessage(c, message));
    }

    public static void deliver(Context context, BiConsumer<MTCommonReceiver, Context> call) {
        Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_RECEIVERS);
                if (info.receivers == null) return;
                for (ActivityInfo receiver : info.receivers) {
                    Class<?> type = Class.forName(receiver.name, true, app.getClassLoader());
                    if (MTCommonReceiver.class.isAssignableFrom(type)) {
                        call.accept((MTCommonReceiver) type.getDeclaredConstructor().newInstance(), app);
                    }
                }
            } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
                throw new IllegalStateException("push receiver not reachable", e);
            }
        });
    }
}
