/*
 * Holds one error code constant, NET_ERROR, as a plain int.
 */
package com.lorratix.baselib.constants;

public class ErrorCodeConstants {
    public static final int NET_ERROR = 1048577;
}
