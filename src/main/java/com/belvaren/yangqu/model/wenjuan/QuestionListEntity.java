/*
 * Binds the generic BaseEntity wrapper to a list of QuestionBean items as its type argument.
 */
package com.belvaren.yangqu.model.wenjuan;

import com.belvaren.yangqu.model.base.BaseEntity;

import java.util.List;

public class QuestionListEntity extends BaseEntity<List<QuestionBean>>{

}
