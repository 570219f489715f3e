/*
 * Extends SuperEntity without adding any members.
 */
package com.belvaren.yangqu.model.hudong;

import com.belvaren.yangqu.model.SuperEntity;

public class RealEmptyEntity extends SuperEntity{
}
