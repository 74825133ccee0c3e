package com.ctrip.ibu.localization.shark

/**
 * The plural category of a number; its text is the suffix of the plural key, e.g. "key.a" with One
 * looks up "key.a_one". Default (negative numbers) adds no suffix.
 */
enum class SharkPluralType(private val suffix: String) {
    Zero("_zero"),
    One("_one"),
    Two("_two"),
    Few("_few"),
    Many("_many"),
    Other("_other"),
    Default("");

    /**
     * Returns the suffix, not the constant name, so concatenation builds the plural key.
     */
    override fun toString(): String = suffix
}
