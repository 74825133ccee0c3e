package com.ctrip.minotro.aphone.ui.home.event;

/**
 * Marker event with no fields, so only its type carries meaning.
 */
public class EbkMoreArticleEvent {
}
