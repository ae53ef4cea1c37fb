/*
 * Passes login results and NetSDK disconnect notices on to observers, through one shared instance
 * from getInstance. Each observer is registered with one string. It receives login results whose
 * username equals that string, and disconnect notices whose ip equals it. The observers are weak
 * map keys, so an observer that is no longer referenced elsewhere can vanish without
 * removeObserver.
 */
package com.lorreno.opensdk.media;

import com.lorreno.common.login.ILoginListener;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class LoginListener implements ILoginListener {
    /**
     * One string per observer; adding the same observer again replaces its string. Every access
     * locks on this map.
     */
    public final Map<ILoginObserver, String> observers = new WeakHashMap<ILoginObserver, String>();

    private LoginListener() {
    }

    public static class SingletonHolder {
        public static final LoginListener INSTANCE = new LoginListener();

        public static LoginListener getInstance() {
            return INSTANCE;
        }
    }

    public static LoginListener getInstance() {
        return SingletonHolder.getInstance();
    }

    public interface ILoginObserver {
        void onLoginResult(int resultCode, String username, int errorCode);

        void onNetSDKDisconnect(String ip);
    }

    public void removeObserver(ILoginObserver observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    public void addObserver(ILoginObserver observer, String username) {
        synchronized (observers) {
            observers.put(observer, username);
        }
    }


    @Override
    public void onLoginResult(int resultCode, String username, int errorCode) {
        synchronized (observers) {
            if (observers.size() == 0) return;

            // Observers are called while the map lock is held. The loop runs over a copy, so adding or
            // removing an observer from inside a callback does not change what this loop walks.
            for (Map.Entry<ILoginObserver, String> entry : new HashMap<ILoginObserver, String>(observers).entrySet()) {
                // The stored string must not be null, since equals is called on it.
                if (entry.getValue().equals(username)) {
                    entry.getKey().onLoginResult(resultCode, username, errorCode);
                }
            }
        }
    }

    @Override
    public void onNetSDKDisconnect(String ip) {
        synchronized (observers) {
            if (observers.size() == 0) return;

            for (Map.Entry<ILoginObserver, String> entry : new HashMap<ILoginObserver, String>(observers).entrySet()) {
                // The ip is compared with the same string that was registered as the username.
                if (entry.getValue().equals(ip)) {
                    entry.getKey().onNetSDKDisconnect(ip);
                }
            }
        }
    }

    @Override
    public void onP2PLogInfo(String logInfo) {

    }
}
