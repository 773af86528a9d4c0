package app.ads.config;

/**
 * Empty encoder type whose nested listener receives failures and their exception.
 */
public interface EncoderHost {

    interface ErrorListener {
        void onError(EncoderHost encoderHost, Exception exc);
    }
}
