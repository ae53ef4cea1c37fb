/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): ChildBatchDetail, a bean of its JSON (a page of music).
 */
package com.quavador.dca.entity.child;

public class ChildBatchDetail extends MusicPage {
}
