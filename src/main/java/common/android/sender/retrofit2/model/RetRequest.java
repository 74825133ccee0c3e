/*
 * Base request model whose clone and copyRequest both return a shallow, field-by-field copy made
 * by Object.clone.
 */
package common.android.sender.retrofit2.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class RetRequest implements IRetRequest, Cloneable, Serializable {
    private static final long serialVersionUID = 912049555278653277L;

    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyRequest();
    }

    @NonNull
    public RetRequest copyRequest() throws CloneNotSupportedException {
        // Object.clone works here because the class implements Cloneable; subclass fields are
        // copied too, with object fields shared by reference.
        return (RetRequest) super.clone();
    }
}
