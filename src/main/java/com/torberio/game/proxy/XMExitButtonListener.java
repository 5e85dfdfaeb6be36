/*
 * Click handler for the exit dialog: it closes the dialog, shows a long toast saying to exit from
 * the game screen, then tells the callback that no third-party exiter is provided.
 */
package com.torberio.game.proxy;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

class XMExitButtonListener implements View.OnClickListener
{
  final XMExiterImpl exiter;
  final Dialog dialog;
  final Activity context;
  final XMExitCallback callback;

  XMExitButtonListener(XMExiterImpl exiter, Dialog dialog, Activity context, XMExitCallback callback)
  {
    this.exiter = exiter;
    this.dialog = dialog;
    this.context = context;
    this.callback = callback;
  }

  @Override
  public void onClick(View view)
  {
    // The dialog is dismissed before the callback runs.
    this.dialog.dismiss();
    Toast.makeText(this.context, "由游戏界面退出", Toast.LENGTH_LONG).show();
    this.callback.onNo3rdExiterProvide();
  }
}
