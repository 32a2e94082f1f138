/*
 * Request naming the user to remove; Gson sends toUserId together with the inherited BaseReq
 * fields.
 */
package com.eldarix.location.net.req;

import com.eldarix.location.net.BaseReq;

public class DeleteFriendReq extends BaseReq {
    private int toUserId;
    public DeleteFriendReq(int toUserId) {
        this.toUserId = toUserId;
    }
}
