/*
 * Binds BaseEntity's type argument to a list of ComBean entries.
 */
package com.belvaren.yangqu.model.usercenter;

import com.belvaren.yangqu.model.base.BaseEntity;

import java.util.List;

public class ComEntity extends BaseEntity<List<ComBean>> {
}
