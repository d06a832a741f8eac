/*
 * Enumerates two logging levels, FULL and NONE.
 */
package com.selrevel.framework.utils.logger;

public enum LogLevel {
    FULL, NONE
}
