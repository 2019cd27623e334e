package c.y.r.q.m;

import android.os.Handler;
import android.os.Looper;

import c.y.r.q.h;

import java.util.concurrent.Executor;

public class b_2 implements a {

    public final Handler b = new Handler(Looper.getMainLooper());
    /**
     * Background executor wrapping the given executor.
     */
    public final Executor a;
    /**
     * MainThread {@link Executor} that runs on {@link Looper#getMainLooper()}
     */
    public final Executor c = new Executor() {
        @Override
        public void execute(Runnable command) {
            b.post(command);
        }
    };

    public b_2(Executor executor) {
        a = new h(executor);
    }
}
