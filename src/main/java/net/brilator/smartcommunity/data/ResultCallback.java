/*
 * Callback with one method for reply data and one for failures.
 */
package net.brilator.smartcommunity.data;

public abstract class ResultCallback {

	
	public abstract void onResult(String jsondata);
	public abstract void onFailure(String result);
	
}
