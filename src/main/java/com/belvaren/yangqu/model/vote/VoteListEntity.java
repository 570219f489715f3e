/*
 * Binds the generic BaseEntity wrapper to a list of VoteBean items as its type argument.
 */
package com.belvaren.yangqu.model.vote;

import com.belvaren.yangqu.model.base.BaseEntity;

import java.util.List;

public class VoteListEntity extends BaseEntity<List<VoteBean>>{

}
