/*
 * Binds BaseEntity's payload type to a List of NewspagerBean records.
 */
package com.belvaren.yangqu.model.newspager;

import com.belvaren.yangqu.model.base.BaseEntity;

import java.util.List;

public class NewsPagerEntity extends BaseEntity<List<NewspagerBean>> {

}
