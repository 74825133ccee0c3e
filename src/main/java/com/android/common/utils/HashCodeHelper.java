package com.android.common.utils;

/**
 * Builds a hash code from several fields: getInstance() starts a new one, each append folds a value in (31 * h + v).
 */
public class HashCodeHelper {

    /**
     * The seed: an empty builder hashes to 17, not 0.
     */
    private int hash = 17;

    /** a new, empty builder */
    public static HashCodeHelper getInstance() {
        return new HashCodeHelper();
    }

    public HashCodeHelper appendObj(Object value) {
        // Null folds in as 0; the int arithmetic wraps on overflow.
        hash = 31 * hash + (value == null ? 0 : value.hashCode());
        return this;
    }

    public HashCodeHelper appendInt(int value) {
        hash = 31 * hash + value;
        return this;
    }

    public HashCodeHelper appendLong(long value) {
        // High and low 32 bits mixed, as Long.hashCode does.
        hash = 31 * hash + (int) (value ^ (value >>> 32));
        return this;
    }

    public int getHashCode() {
        return hash;
    }

    /** the hash built so far, same as getHashCode() */
    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof HashCodeHelper && ((HashCodeHelper) obj).hash == hash;
    }
}
