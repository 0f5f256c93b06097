package app.tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

/**
 * 表示异步操作。
 */
public abstract class Task2<ResultT> {

    /**
     * 如果任务已完成，则返回 {@code true}。
     * 任务的完成是指结果是可用的，任务是否通过 {@link #isSuccessful()} 成功完成，
     * 或任务是否通过 {@link #getException()} 失败。
     *
     * @return {@code true}，如果任务已完成。
     */
    public abstract boolean isComplete();

    /**
     * 返回此任务的结果。
     *
     * @return 任务的结果。
     * @throws RuntimeExecutionException 如果运行时发生{@link Exception}
     */
    @NonNull
    public abstract ResultT getResult();

    /**
     * 返回此任务抛出的异常，或在没有错误的情况下返回 {@code null}。
     *
     * @return 任务失败时抛出的异常；如果没有错误，则为 {@code null}。
     */
    @Nullable
    public abstract Exception getException();

    /**
     * 如果任务已成功完成，则返回 {@code true}。
     *
     * @return 如果任务已成功完成，则为 {@code true}；如果任务尚未完成或失败，则为 {@code false}。
     */
    public abstract boolean isSuccessful();

    /**
     * 将一个监听器添加到任务，在成功时调用。
     *
     * @param listener 完成任务时调用的 {@link SuccessListener} 侦听器。
     */
    @NonNull
    public abstract Task2<ResultT> addOnSuccessListener(SuccessListener<? super ResultT> listener);

    /**
     * 将一个监听器添加到任务，在成功时调用。
     * <p>
     * 监听器在给定的执行器上调用。
     *
     * @param executor 用于执行侦听器的执行器。
     * @param listener 完成任务时调用的 {@link SuccessListener} 侦听器。
     */
    @NonNull
    public abstract Task2<ResultT> addOnSuccessListener(@NonNull Executor executor, @NonNull SuccessListener<? super ResultT> listener);


    /**
     * 将一个失败监听器添加到任务，当失败时调用。
     * <p>
     * 如果任务已经失败，那么侦听器将立即在它被传递的执行器上被调用。如果任务没有失败，那么操作成功时不会调用它。
     *
     * <p>如果任务完成并且异常不为 {@code null}（由
     * {@link #getException()} 确定），则失败。
     *
     * @param executor 用于执行侦听器的执行器。
     * @param listener 任务失败时要调用的侦听器。
     */
    @NonNull
    public abstract Task2<ResultT> addOnFailureListener(@NonNull Executor executor, @NonNull FailureListener listener);

}
