/*
 * Query for a page of street-view spots by level. Every field is set by a setter: ints left unset
 * stay 0, and the level stays null.
 */
package com.eldarix.location.net.req;

import com.eldarix.location.net.BaseReq;

public class StreetReq extends BaseReq {
    private String level;
    private int page;
    private int limit;

    public void setLevel(String level) {
        this.level = level;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
