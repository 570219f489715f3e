/*
 * Holds a cache directory name and a cache size constant.
 */
package com.belvaren.yangqu.utils;

public class GlideCatchConfig {
    public static final String GLIDE_CARCH_DIR="image_catch";
    public static final int GLIDE_CATCH_SIZE=150000000;

}
