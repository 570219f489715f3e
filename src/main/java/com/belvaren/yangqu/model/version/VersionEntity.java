/*
 * Types BaseEntity's payload as one VersionBean object.
 */
package com.belvaren.yangqu.model.version;

import com.belvaren.yangqu.model.base.BaseEntity;

public class VersionEntity extends BaseEntity<VersionBean> {
}
