/*
 * Runs one of two actions chosen by kind. With 0, owner is cast to a callback and its b() is
 * called. With any other value, owner is treated as a JobInfoSchedulerService and argument as its
 * JobParameters, and the job is reported finished. The owner and argument passed to the
 * constructor must match the types the chosen branch casts to.
 */
package app.async;

import android.app.job.JobParameters;

import cn.k_2;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import app.async.i0_2;
import app.async.r0_2;

public final class JobFinishRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public JobFinishRunnable(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.owner = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object obj = this.argument;
        Object obj2 = this.owner;
        switch (kind) {
            case 0:
                i0_2.a_2 callback = (i0_2.a_2) obj2;
                r0_2 task = (r0_2) obj;
                k_2.e("$callback", callback);
                k_2.e("this$0", task);
                ((i0_2.b_2) callback).b();
                return;
            default:
                JobInfoSchedulerService service = (JobInfoSchedulerService) obj2;
                JobParameters parameters = (JobParameters) obj;
                // Passing false tells the job scheduler not to reschedule this job.
                service.jobFinished(parameters, false);
                return;
        }
    }
}
