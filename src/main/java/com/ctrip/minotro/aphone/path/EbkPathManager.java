/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.ctrip.minotro.aphone.path;

public class EbkPathManager {
}
