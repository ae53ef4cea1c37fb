/*
 * Implements PushService2.PushListener and carries a raw Map, folderMap, which stays null until
 * assigned.
 */
package data.family;

import app.push.PushService2;

import java.util.Map;

public class FolderMapHolder implements PushService2.PushListener {
    public Map folderMap = null;
}
