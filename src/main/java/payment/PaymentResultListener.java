package payment;

/**
 * Host of the web payment page. The page's JavaScript bridge (WebPaymentFragment) calls it from a
 * WebView thread.
 */
public interface PaymentResultListener {

    void finishPayment();

    void handlePaymentResult(boolean success);
}
