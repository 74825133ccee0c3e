package ctrip.business;

/**
 * Base of the view models held by the business layer (e.g. the session's UserInfoViewModel):
 * subclasses copy themselves through {@link #clone()}.
 */
public class ViewModel implements Cloneable {

    /**
     * Made public so any caller can copy. Object.clone copies the fields shallowly.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
