/*
 * Holds the one shared instance, and the private constructor stops any other instance from being
 * made.
 */
package uk.co.draronia.twittervideodownloader.ui;

import c.c.b_2;

public final class SharedSingleton implements b_2 {

    public static final SharedSingleton instance = new SharedSingleton();

    private SharedSingleton() {}
}
