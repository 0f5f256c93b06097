/*
 * Lets a pay handler show and dismiss progress UI during payment.
 */
package app.billing.pay;

public interface ProgressCallback {
    void show();
    void dismiss();
}
