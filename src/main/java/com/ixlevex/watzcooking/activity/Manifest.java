/*
 * Holds the app's custom permission name as a string constant for code to use.
 */
package com.ixlevex.watzcooking.activity;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.ixlevex.watzcooking.activity.permission.C2D_MESSAGE";
    }
}
