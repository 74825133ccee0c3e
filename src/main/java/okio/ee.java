package okio;

/**
 * Base of SecurityUtil: the security library's native part holds the SecurityUtil instance
 * through this type. No Java code calls a member of it.
 */
public class ee {
}
