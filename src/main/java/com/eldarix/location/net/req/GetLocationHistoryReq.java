/*
 * Asks for one page of location history. The user, page and limit are set at construction. The
 * time range is set through setters and stays 0 when they are never called.
 */
package com.eldarix.location.net.req;

import com.eldarix.location.net.BaseReq;

public class GetLocationHistoryReq extends BaseReq {
    private String userId; //"" 为自己
    private int page;
    private int limit;
    private long stateDate; //秒
    private long endDate; //秒

    public GetLocationHistoryReq(String userId, int page, int limit) {
        this.userId = userId;
        this.page = page;
        this.limit = limit;
    }

    public void setStateDate(long stateDate) {
        this.stateDate = stateDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }
}
