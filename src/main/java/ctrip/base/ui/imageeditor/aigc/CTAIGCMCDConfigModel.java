package ctrip.base.ui.imageeditor.aigc;

/**
 * The "CTAIGC" mobile config, parsed from JSON: whether AIGC marking is on, and the content
 * propagator code written into the marks.
 */
public class CTAIGCMCDConfigModel {
    public boolean openAIGC;
    public String ContentPropagator;
}
