/*
 * Order state read back after payment: the order id and the paid flag that PayActivity compares
 * with 1.
 */
package com.eldarix.location.net.res;

public class OrderStatus {
    private long orderId;
    private int status; //1 已支付, 0 未支付

    public long getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }
}
