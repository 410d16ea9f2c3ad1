/*
 * Shows the button's message as a short toast on long click; returning false reports the long
 * click as not consumed.
 */
package com.ixlevex.floatingactionbutton;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

class LongClickToast implements View.OnLongClickListener {

  final FloatingActionButton button;
  final Context context;

  LongClickToast(FloatingActionButton button, Context context) {
    this.button = button;
    this.context = context;

  }


  @Override
  public boolean onLongClick(View view) {
    Toast.makeText(context, this.button.message, Toast.LENGTH_SHORT).show();
    return false;
  }
}
