/*
 * Runs on its own thread, easing an upload's shown progress toward the percentage FileUploader
 * reports for the task id, then copies the uploaded URL onto the ChatMessage. run alternates
 * updateProgress with a 100 to 199 ms pause. updateProgress moves the shown value in random steps,
 * never above the reported value while that is under 100.
 */
package app.daltelio.chat2;

import android.text.TextUtils;

import com.ljoy.chatbot.view.ProcessImageView;

import java.util.Random;

import app.garrimex.upload.FileUploader;
import model.ChatMessage;

/**
 * Animates progressView from FileUploader's reports. The loop ends once the shown progress
 * reaches 100 or the thread is interrupted.
 */
public class ProgressRunner implements Runnable {
    public String taskId;
    public String label;
    public ChatMessage task;
    public int progress = 0;
    public ProcessImageView progressView;
    public Random random;

    public ProgressRunner(ProcessImageView progressView, ChatMessage task) {
        this.progressView = progressView;
        this.task = task;
        this.taskId = task.getTaskId();
        this.label = task.getLabel();
        random = new Random();
    }

    @Override
    public void run() {
        while (true) {
            updateProgress();
            // Checked after each update; an interrupt caught in pause restores the flag, which
            // this test then sees.
            if (progress >= 100 || Thread.currentThread().isInterrupted()) {
                break;
            }
            pause();
        }
        // Reached both on completion and on interruption: the URL is stored only if FileUploader
        // has a non-empty one, and uploading is cleared either way.
        String uploadedUrl = FileUploader.getUploadedUrl(task.getTaskId());
        if (!TextUtils.isEmpty(uploadedUrl)) {
            task.setTaskId(task.getTaskId());
            task.setUploadedUrl(uploadedUrl);
        }
        task.setUploading(false);
    }

    public final void updateProgress() {
        int expectedProgress = FileUploader.getUploadProgress(taskId);
        int progress = expectedProgress;

        // A reported value below the shown one snaps the display down to it.
        if (this.progress > progress) {
            this.progress = expectedProgress;
            this.progressView.setProgress(expectedProgress, label);
        }
        if (progress < 100 && this.progress < progress) {
            // simulate fluctuating progress
            float delta = random.nextInt(50) * 0.1f;
            this.progress += delta;
            if (this.progress > progress) {
                this.progress = progress;
            }
            this.progressView.setProgress((int) this.progress, label);
        } else if (progress == 100 && this.progress < progress) {
            // smooth upload process
            while (this.progress < 100) {
                // Once 100 is reported, this loop stays inside updateProgress, climbing 10 to 14
                // per pause, for example 60, 72, 85, 96, then 100.
                this.progress += (random.nextInt(5) + 10);
                if (this.progress > 100) {
                    this.progress = 100;
                }
                this.progressView.setProgress(this.progress, label);
                pause();
            }
        }
        if (this.progress >= 100) {
            this.progressView.setProgress(101, label);
        }
    }

    public final void pause() {
        try {
            // Sleeps 100 to 199 ms. An interrupt restores the thread's interrupt flag.
            Thread.sleep(random.nextInt(100) + 100);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
    }
}
