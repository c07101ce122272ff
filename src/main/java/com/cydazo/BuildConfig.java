package com.cydazo;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
