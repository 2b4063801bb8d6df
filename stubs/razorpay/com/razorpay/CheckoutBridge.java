// Stand-in for Razorpay checkout internals (not served by the package registry): only what SecureDimensionsCallback uses. No payment logic.
package com.razorpay;

/** Holds the interactor whose dimensions a secure WebView check may set. */
class CheckoutBridge {
    CheckoutInteractor interactor;

    CheckoutBridge(CheckoutInteractor interactor) {
        this.interactor = interactor;
    }

    /** Told whether the checkout WebView passed its safety check. */
    interface WebViewSafeCheckCallback {
        void secure();

        void unSecure();
    }
}
