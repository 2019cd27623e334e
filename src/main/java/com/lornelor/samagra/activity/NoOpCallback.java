package com.lornelor.samagra.activity;

import d.c.b.a.a.x.b_2;
import d.c.b.a.a.x.c_2;

public final class NoOpCallback implements c_2 {
    public static final NoOpCallback instance = new NoOpCallback();

    @Override
    public final void a(b_2 it) {
    }
}
