/*
 * Binds BaseEntity's payload type to a List of NewsPaperNode records.
 */
package com.belvaren.yangqu.model.newspager;

import com.belvaren.yangqu.model.base.BaseEntity;

import java.util.List;

public class NodeEntity extends BaseEntity<List<NewsPaperNode>> {
}
