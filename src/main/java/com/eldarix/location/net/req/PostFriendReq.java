/*
 * Friend request that names its target by phone number and carries a type code starting at 0, plus
 * the BaseReq fields.
 */
package com.eldarix.location.net.req;

import com.google.gson.annotations.SerializedName;
import com.eldarix.location.net.BaseReq;

public class PostFriendReq extends BaseReq {
    /**
     * The serialized names match the field names, so renaming a field leaves the JSON keys
     * unchanged.
     */
    @SerializedName("toUserPhone")
    private String toUserPhone;
    @SerializedName("type")
    private Integer type;


    public PostFriendReq(String toUserPhone) {
        this.toUserPhone = toUserPhone;
        // Each new instance starts with type 0; callers change it through setType.
        type = 0;
    }

    public String getToUserPhone() {
        return toUserPhone;
    }

    public void setToUserPhone(String toUserPhone) {
        this.toUserPhone = toUserPhone;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
