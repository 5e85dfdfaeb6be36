package com.torberio.game.proxy;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;

/**
 * The exit screen: a dialog with one button, handled by XMExitButtonListener.
 */
public class XMExiterImpl {

	public void exit(Activity context, XMExitCallback callback) {
		Dialog dialog = new Dialog(context);
		Button button = new Button(context);
		button.setText("退出游戏");
		button.setOnClickListener(new XMExitButtonListener(this, dialog, context, callback));
		dialog.setContentView(button);
		dialog.show();
	}
}
