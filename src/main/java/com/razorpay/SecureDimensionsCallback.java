/*
 * Holds a requested width and height and passes them to the bridge's interactor only when the
 * web-view safety check reports secure.
 */
package com.razorpay;

final class SecureDimensionsCallback implements CheckoutBridge.WebViewSafeCheckCallback {

    private CheckoutBridge bridge;

    private int width;

    private int height;

    SecureDimensionsCallback(CheckoutBridge bridge, int width, int height) {
        this.bridge = bridge;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void secure() {
        bridge.interactor.setDimensions(width, height);
    }

    @Override
    public final void unSecure() {
    }
}
