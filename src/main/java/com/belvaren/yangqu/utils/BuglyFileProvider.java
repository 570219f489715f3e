/*
 * Empty subclass of FileProvider that adds no behaviour of its own.
 */
package com.belvaren.yangqu.utils;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
