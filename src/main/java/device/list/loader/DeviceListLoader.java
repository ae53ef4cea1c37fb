/*
 * A queued task that asks for the account's device list and rebuilds the shared channel list in
 * AppState. It creates one ChannelInfo per channel of each returned device. It then puts that list
 * into the event message's response and posts the message to the given handler, using the `what`
 * code from the request.
 */
package device.list.loader;

import android.os.Handler;

import com.lorreno.opensdk.api.bean.DeviceList;
import com.belvara.iot.presentation.ui.camera.dahua.business.entity.ChannelInfo;
import device.list.http.TaskPoolHelper;

import java.util.ArrayList;
import java.util.List;

public class DeviceListLoader extends TaskPoolHelper.Task {
    public final AppState client;
    public final Handler handler;

    public DeviceListLoader(AppState client, String key, Handler handler) {
        super(key);
        this.client = client;
        this.handler = handler;
    }

    @Override
    public void run() {
        DeviceList msg = new DeviceList();
        // The request is keyed by `subDevTid` and asks for the range "1-10".
        msg.data.token = client.subDevTid;
        msg.data.queryRange = "1-10";
        // Blocks this worker thread for up to 120000 ms (two minutes) waiting for the reply, so
        // other queued tasks wait behind it.
        AppState.DeviceEventMessage eventMessage = client.sendRequest(msg, 1000 * 120);
        DeviceList.Response response = (DeviceList.Response) eventMessage.response;
        // The list is emptied before any response check. A failed or empty reply therefore leaves
        // no channels, rather than the previous ones.
        client.channels.clear();
        if (response != null && response.data != null && response.data.devices != null) {
            for (DeviceList.ResponseData.DevicesElement d : response.data.devices) {
                List<ChannelInfo> channels = new ArrayList<>();
                // Null devices and devices without a channel array add no entries.
                if (d != null && d.channels != null) {
                    for (DeviceList.ResponseData.DevicesElement.ChannelsElement channel : d.channels) {
                        ChannelInfo info = new ChannelInfo();
                        // Each ChannelInfo is named by its device's id (the playback screens look it up so).
                        info.name = d.deviceId;
                        // The values below are computed but not stored on the channel info.
                        int channelId = channel.channelId;
                        d.ability.contains("HSEncrypt");
                        AppState.parseAbility(d.ability);
                        AppState.parseAbility(channel.channelAbility);
                        if (channel.channelOnline) {
                            int status = d.status;
                            if (status == 0) {
                                ChannelInfo.ChannelState state = ChannelInfo.ChannelState.Offline;
                            } else if (status == 1) {
                                ChannelInfo.ChannelState state = ChannelInfo.ChannelState.Online;
                            } else if (status == 3) {
                                ChannelInfo.ChannelState state = ChannelInfo.ChannelState.Upgrade;
                            }
                        }
                        channels.add(info);
                    }
                }
                client.channels.addAll(channels);
            }
        }
        // The handler receives the shared list itself, not a copy, so the next run of this loader
        // clears and refills what the receiver holds.
        eventMessage.response = client.channels;
        handler.obtainMessage(eventMessage.what, eventMessage)
                .sendToTarget();
    }
}
