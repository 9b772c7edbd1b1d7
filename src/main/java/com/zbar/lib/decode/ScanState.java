package com.zbar.lib.decode;

/**
 * States of the capture loop in ScanHandler.
 */
enum ScanState {
	PREVIEW, SUCCESS, DONE
}
