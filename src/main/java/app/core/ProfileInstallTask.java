/*
 * Staged runnable that writes the app's compilation profile off the main thread. Step 0 runs on
 * the main looper and schedules step 1 after a random delay. Step 1 starts a single-thread
 * executor and hands it step 2. Any other step writes the profile through ProfileInstaller. Each
 * step creates the next one as a new task with the same context.
 */
package app.core;

import androidx.profileinstaller.ProfileInstaller;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ProfileInstallTask implements Runnable {
    public final int step;
    public final Context context;

    public ProfileInstallTask(Context context, int step) {
        this.step = step;
        this.context = context;
    }

    /**
     * The initializer is not kept; construction starts the chain at step 0.
     */
    public ProfileInstallTask(ProfileInstallerInitializer initializer, Context context) {
        this.step = 0;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.step) {
            case 0:
                // On API 28 and later an asynchronous handler is used, so its messages are not
                // held back by synchronization barriers.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? Handler.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                Random rand = new Random();
                // The max of 1000 and 1 is 1000, so nextInt yields 0 to 999 and the delay falls
                // between 5000 and 5999 ms.
                int range = Math.max(1000, 1);
                int delay = rand.nextInt(range) + 5000;
                handler.postDelayed(new ProfileInstallTask(this.context, 1), delay);
                break;
            case 1:
                // Zero core threads and at most one worker with a zero keep-alive, so the worker
                // thread can end once the queue is empty.
                ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                executor.execute(new ProfileInstallTask(this.context, 2));
                break;
            default:
                DirectExecutor directExecutor = new DirectExecutor();
                ProfileInstaller.writeProfile(this.context);
                break;
        }
    }
}
