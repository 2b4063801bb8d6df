// Stand-in for Razorpay checkout internals (not served by the package registry): receives the checkout view size. No payment logic.
package com.razorpay;

/** Receives the width and height to apply to the checkout view. */
interface CheckoutInteractor {
    void setDimensions(int width, int height);
}
