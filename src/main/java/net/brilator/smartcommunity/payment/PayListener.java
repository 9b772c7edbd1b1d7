/*
 * Receives a payment outcome, either as a result code and message or as a failure.
 */
package net.brilator.smartcommunity.payment;

/**
 * 支付结果监听
 */
public abstract class PayListener {

	public abstract void onSuccess(String resultCode, String resultMsg);

	public abstract void onFailure(Exception e, String strMsg);
}
