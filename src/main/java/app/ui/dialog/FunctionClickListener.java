/*
 * Adapts a Kotlin one-argument function into a View click listener that passes the clicked view to
 * the function.
 */
package app.ui.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionClickListener implements View.OnClickListener {
  public final Function1 action;

  @Override
  public final void onClick(View v) {
    // checkNotNullExpressionValue throws if the function returns null, so the action must return a
    // non-null value.
    Intrinsics.checkNotNullExpressionValue(this.action.invoke(v), "invoke(...)");
  }

  public FunctionClickListener(Function1 action) {
    this.action = action;
  }
}
