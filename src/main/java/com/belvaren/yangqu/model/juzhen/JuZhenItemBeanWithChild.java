/*
 * Adds a child list to JuZhenItemBean. The children are typed as plain JuZhenItemBean, so this
 * type nests only one level.
 */
package com.belvaren.yangqu.model.juzhen;

import java.util.List;

public class JuZhenItemBeanWithChild extends JuZhenItemBean {

    private List<JuZhenItemBean> child;

    public List<JuZhenItemBean> getChild() {
        return child;
    }

    public void setChild(List<JuZhenItemBean> child) {
        this.child = child;
    }
}
