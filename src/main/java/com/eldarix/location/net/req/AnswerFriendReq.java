/*
 * Request body that answers one friend request by its id, with the status codes given in the field
 * note.
 */
package com.eldarix.location.net.req;

import com.eldarix.location.net.BaseReq;

public class AnswerFriendReq extends BaseReq {
    private int friendReqId;
    private int status; //2 同意, -1 拒绝

    public AnswerFriendReq(int friendReqId, int status) {
        this.friendReqId = friendReqId;
        this.status = status;
    }
}
