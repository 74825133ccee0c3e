/*
 * Marker type for request models that must be serializable and cloneable; it declares no methods.
 */
package common.android.sender.retrofit2.model;

import java.io.Serializable;

public interface IRetRequest extends Serializable, Cloneable {
}
