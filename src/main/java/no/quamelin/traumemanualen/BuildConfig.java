package no.quamelin.traumemanualen;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
