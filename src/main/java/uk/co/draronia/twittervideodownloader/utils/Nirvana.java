/*
 * Declares an empty public class with no fields or methods.
 */
package uk.co.draronia.twittervideodownloader.utils;

public class Nirvana {
}
