/*
 * Declares an empty public class with no fields or methods.
 */
package com.minotro.common.widget;

public class EbkCustomerFilterView {
}
