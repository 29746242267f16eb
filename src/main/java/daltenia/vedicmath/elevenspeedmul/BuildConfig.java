package daltenia.vedicmath.elevenspeedmul;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
