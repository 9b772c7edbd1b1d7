package net.brilator.smartcommunity.payment;

/**
 * 支付结果回调
 */
public abstract class PayCallback extends PayListener {
}
