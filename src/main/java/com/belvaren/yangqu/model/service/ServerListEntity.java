/*
 * Binds BaseEntity's type argument to a list of ServerItemBean items.
 */
package com.belvaren.yangqu.model.service;

import com.belvaren.yangqu.model.base.BaseEntity;

import java.util.List;

public class ServerListEntity extends BaseEntity<List<ServerItemBean>> {
}
