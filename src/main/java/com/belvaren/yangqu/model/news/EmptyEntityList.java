/*
 * Extends SuperEntity without adding any members.
 */
package com.belvaren.yangqu.model.news;

import com.belvaren.yangqu.model.SuperEntity;

public class EmptyEntityList extends SuperEntity{
}
