/*
 * Starts suspend lambdas directly on the calling thread instead of through a dispatcher. The two
 * start functions put the completion's coroutine context in place around the raw call and restore
 * it in a finally block. They then feed either a thrown exception or a non-suspended return value
 * into the completion, and leave the completion alone when the block suspended. invokeUndispatched
 * instead passes its own receiver continuation to the block and returns the resulting state, or
 * the suspension marker, to its caller rather than resuming anything.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import ufb4cufb71.ufb62_2
import ufb4cufb71.ufb7b_2
import ufb52ufb27.ufb39_2
import ufb52ufb27.ufb5a_2
import ufb52ufb27.ufb77_2
import ufb7dufb77.ufb13
import ufb7dufb77.ufb57

// Runs the block in the current thread under the completion's context and resumes the completion unless it suspended.
internal fun <T> (suspend () -> T).startUndispatched(completion: Continuation<T>) {
    ufb13.`סּ`(completion)
    // The context switch and the call share this try, so anything they throw reaches the
    // completion as a failure instead of escaping to the caller.
    val value = try {
        val context = completion.context
        // The returned old value is what restoreThreadContext needs, and the finally below puts it
        // back even when the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            // A suspend lambda is invoked as a plain function that takes the continuation and
            // returns either its result or COROUTINE_SUSPENDED.
            @Suppress("UNCHECKED_CAST")
            (this as Function1<Continuation<T>, Any?>).invoke(completion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
        // Returning here keeps the success path below from resuming the completion a second time.
        return
    }
    // On COROUTINE_SUSPENDED the block holds the completion and resumes it later, so resuming here
    // would resume it twice.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        completion.resumeWith(Result.success(value as T))
    }
}

/**
 * Works like startUndispatched, but passes receiver as the block's first argument.
 */
internal fun <R, T> (suspend (R) -> T).startUndispatchedWithReceiver(receiver: R, completion: Continuation<T>) {
    ufb13.`סּ`(completion)
    val value = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            @Suppress("UNCHECKED_CAST")
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, completion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        completion.resumeWith(Result.success(value as T))
    }
}

// Runs the block in the current thread and returns its final state, or the suspension marker if it is not done yet.
internal fun <T, R> ufb7b_2<in T>.invokeUndispatched(receiver: R, block: suspend R.() -> T): Any? {
    `ﭺ`()
    val result = try {
        @Suppress("UNCHECKED_CAST")
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        // A thrown exception is wrapped as ufb77_2(e), so it goes through the same state handling
        // as a returned value.
        ufb77_2(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = `דּ`(result)
    // This state is also reported to the caller as suspension.
    if (state === ufb5a_2.`כֿ`) return COROUTINE_SUSPENDED
    if (state is ufb77_2) {
        val exception = state.`סּ`
        val continuation = `ﭠ`
        throw if (ufb39_2.`ﭴ`() && continuation is ufb57) ufb62_2.`סּ`(exception, continuation) else exception
    }
    return ufb5a_2.`ﭕ`(state)
}
