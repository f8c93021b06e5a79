package com.galdevan.squareloyalty.square.base;

import android.view.View;

import butterknife.Unbinder;

/**
 * L5BaseActivity binds no views of its own. Its screens' bindings extend this one, and unbind()
 * may be called only once.
 */
public class L5BaseActivity_ViewBinding implements Unbinder {
  private L5BaseActivity target;

  public L5BaseActivity_ViewBinding(L5BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public L5BaseActivity_ViewBinding(L5BaseActivity target, View source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
