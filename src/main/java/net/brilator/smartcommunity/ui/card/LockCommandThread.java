/*
 * Runs a comma-separated command on its own thread against the lock activity. Pairs of characters
 * become codes, and the code sequence is replayed up to 40 times. Each code from 144 to 147 calls
 * a fixed mix of drawWhiteScreen and initTitleBar, and every pass ends with four initTitleBar
 * calls. If the activity's active flag becomes false, the replay stops early. After that, message
 * 0 goes to the controller.
 */
package net.brilator.smartcommunity.ui.card;

import com.lidroid.xutils.util.LogUtils;

class LockCommandThread extends Thread {
	final String command;
	final QRCodeLockActivity lockActivity;

	LockCommandThread(QRCodeLockActivity lockActivity, String command) {
		this.lockActivity = lockActivity;
		this.command = command;
	}

	@Override
	public void run() {
		try {
			LogUtils.i("cccccccc" + command);
			char[] charArrry = command.replace(",", "").toCharArray();
			int[] intArry = new int[charArrry.length / 2];
			for (int i = 0; i < charArrry.length; i += 2) {
				// Each pair becomes one code, first*2 + second; for example '0' and '1' give 48*2
				// + 49 = 145.
				intArry[i / 2] = charArrry[i] * 2 + charArrry[i + 1];
			}

			int count;
			for (count = 40; count > 0; count--) {
				int[] codes = intArry;
				int length = intArry.length;

				for (int index = 0; index < length; ++index) {
					int code = codes[index];
					// Codes outside 144..147 trigger no call, but the active check still runs
					// after them.
					switch (code) {
					case 144:
						lockActivity.drawWhiteScreen();
						lockActivity.initTitleBar();
						break;
					case 145:
						lockActivity.drawWhiteScreen();
						lockActivity.initTitleBar();
						lockActivity.initTitleBar();
						break;
					case 146:
						lockActivity.drawWhiteScreen();
						lockActivity.drawWhiteScreen();
						lockActivity.initTitleBar();
						break;
					case 147:
						lockActivity.drawWhiteScreen();
						lockActivity.drawWhiteScreen();
						lockActivity.initTitleBar();
						lockActivity.initTitleBar();
					}

					if (!lockActivity.active) {
						break;
					}

				}

				lockActivity.initTitleBar();
				lockActivity.initTitleBar();
				lockActivity.initTitleBar();
				lockActivity.initTitleBar();
				if (!lockActivity.active) {
					break;
				}
			}
			
			// Sent whether the loop finished all 40 passes or stopped early. An exception, such as
			// an odd character count reading past the end, skips this message and is logged.
			lockActivity.controller.sendEmptyMessage(0);
		} catch (Exception e) {
			LogUtils.e(e.getMessage(), e);
		}

	}
}
