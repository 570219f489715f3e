/*
 * Stand-in for LitePal's ClusterQuery: a query built from DataSupport.where(...) and ended by
 * find(Class). The condition text is the app's own ("nid=?"); the values after it are bound to its
 * ?s. Written from the app's callers in this tree; it does no network.
 */
package org.litepal.crud;

import org.litepal.tablemanager.Connector;

import java.util.List;

/**
 * Only order and find here; LitePal's also has select, limit and offset.
 */
public class ClusterQuery {

    private final String[] conditions;
    private String orderBy;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** Orders the rows by the given column text, e.g. "sortOrder". */
    public ClusterQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        synchronized (DataSupport.class) {
            return ModelTable.of(modelClass).query(Connector.getDatabase(), conditions, orderBy);
        }
    }
}
