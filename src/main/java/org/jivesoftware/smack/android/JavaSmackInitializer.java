/*
 * Registers the Java7 Base64 encoders as Smack's standard and URL-safe Base64 implementations when
 * Smack runs this initializer.
 */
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

    @Override
    public List<Exception> initialize() {
        // Both setters are static, so the encoders are registered on the classes themselves, not
        // on an instance.
        Base64.setEncoder(Java7Base64Encoder.getInstance());
        Base64UrlSafeEncoder.setEncoder(Java7Base64UrlSafeEncoder.getInstance());
        return null;
    }
}
