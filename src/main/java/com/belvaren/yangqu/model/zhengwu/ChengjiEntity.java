/*
 * Binds the generic BaseEntity wrapper to a single ChengjiBean as its type argument rather than a
 * list.
 */
package com.belvaren.yangqu.model.zhengwu;

import com.belvaren.yangqu.model.base.BaseEntity;

public class ChengjiEntity extends BaseEntity<ChengjiBean>{
}
