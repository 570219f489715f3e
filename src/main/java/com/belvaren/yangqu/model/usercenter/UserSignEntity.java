/*
 * Types BaseEntity's payload as a boxed Integer, which can be null.
 */
package com.belvaren.yangqu.model.usercenter;

import com.belvaren.yangqu.model.base.BaseEntity;

public class UserSignEntity extends BaseEntity<Integer> {
}
