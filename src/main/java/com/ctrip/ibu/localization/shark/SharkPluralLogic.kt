/*
 * Maps a number to a plural category for a language code. Each enum constant holds a lambda that
 * checks the number's intDigits(), visibleFractionDigits() and fractionDigits() and returns Zero,
 * One, Two, Few, Many or Other. suffix() is the entry point: it screens out negative numbers and
 * then calls the lambda.
 */
package com.ctrip.ibu.localization.shark

/**
 * 不同语言下的数量词后缀规则
 */
enum class SharkPluralLogic(private val logic: (Number) -> SharkPluralType) {
    /**
     * One only when intDigits() is 1 and there are no visible fraction digits; sv, fi, de, it, nl
     * and el repeat this rule.
     */
    en({ if (it.intDigits() == 1 && it.visibleFractionDigits() == 0) SharkPluralType.One else SharkPluralType.Other }),
    sv({ if (it.intDigits() == 1 && it.visibleFractionDigits() == 0) SharkPluralType.One else SharkPluralType.Other }),
    fi({ if (it.intDigits() == 1 && it.visibleFractionDigits() == 0) SharkPluralType.One else SharkPluralType.Other }),
    de({ if (it.intDigits() == 1 && it.visibleFractionDigits() == 0) SharkPluralType.One else SharkPluralType.Other }),
    /**
     * Checks the last one and two digits of intDigits(). For example, 21 gives One (21 % 10 = 1,
     * 21 % 100 ≠ 11), 22 gives Few, and 12 falls through to Many because 12 % 100 is in 11..14.
     * Any visible fraction gives Other.
     */
    ru({
        if (it.visibleFractionDigits() == 0 && it.intDigits() % 10 == 1 && it.intDigits() % 100 != 11) SharkPluralType.One
        else if (it.visibleFractionDigits() == 0 && it.intDigits() % 10 in 2..4 && (it.intDigits() % 100 !in 12..14)) SharkPluralType.Few
        else if (it.visibleFractionDigits() == 0 && (it.intDigits() % 10 == 0 || it.intDigits() % 10 in 5..9 || it.intDigits() % 100 in 11..14)) SharkPluralType.Many
        else SharkPluralType.Other
    }),
    uk({
        if (it.visibleFractionDigits() == 0 && it.intDigits() % 10 == 1 && it.intDigits() % 100 != 11) SharkPluralType.One
        else if (it.visibleFractionDigits() == 0 && it.intDigits() % 10 in 2..4 && (it.intDigits() % 100 !in 12..14)) SharkPluralType.Few
        else if (it.visibleFractionDigits() == 0 && (it.intDigits() % 10 == 0 || it.intDigits() % 10 in 5..9 || it.intDigits() % 100 in 11..14)) SharkPluralType.Many
        else SharkPluralType.Other
    }),
    /**
     * Fraction digits are ignored here, so any value whose intDigits() is 0 or 1 is One; pt
     * behaves the same way.
     */
    fr({ if (it.intDigits() in 0..1) SharkPluralType.One else SharkPluralType.Other }),
    es({ if (it.intDigits() == 1 && it.fractionDigits() == 0) SharkPluralType.One else SharkPluralType.Other }),
    /**
     * Operator precedence groups this as (no fraction and 1..3) or (no fraction and last digit not
     * 4, 6 or 9). For example, 14 fails both parts and the next branch returns Other.
     */
    tl({
        if (it.visibleFractionDigits() == 0 && it.intDigits() in 1..3 || it.visibleFractionDigits() == 0 && it.intDigits() % 10 !in arrayOf(4, 6, 9)) SharkPluralType.One
        else if (it.visibleFractionDigits() == 0 || it.fractionDigits() % 10 in arrayOf(4, 6, 9)) SharkPluralType.Other
        else SharkPluralType.One
    }),
    /**
     * One for exactly 1 with fractionDigits() 0, or for any nonzero fractionDigits() with
     * intDigits() of 0 or 1.
     */
    da({ if (it.intDigits() == 1 && it.fractionDigits() == 0 || it.fractionDigits() != 0 && (it.intDigits() == 0 || it.intDigits() == 1)) SharkPluralType.One else SharkPluralType.Other }),
    it({ if (it.intDigits() == 1 && it.visibleFractionDigits() == 0) SharkPluralType.One else SharkPluralType.Other }),
    tr({ if (it.intDigits() == 1) SharkPluralType.One else SharkPluralType.Other }),
    pt({ if (it.intDigits() in 0..1) SharkPluralType.One else SharkPluralType.Other }),
    nl({ if (it.intDigits() == 1 && it.visibleFractionDigits() == 0) SharkPluralType.One else SharkPluralType.Other }),
    el({ if (it.intDigits() == 1 && it.visibleFractionDigits() == 0) SharkPluralType.One else SharkPluralType.Other }),
    /**
     * For example, 22 gives Few, while 21 (last digit 1 but not 1 itself) and 12 (12 % 100 in
     * 12..14) both give Many.
     */
    pl({
        if (it.intDigits() == 1 && it.visibleFractionDigits() == 0) SharkPluralType.One
        else if (it.visibleFractionDigits() == 0 && it.intDigits() % 10 in 2..4 && (it.intDigits() % 100 !in 12..14)) SharkPluralType.Few
        else if (it.visibleFractionDigits() == 0 && it.intDigits() != 1 && it.intDigits() % 10 in 0..1 || it.visibleFractionDigits() == 0 && it.intDigits() % 10 in 5..9 || it.visibleFractionDigits() == 0 && it.intDigits() % 100 in 12..14) SharkPluralType.Many
        else SharkPluralType.Other
    }),
    /**
     * Zero, One and Two need exact values; from then on intDigits() % 100 decides, so 105 gives
     * Few and 111 gives Many.
     */
    ar({
        if (it.intDigits() == 0 && it.fractionDigits() == 0) SharkPluralType.Zero
        else if (it.intDigits() == 1 && it.fractionDigits() == 0) SharkPluralType.One
        else if (it.intDigits() == 2 && it.fractionDigits() == 0) SharkPluralType.Two
        else if (it.intDigits() % 100 in 3..10 && it.fractionDigits() == 0) SharkPluralType.Few
        else if (it.intDigits() % 100 in 11..99 && it.fractionDigits() == 0) SharkPluralType.Many
        else SharkPluralType.Other
    }),
    /**
     * Returns Other for every input.
     */
    default({ SharkPluralType.Other });

    /**
     * 负数统一返回 Default, 其余按语言规则计算
     */
    fun suffix(number: Number) = with(this) {
        // The lambda never sees a negative value; -0.0 and NaN are not below zero, so they go to
        // the lambda.
        if (number.toDouble() < 0) SharkPluralType.Default
        else logic(number)
    }
}
