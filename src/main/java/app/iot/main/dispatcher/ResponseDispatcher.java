package app.iot.main.dispatcher;

import com.belvara.iot.bean.BaseMsg;
import com.zhangke.websocket.dispatcher.IResponseDispatcher;

import app.common.json.JsonUtils2;

/**
 * Reads each message of a local gateway's socket as the hub's envelope (msgId, action, code), which the listeners
 * get with the text; a message that isn't one goes on as the text alone.
 */
public class ResponseDispatcher implements IResponseDispatcher {
    @Override
    public Object onMessage(String message) {
        try {
            BaseMsg msg = JsonUtils2.fromJson(message, BaseMsg.class);
            return msg != null ? msg : message;
        } catch (RuntimeException notJson) {
            return message;
        }
    }
}
