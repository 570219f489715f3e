/*
 * Extends SuperEntity and adds no members of its own.
 */
package com.belvaren.yangqu.model.usercenter;

import com.belvaren.yangqu.model.SuperEntity;

public class EmptyEntity extends SuperEntity {


}
