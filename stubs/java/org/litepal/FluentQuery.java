// Stand-in for LitePal 3.x's FluentQuery (not served here), written from the app's callers, over android.database.sqlite.
package org.litepal;

import org.litepal.crud.TableMapper;

import java.util.List;

/** A query built by chaining select, where and order, run by find or findFirst. */
public class FluentQuery {

    String[] columns;
    String[] conditions;
    String orderBy;

    public FluentQuery select(String... columns) {
        this.columns = columns;
        return this;
    }

    /** conditions[0] is the where clause with ? placeholders; the rest are its arguments. */
    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return TableMapper.query(modelClass, columns, conditions, orderBy, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = TableMapper.query(modelClass, columns, conditions, orderBy == null ? "id" : orderBy, "1");
        return list.isEmpty() ? null : list.get(0);
    }
}
