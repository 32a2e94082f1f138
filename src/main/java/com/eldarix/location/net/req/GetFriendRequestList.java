/*
 * Adds no fields to BaseReq; the class on its own marks the pending-request list query.
 */
package com.eldarix.location.net.req;

import com.eldarix.location.net.BaseReq;

public class GetFriendRequestList extends BaseReq {
}
