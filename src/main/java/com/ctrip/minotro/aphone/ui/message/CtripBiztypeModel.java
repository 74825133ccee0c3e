/*
 * Holds four nullable Integer fields for a business type, with no behaviour.
 */
package com.ctrip.minotro.aphone.ui.message;

public class CtripBiztypeModel{
        public Integer bizTypeId;
        public Integer bizTypeCategory;
        public Integer bizTypeStatus;
        public Integer bizTypeSort;
    }
