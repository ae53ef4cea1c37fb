/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): PlayerListResponse, a bean of its JSON (a page of music).
 */
package com.quavador.dca.entity.music;

import com.quavador.dca.entity.child.MusicPage;

public class PlayerListResponse extends MusicPage {
}
