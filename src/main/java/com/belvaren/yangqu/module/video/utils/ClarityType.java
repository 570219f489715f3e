/*
 * Three video clarity levels: high, low and middle.
 */
package com.belvaren.yangqu.module.video.utils;

public enum ClarityType {
    HIGH,
    LOW,
    MIDDLE;
}
