/*
 * Declares the package's C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.pelvivan.pioneernewspaper;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.pelvivan.pioneernewspaper.permission.C2D_MESSAGE";
    }
}
