package sdk.core;

/**
 * Callback type of the splash screen; it declares no methods.
 */
public interface SplashCallback {
}
