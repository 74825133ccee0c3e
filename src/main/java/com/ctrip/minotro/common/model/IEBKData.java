package com.ctrip.minotro.common.model;

/**
 * Marks the app's data models (results, view models, locales).
 */
public interface IEBKData {
}
