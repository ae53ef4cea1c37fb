/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): CollectionResponse, a bean of its JSON (a page of music).
 */
package com.quavador.dca.entity.music;

import com.quavador.dca.entity.child.MusicPage;

public class CollectionResponse extends MusicPage {
}
