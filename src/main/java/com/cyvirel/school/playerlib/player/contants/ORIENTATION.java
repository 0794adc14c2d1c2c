/*
 * The two screen orientations that IWLPlayer and its skins handle.
 */
package com.cyvirel.school.playerlib.player.contants;

public enum ORIENTATION {
    VERTICAL, HORIZONTAL
    }
