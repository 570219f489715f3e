/*
 * Binds BaseEntity's payload type to a single JournalInfo object.
 */
package com.belvaren.yangqu.model.newspager;

import com.belvaren.yangqu.model.base.BaseEntity;

public class JournalEntity extends BaseEntity<JournalInfo> {
}
