package com.galdevan.squareloyalty.square.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of the app's screens. Setting a layout binds the screen's views for the screen's whole life,
 * so late callbacks still find them, and registers a screen with {@link Subscribe} methods with
 * EventBus until it is destroyed. It also gives the screens their title, a progress HUD and simple
 * alerts.
 */
public abstract class L5BaseActivity extends FragmentActivity {
    private ProgressDialog mHud;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                EventBus.getDefault().register(this);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        hideHud();
        super.onDestroy();
    }

    public void autoSetTitle(String title) {
        setTitle(title);
    }

    public void autoSetTitle(int titleResId) {
        setTitle(titleResId);
    }

    public void showHud() {
        if (mHud == null) {
            mHud = new ProgressDialog(this);
            mHud.setMessage("Loading...");
            mHud.setCancelable(false);
        }
        mHud.show();
    }

    public void hideHud() {
        if (mHud != null) {
            mHud.dismiss();
        }
    }

    /**
     * False once the screen is finishing or destroyed, when late results must not touch it.
     */
    public boolean isActive() {
        return !isFinishing() && !isDestroyed();
    }

    public void showSimpleAlert(String title, String message, String button) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, null)
                .show();
    }

    /**
     * Whether the screen closes once a payment is done. Screens that take part in the checkout say
     * true.
     */
    public boolean shouldFinishAfterPayment() {
        return false;
    }
}
