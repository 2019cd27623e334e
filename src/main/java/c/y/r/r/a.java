package c.y.r.r;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public class a implements Runnable {

    public final ConstraintTrackingWorker d;
    public final d.c.c.a.a.a c;

    public a(ConstraintTrackingWorker worker, d.c.c.a.a.a result)
    {
        this.d = worker;
        this.c = result;
    }

    @Override
    public void run() {
        synchronized (d.h_3) {
            if (d.i) {
                d.b();
            } else {
                d.j_2.m(c);
            }
        }
    }
}
