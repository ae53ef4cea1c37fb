/*
 * Keeps a set of event listeners and delivers each EventMessage in two steps: first on the calling
 * thread to the single eventListener, then on the main thread to every listener in list.
 * sendEventMessage wraps the event in a Message with what 1 and posts it to a MessageHandler bound
 * to the main looper. handleMessage then calls sendAllMessage, which walks the list.
 * parseXMLElement is a helper subclasses use to read one element's text from an XML string.
 */
package com.galsania.avlib.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galsania.avlib.bean.EventMessage;
import com.galsania.avlib.utils.LogUtils;
import com.galsania.avlib.utils.XmlReader;

import org.xmlpull.v1.XmlPullParser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息管控
 */
public abstract class BaseEventCallback {

    /**
     * 消息监听
     */
    public interface OnEventListener {
        void onEventMessage(EventMessage eventMessage);
    }

    /**
     * 终端消息监听
     */
    public List<OnEventListener> list = new ArrayList<>();
    /**
     * 消息管理
     */
    public MessageHandler messageHandler = new MessageHandler(Looper.getMainLooper(), this);
    /**
     * 扩展预留
     */
    public OnEventListener eventListener;


    /**
     * 添加监听
     *
     * @param listener 监听
     */
    public void addCallbackListener(OnEventListener listener) {
        // Null listeners are ignored and duplicates are skipped, so a listener added twice still
        // gets each message once.
        if (list != null && listener != null) {
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    /**
     * 移除监听
     *
     * @param listener 监听
     */
    public void removeListener(OnEventListener listener) {
        // Passing null or a listener that was never added leaves the list unchanged.
        if (list != null && !list.isEmpty()) {
            if (listener != null) {
                if (list.contains(listener)) {
                    list.remove(listener);
                }
            }
        }
    }

    /**
     * 移除所有监听
     */
    public void removeAllListener() {
        if (list != null && !list.isEmpty()) {
            list.clear();
        }
    }

    /**
     * XML 解析
     *
     * @param xml   xml 数据
     * @param param 参数
     * @return 参数对应的文本，未找到时为空串
     */
    public String parseXMLElement(String xml, String param) {
        // Stays empty when no start tag matches or when parsing throws; the exception is only
        // logged, never rethrown.
        String result = "";

        try {
            XmlReader reader = new XmlReader();
            reader.setXML(xml);
            int events = reader.getEventType();

            // Pull events are walked until the end of the document, and the loop stops at the
            // first start tag named param, so later elements with the same name are ignored.
            while (events != XmlPullParser.END_DOCUMENT) {
                if (events == XmlPullParser.START_TAG) {
                    // A null param throws here once a start tag is reached; the catch below turns
                    // that into an empty result.
                    if (param.equals(reader.getName())) {
                        result = reader.getNextText();
                        break;
                    }
                }

                events = reader.getNextEvent();
            }
        } catch (Exception e) {
            LogUtils.exception(e);
        }

        return result;
    }

    /**
     * The direct listener runs synchronously on the caller's thread before the listeners in list
     * get the same object, which is queued to the main thread.
     */
    public void sendEventMessage(EventMessage eventMessage) {
        if (eventListener != null) {
            eventListener.onEventMessage(eventMessage);
        }
        Message message = Message.obtain();
        // handleMessage acts only on what 1 with a non-null obj, so other values are dropped.
        message.what = 1;
        message.obj = eventMessage;
        messageHandler.sendMessage(message);
    }

    /**
     * Runs on the main looper through MessageHandler; null entries in list are skipped.
     */
    private void sendAllMessage(EventMessage eventMessage) {
        for (int i = 0; i < list.size(); i++) {
            OnEventListener listener = list.get(i);
            if (listener != null) {
                listener.onEventMessage(eventMessage);
            }
        }
    }

    /**
     * 消息分发
     */
    public static class MessageHandler extends Handler {

        public WeakReference<BaseEventCallback> weakReference;

        /**
         * Filled from the weak reference at construction and used by handleMessage, so the handler
         * holds the callback through this strong field.
         */
        public BaseEventCallback baseEventCallback;

        public MessageHandler(Looper looper, BaseEventCallback baseEventCallback) {
            super(looper);
            weakReference = new WeakReference<>(baseEventCallback);
            this.baseEventCallback = this.weakReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null && 1 == msg.what) {
                if (msg.obj != null && baseEventCallback != null) {
                    // The cast assumes every what-1 message carries an EventMessage, as
                    // sendEventMessage posts.
                    EventMessage eventMessage = (EventMessage) msg.obj;
                    baseEventCallback.sendAllMessage(eventMessage);
                }
            }
        }
    }

    /**
     * Replaces the one direct listener; null turns off direct delivery, but the main-thread
     * broadcast still happens.
     */
    public void setEventListener(OnEventListener eventListener) {
        this.eventListener = eventListener;
    }
}
