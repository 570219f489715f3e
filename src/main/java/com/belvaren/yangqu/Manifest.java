/*
 * Holds a custom permission name as a compile-time string constant inside a nested permission
 * class.
 */
package com.belvaren.yangqu;

/**
 * 权限管理类
 */

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.belvaren.yangqu.permission.JPUSH_MESSAGE";
    }
}
