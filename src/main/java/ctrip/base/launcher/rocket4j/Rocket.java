package ctrip.base.launcher.rocket4j;

/**
 * The launcher that runs a graph of {@link Task}s; each task keeps the rocket it belongs to.
 */
public class Rocket {
}
