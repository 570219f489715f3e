/*
 * Binds the generic BaseEntity wrapper to a list of SubScribeLeaderBean items as its type
 * argument.
 */
package com.belvaren.yangqu.model.zhengwu;

import com.belvaren.yangqu.model.base.BaseEntity;

import java.util.List;

public class SubScribeLeaderEntity extends BaseEntity<List<SubScribeLeaderBean>>{
}
