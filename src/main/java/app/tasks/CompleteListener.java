package app.tasks;

/**
 * 任务完成时调用的接口。
 *
 * @param <ResultT> 任务的结果数据类型。
 */
public interface CompleteListener<ResultT> {

    /**
     * 当任务完成时调用的方法。
     *
     * @param task 已完成的任务。
     */
    void onComplete(Task2<ResultT> task);
}
