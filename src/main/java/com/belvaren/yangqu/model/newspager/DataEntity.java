/*
 * Binds BaseEntity's payload type to a plain List of Strings.
 */
package com.belvaren.yangqu.model.newspager;

import com.belvaren.yangqu.model.base.BaseEntity;

import java.util.List;

public class DataEntity extends BaseEntity<List<String>> {

}
