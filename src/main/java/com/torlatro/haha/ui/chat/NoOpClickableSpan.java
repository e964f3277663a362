/*
 * Clickable span whose click does nothing, so the styled text reacts to no tap.
 */
package com.torlatro.haha.ui.chat;

import android.text.style.ClickableSpan;
import android.view.View;

final class NoOpClickableSpan
  extends ClickableSpan
{
  @Override
  public void onClick(View view) {}
}
