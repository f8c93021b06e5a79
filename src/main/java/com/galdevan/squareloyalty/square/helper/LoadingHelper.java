package com.galdevan.squareloyalty.square.helper;

import android.view.View;

/**
 * Shows either a screen's progress views or its content views, never both.
 */
public class LoadingHelper {

    public interface LoadingHelperListener {
        View[] getProgressViews();

        View[] getContentViews();
    }

    private LoadingHelperListener mListener;

    public LoadingHelper(LoadingHelperListener listener) {
        mListener = listener;
    }

    public void showProgress() {
        show(true);
    }

    public void hideProgress() {
        show(false);
    }

    /**
     * Drops the listener, and with it the views; later calls do nothing.
     */
    public void onDestroyView() {
        mListener = null;
    }

    private void show(boolean progress) {
        if (mListener == null) {
            return;
        }
        for (View view : mListener.getProgressViews()) {
            view.setVisibility(progress ? View.VISIBLE : View.GONE);
        }
        for (View view : mListener.getContentViews()) {
            view.setVisibility(progress ? View.GONE : View.VISIBLE);
        }
    }
}
