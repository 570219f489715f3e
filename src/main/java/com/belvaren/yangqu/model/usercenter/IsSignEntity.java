/*
 * Binds BaseEntity's type argument to a single IsSignBean rather than a list.
 */
package com.belvaren.yangqu.model.usercenter;

import com.belvaren.yangqu.model.base.BaseEntity;

public class IsSignEntity extends BaseEntity<IsSignBean> {

}
