/*
 * Holds three integer attribute resource ids in one fixed array.
 */
package com.elterix.anime.live;

public final class R$styleable {
    public static final int[] attributeIds = {
            2130903100,
            2130903101,
            2130903366,
    };
}
