/*
 * An event with no fields, so only its type carries meaning.
 */
package com.ctrip.minotro.aphone.ui.order;

public class EbkOrderEvaluationSubmitEvent {
}
