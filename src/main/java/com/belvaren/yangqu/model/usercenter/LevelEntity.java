/*
 * Types BaseEntity's payload as a single LevelBean object.
 */
package com.belvaren.yangqu.model.usercenter;

import com.belvaren.yangqu.model.base.BaseEntity;

public class LevelEntity extends BaseEntity<LevelBean> {
}
