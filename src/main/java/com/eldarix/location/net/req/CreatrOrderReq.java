/*
 * Order request carrying a product id and a time, plus the BaseReq fields.
 */
package com.eldarix.location.net.req;

import com.eldarix.location.net.BaseReq;

public class CreatrOrderReq extends BaseReq {
    int productId;

    public long getCurrentTime() {
        return currentTime;
    }

    /**
     * The Integer argument is unboxed into the long field, so passing null throws
     * NullPointerException.
     */
    public void setCurrentTime(Integer currentTime) {
        this.currentTime = currentTime;
    }

    public Integer getProductId() {
        return productId;
    }

    /**
     * The argument is unboxed the same way, so passing null throws NullPointerException.
     */
    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    long currentTime;

    public CreatrOrderReq(long currentTime, int productId) {
        this.currentTime = currentTime;
        this.productId = productId;
    }
}
