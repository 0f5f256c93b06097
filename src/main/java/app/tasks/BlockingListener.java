/*
 * Lets a thread wait for a task. The success callback and the failure callback each count down a
 * single-use latch, so await returns once either one has run.
 */
package app.tasks;

import java.util.concurrent.CountDownLatch;

public final class BlockingListener implements SuccessListener, FailureListener {
    public final CountDownLatch latch = new CountDownLatch(1);

    public BlockingListener(byte[] ignored) {
    }

    @Override
    public final void onFailure(Exception exception) {
        latch.countDown();
    }

    @Override
    public final void onSuccess(Object result) {
        latch.countDown();
    }

    public final void await() throws InterruptedException {
        latch.await();
    }
}
