package app.sdk.api.config;

/**
 * Gives the value of one custom header; none is set here.
 */
public interface CustomParamsSource {
}
