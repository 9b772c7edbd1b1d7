// Stands in for the UnionPay plugin installer (UPPayAssistEx.installUPPayPlugin): there is no plugin to install.
package com.helper;

import android.content.Context;
import android.widget.Toast;

public class ContextHelper {

	public static void handleClick(Context context) {
		Toast.makeText(context, "无法安装银联支付控件", Toast.LENGTH_SHORT).show();
	}
}
