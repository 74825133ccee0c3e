package org.jivesoftware.smack.android;

import java.util.List;

import org.jivesoftware.smack.initializer.SmackInitializer;
import org.jivesoftware.smack.util.stringencoder.Base64;
import org.jivesoftware.smack.util.stringencoder.Base64UrlSafeEncoder;
import org.jivesoftware.smack.util.stringencoder.java7.Java7Base64Encoder;
import org.jivesoftware.smack.util.stringencoder.java7.Java7Base64UrlSafeEncoder;

public class JavaSmackInitializer implements SmackInitializer {
    public JavaSmackInitializer() {
    }

    /**
     * Installs the package's standard and URL-safe encoders as the process-wide Base64
     * implementations.
     */
    @Override
    public List<Exception> initialize() {
        Base64.k(Java7Base64Encoder.d());
        Base64UrlSafeEncoder.d(Java7Base64UrlSafeEncoder.a());
        // A null list is returned here even though the interface declares a List.
        return null;
    }
}
