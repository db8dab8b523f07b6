/*
 * Holds no state and declares only an empty public constructor.
 */
package com.adobe.cmo.content.overlays;

public class AnimatorSetFactory {
    public AnimatorSetFactory() {}
}
