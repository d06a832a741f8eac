/*
 * Stand-in for the Umeng SDK, which can't be had here: only the members this app calls.
 */
package com.umeng.socialize.shareboard;

/**
 * A platform button of the share board.
 */
public class SnsPlatform {
}
