/*
 * Abstract base for responses whose clone delegates to copyResponse for a shallow Object.clone
 * copy; subclasses still implement the IRetResponse methods.
 */
package common.android.sender.retrofit2.model;

import java.io.Serializable;

public abstract class RetResponse implements IRetResponse, Cloneable, Serializable {
    private static final long serialVersionUID = 7635038675875228647L;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyResponse();
    }


    public RetResponse copyResponse() throws CloneNotSupportedException {
        return (RetResponse) super.clone();
    }
}
