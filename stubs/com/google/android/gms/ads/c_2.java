package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad request, built by c_2.a_2.
 */
public final class c_2 {
    c_2() {
    }

    public static final class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
