/*
 * Binds BaseEntity's type argument to a single String.
 */
package com.belvaren.yangqu.model.hudong;

import com.belvaren.yangqu.model.base.BaseEntity;

public class StringEntity extends BaseEntity<String> {
}
