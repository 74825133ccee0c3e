/*
 * Declares an empty public class with no fields or methods.
 */
package com.ctrip.minotro.common;

public class Hooks {
}
