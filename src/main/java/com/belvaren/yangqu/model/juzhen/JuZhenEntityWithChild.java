/*
 * Binds BaseEntity's type argument to a list of JuZhenItemBeanWithChild.
 */
package com.belvaren.yangqu.model.juzhen;

import com.belvaren.yangqu.model.base.BaseEntity;

import java.util.List;

public class JuZhenEntityWithChild extends BaseEntity<List<JuZhenItemBeanWithChild>> {
}
