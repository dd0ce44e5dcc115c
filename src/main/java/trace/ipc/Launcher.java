/*
 * Turns decoded server messages into static state updates and into messages for one handler, which
 * is set through setHandler on the shared instance. Every method that takes a server message
 * records DataUtils.lastResponseTime and writes settings, config or push data. Most of them then
 * post a numbered message when a handler is present. Without a handler the state still changes but
 * nothing is posted.
 */
package trace.ipc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import trace.ipc.model.ConfigMessage;
import trace.ipc.model.PushMessage;
import trace.ipc.model.RefreshMessage;
import trace.ipc.model.SettingsMessage;
import trace.ipc.model.StatusMessage;
import trace.ipc.util.DataUtils;
import trace.ipc.util.EncodeUtils;

public final class Launcher {
    public static final Launcher instance = new Launcher();

    public Handler handler;

    public static Launcher getInstance() {
        return instance;
    }

    public final void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Forwards the status as arg1 of message 32; the status is dropped when no handler is set.
     */
    public final void notifyStatus(int status) {
        if (this.handler != null) {
            Message obtainMessage = this.handler.obtainMessage(32);
            obtainMessage.arg1 = status;
            obtainMessage.sendToTarget();
        }
    }

    public final void notifyResult(StatusMessage message) {
        DataUtils.lastResponseTime = DataUtils.currentTime();
        if (this.handler != null) {
            // Status 1 posts message 28; any other status posts message 30 with arg1 1241, the
            // same pair applySettings sends for a status other than 1.
            if (1 == message.status) {
                this.handler.obtainMessage(28).sendToTarget();
                return;
            }
            Message obtainMessage = this.handler.obtainMessage(30);
            obtainMessage.arg1 = 1241;
            obtainMessage.sendToTarget();
        }
    }

    public final void applySettings(SettingsMessage settings) {
        TraceSettings.status = settings.status;
        TraceSettings.gatherInterval = settings.gatherInterval;
        TraceSettings.packInterval = settings.packInterval;
        TraceOptions.locationMode = settings.locationMode;
        // server intervals only apply while the local ones are still the defaults
        if (TraceParams.gatherInterval == 5 && TraceSettings.gatherInterval > GatherScheduler.minGatherInterval) {
            GatherScheduler.gatherIntervalMs = TraceSettings.gatherInterval * 1000;
        }
        // Example: a pack interval of 20 with gatherIntervalMs at 10000 passes, since 20000 >=
        // 10000; the gather interval is set first, so this check sees its new value.
        if (TraceParams.packInterval == 30 && TraceSettings.packInterval * 1000 >= GatherScheduler.gatherIntervalMs) {
            PackScheduler.packIntervalMs = TraceSettings.packInterval * 1000;
        }
        // A report interval below 5 keeps the current one, the same floor ConfigParser uses for id
        // 1.
        if (settings.reportInterval >= 5) {
            TraceSettings.reportInterval = settings.reportInterval;
        }
        TraceSettings.cacheSize = settings.cacheSize;
        TraceSettings.uploadMode = settings.uploadMode;
        DataUtils.lastResponseTime = DataUtils.currentTime();
        if (1 == TraceSettings.status) {
            if (this.handler != null) {
                this.handler.obtainMessage(29).sendToTarget();
                return;
            }
        } else if (this.handler != null) {
            Message obtainMessage = this.handler.obtainMessage(30);
            obtainMessage.arg1 = 1241;
            obtainMessage.sendToTarget();
        }
    }

    public final boolean flushAndNotify() {
        // Without a handler nothing happens, the credentials stay untouched and false is returned.
        if (this.handler == null) {
            return false;
        }
        AccessCredentials.clearCredentials();
        this.handler.obtainMessage(31).sendToTarget();
        return true;
    }

    public static void applyConfig(ConfigMessage message) {
        DataUtils.lastResponseTime = DataUtils.currentTime();
        // No handler message is sent; the config content goes straight to ServerConfig.
        ServerConfig.apply(message.content);
    }

    public final void notifyRefresh(RefreshMessage message) {
        DataUtils.lastResponseTime = DataUtils.currentTime();
        // The message contents are not read; the call only records the timestamp and posts message
        // 141.
        if (this.handler != null) {
            Message obtainMessage = this.handler.obtainMessage(141);
            obtainMessage.arg1 = 141;
            obtainMessage.sendToTarget();
        }
    }

    public static void onIdle() {
    }

    /**
     * Stores the push in the static PushInfo fields and marks it present with status 1. It then
     * posts the stored values to the handler as message 161, carried in a Bundle.
     */
    public final void handlePushInfo(PushMessage message, long timeStamp) {
        DataUtils.lastResponseTime = DataUtils.currentTime();
        byte[] keyBytes = EncodeUtils.toBytes(message.accessKey);
        // copy the key into the fixed-size buffer and zero the remainder
        int filled = 0;
        // Keys longer than the buffer are truncated, and shorter ones are padded; for example, a
        // 3-byte key fills indexes 0 to 2 and the loop below zeroes the rest.
        for (int index = 0; index < PushInfo.accessKey.length && index < keyBytes.length; index++) {
            PushInfo.accessKey[index] = keyBytes[index];
            filled++;
        }
        while (filled < PushInfo.accessKey.length) {
            PushInfo.accessKey[filled] = 0;
            filled++;
        }
        PushInfo.infoType = message.infoType;
        PushInfo.infoContent = message.infoContent;
        PushInfo.pushId = message.pushId;
        PushInfo.status = 1;
        // Type 1 content is a settings array and is applied directly; the content is then cleared,
        // so the Bundle carries a null infoContent for it.
        if (PushInfo.infoType == 1) {
            ConfigParser.applyConfigJson(PushInfo.infoContent);
            PushInfo.infoContent = null;
        }
        if (this.handler != null) {
            Message obtainMessage = this.handler.obtainMessage(161);
            Bundle bundle = new Bundle();
            bundle.putByteArray("ak", PushInfo.accessKey);
            bundle.putInt("pushId", PushInfo.pushId);
            bundle.putLong("timeStamp", timeStamp);
            bundle.putByte("infoType", PushInfo.infoType);
            bundle.putString("infoContent", PushInfo.infoContent);
            obtainMessage.setData(bundle);
            obtainMessage.sendToTarget();
        }
    }
}
