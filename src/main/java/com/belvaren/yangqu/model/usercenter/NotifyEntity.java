/*
 * Types BaseEntity's payload as a List of NotifyBean items.
 */
package com.belvaren.yangqu.model.usercenter;

import com.belvaren.yangqu.model.base.BaseEntity;

import java.util.List;

public class NotifyEntity extends BaseEntity<List<NotifyBean>> {
}
