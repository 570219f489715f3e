/*
 * Binds BaseEntity's type argument to a list of WendaItemBean.
 */
package com.belvaren.yangqu.model.hudong;

import com.belvaren.yangqu.model.base.BaseEntity;

import java.util.List;

public class WendaListEntity extends BaseEntity<List<WendaItemBean>> {
}
